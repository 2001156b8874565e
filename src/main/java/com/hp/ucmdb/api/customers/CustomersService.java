package com.hp.ucmdb.api.customers;

/**
 * Service for managing customers.
 */
public interface CustomersService {
}

package com.hp.ucmdb.api.multitenancy;

/**
 * Service for multi-tenancy.
 */
public interface MultiTenancyService {
}

package com.hp.ucmdb.api.topology;

/**
 * Service for managing queries.
 */
public interface QueryManagementService {
}

package com.hp.ucmdb.api.resources;

/**
 * Service for managing resources.
 */
public interface ResourceManagementService {
}

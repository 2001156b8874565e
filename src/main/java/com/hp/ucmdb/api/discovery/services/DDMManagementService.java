package com.hp.ucmdb.api.discovery.services;

/**
 * Service for managing discovery.
 */
public interface DDMManagementService {
}

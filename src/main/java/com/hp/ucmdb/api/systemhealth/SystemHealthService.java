package com.hp.ucmdb.api.systemhealth;

/**
 * Service for system health.
 */
public interface SystemHealthService {
}

package com.hp.ucmdb.api.persistence;

/**
 * Service for persistence.
 */
public interface PersistenceService {
}

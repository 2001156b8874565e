package com.hp.ucmdb.api.discovery.services;

/**
 * Service for the discovery configuration.
 */
public interface DDMConfigurationService {
}

package com.hp.ucmdb.api.configuration;

/**
 * Service for the server's configuration settings.
 */
public interface ConfigurationService {
}

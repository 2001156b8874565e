package com.hp.ucmdb.api.host;

/**
 * Service for information about the server host.
 */
public interface ServerService {
}

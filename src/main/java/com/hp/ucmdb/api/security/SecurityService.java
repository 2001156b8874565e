package com.hp.ucmdb.api.security;

/**
 * Service for security.
 */
public interface SecurityService {
}

package com.hp.ucmdb.api.license;

/**
 * Service for licensing information.
 */
public interface LicensingService {
}

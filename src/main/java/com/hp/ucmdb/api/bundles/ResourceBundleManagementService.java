package com.hp.ucmdb.api.bundles;

/**
 * Service for managing resource bundles.
 */
public interface ResourceBundleManagementService {
}

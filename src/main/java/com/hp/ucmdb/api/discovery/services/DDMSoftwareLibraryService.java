package com.hp.ucmdb.api.discovery.services;

/**
 * Service for the discovery software library.
 */
public interface DDMSoftwareLibraryService {
}

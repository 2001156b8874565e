package com.hp.ucmdb.api.discovery.services;

/**
 * Service for discovery software signatures.
 */
public interface DDMSoftwareSignatureService {
}

package com.hp.ucmdb.api.discovery.services;

/**
 * Service for discovery zones.
 */
public interface DDMZoneService {
}

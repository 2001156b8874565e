package com.hp.ucmdb.api.topology;

/**
 * Service for updating the topology.
 */
public interface TopologyUpdateService {
}

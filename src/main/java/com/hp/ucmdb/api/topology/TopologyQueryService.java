package com.hp.ucmdb.api.topology;

/**
 * Service for querying the topology.
 */
public interface TopologyQueryService {
}

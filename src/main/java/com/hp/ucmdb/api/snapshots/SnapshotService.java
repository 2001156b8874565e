package com.hp.ucmdb.api.snapshots;

/**
 * Service for snapshots.
 */
public interface SnapshotService {
}

package com.hp.ucmdb.api.multiplecmdb;

/**
 * Service for working with multiple CMDBs.
 */
public interface MultipleCMDBService {
}

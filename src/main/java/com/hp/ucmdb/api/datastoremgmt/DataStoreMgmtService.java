package com.hp.ucmdb.api.datastoremgmt;

/**
 * Service for managing data stores.
 */
public interface DataStoreMgmtService {
}

package com.hp.ucmdb.api.classmodel;

/**
 * Service for reading and changing the class model.
 */
public interface ClassModelService {
}

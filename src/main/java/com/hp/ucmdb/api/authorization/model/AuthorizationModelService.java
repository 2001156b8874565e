package com.hp.ucmdb.api.authorization.model;

/**
 * Service for working with the authorization model.
 */
public interface AuthorizationModelService {
}

package com.hp.ucmdb.api.users;

/**
 * Service for managing system users.
 */
public interface SystemUserService {
}

package com.hp.ucmdb.api.state;

/**
 * Service for states.
 */
public interface StatesService {
}

package com.hp.ucmdb.api.view;

/**
 * Service for views.
 */
public interface ViewService {
}

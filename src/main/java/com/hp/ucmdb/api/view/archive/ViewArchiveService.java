package com.hp.ucmdb.api.view.archive;

/**
 * Service for archived views.
 */
public interface ViewArchiveService {
}

package com.hp.ucmdb.api.history;

/**
 * Service for the history of configuration items.
 */
public interface HistoryService {
}

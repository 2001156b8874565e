package com.hp.ucmdb.api.reconciliation;

/**
 * Service for reconciliation.
 */
public interface ReconciliationService {
}

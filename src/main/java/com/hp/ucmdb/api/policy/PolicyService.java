package com.hp.ucmdb.api.policy;

/**
 * Service for policies.
 */
public interface PolicyService {
}

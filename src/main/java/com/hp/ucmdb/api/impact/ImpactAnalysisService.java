package com.hp.ucmdb.api.impact;

/**
 * Service for impact analysis.
 */
public interface ImpactAnalysisService {
}

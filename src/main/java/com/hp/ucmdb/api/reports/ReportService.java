package com.hp.ucmdb.api.reports;

/**
 * Service for reports.
 */
public interface ReportService {
}

/*
 * Session handle through which each server capability is reached by its own getter, from class
 * model and topology queries to discovery, history, licensing and reports. Besides the getters, it
 * lets callers set a logger and a server locator, obtain further UcmdbService objects bound to a
 * named state or to another client context, and read server version details as a UcmdbVersion.
 * Members marked NotFinalAPI may be removed or have their signature changed. None of the getters
 * take arguments, so a service is chosen only by which getter is called.
 */
package com.hp.ucmdb.api;

import com.hp.ucmdb.api.authorization.model.AuthorizationModelService;
import com.hp.ucmdb.api.bundles.ResourceBundleManagementService;
import com.hp.ucmdb.api.classmodel.ClassModelService;
import com.hp.ucmdb.api.configuration.ConfigurationService;
import com.hp.ucmdb.api.datastoremgmt.DataStoreMgmtService;
import com.hp.ucmdb.api.discovery.services.DDMConfigurationService;
import com.hp.ucmdb.api.discovery.services.DDMManagementService;
import com.hp.ucmdb.api.discovery.services.DDMSoftwareLibraryService;
import com.hp.ucmdb.api.discovery.services.DDMSoftwareSignatureService;
import com.hp.ucmdb.api.discovery.services.DDMZoneService;
import com.hp.ucmdb.api.history.HistoryService;
import com.hp.ucmdb.api.host.ServerService;
import com.hp.ucmdb.api.impact.ImpactAnalysisService;
import com.hp.ucmdb.api.license.LicensingService;
import com.hp.ucmdb.api.multiplecmdb.MultipleCMDBService;
import com.hp.ucmdb.api.multitenancy.MultiTenancyService;
import com.hp.ucmdb.api.persistence.PersistenceService;
import com.hp.ucmdb.api.policy.PolicyService;
import com.hp.ucmdb.api.reconciliation.ReconciliationService;
import com.hp.ucmdb.api.reports.ReportService;
import com.hp.ucmdb.api.resources.ResourceManagementService;
import com.hp.ucmdb.api.security.SecurityService;
import com.hp.ucmdb.api.snapshots.SnapshotService;
import com.hp.ucmdb.api.state.StatesService;
import com.hp.ucmdb.api.systemhealth.SystemHealthService;
import com.hp.ucmdb.api.topology.QueryManagementService;
import com.hp.ucmdb.api.topology.TopologyQueryService;
import com.hp.ucmdb.api.topology.TopologyUpdateService;
import com.hp.ucmdb.api.view.ViewService;
import com.hp.ucmdb.api.view.archive.ViewArchiveService;

/**
 * Interface of access points to the services offered by UCMDB.
 * Provides getter methods for all supported services and utility methods.
 * 
 */
public interface UcmdbService {

	/**
	 * Each getter returns one service interface, and the return type names the area it covers; no
	 * getter here declares a checked exception.
	 */
	ClassModelService getClassModelService();

	SecurityService getSecurityService();

	AuthorizationModelService getAuthorizationModelService();

	/**
	 * Topology reads and writes come from two distinct getters, so code that only queries never
	 * needs to obtain the update service.
	 */
	TopologyQueryService getTopologyQueryService();

	TopologyUpdateService getTopologyUpdateService();

	/**
	 * Unsupported and subject to change
	 */
	@NotFinalAPI
	QueryManagementService getQueryManagementService();

	ImpactAnalysisService getImpactAnalysisService();

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	ViewService getViewService();
    
    /**
     * Unsupported and subject to change
     */
    @NotFinalAPI
    ViewArchiveService getViewArchiveService();

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	ResourceBundleManagementService getResourceBundleManagementService();

	/**
	 * Resource management is a separate service from the resource bundle management getter above,
	 * which is marked NotFinalAPI.
	 */
	ResourceManagementService getResourceManagementService();

	/**
	 * The DDM getters split discovery into configuration, software signatures, management,
	 * software library and zones; the signature getter's name drops the DDM prefix that its return
	 * type carries.
	 */
	DDMConfigurationService getDDMConfigurationService();

	DDMSoftwareSignatureService getSoftwareSignatureService();

	DDMManagementService getDDMManagementService();

	DDMSoftwareLibraryService getDDMSoftwareLibraryService();

	DDMZoneService getDDMZoneService();

	/**
	 * System health and configuration are separate services, each with its own getter.
	 */
	SystemHealthService getSystemHealthService();

	ConfigurationService getConfigurationService();

	SnapshotService getSnapshotService();

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	ReconciliationService getReconciliationService();

	MultipleCMDBService getMultipleCMDBService();

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	DataStoreMgmtService getDataStoreMgmtService();

	/**
	 * Returns the history service; like its neighbours it needs no argument and no prior setup
	 * call on this interface.
	 */
	HistoryService getHistoryService();

	/**
	 * Returns nothing, so unlike the getUcmdbServiceFor methods it yields no new service object.
	 */
	void setLogger(Logger logger);

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	UcmdbService getUcmdbServiceForState(String stateName);

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	StatesService getStateService();
	
	/**
	 * Registers the client context with API backend so it can be returned on request. This 
	 * operation can be useful to initialize the client context when using an API session 
	 * which was created with a different clientContext. A typical use case is for the
	 * usage when a ClientContext cannot be sent back from the client to the backend.
	 * <p><i>Note:</i> The method <tt>connect(Credentials credentials, ClientContext clientContext)</tt> 
	 * does this implicitly since it is invoked there.
	 * @param clientContext 
	 *			The client context to register with the backend. 
	 *			This should be the very same clientContext as used when calling the service <tt>connect</tt> method.
	 *			The clientContext must not be <tt>null</tt>. If a <tt>null</tt>-value is being passed
	 *			an <tt>IllegalArgumentException</tt> will be thrown. Additionally, the ClientContext's required
	 *			attribute, which is its application Name, must not be <tt>null</tt> and be not empty (after applying trimming)
	 *			An <tt>IllegalArgumentException</tt> will be thrown otherwise. 
	 * @return a UcmdbService working with the provided clientContext
	 */
	UcmdbService getUcmdbServiceForClientContext(ClientContext clientContext);

	/**
	 * Takes a UcmdbServerLocator, not a ServerLocator, although both interfaces declare the same
	 * getServerURL method; an instance of one cannot be passed where the other is expected.
	 */
	void setServerLocator(UcmdbServerLocator serverLocator);

	/**
	 * Multi-tenancy and server services are reached here, next to the version query below.
	 */
	MultiTenancyService getMultiTenancyService();

	ServerService getServerService();

	/**
	 * Extracts versioning details from the current UCMDB server. The provided object will contain details of server version,
	 * CP version (if applicable), build numbers, etc.
	 */
	UcmdbVersion getUcmdbVersion();

	/**
	 * Returns the licensing service for this session handle.
	 */
	LicensingService getLicensingService();

	/**
	 * Unsupported and subject to change
	 */
    @NotFinalAPI
	PolicyService getPolicyService();

	/**
	 * The getter is spelled persistency while its return type is PersistenceService; callers must
	 * use this exact spelling.
	 */
	PersistenceService getPersistencyService();

	/**
	 * Returns the report service, the last getter on this interface.
	 */
	ReportService getReportService();

}

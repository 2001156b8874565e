/*
 * Stand-in for the server: the service that a login gives. Its getters hand out stand-ins of
 * the service interfaces; its version comes from the server's connection properties.
 */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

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
import com.hp.ucmdb.api.ClientContext;
import com.hp.ucmdb.api.Logger;
import com.hp.ucmdb.api.UcmdbServerLocator;
import com.hp.ucmdb.api.UcmdbService;
import com.hp.ucmdb.api.UcmdbVersion;

class Service implements UcmdbService {

	private final Properties connectionProperties;
	private final ClientContext clientContext;
	private final String stateName;
	private Logger logger;
	private UcmdbServerLocator serverLocator;

	Service(Properties connectionProperties, ClientContext clientContext, String stateName) {
		this.connectionProperties = connectionProperties;
		this.clientContext = clientContext;
		this.stateName = stateName;
	}

	// an object of the given service interface; the interfaces have no members of their own
	static <T> T standIn(final Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("equals")) {
					return proxy == args[0];
				}
				if (method.getName().equals("hashCode")) {
					return System.identityHashCode(proxy);
				}
				return "stand-in " + type.getSimpleName();
			}
		}));
	}

	public UcmdbVersion getUcmdbVersion() {
		Properties p = connectionProperties;
		return new UcmdbVersion(p.getProperty("ProductName"), p.getProperty("FullServerVersion"),
				p.getProperty("ServerBuildNumber"), p.getProperty("ContentPackVersion"),
				p.getProperty("ContentPackBuildNumber"));
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public void setServerLocator(UcmdbServerLocator serverLocator) {
		this.serverLocator = serverLocator;
	}

	public UcmdbService getUcmdbServiceForState(String stateName) {
		return new Service(connectionProperties, clientContext, stateName);
	}

	public UcmdbService getUcmdbServiceForClientContext(ClientContext clientContext) {
		if (clientContext == null) {
			throw new IllegalArgumentException("null client context supplied");
		}
		Provider.required(clientContext.getAsMap().get("applicationName"), "application name");
		return new Service(connectionProperties, clientContext, stateName);
	}

	public ClassModelService getClassModelService() {
		return standIn(ClassModelService.class);
	}

	public SecurityService getSecurityService() {
		return standIn(SecurityService.class);
	}

	public AuthorizationModelService getAuthorizationModelService() {
		return standIn(AuthorizationModelService.class);
	}

	public TopologyQueryService getTopologyQueryService() {
		return standIn(TopologyQueryService.class);
	}

	public TopologyUpdateService getTopologyUpdateService() {
		return standIn(TopologyUpdateService.class);
	}

	public QueryManagementService getQueryManagementService() {
		return standIn(QueryManagementService.class);
	}

	public ImpactAnalysisService getImpactAnalysisService() {
		return standIn(ImpactAnalysisService.class);
	}

	public ViewService getViewService() {
		return standIn(ViewService.class);
	}

	public ViewArchiveService getViewArchiveService() {
		return standIn(ViewArchiveService.class);
	}

	public ResourceBundleManagementService getResourceBundleManagementService() {
		return standIn(ResourceBundleManagementService.class);
	}

	public ResourceManagementService getResourceManagementService() {
		return standIn(ResourceManagementService.class);
	}

	public DDMConfigurationService getDDMConfigurationService() {
		return standIn(DDMConfigurationService.class);
	}

	public DDMSoftwareSignatureService getSoftwareSignatureService() {
		return standIn(DDMSoftwareSignatureService.class);
	}

	public DDMManagementService getDDMManagementService() {
		return standIn(DDMManagementService.class);
	}

	public DDMSoftwareLibraryService getDDMSoftwareLibraryService() {
		return standIn(DDMSoftwareLibraryService.class);
	}

	public DDMZoneService getDDMZoneService() {
		return standIn(DDMZoneService.class);
	}

	public SystemHealthService getSystemHealthService() {
		return standIn(SystemHealthService.class);
	}

	public ConfigurationService getConfigurationService() {
		return standIn(ConfigurationService.class);
	}

	public SnapshotService getSnapshotService() {
		return standIn(SnapshotService.class);
	}

	public ReconciliationService getReconciliationService() {
		return standIn(ReconciliationService.class);
	}

	public MultipleCMDBService getMultipleCMDBService() {
		return standIn(MultipleCMDBService.class);
	}

	public DataStoreMgmtService getDataStoreMgmtService() {
		return standIn(DataStoreMgmtService.class);
	}

	public HistoryService getHistoryService() {
		return standIn(HistoryService.class);
	}

	public StatesService getStateService() {
		return standIn(StatesService.class);
	}

	public MultiTenancyService getMultiTenancyService() {
		return standIn(MultiTenancyService.class);
	}

	public ServerService getServerService() {
		return standIn(ServerService.class);
	}

	public LicensingService getLicensingService() {
		return standIn(LicensingService.class);
	}

	public PolicyService getPolicyService() {
		return standIn(PolicyService.class);
	}

	public PersistenceService getPersistencyService() {
		return standIn(PersistenceService.class);
	}

	public ReportService getReportService() {
		return standIn(ReportService.class);
	}
}

package com.hp.ucmdb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

@SuppressWarnings("deprecation")
public class LoginTest {

	private static StandInServer server;
	private static UcmdbServiceProvider provider;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 leaves the choice of port to the server, read back with getPort; the null
		// keystore means plain HTTP.
		server = new StandInServer(StandInServer.load(StandInServer.DATA), 0, "login", null);
		provider = UcmdbServiceFactory.getServiceProvider("http", "localhost", server.getPort(), "login");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void loginGivesAServiceThatKeepsTheServersVersion() {
		ClientContext clientContext = provider.createClientContext("login test");
		UcmdbService service = provider.connect(provider.createCredentials("admin", "admin"), clientContext);
		// The session's version lists five labelled fields, one per line; its full version differs
		// from the provider's server version string, 10.33 CP 25.0.
		assertEquals("Product name: CMDB stand-in server\n"
				+ "Full server version (Ucmdb version including service pack): 10.33 (SP1)\n"
				+ "Server build number: 1187\n"
				+ "Content pack version: 25.0\n"
				+ "Content pack build number: 42\n", service.getUcmdbVersion().toString());

		// Services derived for another client context or for a state still report the server's
		// build numbers.
		UcmdbService other = provider.getUcmdbService(service, provider.createClientContext("other"));
		assertEquals("1187", other.getUcmdbServiceForState("baseline").getUcmdbVersion().getServerBuildNumber());
		assertEquals("42", service.getUcmdbServiceForClientContext(clientContext).getUcmdbVersion().getContentPackBuildNumber());
		assertThrows(IllegalArgumentException.class, () -> service.getUcmdbServiceForClientContext(null));

		// Certificate credentials for the probe user log in without any client context.
		assertNotNull(provider.connect(provider.createCertificateCredentials("probe", "MIIBprobeCertificate"), null));
	}

	@Test
	public void wrongLoginIsRefused() {
		final ClientContext clientContext = provider.createClientContext("login test");
		// A wrong password, an unknown user with a null password, a forged certificate and alice
		// on the default customer all count as bad credentials.
		assertThrows(InvalidCredentialsException.class,
				() -> provider.connect(provider.createCredentials("admin", "wrong"), clientContext));
		assertThrows(InvalidCredentialsException.class,
				() -> provider.connect(provider.createCredentials("nobody", null), clientContext));
		assertThrows(InvalidCredentialsException.class,
				() -> provider.connect(provider.createCertificateCredentials("probe", "forged"), clientContext));
		assertThrows(InvalidCredentialsException.class,
				() -> provider.connect(provider.createCredentials("alice", "wonderland"), clientContext));
		// A customer name that does not exist gives an unavailable customer instead.
		assertThrows(CustomerNotAvailableException.class,
				() -> provider.connect(provider.createCredentials("alice", "wonderland", "Nowhere"), clientContext));

		// Null or blank arguments, including a blank made of spaces, are refused as illegal.
		assertThrows(IllegalArgumentException.class, () -> provider.connect(null, clientContext));
		assertThrows(IllegalArgumentException.class, () -> provider.createCredentials("", "admin"));
		assertThrows(IllegalArgumentException.class, () -> provider.createCredentials(null, "admin", Customer.DEFAULT));
		assertThrows(IllegalArgumentException.class, () -> provider.createCertificateCredentials(" ", "forged"));
		assertThrows(IllegalArgumentException.class, () -> provider.createClientContext(""));
		assertThrows(IllegalArgumentException.class, () -> clientContext.setLoggedInUser("operator", null));
	}

	@Test
	public void customerAndDatasetContextsChooseTheCustomer() {
		final Credentials alice = provider.createCredentials("alice", "wonderland");
		final ClientContext clientContext = provider.createClientContext("login test");
		// alice may use customer 2, the customer named Northwind, and customer 2's sales dataset.
		assertNotNull(provider.connect(provider.createCustomerContext(2), alice, clientContext));
		assertNotNull(provider.connect(provider.createCustomerContext("Northwind"), alice, clientContext));
		assertNotNull(provider.connect(provider.createDatasetContext(2, "sales"), alice, clientContext));

		// The payroll dataset and customer 9 are unavailable to her, while customer 1 gives a
		// credentials error instead.
		assertThrows(CustomerNotAvailableException.class,
				() -> provider.connect(provider.createDatasetContext(2, "payroll"), alice, clientContext));
		assertThrows(CustomerNotAvailableException.class,
				() -> provider.connect(provider.createCustomerContext(9), alice, clientContext));
		assertThrows(InvalidCredentialsException.class,
				() -> provider.connect(provider.createCustomerContext(1), alice, clientContext));
	}

	@Test
	public void managementIsForSuperusersOnly() {
		final ClientContext clientContext = provider.createClientContext("login test");
		// Only admin gets a management service; alice is refused as bad credentials even with
		// Northwind, a customer she can use.
		UcmdbManagementService management = provider.connectManagement(provider.createCredentials("admin", "admin"), clientContext);
		assertNotNull(management.getCustomersService());
		assertNotNull(management.getSystemUserService());
		assertThrows(InvalidCredentialsException.class,
				() -> provider.connectManagement(provider.createCredentials("alice", "wonderland", "Northwind"), clientContext));
	}
}

package com.hp.ucmdb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import standin.StandInServer;

public class ServiceProviderTest {

	private final List<StandInServer> servers = new ArrayList<StandInServer>();

	private StandInServer start(Properties data, String rootContext) throws Exception {
		StandInServer server = new StandInServer(data, 0, rootContext, null);
		servers.add(server);
		return server;
	}

	@After
	public void stopServers() {
		for (StandInServer server : servers) {
			server.stop();
		}
	}

	@Test
	public void providerIsLoadedFromTheServerAndItsFactoryKept() throws Exception {
		Properties data = StandInServer.load(StandInServer.DATA);
		StandInServer server = start(data, null);

		UcmdbServiceProvider provider = UcmdbServiceFactory.getServiceProvider("localhost", server.getPort());
		// The provider's class is named by the server's data and comes from a class loader other
		// than the test's own.
		assertEquals("standin.Provider", provider.getClass().getName());
		assertNotSame(getClass().getClassLoader(), provider.getClass().getClassLoader());
		assertEquals(data.getProperty("ServerVersion"), provider.getServerVersion());
		// The factory's client version must equal the one the data serves, or bootstrap fails as
		// in the incompatible case below.
		assertEquals(data.getProperty("ClientVersion"), UcmdbServiceFactory.getClientVersion());

		// After the server stops, bootstrapping the same address still yields the same provider
		// class, so the factory keeps what it loaded.
		server.stop();
		assertEquals(provider.getClass(), UcmdbServiceFactory.getServiceProvider("http", "localhost", server.getPort()).getClass());
	}

	@Test
	public void rootContextIsReachedInEachForm() throws Exception {
		StandInServer server = start(StandInServer.load(StandInServer.DATA), "ctx");
		// Leading and trailing slashes around the root context are all accepted.
		for (String rootContext : new String[] { "ctx", "/ctx", "ctx/", "/ctx/" }) {
			assertEquals("10.33 CP 25.0",
					UcmdbServiceFactory.getServiceProvider("http", "localhost", server.getPort(), rootContext).getServerVersion());
		}
	}

	@Test
	public void bootstrapFailuresAreReported() throws Exception {
		// Root / on a server under ctx finds no context; the 404 status and the server's text both
		// reach the message.
		final int underContext = start(StandInServer.load(StandInServer.DATA), "ctx").getPort();
		CommunicationException status = assertThrows(CommunicationException.class,
				() -> UcmdbServiceFactory.getServiceProvider("http", "localhost", underContext, "/"));
		assertTrue(status.getMessage(), status.getMessage().contains("Got response code 404"));
		assertTrue(status.getMessage(), status.getMessage().contains("No context found for request"));

		Properties data = StandInServer.load(StandInServer.DATA);
		// A server serving client version 9.0 refuses this client as incompatible.
		data.setProperty("ClientVersion", "9.0");
		final int otherVersion = start(data, null).getPort();
		assertThrows(IncompatibleVersionException.class, () -> UcmdbServiceFactory.getServiceProvider("localhost", otherVersion));

		data = StandInServer.load(StandInServer.DATA);
		// Without a bootstrap class name the failure is a communication error.
		data.remove(UcmdbServiceFactory.ConnectionProperties.BOOTSTRAP_CLASS_NAME);
		final int noBootstrap = start(data, null).getPort();
		assertThrows(CommunicationException.class, () -> UcmdbServiceFactory.getServiceProvider("localhost", noBootstrap));

		data = StandInServer.load(StandInServer.DATA);
		// A class the server cannot serve gives a UcmdbException caused by ClassNotFoundException.
		data.setProperty(UcmdbServiceFactory.ConnectionProperties.BOOTSTRAP_CLASS_NAME, "standin.Missing");
		final int missingClass = start(data, null).getPort();
		UcmdbException notServed = assertThrows(UcmdbException.class,
				() -> UcmdbServiceFactory.getServiceProvider("localhost", missingClass));
		assertTrue(notServed.getCause() instanceof ClassNotFoundException);

		// A null protocol and a null host are both refused as illegal arguments.
		assertThrows(IllegalArgumentException.class, () -> UcmdbServiceFactory.getServiceProvider(null, "localhost", 80));
		assertThrows(IllegalArgumentException.class, () -> UcmdbServiceFactory.getServiceProvider(null, 80));
	}
}

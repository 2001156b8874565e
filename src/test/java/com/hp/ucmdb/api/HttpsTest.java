package com.hp.ucmdb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.net.ssl.SSLHandshakeException;

import org.junit.Test;

import standin.StandInServer;

public class HttpsTest {

	@Test
	public void selfSignedServerIsReachedOnlyWithCertValidationOff() throws Exception {
		final StandInServer server = new StandInServer(StandInServer.load(StandInServer.DATA), 0, null, StandInServer.KEYSTORE);
		Properties saved = (Properties) System.getProperties().clone();
		try {
			// An unknown protocol name makes the SSL set-up itself fail, with a fixed message.
			System.setProperty("sslProtocol", "NoSuchProtocol");
			CommunicationException badProtocol = assertThrows(CommunicationException.class,
					() -> UcmdbServiceFactory.getServiceProvider("https", "localhost", server.getPort()));
			assertEquals("Error initializing SSL communication!", badProtocol.getMessage());

			// With the default protocol the handshake is reached and fails on the certificate.
			System.clearProperty("sslProtocol");
			CommunicationException refused = assertThrows(CommunicationException.class,
					() -> UcmdbServiceFactory.getServiceProvider("https", "localhost", server.getPort()));
			assertTrue(refused.getCause() instanceof SSLHandshakeException);

			// Turning validation off lets bootstrap and login succeed, here even with a null
			// client context.
			System.setProperty("enableServerCertValidation", "false");
			UcmdbServiceProvider provider = UcmdbServiceFactory.getServiceProvider("https", "localhost", server.getPort());
			assertEquals("10.33 CP 25.0", provider.getServerVersion());
			UcmdbService service = provider.connect(provider.createCredentials("admin", "admin", Customer.DEFAULT), null);
			assertEquals("1187", service.getUcmdbVersion().getServerBuildNumber());
		} finally {
			System.setProperties(saved);
			server.stop();
		}
	}
}

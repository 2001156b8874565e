/*
 * Stand-in for the server: the service provider that the server's bootstrap class gives.
 * It makes credentials and contexts, and sends each login to the stand-in server, which
 * checks it against its data.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import com.hp.ucmdb.api.ClientContext;
import com.hp.ucmdb.api.CommunicationException;
import com.hp.ucmdb.api.Credentials;
import com.hp.ucmdb.api.Customer;
import com.hp.ucmdb.api.CustomerContext;
import com.hp.ucmdb.api.CustomerNotAvailableException;
import com.hp.ucmdb.api.InvalidCredentialsException;
import com.hp.ucmdb.api.UcmdbManagementService;
import com.hp.ucmdb.api.UcmdbService;
import com.hp.ucmdb.api.UcmdbServiceProvider;

class Provider implements UcmdbServiceProvider {

	private final URL serverURL;
	private final Properties connectionProperties;

	Provider(URL serverURL, Properties connectionProperties) {
		this.serverURL = serverURL;
		this.connectionProperties = connectionProperties;
	}

	static String required(String value, String name) {
		if (value == null || value.trim().length() == 0) {
			throw new IllegalArgumentException("null or empty " + name + " supplied");
		}
		return value;
	}

	static byte[] read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int bytesRead;
			while ((bytesRead = input.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
			return out.toByteArray();
		}
	}

	public String getServerVersion() {
		return connectionProperties.getProperty("ServerVersion");
	}

	@Deprecated
	public Credentials createCredentials(String userName, String password) {
		return createCredentials(userName, password, Customer.DEFAULT);
	}

	public Credentials createCredentials(String userName, String password, String customerName) {
		return new Context().put("user", required(userName, "user name")).put("password", password)
				.put("customer", customerName);
	}

	public Credentials createCertificateCredentials(String userName, String certificate) {
		return new Context().put("user", required(userName, "user name")).put("certificate", certificate)
				.put("customer", Customer.DEFAULT);
	}

	public ClientContext createClientContext(String applicationName) {
		return new Context().put("applicationName", required(applicationName, "application name"));
	}

	public CustomerContext createCustomerContext(int customerID) {
		return new Context().put("customerId", String.valueOf(customerID));
	}

	public CustomerContext createCustomerContext(String customerName) {
		return new Context().put("customerName", customerName);
	}

	public CustomerContext createDatasetContext(int customerId, String datasetName) {
		return new Context().put("customerId", String.valueOf(customerId)).put("datasetName", datasetName);
	}

	public UcmdbService connect(Credentials credentials, ClientContext clientContext) {
		return connect(null, credentials, clientContext);
	}

	public UcmdbService connect(CustomerContext customerContext, Credentials credentials, ClientContext clientContext) {
		login(customerContext, credentials, false);
		return new Service(connectionProperties, clientContext, null);
	}

	public UcmdbService getUcmdbService(UcmdbService ucmdbService, ClientContext client) {
		return ((Service) ucmdbService).getUcmdbServiceForClientContext(client);
	}

	public UcmdbManagementService connectManagement(Credentials credentials, ClientContext clientContext) {
		login(null, credentials, true);
		return new Management();
	}

	// sends the login to the server: it answers 200, 401 for wrong credentials, 404 for an unknown customer
	private void login(CustomerContext customerContext, Credentials credentials, boolean management) {
		if (credentials == null) {
			throw new IllegalArgumentException("null credentials supplied");
		}
		Properties login = new Properties();
		login.putAll(((Context) credentials).getAsMap());
		if (customerContext != null) {
			login.putAll(customerContext.getAsMap());
		}
		if (management) {
			login.setProperty("management", "true");
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(serverURL, "login").openConnection();
			connection.setDoOutput(true);
			OutputStream body = connection.getOutputStream();
			login.store(body, null);
			body.close();
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				connection.getInputStream().close();
				return;
			}
			String message = new String(read(connection.getErrorStream()), "UTF-8");
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
				throw new InvalidCredentialsException(message);
			}
			if (code == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new CustomerNotAvailableException(message);
			}
			throw new CommunicationException("Got response code " + code + " on login: " + message);
		} catch (IOException e) {
			throw new CommunicationException(e);
		}
	}
}

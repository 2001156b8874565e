/*
 * Stand-in for the server: a plain HTTP server on loopback that does what the client library
 * asks of the real one. It answers the connection properties, serves the classes of this
 * package (the bootstrap class, the provider and what it uses) from its own class path, and
 * checks each login against its data file.
 *
 *   java -cp target/classes:target/test-classes standin.StandInServer <port> [rootContext|/] [keystore]
 *
 * With a keystore (stubs/standin/localhost.p12, password "standin") it serves HTTPS.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.hp.ucmdb.api.CustomerNotAvailableException;
import com.hp.ucmdb.api.InvalidCredentialsException;
import com.hp.ucmdb.api.UcmdbServiceFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandInServer {

	public static final String DATA = "stubs/standin/data.properties";
	public static final String KEYSTORE = "stubs/standin/localhost.p12";
	private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

	// the data entries that the connection properties carry
	private static final String[] CONNECTION_KEYS = { UcmdbServiceFactory.ConnectionProperties.BOOTSTRAP_CLASS_NAME,
			"ClientVersion", "ServerVersion", "ProductName", "FullServerVersion", "ServerBuildNumber",
			"ContentPackVersion", "ContentPackBuildNumber" };
	private static final String CLASSES = "classes/";

	private final Properties data;
	private final HttpServer server;

	/**
	 * Starts the stand-in on loopback; port 0 takes a free port.
	 * @param rootContext the root context without slashes, or null for none
	 * @param keystore a PKCS12 keystore to serve HTTPS with, or null for HTTP
	 */
	public StandInServer(Properties data, int port, String rootContext, String keystore)
			throws IOException, GeneralSecurityException {
		this.data = data;
		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		if (keystore == null) {
			server = HttpServer.create(address, 0);
		} else {
			HttpsServer httpsServer = HttpsServer.create(address, 0);
			httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
			server = httpsServer;
		}
		final String root = (rootContext == null ? "/" : "/" + rootContext + "/") + "ucmdb-api/";
		server.createContext(root, exchange -> handle(exchange, root));
		server.start();
	}

	private static SSLContext sslContext(String keystore) throws IOException, GeneralSecurityException {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			keyStore.load(in, KEYSTORE_PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, KEYSTORE_PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	public static Properties load(String file) throws IOException {
		Properties data = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			data.load(in);
		}
		return data;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange, String root) throws IOException {
		String request = exchange.getRequestURI().getPath().substring(root.length());
		InputStream classBytes = classFile(request);
		try {
			if (request.equals("connect")) {
				Properties connection = new Properties();
				for (String key : CONNECTION_KEYS) {
					if (data.containsKey(key)) {
						connection.setProperty(key, data.getProperty(key));
					}
				}
				connection.setProperty(UcmdbServiceFactory.ConnectionProperties.CLASSES_PATH, root + CLASSES);
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				connection.store(body, null);
				reply(exchange, 200, body.toByteArray());
			} else if (request.equals("login")) {
				Properties login = new Properties();
				login.load(exchange.getRequestBody());
				check(login);
				reply(exchange, 200, "OK".getBytes("UTF-8"));
			} else if (classBytes != null) {
				reply(exchange, 200, Provider.read(classBytes));
			} else {
				reply(exchange, 404, ("No such resource: " + request).getBytes("UTF-8"));
			}
		} catch (InvalidCredentialsException e) {
			reply(exchange, 401, e.getMessage().getBytes("UTF-8"));
		} catch (CustomerNotAvailableException e) {
			reply(exchange, 404, e.getMessage().getBytes("UTF-8"));
		}
	}

	// the bytes of a class of this package, or null for any other request
	private InputStream classFile(String request) {
		String prefix = CLASSES + getClass().getPackage().getName() + "/";
		return request.startsWith(prefix)
				? getClass().getClassLoader().getResourceAsStream(request.substring(CLASSES.length())) : null;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	// refuses a login that the data does not allow, with the exception that the client is to throw
	private void check(Properties login) {
		String user = "user." + login.getProperty("user") + ".";
		String kind = login.containsKey("certificate") ? "certificate" : "password";
		String secret = data.getProperty(user + kind);
		if (secret == null || !secret.equals(login.getProperty(kind))) {
			throw new InvalidCredentialsException("Wrong user name or " + kind);
		}
		String customerId = login.getProperty("customerId",
				customerId(login.getProperty("customerName", login.getProperty("customer"))));
		String dataset = login.getProperty("datasetName");
		if (!data.containsKey("customer." + customerId) || dataset != null
				&& !Arrays.asList(data.getProperty("datasets." + customerId, "").split(",")).contains(dataset)) {
			throw new CustomerNotAvailableException("No customer " + customerId
					+ (dataset == null ? "" : " with dataset " + dataset));
		}
		if (!Boolean.parseBoolean(data.getProperty(user + "superuser"))) {
			if (login.containsKey("management")) {
				throw new InvalidCredentialsException("User " + login.getProperty("user") + " is not a superuser");
			}
			if (!customerId.equals(data.getProperty(user + "customer"))) {
				throw new InvalidCredentialsException("User " + login.getProperty("user")
						+ " has no access to customer " + customerId);
			}
		}
	}

	private String customerId(String customerName) {
		for (String key : data.stringPropertyNames()) {
			if (key.startsWith("customer.") && data.getProperty(key).equals(customerName)) {
				return key.substring("customer.".length());
			}
		}
		return null;
	}

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		String keystore = args.length > 2 ? args[2] : null;
		StandInServer server = new StandInServer(load(DATA), Integer.parseInt(args[0]),
				args.length > 1 && !args[1].equals("/") ? args[1] : null, keystore);
		System.out.println("Stand-in server listening on " + (keystore == null ? "http" : "https")
				+ "://localhost:" + server.getPort());
	}
}

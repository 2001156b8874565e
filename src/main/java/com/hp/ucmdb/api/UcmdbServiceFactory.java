/*
 * Builds UcmdbServiceProvider instances for a server reached over HTTP or HTTPS. The public
 * getServiceProvider overloads normalize the root context and form a connect URL carrying the
 * client version; getHttpServiceProviderFactory then returns a cached factory for that URL or
 * creates one. Creation requests the connect URL, loads the reply as Properties, downloads the
 * named bootstrap class from the server through BootstrapClassLoader, instantiates it as
 * HttpBootstrap and asks it for the factory. Factories live in a static map keyed by URL, so later
 * calls with the same URL reuse the first one; HTTPS requests first reinstall the JVM-wide SSL
 * defaults through initSSL.
 */
package com.hp.ucmdb.api;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class UcmdbServiceFactory {
	
	/**
	 * Returns the fixed client version constant, the same value that is sent as the VERSION query
	 * parameter and passed to the bootstrap.
	 */
	public static String getClientVersion() {
		return VERSION;
	}

    private static final String HTTP_PROTOCOL = "http";
    private static final String HTTPS_PROTOCOL = "https";

    /**
     * Path appended to the normalized root context; with root / and version 10.0, the URL file
     * part becomes /ucmdb-api/connect?VERSION=10.0.
     */
    private static final String CONNECT_REQUEST = "ucmdb-api/connect";
    private static final String VERSION_PARAMETER = "VERSION";
    private static final String VERSION = "10.0";
    
    /**
     * System property names read by initSSL; both validation properties default to true when
     * unset, and the protocol defaults to TLSv1.2.
     */
    private static final String ENABLE_CERT_VALIDATION_PROPERTY = "enableServerCertValidation";
    private static final String ENABLE_CERT_HOST_VALIDATION_PROPERTY = "enableServerCertHostValidation";
    private static final String SSL_PROTOCOL_PROPERTY = "sslProtocol";
    private static final String DEFAULT_SSL_PROTOCOL = "TLSv1.2";

    /**
     * Cache of provider factories keyed by the full connect URL, including the version query, so
     * the same host with a different root context or version gets its own entry; it is read and
     * written only inside the synchronized getHttpServiceProviderFactory, and entries are never
     * removed.
     */
    private static final Map<URL,HttpUcmdbServiceProviderFactory> httpServiceProviderFactories
		= new HashMap<URL,HttpUcmdbServiceProviderFactory>();

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private UcmdbServiceFactory() {}

	/**
	 * Returns an instance of the UcmdbServiceProvider without using a root context.
	 * <br>The connection will be open using HTTP protocol! Consider using
	 * {@link #getServiceProvider(String, String, int)} in order to define a secured
	 * connection.
	 */
	public static UcmdbServiceProvider getServiceProvider(String host, int port) throws MalformedURLException, IncompatibleVersionException {
		// Uses plain http and, through the three-argument overload, a null root context that
		// normalizes to /.
		return getServiceProvider(HTTP_PROTOCOL, host, port);
	}

    /**
     * Returns an instance of the UcmdbServiceProvider with a specified root context.
     * <br>The connection will be open using the protocol specified in the protocol parameter,
     * which should be HTTP or HTTPS.
     */
    public static UcmdbServiceProvider getServiceProvider(String protocol, String host, int port, String rootContext) throws MalformedURLException, IncompatibleVersionException {
    	// Passes the client VERSION to the private overload, which is the only place the connect
    	// URL is built.
    	return getServiceProvider(protocol, host, port, rootContext, VERSION);
    }

    /**
     * Rejects a null protocol or host with IllegalArgumentException, then normalizes the root
     * context to start and end with a slash and appends the version as the VERSION query value as
     * is.
     */
    private static UcmdbServiceProvider getServiceProvider(String protocol, String host, int port, String rootContext, String version) throws MalformedURLException {
		if (protocol == null) {
			throw new IllegalArgumentException("null protocol supplied to UcmdbServiceFactory.getServiceProvider method");
		}
		if (host == null) {
			throw new IllegalArgumentException("null host supplied to UcmdbServiceFactory.getServiceProvider method");
		}
    	// Null, blank or / all become /; otherwise missing slashes are added at either end, so app
    	// becomes /app/ and the file part becomes /app/ucmdb-api/connect?VERSION=10.0.
    	if (rootContext == null || rootContext.trim().length() == 0 || "/".equals(rootContext.trim())) {
    		rootContext = "/";
    	} else {
            if (!rootContext.startsWith("/")) {
                rootContext = "/" + rootContext;
            }

            if (!rootContext.endsWith("/")) {
                rootContext = rootContext + "/";
            }
    	}
    	// An unknown protocol string makes the URL constructor throw MalformedURLException, which
    	// propagates to the caller; a port of -1 selects the protocol's default port.
    	URL connectURL = new URL(protocol, host, port, rootContext + CONNECT_REQUEST + "?" + VERSION_PARAMETER + "="
    			+ version);
    	return getHttpServiceProvider(connectURL);
    }

    /**
	 * Returns an instance of the UcmdbServiceProvider.
     * <br>The connection will be open using the protocol specified in the protocol parameter,
     * which should be HTTP or HTTPS.
    */
    public static UcmdbServiceProvider getServiceProvider(String protocol, String host, int port) throws MalformedURLException, IncompatibleVersionException {
    	// Same as the four-argument overload with a null root context, which normalizes to /.
    	return getServiceProvider(protocol, host, port, null);
	}

	private static UcmdbServiceProvider getHttpServiceProvider(URL connectURL) throws MalformedURLException {
		// Every call asks the cached factory for a provider; whether that provider is new or
		// shared is decided by the factory.
		return getHttpServiceProviderFactory(connectURL).getServiceProvider();
	}

	/**
	 * Synchronized on the class, so concurrent first calls for one URL create and store only one
	 * factory; creation, including the network round trip and the class download, runs while the
	 * lock is held, so calls for other URLs wait as well.
	 */
	private static synchronized HttpUcmdbServiceProviderFactory getHttpServiceProviderFactory(URL serverURL) throws MalformedURLException, IncompatibleVersionException {
		HttpUcmdbServiceProviderFactory httpServiceProviderFactory = httpServiceProviderFactories.get(serverURL);
		// A failed creation throws before put, so nothing is cached and the next call for that URL
		// tries again.
		if (httpServiceProviderFactory == null) {
			httpServiceProviderFactory = createHttpServiceProviderFactory(serverURL);
			httpServiceProviderFactories.put(serverURL, httpServiceProviderFactory);
		}
		return httpServiceProviderFactory;
	}

	/**
	 * Runs the bootstrap handshake in a fixed order, since the class loader needs the bootstrap
	 * class name and classes path from the connect reply. MalformedURLException is rethrown as is,
	 * I/O failures become CommunicationException, reflection failures become UcmdbException, and
	 * IncompatibleVersionException from the bootstrap reaches the caller unchanged.
	 */
	private static HttpUcmdbServiceProviderFactory createHttpServiceProviderFactory(URL serverURL) throws MalformedURLException, IncompatibleVersionException {
		try {
			Properties connectionProperties = connect(serverURL);
			// connect has already ensured that BootstrapClassName is present in the reply.
			String bootstrapClassName = connectionProperties.getProperty(ConnectionProperties.BOOTSTRAP_CLASS_NAME);
			String classesPath = connectionProperties.getProperty(ConnectionProperties.CLASSES_PATH);
			// Only classes in the bootstrap class's package are fetched from the server;
			// everything else is delegated to this class's own loader, which lets the
			// HttpBootstrap cast below match the API's type.
			ClassLoader bootstrapClassLoader = new BootstrapClassLoader(UcmdbServiceFactory.class.getClassLoader(), bootstrapClassName, serverURL, classesPath);
			Class<?> bootstrapClass = bootstrapClassLoader.loadClass(bootstrapClassName);
			// newInstance requires an accessible no-argument constructor; its failures arrive here
			// as InstantiationException or IllegalAccessException.
			HttpBootstrap bootstrap = (HttpBootstrap) bootstrapClass.newInstance();
			// The bootstrap receives the server URL, all reply properties and the client VERSION,
			// and returns the factory that is then cached.
			return bootstrap.getServiceProviderFactory(serverURL, connectionProperties, VERSION);
		} catch (MalformedURLException e) {
			throw e;
		} catch (IOException e) {
			throw new CommunicationException(e);
		} catch (ClassNotFoundException e) {
			throw new UcmdbException(e);
		} catch (InstantiationException e) {
			throw new UcmdbException(e);
		} catch (IllegalAccessException e) {
			throw new UcmdbException(e);
		}
	}

	/**
	 * Reads the reply body in Properties format and closes the stream through try-with-resources;
	 * a reply without BootstrapClassName, such as an HTML page returned with status 200, is
	 * rejected with CommunicationException.
	 */
	private static Properties connect(URL connectURL) throws IOException, CommunicationException {
		Properties properties = new Properties();
		try (InputStream replyStream = submitHTTPRequest(connectURL)) {
			properties.load(replyStream);
		}
		if (!properties.containsKey(ConnectionProperties.BOOTSTRAP_CLASS_NAME)) {
			throw new CommunicationException("Unexpected reply for URL " + connectURL.toExternalForm());
		}
		return properties;
	}

	/**
	 * @param url URL to connect
	 * @return Input stream of the URL
	 * @throws IOException in case of IO errors from the connection
	 * @throws CommunicationException in case the result is unexpected
	 */
	private static InputStream submitHTTPRequest(URL url) throws IOException, CommunicationException {
        // initSSL runs before every HTTPS request, including each class download, and replaces the
        // JVM-wide defaults each time; plain http skips it.
        if (HTTPS_PROTOCOL.equalsIgnoreCase(url.getProtocol())) {
            initSSL();
        }

        // Any status other than 200, for example 404 or 204, raises CommunicationException
        // carrying the error body read through readStream, which also accepts a null error stream.
        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
		urlConnection.connect();

		if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
		    String error = readStream(urlConnection.getErrorStream());
			throw new CommunicationException("Got response code " + urlConnection.getResponseCode() + " for URL "
					+ url.toExternalForm() + "\nError message:\n" + error);
		}

	    // The caller owns the returned stream and must close it; both callers do so with
	    // try-with-resources.
	    return urlConnection.getInputStream();
	}

	/**
	 * Collects the stream line by line, adding a newline after each line, so non-empty text always
	 * ends with a newline and a null stream yields an empty string; decoding uses the platform
	 * default charset.
	 */
	private static String readStream(InputStream errorStream) throws IOException {
	    StringBuilder sb = new StringBuilder();
	    if (errorStream != null) {
	        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
	        String line;
	        while ((line = reader.readLine()) != null) {
	                sb.append(line).append("\n");
	        }
	        reader.close();
	    }
	    return sb.toString();
	}
	
    public static class DefaultTruststoreManger implements X509TrustManager{
        
        // accepts all server certificates; used when enableServerCertValidation is set to false
        
        public static final String DISABLE_CERT_VALIDATION = "ignoreServerCertValidation";
        
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    } 

    /**
     * Configures HTTPS for the whole JVM, not only for this API, by setting the default SSL socket
     * factory, and possibly the default hostname verifier, of HttpsURLConnection. The system
     * properties are read on every call, so changing them between requests takes effect on the
     * next HTTPS request.
     */
    public static void initSSL() {
        boolean enableCertValidation = Boolean.parseBoolean(System.getProperty(
                ENABLE_CERT_VALIDATION_PROPERTY, Boolean.toString(true)));
        boolean enableHostValidation = Boolean.parseBoolean(System.getProperty(
                ENABLE_CERT_HOST_VALIDATION_PROPERTY,
                Boolean.toString(true)));

        // The protocol name goes to SSLContext.getInstance; an unsupported name fails there and
        // surfaces as CommunicationException.
        String sslProtocol = System.getProperty(SSL_PROTOCOL_PROPERTY, DEFAULT_SSL_PROTOCOL);

        if (!enableCertValidation) {
            sslProtocol = "TLS";
        }
        if (!enableCertValidation || !enableHostValidation) {
            HttpsURLConnection.setDefaultHostnameVerifier(new AllHostAcceptedVerifier());
        }
        try {
            SSLContext ctx = SSLContext.getInstance(sslProtocol);
            if (!enableCertValidation) {
                TrustManager[] trustManagers = {new DefaultTruststoreManger()};
                ctx.init(null, trustManagers, null);
            } else {
                // Passing null key managers, trust managers and random source makes
                // SSLContext.init fall back to the JVM's default key material, trust store and
                // SecureRandom.
                ctx.init(null, null, null); // use defaults
            }
            // The factory becomes the default for every HttpsURLConnection created afterwards in
            // the process, including the class downloads made by BootstrapClassLoader.
            SSLSocketFactory factory = ctx.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        } catch (Exception e) {
            throw new CommunicationException("Error initializing SSL communication!", e);
        }
    }
    
    public static class AllHostAcceptedVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            return true;
        }
    }

	/**
	 * Class loader that fetches the classes of one package, the bootstrap class's package, from
	 * the server and delegates every other class to its parent. Class files are requested on the
	 * connect URL's protocol, host and port at classesPath followed by the class name with dots
	 * turned into slashes and .class; for example, classesPath /classes/ and a.b.C give
	 * /classes/a/b/C.class.
	 */
	private static class BootstrapClassLoader extends ClassLoader {
		private final URL serverURL;
		private final String classesPath;
		private final String bootstrapPackage;

		public BootstrapClassLoader(ClassLoader parent, String bootstrapClassName, URL serverURL, String classesPath) {
			super(parent);
			this.bootstrapPackage = packageName(bootstrapClassName);
			this.serverURL = serverURL;
			this.classesPath = classesPath;
		}

		/**
		 * The package is everything before the last dot, so a.b.C gives a.b, and a name without
		 * dots gives the empty string; a subpackage class such as a.b.d.E does not match a.b and
		 * goes to the parent.
		 */
		private String packageName(String bootstrapClassName) {
			int lastDotIndex = bootstrapClassName.lastIndexOf(".");
			if (lastDotIndex < 0) {
				return "";
			} else {
				return bootstrapClassName.substring(0, lastDotIndex);
			}
		}

		/**
		 * Checks findLoadedClass first so that a class already defined here is not defined again,
		 * which defineClass would reject; classes of the bootstrap package are never offered to
		 * the parent first, the reverse of the usual delegation order.
		 */
		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class loadedClass = findLoadedClass(name);
			if (loadedClass == null && isClassOfThisClassLoader(name)) {
				return loadClassFromServer(name, resolve);
			}
			return super.loadClass(name, resolve);
		}

		private boolean isClassOfThisClassLoader(String name) {
			return packageName(name).equals(bootstrapPackage);
		}

		// downloads the class bytecode from the server and defines it in this loader
		private Class<?> loadClassFromServer(String name, boolean resolve)
				throws ClassNotFoundException {
			try {
				// classesPath is used verbatim, so it must already carry its leading and trailing
				// separators; the query of the connect URL is not reused.
				URL classURL = new URL(serverURL.getProtocol(), serverURL.getHost(), serverURL.getPort(), classesPath
						+ name.replace('.', '/') + ".class");

				byte[] bytecode = downloadClassBytecode(classURL);
				// Classes get the protection domain of the API's own classes; any exception, such
				// as an I/O error or a non-200 status, becomes ClassNotFoundException with the
				// cause attached.
				Class<?> loadedClass = defineClass(name, bytecode, 0, bytecode.length,
						BootstrapClassLoader.class.getProtectionDomain());
				if (resolve) {
					resolveClass(loadedClass);
				}
				return loadedClass;
			} catch (Exception e) {
				throw new ClassNotFoundException("Failed to load class " + name, e);
			}
		}

		/**
		 * Reads until the stream reports its end, collecting all bytes in memory in 10240-byte
		 * chunks; the try block closes the stream even when reading fails.
		 */
		private static byte[] downloadClassBytecode(URL url) throws IOException, CommunicationException {
			try (InputStream byteCodeStream = submitHTTPRequest(url)) {
				ByteArrayOutputStream byteCodeHolder = new ByteArrayOutputStream();
				byte[] buffer = new byte[10240];
				int bytesRead;
				while ((bytesRead = byteCodeStream.read(buffer)) > 0) {
					byteCodeHolder.write(buffer, 0, bytesRead);
				}
				return byteCodeHolder.toByteArray();
			}
		}
	}

	/**
	 * Produces service providers; one instance is cached per connect URL and asked for a provider
	 * on every getServiceProvider call.
	 */
	public interface HttpUcmdbServiceProviderFactory {
		UcmdbServiceProvider getServiceProvider();
	}

	/**
	 * Keys of the connect reply; only BootstrapClassName and ClassesURI are read here, and the
	 * rest reach the bootstrap only inside the properties passed to it.
	 */
	public interface ConnectionProperties {
		String BOOTSTRAP_CLASS_NAME = "BootstrapClassName";
		String BOOTSTRAP_CLASS_BYTECODE_URI = "BootstrapClassBytecodeURI";
		String CLASSES_PATH = "ClassesURI";
		String FORCE_CLOSE_CONNECTION = "ForceCloseConnection";
	}

	/**
	 * Contract the downloaded bootstrap class must implement; it needs an accessible no-argument
	 * constructor because it is created through newInstance.
	 */
	public interface HttpBootstrap {
		HttpUcmdbServiceProviderFactory getServiceProviderFactory(URL serverURL, Properties connectionProperties, String clientVersion) throws IncompatibleVersionException;
	}
}

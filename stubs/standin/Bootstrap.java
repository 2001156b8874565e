/*
 * Stand-in for the server: the bootstrap class that the server serves and the client's
 * UcmdbServiceFactory loads. It gives the provider when the client's version is the one served.
 */
package standin;

import java.net.URL;
import java.util.Properties;

import com.hp.ucmdb.api.IncompatibleVersionException;
import com.hp.ucmdb.api.UcmdbServiceFactory;
import com.hp.ucmdb.api.UcmdbServiceProvider;

public class Bootstrap implements UcmdbServiceFactory.HttpBootstrap {

	public UcmdbServiceFactory.HttpUcmdbServiceProviderFactory getServiceProviderFactory(URL serverURL,
			Properties connectionProperties, String clientVersion) throws IncompatibleVersionException {
		String servedVersion = connectionProperties.getProperty("ClientVersion");
		if (!clientVersion.equals(servedVersion)) {
			throw new IncompatibleVersionException("Client version " + clientVersion
					+ " is not supported; the server serves version " + servedVersion);
		}
		final UcmdbServiceProvider provider = new Provider(serverURL, connectionProperties);
		return () -> provider;
	}
}

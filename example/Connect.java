/*
 * Bootstraps a service provider from the server at the given protocol, host and port, and prints
 * its version. It then logs in to the default customer with the given user, password and
 * application name, and prints the version details the session reports.
 */
import com.hp.ucmdb.api.Customer;
import com.hp.ucmdb.api.UcmdbService;
import com.hp.ucmdb.api.UcmdbServiceFactory;
import com.hp.ucmdb.api.UcmdbServiceProvider;

/**
 * Gets a service provider from a server, prints the server's version, logs in to the default
 * customer and prints the version details.
 *
 *   java -cp target/classes example/Connect.java <protocol> <host> <port> <user> <password> <application>
 */
public class Connect {

	public static void main(String[] args) throws Exception {
		// Any other argument count exits with status 2.
		if (args.length != 6) {
			System.err.println("usage: java -cp target/classes example/Connect.java <protocol> <host> <port> <user> <password> <application>");
			System.exit(2);
		}
		UcmdbServiceProvider provider = UcmdbServiceFactory.getServiceProvider(args[0], args[1], Integer.parseInt(args[2]));
		System.out.println("Server version: " + provider.getServerVersion());
		UcmdbService service = provider.connect(provider.createCredentials(args[3], args[4], Customer.DEFAULT),
				provider.createClientContext(args[5]));
		System.out.print(service.getUcmdbVersion());
	}
}

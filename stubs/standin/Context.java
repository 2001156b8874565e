/*
 * Stand-in for the server: the client contexts, customer contexts and credentials that the
 * stand-in provider makes. Each keeps what it is given in a map.
 */
package standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.hp.ucmdb.api.ClientContext;
import com.hp.ucmdb.api.Credentials;
import com.hp.ucmdb.api.CustomerContext;

class Context implements ClientContext, CustomerContext, Credentials {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	Context put(String key, String value) {
		if (value != null) {
			values.put(key, value);
		}
		return this;
	}

	public void setLoggedInUser(String loggedInUser, String tenantName) {
		Provider.required(tenantName, "tenant name");
		setLoggedInUser(loggedInUser);
		put("tenantName", tenantName);
	}

	public void setLoggedInUser(String loggedInUser) {
		put("loggedInUser", Provider.required(loggedInUser, "logged in user"));
	}

	public void setDefaultSessionTenant(String tenantName) {
		put("defaultSessionTenant", tenantName);
	}

	public Map<String, String> getAsMap() {
		return new HashMap<String, String>(values);
	}
}

/*
 * Stand-in for the server: the management service that a superuser's management login gives.
 */
package standin;

import com.hp.ucmdb.api.UcmdbManagementService;
import com.hp.ucmdb.api.customers.CustomersService;
import com.hp.ucmdb.api.users.SystemUserService;

class Management implements UcmdbManagementService {

	public CustomersService getCustomersService() {
		return Service.standIn(CustomersService.class);
	}

	public SystemUserService getSystemUserService() {
		return Service.standIn(SystemUserService.class);
	}
}

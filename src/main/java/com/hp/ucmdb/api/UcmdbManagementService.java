/*
 * Entry point to management operations, exposing the customer and system user services.
 */
package com.hp.ucmdb.api;

import com.hp.ucmdb.api.customers.CustomersService;
import com.hp.ucmdb.api.users.SystemUserService;

public interface UcmdbManagementService {
	
	CustomersService getCustomersService();

	SystemUserService getSystemUserService();
}

package com.hp.ucmdb.api;

/**
 * Identifies
 * the application calling the public RTE API service and the user who is
 * currently logged into the application, providing parsable information about
 * this user. This information is used for more fine-grained auditing. Although
 * this parameter is optional in the <code>connect</code> method, customers can expect to receive better
 * service from HP in the event of technical assistance if the information passed to it identifies the
 * user logged into the client application. It is important to differentiate simply
 * between this parameter and the parameter that provides the user credentials (refer to <code>Credentials</code>),
 * which is mandatory.
 * @see Credentials
 */
public interface ClientContext extends RequestContext{

	/**
	 * Sets the user name and tenant name of the user who is currently logged into the client application.
	 * User names should include any other information pertinent to issuing, tracking, and managing ownership
	 * of defects or support cases. A good user name provides enough details to accurately identify the
	 * user outside the scope of the API service. Note that user names should not:<br>
	 * &#183; Use real names, since most users prefer not to have their real names stored in a third-party
	 * system and almost all potential customers prefer not to have their real names stored in HP systems;<br>
	 * &#183; Contain any errors or spelling mistakes. If a user name is deemed to contain an error, HP may
	 * refuse to respond to a support request based on that user name. <p><p>
	 * Note: Only super user can connect with different tenant name.
	 * @param loggedInUser user name
	 * @param tenantName name of the tenant
	 * @throws IllegalArgumentException - if any of the user name or tenant name strings provided are null or empty
	 */
	void setLoggedInUser(String loggedInUser, String tenantName);
	
	/**
	 * Sets the user name of the user who is currently logged into the client application. User names
	 * should include any other information pertinent to issuing, tracking, and managing ownership of
	 * defects or support cases. A good user name provides enough details to accurately identify the
	 * user outside the scope of the API service. Note that user names should not:<br>
	 * &#183; Use real names, since most users prefer not to have their real names stored in a third-party
	 * system and almost all potential customers prefer not to have their real names stored in HP systems;<br>
	 * &#183; Contain any errors or spelling mistakes. If a user name is deemed to contain an error, HP may
	 * refuse to respond to a support request based on that user name.
	 * @param loggedInUser user name
	 * @throws IllegalArgumentException - if any of the user name string provided is null or empty
	 */	
	void setLoggedInUser(String loggedInUser);
	
	/**
	 * Sets the default tenant for user session. Note that only superusers can access this
	 * tentant. If tenant name is invalid then default tenant is set to Default Client.
	 * @param tenantName name of the tenant
	 */
	void setDefaultSessionTenant(String tenantName);
}

package com.hp.ucmdb.api;

/**
*
* This class is the starting point for working with the UCMDB API.<br>
* Get an instance of UcmdbServiceProvider using the UcmdbServiceFactory and use that to obtain an instance of UcmdbService.<br>
* The typical usage is as follows:<ul>
* <ol>
* <li>Obtain an instance of UcmdbServiceProvider via the <code>getServiceProvider()</code> method of UcmdbServiceFactory</li>
* <li>Optional. Access information about the server you will connect to by using <code>getServerVersion()</code></li>
* <li>If you need to create a new customer, get an instance of UcmdbManagementService by calling the <code>connectManagement()</code> method of UcmdbServiceProvider</li>
* <li>Create a customer context that will enable you to work with the data of a specific customer</li>
* <li>Create Credentials and a ClientContext and connect to a server</li>
* <li>Operate on one of the services of the UcmdbService object</li>
* <li>Disconnect when the session is complete</li>
* <ol><ul>
*/
public interface UcmdbServiceProvider {

	/**
	 * Gets the version of the server to which this service provider is connected,
	 * (including Content Pack identification).
	 * @return the server version String
	 */				
	String getServerVersion();
	/**
	 * @deprecated To create credentials use {@link #createCredentials(String, String, String)}.
	 * 
	 * Creates a <code>Credentials</code> object from the given user name and password for the default customer.
	 * @param userName The name of the user for the <code>Credentials</code> object to create
	 * @param password The password of the user for the <code>Credentials</code> object to create
	 * @throws IllegalArgumentException if the user name is null or empty
	 * @return The <code>Credentials</code> object that was created
	 */	
    @Deprecated
	Credentials createCredentials(String userName, String password);

	/**
	 * Authenticates a user and password on a provided customer
	 * 
	 * @param userName
	 * @param password
	 * @param customerName
	 * @return System credentials of an authenticated user for a particular customer
	 */
	Credentials createCredentials(String userName, String password, String customerName);
	
	/**
	 * Creates a <code>Credentials</code> object from the given user name and certificate.
	 * @param userName The name of the user for the <code>Credentials</code> object to create
	 * @param certificate The certificate of the user for the <code>Credentials</code> object to create
	 * @throws IllegalArgumentException if the user name is null or empty
	 * @return The <code>Credentials</code> object that was created
	 */
	Credentials createCertificateCredentials(String userName, String certificate);
	
	/**
	 * Creates a ClientContext object and defines the name of the calling application.
	 * @param applicationName The name of the client application connecting to the public Foundation API 
	 * service provider. <b>Must be specified</b>.
	 * @throws IllegalArgumentException - Throws an exception if the application name string is null or empty
	 * @return The new <code>ClientContext</code> object
	 */
	ClientContext createClientContext(String applicationName);

	/**
	 * Requests the server to provide a new UcmdbService instance
	 * @param credentials The Credentials of the user requesting the connection. 
	 * 			This parameter is mandatory and must not be <tt>null</tt>. If a <tt>null</tt>-value is being passed
	 *			an <tt>IllegalArgumentException</tt> will be thrown.
	 * @param clientContext The ClientContext information related to the user
	 * @return a UcmdbService usable to interact with the functionalities defined there.
	 * @throws IllegalArgumentException - if the credentials parameter is null 
	 * @throws InvalidCredentialsException - thrown if invalid login information is supplied
	 * e.g., an unknown user name or incorrect password or domain name.
	 * @throws CustomerNotAvailableException if customerName provided in <code>Credentials</code> information is not found
	 */
	UcmdbService connect(Credentials credentials, ClientContext clientContext) throws InvalidCredentialsException, CustomerNotAvailableException;

	/**
	 * Creates a context for working with customer data.
	 * @param customerID
	 * @return customer context
	 */
	CustomerContext createCustomerContext(int customerID);
	
	/**
	 * Creates a context for working with customer data.
	 * @param customerName
	 * @return customer context
	 */
	CustomerContext createCustomerContext(String customerName);
	
	/**
	 * Creates a context for working with dataset data.
	 * @param customerId id of customer this dataset belongs to
	 * @param datasetName name of dataset
	 * @return dataset context
	 */
	CustomerContext createDatasetContext(int customerId, String datasetName);	
	
	/**
	 * Connects to customer datasets as specified by customerContext
	 * @param customerContext The CustomerContext to use when connecting
	 * @param credentials The Credentials of the user requesting the connection. 
	 * 			This parameter is mandatory and must not be <tt>null</tt>. If a <tt>null</tt>-value is being passed
	 *			an <tt>IllegalArgumentException</tt> will be thrown.
	 * @param clientContext The ClientContext information related to the user
	 * @return a UcmdbService usable to interact with the functionalities defined there.
	 * @throws IllegalArgumentException - if the credentials parameter is null 
	 * @throws InvalidCredentialsException - thrown if invalid login information is supplied
	 * e.g., an unknown user name or incorrect password or domain name.
	 * @throws CustomerNotAvailableException if customerContext cannot be found
	 * @see #createCustomerContext
	 */
	UcmdbService connect(CustomerContext customerContext, Credentials credentials, ClientContext clientContext) throws InvalidCredentialsException, CustomerNotAvailableException;
	
	/**
	 *  Obtain an UcmdbService to communicate with ucmdb using existing session.
	 *  
	 *  HP internal use only.
	 *  @param ucmdbService existing session handle. This is Ucmdb service object that was returned by the connect functions.
	 *  @param client A clientContext to be used for the session
	 */
	UcmdbService getUcmdbService(UcmdbService ucmdbService, ClientContext client);
	
	/**
	 * <i>Beta Feature. Subject to change.</i>
	 * <p>Requests the server for a new UcmdbService instance using management credentials
	 * <br>The credentials should be a valid super user or else an exception will occur.
	 * @param credentials The Credentials of the user requesting the connection
	 * @param clientContext The ClientContext information related to the user
	 * @return a UcmdbService usable to interact with the functionalities defined there.
	 * @throws InvalidCredentialsException - thrown if invalid login information is supplied
	 * e.g., an unknown user name or incorrect password or domain name.
	 */
	@NotFinalAPI
	UcmdbManagementService connectManagement(Credentials credentials, ClientContext clientContext) throws InvalidCredentialsException, CustomerNotAvailableException;
	}

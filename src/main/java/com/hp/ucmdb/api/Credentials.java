package com.hp.ucmdb.api;

/**
 * Provides information that uniquely identifies the client requesting connection to the RTE and, indirectly,
 * the source of the request connection. This includes the type of client connection, the client identifier,
 * and the client's authentication data.
 * <br>
 * <code>Credentials</code> information is needed by the public RTE API service to protect against illegal access, 
 * tampering, repudiation, information disclosure, and denial of service attacks.
 * <br>
 * To obtain instances of <code>Credentials</code>, call the factory methods <code>createCredentials()</code>
 * and <code>createCertificateCredentials</code> located within the <code>UCMDBServiceProvider</code> class.
 */
public interface Credentials {

}

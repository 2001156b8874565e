package com.hp.ucmdb.api;

/**
 * Encapsulates information that identifies the target customer to connect to.
 */
public interface CustomerContext extends RequestContext {

}

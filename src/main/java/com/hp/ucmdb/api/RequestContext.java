package com.hp.ucmdb.api;

import java.util.Map;

/**
 * Provides a mechanism for obtaining context information from a client.
 */
public interface RequestContext {
	
	/**
	 * Gets the RequestContext as a map
	 * @return Map representing the RequestContext
	 */
	Map<String,String> getAsMap(); 
}

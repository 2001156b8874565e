/*
 * Holds one shared constant naming the default customer.
 */
package com.hp.ucmdb.api;

/**
 * Internal Class
 *
 */
public interface Customer {

	public static final String DEFAULT = "Default Client";
	
}

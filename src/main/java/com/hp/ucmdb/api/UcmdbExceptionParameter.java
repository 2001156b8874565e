/*
 * Name and value pair, both strings, attached to a UcmdbException to give details for its error
 * code.
 */
package com.hp.ucmdb.api;

public interface UcmdbExceptionParameter{
	/**
	 * Get parameter name 
	 * This can be name of cMap or cId ect'
	 * @return the parameter name
	 */
	String getParameterName();
	
	/**
	 * Get parameter value
	 * This can be collection of names for cMap,
	 * id of cId ect
	 * @return the parameter value
	 */
	String getParameterValue();
}

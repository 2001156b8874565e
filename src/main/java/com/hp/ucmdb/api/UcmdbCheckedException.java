/*
 * Checked counterpart of UcmdbException that only forwards message and cause to Exception, keeping
 * no error code or parameters.
 */
package com.hp.ucmdb.api;

/**
 * Similar to UcmdbException, but defines a checked exception
 */
public class UcmdbCheckedException extends Exception {

	public UcmdbCheckedException(Throwable cause) {
		super(cause);
	}

	public UcmdbCheckedException(String message) {
		super(message);
	}

	public UcmdbCheckedException(String message, Throwable cause) {
		super(message, cause);
	}
	
}

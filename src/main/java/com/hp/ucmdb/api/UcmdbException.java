/*
 * Unchecked exception carrying a numeric error code, which stays -1 unless set, and a list of
 * UcmdbExceptionParameter values. When it wraps another UcmdbException, the constructors copy the
 * cause's code and parameters so they survive rethrowing.
 */
package com.hp.ucmdb.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An exception that indicates that something went wrong when performing operations on UCMDB.
 * Because this is a <code>RuntimeException</code>, nothing happens if there is no try-catch statement.
 */
@SuppressWarnings("serial")
public class UcmdbException extends RuntimeException {
	
	private int errorCode = -1;
	private final List<UcmdbExceptionParameter> parameters;
	
	public UcmdbException(Throwable cause) {
		super(cause);
		parameters = new ArrayList<UcmdbExceptionParameter>();
		setErrorCodeFromThrowable(cause);
	}

	public UcmdbException(String message) {
		super(message);
		parameters = new ArrayList<UcmdbExceptionParameter>();
	}

	public UcmdbException(String message, Throwable cause) {
		super(message, cause);
		parameters = new ArrayList<UcmdbExceptionParameter>();
		setErrorCodeFromThrowable(cause);
	}
	
	/**
	 * Only a UcmdbException cause is copied; any other throwable, including null, leaves the code
	 * at -1 and the list empty.
	 */
	private void setErrorCodeFromThrowable(Throwable cause) {
		if ( cause instanceof UcmdbException) {
			this.setErrorCode(((UcmdbException)cause).getErrorCode());
			this.setParameters(((UcmdbException)cause).getParameters());
		}
	}
	
	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}
	
	/**
	 * if there is no server error code, the default error code is -1
	 * @return the error code
	 */
	public int getErrorCode(){
		return this.errorCode;
	}
	
	public void addErrorCodeParameter( UcmdbExceptionParameter param ){
		this.parameters.add(param);
	}
	
	public List<UcmdbExceptionParameter> getParameters() {
	    // Returns a read-only view, so callers cannot change the list, though the view reflects
	    // later additions.
	    return Collections.unmodifiableList(parameters);
	}
	
    /**
     * Replaces rather than merges the contents; the same final list object is kept.
     */
    public void setParameters(List<UcmdbExceptionParameter> parameters) {
        this.parameters.clear();
        this.parameters.addAll(parameters);
    }
	
}

/*
 * Unchecked exception signalling an unavailable customer; every constructor delegates to
 * UcmdbException, which copies the error code and parameters from a UcmdbException cause.
 */
package com.hp.ucmdb.api;

/**
 * A runtime exception indicating that the required customer is not available.
 */
@SuppressWarnings("serial")
public class CustomerNotAvailableException extends UcmdbException {

    public CustomerNotAvailableException(Throwable cause) {
        super(cause);
    }

    public CustomerNotAvailableException(String message) {
        super(message);
    }

    public CustomerNotAvailableException(String message, Throwable cause) {
        super(message, cause);
    }

}

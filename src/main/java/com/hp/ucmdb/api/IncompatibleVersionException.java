/*
 * Signals that the server does not serve this client's version, as the bootstrap reports on a
 * mismatch; constructors only pass message and cause upward.
 */
package com.hp.ucmdb.api;

/**
 * A runtime exception indicating that the server does not support this client's version.
 */
@SuppressWarnings("serial")
public class IncompatibleVersionException extends UcmdbException {

    public IncompatibleVersionException(Throwable cause) {
        super(cause);
    }

    public IncompatibleVersionException(String message) {
        super(message);
    }

    public IncompatibleVersionException(String message, Throwable cause) {
        super(message, cause);
    }

}

/*
 * Signals a refused login, such as a wrong password, unknown user or forged certificate;
 * constructors only pass message and cause to UcmdbException.
 */
package com.hp.ucmdb.api;

/**
 * A runtime exception indicating that the login information was not accepted.
 */
@SuppressWarnings("serial")
public class InvalidCredentialsException extends UcmdbException {

    public InvalidCredentialsException(Throwable cause) {
        super(cause);
    }

    public InvalidCredentialsException(String message) {
        super(message);
    }

    public InvalidCredentialsException(String message, Throwable cause) {
        super(message, cause);
    }

}

/*
 * Signals failed or unexpected server communication; each constructor only passes its message and
 * cause up to UcmdbException, which keeps the error code.
 */
package com.hp.ucmdb.api;

/**
 * A runtime exception indicating that the communication with the server failed or gave an unexpected reply.
 */
@SuppressWarnings("serial")
public class CommunicationException extends UcmdbException {

    public CommunicationException(Throwable cause) {
        super(cause);
    }

    public CommunicationException(String message) {
        super(message);
    }

    public CommunicationException(String message, Throwable cause) {
        super(message, cause);
    }

}

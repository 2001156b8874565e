package com.hp.ucmdb.api;

/**
 * A logger that a client hands to its <code>UcmdbService</code>.
 */
public interface Logger {
}

/*
 * Contract for accumulating appended text about an authorization context and returning it as one
 * string.
 */
package com.hp.ucmdb.api;

/**
 * Authorization decision is made in some context, for example it may be a specific query
 * manager query.
 * Audit info describes exactly in which context authorization was requested.
 */
public interface AuthorizationContextAuditInfo {
    void append(String valueToAppend);

    String getInfoAsString();
}

/*
 * Enumerates the two levels at which a security domain can be created: system and user.
 */
package com.hp.ucmdb.api;

/**
 * This enum objects are used to define the different security domain levels, when creating a security domain.
 * An example for security domain levels is kept in Ucmdb under <Server Home Dir>/conf/security/domains.xml file.
 */
public enum SecurityDomainLevel {
    SYSTEM, USER;
}

package com.hp.ucmdb.api;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation is applied on elements of the API which may eventually be removed, or their fingerprint 
 * may change. 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NotFinalAPI {
}

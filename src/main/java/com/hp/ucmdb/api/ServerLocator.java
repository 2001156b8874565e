/*
 * Supplies the URL of a server through a single getter.
 */
package com.hp.ucmdb.api;

import java.net.URL;

public interface ServerLocator {
    URL getServerURL();
}

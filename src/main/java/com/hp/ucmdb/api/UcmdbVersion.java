/*
 * Immutable value object holding the product name, full server version, server build number,
 * content pack version and content pack build number, all set once through the constructor and
 * never changed afterwards. The getters return the stored strings unchanged, and toString prints
 * all five values as labeled lines for logging or display.
 */
package com.hp.ucmdb.api;

/**
 * Contains details regarding the version of UCMDB which is running your web container.
 */
public class UcmdbVersion {

    private final String productName;
    private final String ucmdbVersionIncludingServicePack;
    private final String serverBuildNumber;
    private final String contentPackBuildNumber;
    private final String contentPackVersion;

    /**
     * The parameter order differs from the field order: the server build number comes third, the
     * content pack version fourth and its build number fifth. Null arguments are stored as they
     * are, and toString prints them as null.
     */
    public UcmdbVersion(String productName, String ucmdbVersionIncludingServicePack, String buildNumberOfServer, String contentPackVersion,
            String buildNumberOfCP) {

        this.productName = productName;
        this.serverBuildNumber = buildNumberOfServer;
        this.contentPackBuildNumber = buildNumberOfCP;
        this.ucmdbVersionIncludingServicePack = ucmdbVersionIncludingServicePack;
        this.contentPackVersion = contentPackVersion;

    }

    /**
     * @return the name of the product which is installed.
     */
    public String getProductName() {

        return productName;
    }

    /**
     * @return UCMDB version, followed by a space, and the service pack suffix. For example: 10.00 (SP2)
     */
    public String getFullServerVersion(){
        return this.ucmdbVersionIncludingServicePack;
    }


    /**
     * @return	the build number that characterizes the server installed. This is assigned by your release engineering team
     * every time a new build is created.
     */
    public String getServerBuildNumber() {

        return this.serverBuildNumber;
    }

    /**
     * @return the build number of the CP. Available only if a CP is installed.
     */
    public String getContentPackBuildNumber() {

        return contentPackBuildNumber;
    }

    /**
     * @return
     * the version number of the build currently installed. If a number is returned, you can expect greater accuracy from HP technical
     * support during a technical assistance call. Returns "N/A" if no number is available.
     */
    public String getContentPackVersion() {
        // Returns the constructor's fourth argument unchanged.
        return this.contentPackVersion;
    }

    /**
     * @return - the version details, one per line.
     */
    @Override
    public String toString() {

        // Every line ends with a newline, including the last, so the result is five lines with a
        // trailing newline; for example, product X gives the first line Product name: X.
        StringBuilder result = new StringBuilder();

        result.append("Product name: ").append(productName).append("\n");
        result.append("Full server version (Ucmdb version including service pack): ").append(ucmdbVersionIncludingServicePack).append("\n");
        result.append("Server build number: ").append(serverBuildNumber).append("\n");
        result.append("Content pack version: ").append(contentPackVersion).append("\n");
        result.append("Content pack build number: ").append(contentPackBuildNumber).append("\n");


        return result.toString();

    }

}

/*
 * Holds app-wide string constants: an API key, a default tag, Twitter credentials and the package
 * prefix of this build.
 */
package com.belmetia.spiagge;

public class ConstVariables {
    public static final String APIKEY                   = "YOUR_API_KEY";
    public static final String DEFAULT_TAG              = "PUGLIA";
    public static final String TWITTER_KEY              = "YOUR_TWITTER_KEY";
    public static final String TWITTER_SECRET           = "YOUR_TWITTER_SECRET";
    public static final String PACKAGE_PREFIX           = "com.belmetia.spiagge.puglia";
}

// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android): only getSdkVersion is called; it
// names this stand-in's version in Adjust's "android<version>" form.
package com.adjust.sdk;

public class Adjust {
    private static final String SDK_VERSION = "android4.28.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}

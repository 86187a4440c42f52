package com.fenvitix.foundation;

import android.app.Activity;

/**
 * Loads the INTL native libraries once per process and tells whether they are loaded.
 */
public class NDKHelper {
    private static Activity sActivity;
    private static volatile boolean sLoaded = false;

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    /** Loads INTLFoundation; true when it is loaded, so the caller may load INTLCore. */
    public static synchronized boolean loadSO() {
        // The method is synchronized and the flag is volatile, so racing callers load the library
        // at most once. A failed load is tried again on the next call.
        if (!sLoaded) {
            try {
                System.loadLibrary("INTLFoundation");
                sLoaded = true;
            } catch (Throwable t) {
                INTLLog.e("load INTLFoundation failed: " + t.getMessage());
            }
        }
        return sLoaded;
    }

    public static boolean checkSOLoaded() {
        return sLoaded;
    }
}

package com.vallera.channelsdk.business.comm;

import android.util.Log;

/**
 * Payment log: every line goes to android.util.Log under the caller's tag.
 */
public class CTILog {

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

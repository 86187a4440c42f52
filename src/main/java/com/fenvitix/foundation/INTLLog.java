/*
 * Four static level methods, d, i, w and e, each forward one message at the matching Log priority,
 * and no instance is ever made.
 */
package com.fenvitix.foundation;

import android.app.Activity;
import android.util.Log;

/**
 * SDK log: every line goes to android.util.Log under one tag.
 */
public class INTLLog {
    private static final String TAG = "INTL";
    private static Activity sActivity;

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }

    public static void d(String msg) {
        // String.valueOf logs a null message as the text "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

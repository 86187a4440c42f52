/*
 * Reads and writes boolean values in one app-private SharedPreferences file named INTL_PERFERNCES,
 * which every key shares.
 */
package com.fenvitix.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    public final static String INTL_PERFERNCES = "intl_prefernces";

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(INTL_PERFERNCES, Context.MODE_PRIVATE);
        // apply saves asynchronously, but getBoolean still sees the value at once. A null value
        // throws when it is unboxed.
        prefs.edit()
                .putBoolean(key, value)
                .apply();
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(INTL_PERFERNCES, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }
}

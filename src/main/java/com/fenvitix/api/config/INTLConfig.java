/*
 * Static bridge to a native configuration store, with each setting kept under a project name that
 * defaults to PROJECT_INTL when a shortcut overload is used. The boolean, int and long getConfig
 * overloads turn their default into a string, fetch through the string getConfig, then convert the
 * result back. getBool and getString are separate native lookups and do not go through that string
 * conversion.
 */
package com.fenvitix.api.config;

import com.fenvitix.foundation.INTLLog;

import java.util.HashMap;

public class INTLConfig {
    public static final String ADJUST_LOGIN_EVENT_TOKEN_ANDROID = "ADJUST_LOGIN_EVENT_TOKEN_ANDROID";
    public static final String ADJUST_REGISTER_EVENT_TOKEN_ANDROID = "ADJUST_REGISTER_EVENT_TOKEN_ANDROID";
    public static final String ANALYTICS_AUTH_REPORT_ENABLE       = "ANALYTICS_AUTH_REPORT_ENABLE";
    public static final String AIHELP_ALWAYS_SHOW_HUMAN_SUPPORT    = "AIHELP_ALWAYS_SHOW_HUMAN_SUPPORT";

    public static final String PROJECT_INTL = "INTL";
    public static final String PROJECT_APAS = "APAS";

    /**
     * Writes the whole map under PROJECT_INTL and returns whatever the native call reports.
     */
    public static boolean setConfig(HashMap<String, String> configMap) {
        return setConfig(configMap,PROJECT_INTL);
    }
    public native static boolean setConfig(HashMap<String, String> configMap, String projectName);

    public native static void setProjectID(String projectID);


    /**
     * True only when the stored text is exactly "1". For example, a stored "true" or "yes" yields
     * false, while the default is handed over as "1" or "0".
     */
    public static boolean getConfig(String key, boolean defaultVal) {
        return "1".equals(getConfig(key, defaultVal ? "1" : "0"));
    }

    /**
     * A value that is not a valid int, such as "abc" or "3000000000", returns defaultVal, and the
     * parse failure is only logged.
     */
    public static int getConfig(String key, int defaultVal) {
        // The default travels as its decimal text, for example 30 becomes "30", so getting it back
        // parses to the same number. Integer.parseInt also throws NumberFormatException on null,
        // so a null result falls back to defaultVal as well.
        String defaultStr = String.valueOf(defaultVal);
        String strResult = getConfig(key, defaultStr);
        int intResult = defaultVal;
        try {
            intResult = Integer.parseInt(strResult);
        } catch (NumberFormatException e) {
            INTLLog.d("catch exception : " + e.getMessage());
        }

        return intResult;
    }

    /**
     * Same rule as the int overload: an unparseable or overflowing value returns defaultVal.
     */
    public static long getConfig(String key, long defaultVal) {
        String defaultStr = String.valueOf(defaultVal);
        String strResult = getConfig(key, defaultStr);
        long longResult = defaultVal;
        try {
            longResult = Long.parseLong(strResult);
        } catch (NumberFormatException e) {
            INTLLog.d("catch exception : " + e.getMessage());
        }

        return longResult;
    }

    /**
     * Every typed getConfig overload ends here, so all of them read from PROJECT_INTL.
     */
    public static String getConfig(String key, String defaultVal) {
        return getConfig(key, defaultVal,PROJECT_INTL);
    }
    public native static String getConfig(String key, String defaultVal, String projectName);

    /**
     * How the value is read as a boolean is decided in native code, not by the "1" rule that
     * getConfig(String, boolean) uses.
     */
    public static boolean getBool(String key, boolean defaultVal) {
        return getBool(key, defaultVal, PROJECT_INTL);
    }
    public native static boolean getBool(String key, boolean defaultVal, String projectName);

    public static String getString(String key, String defaultVal) {
        return getString(key, defaultVal, PROJECT_INTL);
    }
    public native static String getString(String key, String defaultVal, String projectName);
}

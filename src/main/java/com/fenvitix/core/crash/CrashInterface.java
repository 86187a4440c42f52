/*
 * Contract for a crash-reporting backend: setup, user ID and custom values, leveled log lines, and
 * exception reports carrying string parameters.
 */
package com.fenvitix.core.crash;

import java.util.HashMap;

public interface CrashInterface {

    void initCrash();

    void setCrashUserId(String userId);

    void logCrashInfo(int logLevel, String tag, String msg);

    void reportException(int logLevel,  String eventType, String name, String message, HashMap<String, String> params);

    void setCrashUserValue(String key, String value);

}

// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), whose servers can't
// be reached here: keeps what would be sent with the next report (log lines, custom keys, user id,
// recorded exceptions) in public fields that examples and tests read.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics sInstance = new FirebaseCrashlytics();

    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return sInstance;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /**
     * Nothing is capped here, unlike Crashlytics, which stops saving custom keys after 64.
     */
    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}

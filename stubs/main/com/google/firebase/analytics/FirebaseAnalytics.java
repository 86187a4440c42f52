// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): only getInstance is
// called (FirebaseCrash keeps the instance and calls nothing on it).
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }
}

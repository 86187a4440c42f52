package com.fenvitix.core.push;

import com.fenvitix.foundation.INTLLog;

/**
 * Keeps the latest push token, from the push plug-in's fetch or the messaging service's new token.
 */
public class PushTokenManager {
    private static final PushTokenManager sInstance = new PushTokenManager();
    /**
     * volatile, because the token can be set on one thread and read on another.
     */
    private volatile String mToken;

    public static PushTokenManager getInstance() {
        return sInstance;
    }

    public void refreshToken(String token) {
        INTLLog.i("push token refreshed: " + token);
        mToken = token;
    }

    public String getToken() {
        // Null until the first refresh.
        return mToken;
    }
}

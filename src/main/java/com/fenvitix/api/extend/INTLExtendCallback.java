/*
 * Groups four callback types for token, session id, user info and world creation replies; nested
 * interfaces are implicitly static.
 */
package com.fenvitix.api.extend;

import com.fenvitix.api.INTLResult;

public interface INTLExtendCallback {

    public interface SeTokenCallback {
        void onTokenReceived(String channel, String token, int regionId, String tokenExpireDate, INTLResult result);
    }

    public interface SeSessionIdCallback {
        void onSessionIdReceived(String channel, int regionId, String posUrl, String sessionId, INTLResult result);
    }

    public interface SeUserInfoCallback {
        void onUserInfoReceived(String channel, int type, String thirdUid, INTLResult result);
    }

    public interface SeCreateWorldCallback {
        /**
         * Unlike the other three callbacks, this one receives no INTLResult, so it carries no
         * status code.
         */
        void onCreateWorldReceived(String channel, int regionId, int worldId, String worldInfo);
    }
}

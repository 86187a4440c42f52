// Stand-in for the INTL core's SquareEnix sign-in (native code and the SquareEnix service, which can't
// be had here): a Robolectric shadow answering INTLAuth's SquareEnix calls from a plain local account
// (UUID, UUID login state, session id, user id), and getAuthResult from the login plug-in results the
// core received (ShadowIT).
package intlcore;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.auth.INTLAuth;
import com.fenvitix.api.auth.INTLAuthPluginResult;
import com.fenvitix.api.auth.INTLAuthResult;
import com.fenvitix.api.extend.INTLExtendCallback;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.squareenix.SquareEnixConstant;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.UUID;

@Implements(INTLAuth.class)
public class ShadowINTLAuth {
    public static String uuid;
    public static boolean uuidLoggedIn;
    public static String sessionId;
    public static long userId;
    /** When not 0, the next token/session/user-info/world call answers with this code (then it is cleared). */
    public static int nextError;

    /** The pending error as the service's failure description, or null when the call succeeds. */
    private static INTLResult takeError() {
        if (nextError == 0) {
            return null;
        }
        INTLResult error = new INTLResult(nextError);
        error.ret_msg_ = "SquareEnix service error " + nextError;
        nextError = 0;
        return error;
    }

    @Implementation
    protected static void getSeNativeToken(String gameId, String channelOpenID, INTLExtendCallback.SeTokenCallback callback) {
        INTLResult error = takeError();
        if (error != null) {
            callback.onTokenReceived(gameId, uuid, error.ret_code_, null, error);
            return;
        }
        callback.onTokenReceived(gameId, uuid, 0, "ntk-" + UUID.randomUUID(), new INTLResult(0));
    }

    /** Answers with the method name the request was started with (bind or takeover). */
    @Implementation
    protected static void getSeBackupToken(String gameId, String channelOpenID, String tokenType, INTLExtendCallback.SeTokenCallback callback) {
        INTLResult error = takeError();
        if (error != null) {
            callback.onTokenReceived(gameId, channelOpenID, error.ret_code_, null, error);
            return;
        }
        callback.onTokenReceived(gameId, channelOpenID, 0, "btk-" + UUID.randomUUID(), new INTLResult(0));
    }

    /** Signs the UUID in: a new session id and the UUID's user id; the UUID counts as logged in once answered. */
    @Implementation
    protected static void getSeNativeSessionId(String gameId, String token, INTLExtendCallback.SeSessionIdCallback callback) {
        INTLResult error = takeError();
        if (error != null) {
            callback.onSessionIdReceived(gameId, error.ret_code_, null, token, error);
            return;
        }
        sessionId = "se-" + UUID.randomUUID();
        userId = (getSeUUID().hashCode() & 0xffffffffL) + 1;
        callback.onSessionIdReceived(gameId, 0, sessionId, token, new INTLResult(0));
        uuidLoggedIn = true;
    }

    @Implementation
    protected static void getSeUserInfo(String gameId, String roleId, INTLExtendCallback.SeUserInfoCallback callback) {
        INTLResult error = takeError();
        if (error != null) {
            callback.onUserInfoReceived(gameId, error.ret_code_, null, error);
            return;
        }
        INTLResult result = new INTLResult(0);
        result.extra_json_ = roleId;
        String info = null;
        try {
            info = new JSONObject().put("uuid", uuid).put("user_id", userId).toString();
        } catch (JSONException ignored) {
        }
        callback.onUserInfoReceived(gameId, 0, info, result);
    }

    @Implementation
    protected static void createSeWorld(String gameId, String roleId, INTLExtendCallback.SeCreateWorldCallback callback) {
        INTLResult error = takeError();
        if (error != null) {
            callback.onCreateWorldReceived(gameId, error.ret_code_, error.ret_code_, error.ret_msg_);
            return;
        }
        callback.onCreateWorldReceived(gameId, 0, 0, "");
    }

    @Implementation
    protected static long getSeNativeUserId() {
        return userId;
    }

    @Implementation
    protected static String getSeCachedNativeSessionId() {
        return sessionId;
    }

    /** The UUID, issuing a new one when there is none. */
    @Implementation
    protected static String getSeUUID() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    @Implementation
    protected static String getSeUUIDorNull() {
        return uuid;
    }

    @Implementation
    protected static boolean isSeUUIDLoggedIn() {
        return uuidLoggedIn;
    }

    @Implementation
    protected static void resetSeUUIDLogin() {
        uuidLoggedIn = false;
    }

    @Implementation
    protected static void resetSeUUID() {
        uuid = null;
        uuidLoggedIn = false;
        clearSeCache();
    }

    @Implementation
    protected static void clearSeCache() {
        sessionId = null;
        userId = 0;
    }

    /**
     * None (null) until a login plug-in result (106) arrives; then its channel, with the UUID as
     * openid on channel 32. A logout plug-in result (105) leaves none again.
     */
    @Implementation
    protected static INTLAuthResult getAuthResult() {
        for (int i = ShadowIT.callbacks.size() - 1; i >= 0; i--) {
            ShadowIT.Callback callback = ShadowIT.callbacks.get(i);
            if (callback.observerId == INTLObserverID.INTL_OBSERVER_ID_AUTH_LOGOUT_PLUGIN) {
                break;
            }
            if (callback.observerId != INTLObserverID.INTL_OBSERVER_ID_AUTH_LOGIN_PLUGIN) {
                continue;
            }
            try {
                INTLAuthPluginResult login = new INTLAuthPluginResult(callback.resultJson);
                if (login.ret_code_ != 0) {
                    continue;
                }
                String openid = login.channelid_ == SquareEnixConstant.VALVIRIO_CHANNEL_ID ? uuid : login.channel_openid_;
                INTLAuthResult result = new INTLAuthResult();
                result.channelid_ = login.channelid_;
                result.channel_ = login.channel_;
                result.openid_ = openid == null ? "" : openid;
                return result;
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    @Resetter
    public static void reset() {
        resetSeUUID();
        nextError = 0;
    }
}

/*
 * Extension entry points for the Square Enix login channel. Each public method takes a request
 * JSON and a sequence id, calls into INTLAuth, and reports an INTLExtendResult to the SDK's
 * extend-result observer under that sequence id. The getters and resetUuid answer at once; the
 * other methods return "" and answer later through lambda callbacks held in final fields. takeover
 * chains three steps: native token, then native session id, then a backup token whose callback
 * opens the takeover web page. updateSeSession chains native token then session id, and emits an
 * auth-login plugin result. getSeUserInfo and updateSeSession first require a Square Enix login
 * through hasSeAuthInfo.
 */
package com.fenvitix.extend;

import android.text.TextUtils;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.auth.INTLAuth;
import com.fenvitix.api.auth.INTLAuthPluginResult;
import com.fenvitix.api.auth.INTLAuthResult;
import com.fenvitix.api.extend.INTLExtendCallback.SeCreateWorldCallback;
import com.fenvitix.api.extend.INTLExtendCallback.SeSessionIdCallback;
import com.fenvitix.api.extend.INTLExtendCallback.SeTokenCallback;
import com.fenvitix.api.extend.INTLExtendCallback.SeUserInfoCallback;
import com.fenvitix.api.extend.INTLExtendResult;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.squareenix.SquareEnixConstant;
import com.fenvitix.tools.IT;

import org.json.JSONException;
import org.json.JSONObject;

public final class SquareEnixExtend {
    public SquareEnixExtend(String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend initialize");
    }

    /**
     * Writes the result's eight fields into a flat JSON object, mapping third_code_ to "ret" and
     * third_msg_ to "msg". On a JSONException or an empty string it returns "", so callers never
     * get null. methodName only labels the warning.
     */
    private String buildExtendResultStr(final String seqId, INTLExtendResult result, String methodName) {
        String extendResultStr = null;
        try {
            JSONObject extend_result_obj = new JSONObject();
            extend_result_obj.put("method_id", result.method_id_);
            extend_result_obj.put("ret_code", result.ret_code_);
            extend_result_obj.put("ret_msg", result.ret_msg_);
            extend_result_obj.put("ret", result.third_code_);
            extend_result_obj.put("msg", result.third_msg_);
            extend_result_obj.put("extra_json", result.extra_json_);
            extend_result_obj.put("extend_method_name", result.extend_method_name_);
            extend_result_obj.put("channel", result.channel_);
            extendResultStr = extend_result_obj.toString();
        } catch (JSONException e) {
            INTLLog.w("[ " + seqId + " ] Square Enix " + methodName + " json op error: " + e.getMessage());
        }

        return !TextUtils.isEmpty(extendResultStr) ? extendResultStr : "";
    }

    public String getCurrentUuid(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend getCurrentUuid: " + requestJson);

        // ret_code is always 0 here, even when no UUID exists; that case shows only as a missing
        // "uuid" key in extra_json_.
        INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE, 0, "SquareEnix", "getCurrentUuid");

        // 附带额外信息(当前UUID)
        result.extra_json_ = insertParamsJson(requestJson, seqId, "uuid", INTLAuth.getSeUUIDorNull());
        // The observer gets the result first, and the same data is then returned as a string, so
        // callers can read either.
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);

        // 构造接口返回
        return buildExtendResultStr(seqId, result, "getCurrentUuid");
    }

    public String getUuidLoginStatus(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend getUuidLoginStatus: " + requestJson);

        // The status is a string: "1" when the SE UUID is logged in and "0" otherwise. It is
        // merged into the caller's JSON under uuid_login_status.
        INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE, 0, "SquareEnix", "getUuidLoginStatus");

        // 附带额外信息(登录或登出状态)
        result.extra_json_ = insertParamsJson(requestJson, seqId, "uuid_login_status", INTLAuth.isSeUUIDLoggedIn() ? "1" : "0");
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);

        // 构造接口返回
        return buildExtendResultStr(seqId, result, "getUuidLoginStatus");
    }

    public String resetUuid(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend resetUuid: " + requestJson);

        // resetSeUUID returns nothing, so the result that follows always carries code 0 and no
        // extra_json_.
        INTLAuth.resetSeUUID();

        INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE, 0, "SquareEnix", "resetUuid");
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);

        // 构造接口返回
        return buildExtendResultStr(seqId, result, "resetUUID");
    }

    //region bind
    private final SeTokenCallback mTokenCallback = (seqId, extendMethodName, retCode, backupToken, baseResult) -> {
        // Shared by bind and by the last takeover step. extendMethodName ("bind" or "takeover")
        // picks which web page opens, and any other name opens none. The token itself is never
        // logged, only whether it is empty.
        INTLLog.i("[ " + seqId + "] Square Enix Extend onBackupTokenReceived: extendMethodName=" + extendMethodName + " | errorCode=" + retCode + " | backupToken=" + (TextUtils.isEmpty(backupToken) ? "empty" : "<hidden>"));
        if (retCode == 0) {
            // The app id comes from SDK config and is "0" when VALVIRIO_APP_ID is unset. Together
            // with the backup token it forms the page URL.
            String appId = INTLSDK.Config.getConfig("VALVIRIO_APP_ID", "0");
            if (TextUtils.equals("bind", extendMethodName)) {
                // is bind
                String url = SquareEnixConstant.getBindWebUrl(appId, backupToken);
                INTLLog.i("[ " + seqId + "] Square Enix Extend onTokenReceived: bind url opened");
                // The extra JSON turns off visibleShareMore for the opened page.
                INTLSDK.WebView.openUrl(url, 1, false, false, false, "{\"visibleShareMore\":false}");
            } else if (TextUtils.equals("takeover", extendMethodName)) {
                // is take over
                String url = SquareEnixConstant.getTakeOverWebUrl(appId, backupToken);
                INTLLog.i("[ " + seqId + "] Square Enix Extend onTokenReceived: takeover url opened");
                INTLSDK.WebView.openUrl(url, 1, false, false, false, "{\"visibleShareMore\":false}");
            }
        }

        // Sent on success and on failure alike. With a non-zero retCode no page opens, but the
        // caller still gets the code plus any messages from baseResult.
        INTLExtendResult extendResult = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                retCode,
                "SquareEnix",
                extendMethodName);

        if (baseResult != null) {
            extendResult.ret_msg_ = baseResult.ret_msg_;
            extendResult.third_code_ = baseResult.third_code_;
            extendResult.third_msg_ = baseResult.third_msg_;
        }
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, extendResult, seqId);
    };

    /**
     * Requests the native token with null params; the token arrives in the given callback.
     */
    private void getNativeToken(String seqId, SeTokenCallback callback) {
        INTLAuth.getSeNativeToken(seqId, null, callback);
    }

    /**
     * Builds {"UUID","deviceType","nativeToken"} for the session request. A null uuid leaves out
     * the "UUID" key. If building fails, params stays null and the request is still made.
     */
    private void fetchNativeSessionId(String seqId, String uuid, String token, SeSessionIdCallback callback) {
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UUID", uuid);
            jsonObject.put("deviceType", SquareEnixConstant.DEVICE_TYPE_ANDROID);
            jsonObject.put("nativeToken", token);
            params = jsonObject.toString();
        } catch (JSONException e) {
            INTLLog.w("[ " + seqId + " ] fetchNativeSessionId json op error: " + e.getMessage());
        }
        INTLAuth.getSeNativeSessionId(seqId, params, callback);
    }
    // endregion

    // region bind

    public String bind(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend bind: " + requestJson);
        // Adds the current UUID to the caller's JSON before asking for a backup token. The reply
        // goes to mTokenCallback, which opens the bind page.
        requestJson = insertParamsJson(requestJson, seqId, "uuid", INTLAuth.getSeUUIDorNull());
        INTLAuth.getSeBackupToken(seqId, "bind", requestJson, mTokenCallback);

        return "";
    }

    // endregion

    //region getTakeOverUuid

    public String takeover(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend take over: " + requestJson);

        // First takeover step. The token callback asks for a session id, the session callback asks
        // for a backup token, and mTokenCallback finally opens the takeover page.
        getNativeToken(seqId, mNativeTokenTakeOverCallback);
        return "";
    }

    private final SeSessionIdCallback mNativeSessionIdTakeOverCallback = (seqId, retCode, sessionId, params, baseResult) -> {
        // A failed session lookup ends takeover with only the retCode; no messages from baseResult
        // are copied.
        if (retCode != 0) {
            IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE, retCode, "SquareEnix", "takeover"), seqId);
            return;
        }

        // The session id is not read here. The backup token is requested with an empty JSON body,
        // and its callback is told "takeover".
        INTLAuth.getSeBackupToken(seqId, "takeover", "{}", mTokenCallback);
    };

    private final SeTokenCallback mNativeTokenTakeOverCallback = (seqId, extendMethodName, retCode, nativeToken, baseResult) -> {
        // A failed native token ends takeover here and reports baseResult's messages when present.
        if (retCode != 0) {
            INTLExtendResult extendResult = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                    retCode,
                    "SquareEnix",
                    "takeover");

            if (baseResult != null) {
                extendResult.ret_msg_ = baseResult.ret_msg_;
                extendResult.third_code_ = baseResult.third_code_;
                extendResult.third_msg_ = baseResult.third_msg_;
            }

            IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, extendResult, seqId);
            return;
        }

        // The native token and the current UUID go into the session id request.
        fetchNativeSessionId(seqId, INTLAuth.getSeUUID(), nativeToken, mNativeSessionIdTakeOverCallback);
    };

    //endregion

    //region getUserInfo

    public String getSeUserInfo(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend getSeUserInfo: " + requestJson);

        // Without a Square Enix login, hasSeAuthInfo has already sent an auth result to the
        // auth-result observer, so no extend result follows.
        if (!hasSeAuthInfo(seqId)) {
            return "";
        }

        requestJson = insertParamsJson(requestJson, seqId, "uuid", INTLAuth.getSeUUIDorNull());
        INTLAuth.getSeUserInfo(seqId, requestJson, mUserInfoCallback);
        return "";
    }

    private final SeUserInfoCallback mUserInfoCallback = (seqId, retCode, userInfo, baseResult) -> {
        // Sent whatever retCode is. extra_json_ holds uuid, se_user_info ("" when empty) and
        // business_data, which is baseResult.extra_json_ or "" when baseResult is null.
        INTLExtendResult extendResult = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                retCode,
                "SquareEnix",
                "getSeUserInfo");
        if (baseResult != null) {
            extendResult.ret_msg_ = baseResult.ret_msg_;
            extendResult.third_code_ = baseResult.third_code_;
            extendResult.third_msg_ = baseResult.third_msg_;
        }
        INTLLog.i("Square Enix Extend getSeUserInfo: baseResult" + baseResult);

        try {
            JSONObject extendResultJsonObj = new JSONObject();
            extendResultJsonObj.put("uuid", INTLAuth.getSeUUIDorNull());
            extendResultJsonObj.put("se_user_info", TextUtils.isEmpty(userInfo) ? "" : userInfo);
            extendResultJsonObj.put("business_data", (baseResult != null) ? baseResult.extra_json_ : "");
            extendResult.extra_json_ = extendResultJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            INTLLog.w("[ " + seqId + " ] login json op error: " + e.getMessage());
        }

        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, extendResult, seqId);
    };

    //endregion

    //region get current nativeSessionID

    // Get the currently cached Session ID
    // 获取当前缓存的Session ID
    public String getSeNativeSessionId(String requestJson, final String seqId) {
        // Reads only the cached id. ret_code is 1 when nothing is cached and 0 otherwise, and
        // se_session_id is then "". The result is labelled getCachedNativeSessionId rather than
        // this method's name.
        String nativeSessionId = INTLAuth.getSeCachedNativeSessionId();
        int retCode = TextUtils.isEmpty(nativeSessionId) ? 1 : 0;
        INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                retCode,
                "SquareEnix",
                "getCachedNativeSessionId");

        try {
            JSONObject extendResultJsonObj = new JSONObject();
            extendResultJsonObj.put("se_session_id", (TextUtils.isEmpty(nativeSessionId)) ? "" : nativeSessionId);
            result.extra_json_ = extendResultJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            INTLLog.w("[ " + seqId + " ] GetCachedNativeSessionId json op error: " + e.getMessage());
        }

        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);
        // Unlike getCurrentUuid, this returns "" rather than the result JSON, so the data reaches
        // the caller only through the observer.
        return "";
    }
    //endregion NativeSessionID

    //region get current seUserId
    // 获取当前缓存的SE User ID
    public String getSeUserId(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend getSeUserId: " + requestJson);
        long userId = INTLAuth.getSeNativeUserId();
        // A user id of 0 means none is cached and gives ret_code 1; the id is still sent, as 0,
        // under se_user_id.
        int retCode = (0 == userId) ? 1 : 0;
        INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                retCode, "SquareEnix",
                "getNativeUserID");

        try {
            JSONObject extendResultJsonObj = new JSONObject();
            extendResultJsonObj.put("se_user_id", userId);
            result.extra_json_ = extendResultJsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            INTLLog.w("[ " + seqId + " ] getNativeUserId json op error: " + e.getMessage());
        }

        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);
        return "";
    }
    //endregion get current seUserId

    //region create world

    /**
     * create Square Enix Web World
     * @param requestJson 创建请求参数 JSON
     * @param seqId 流水
     */
    public  String createSeWorld(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend create world: " + requestJson);
        // The request JSON is passed on unchanged, and the outcome arrives in
        // mCreateWorldCallback.
        INTLAuth.createSeWorld(seqId, requestJson, mCreateWorldCallback);
        return "";
    }

    private final SeCreateWorldCallback mCreateWorldCallback = (seqId, retCode, seErrorCode, seErrorMsg) -> {
        INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                retCode,
                "SquareEnix",
                "createSeWorld");

        // The SE error code and message are always copied into third_code_ and third_msg_.
        // extra_json_ repeats them only when retCode is non-zero, so on success it stays unset.
        result.third_msg_ = seErrorMsg;
        result.third_code_ = seErrorCode;
        if (0 != retCode) {
            try {
                JSONObject extendResultJsonObj = new JSONObject();
                extendResultJsonObj.put("se_error_code", seErrorCode);
                extendResultJsonObj.put("se_error_msg", seErrorMsg);
                result.extra_json_ = extendResultJsonObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);
    };

    //endregion

    //region updateSeSession
    public String updateSeSession(String requestJson, final String seqId) {
        INTLLog.i("[ " + seqId + "] Square Enix Extend updateSeSession: " + requestJson);

        if (!hasSeAuthInfo(seqId)) {
            return "";
        }

        // Refresh chain: native token, then session id, then an AUTOLOGIN plugin result.
        getNativeToken(seqId, mNativeTokenUpdateSessionCallback);
        return "";
    }

    private final SeSessionIdCallback mNativeSessionIdUpdateCallback = (seqId, retCode, sessionId, params, baseResult) -> {
        // A failed session lookup ends the refresh with only the retCode, as an extend result.
        if (retCode != 0) {
            INTLExtendResult extendResult = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE, retCode, "SquareEnix", "updateSeSession");
            IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, extendResult, seqId);
            return;
        }

        // A successful refresh goes to the auth-login-plugin observer rather than the
        // extend-result one. It carries the channel id, the name "SquareEnix", and plugin_data_
        // with the new session id and is_refresh 1.
        INTLAuthPluginResult AuthPluginResult = new INTLAuthPluginResult(INTLMethodID.INTL_METHOD_ID_AUTH_AUTOLOGIN);
        AuthPluginResult.channelid_ = SquareEnixConstant.VALVIRIO_CHANNEL_ID;
        AuthPluginResult.channel_ = "SquareEnix";

        try {
            JSONObject sessionJsonObj = new JSONObject();
            sessionJsonObj.put("se_sessionid", sessionId);
            sessionJsonObj.put("is_refresh", 1); // 标识本次为 session 刷新
            AuthPluginResult.plugin_data_ = sessionJsonObj.toString();
        } catch (JSONException e) {
            INTLLog.w("[ " + seqId + " ] update session id json op error: " + e.getMessage());
        }
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_LOGIN_PLUGIN, AuthPluginResult, seqId);
    };

    private final SeTokenCallback mNativeTokenUpdateSessionCallback = (seqId, extendMethodName, retCode, nativeToken, baseResult) -> {
        // A failed native token ends the refresh and reports baseResult's messages when present.
        if (retCode != 0) {
            INTLExtendResult extendResult = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE,
                    retCode,
                    "SquareEnix",
                    "updateSeSession");
            if (baseResult != null) {
                extendResult.ret_msg_ = baseResult.ret_msg_;
                extendResult.third_code_ = baseResult.third_code_;
                extendResult.third_msg_ = baseResult.third_msg_;
            }

            IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, extendResult, seqId);
            return;
        }

        // The UUID may be null here, and the session request JSON then lacks "UUID".
        fetchNativeSessionId(seqId, INTLAuth.getSeUUIDorNull(), nativeToken, mNativeSessionIdUpdateCallback);
    };
    //endregion

    private boolean hasSeAuthInfo(String seqId) {
        // Returns true only for a non-empty openid on channel 32. Otherwise the auth result (an
        // empty one when there is none) is tagged with method 1301 and sent on callback 101.
        // ret_code 7 marks a login on a different channel.
        INTLAuthResult authResult = INTLAuth.getAuthResult();
        // With no auth result, a new empty one is sent so the caller still gets a reply on the
        // auth-result observer.
        if (authResult == null) {
            authResult = new INTLAuthResult();
        }
        if(!TextUtils.isEmpty(authResult.openid_) && authResult.channelid_ == SquareEnixConstant.VALVIRIO_CHANNEL_ID) {
            return true;
        }

        authResult.method_id_ = INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE;
        // An empty openid leaves ret_code_ and ret_msg_ as the auth result already had them; only
        // method_id_ changes.
        if(!TextUtils.isEmpty(authResult.openid_) && authResult.channelid_ != SquareEnixConstant.VALVIRIO_CHANNEL_ID) {
            authResult.ret_code_ = 7;
            authResult.ret_msg_ = "Channel is not SquareEnix" ;
        }
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_RESULT, authResult, seqId);

        return false;
    }

    /**
     * Returns requestJson with key set to value, starting from {} when requestJson is null or
     * empty. A null value leaves the key out, since org.json removes a key put with null. If
     * requestJson is not valid JSON the parse throws, and the original string is returned
     * unchanged, without the key.
     */
    private String insertParamsJson(String requestJson, final String seqId, String key, String value) {
        String result = requestJson;
        try {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(result)) {
                jsonObject =new JSONObject(result);
            } else {
                jsonObject =new JSONObject();
            }
            jsonObject.put(key, value);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            INTLLog.w("[ " + seqId + " ] login json op error: " + e.getMessage());
        }

        return result;
    }


}

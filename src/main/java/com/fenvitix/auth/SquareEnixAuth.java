/*
 * Implements login, auto login and logout for the SquareEnix channel by chaining two asynchronous
 * INTLAuth requests: first a native token is fetched, then a native session ID is fetched with the
 * stored UUID and that token, and the outcome is reported through IT.onPluginRetCallback. Login
 * and auto login each own a fixed pair of lambda callbacks, so the token callback that runs
 * decides which session callback follows. Login keeps its options in two fields that the
 * session-ID callback reads later, so these fields are shared across calls rather than held per
 * request. Every failure goes to the auth result observer with a code and optional third-party
 * detail.
 */
package com.fenvitix.auth;

import android.text.TextUtils;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.INTLResult;
import com.fenvitix.api.auth.INTLAuth;
import com.fenvitix.api.auth.INTLAuthPluginResult;
import com.fenvitix.api.auth.INTLAuthResult;
import com.fenvitix.api.extend.INTLExtendCallback;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.core.auth.AuthInterface;
import com.fenvitix.core.auth.AutoLoginInterface;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.squareenix.SquareEnixConstant;
import com.fenvitix.tools.IT;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareEnixAuth implements AuthInterface, AutoLoginInterface
{
    /**
     * Set from se_login_only in the login extra JSON. While true, login requires a stored UUID,
     * and the session-ID step leaves out is_register. It is reset to false after the missing-UUID
     * failure and after a successful session ID.
     */
    private boolean mIsLoginCheck = false;
    /**
     * Re-serialized copy of the login extra JSON. The session-ID callback builds its plugin data
     * from it, so the caller's keys pass through with se_sessionid added.
     */
    private String mLoginOriginalExtra = null;
    
    /**
     * Only logs and reports this plugin's name and version with the given sequence ID; no auth
     * state is touched.
     */
    public SquareEnixAuth(String seqid)
    {
        INTLLog.i("[ " + seqid + "] SquareEnix login initialize start ");
        IT.reportPlugin("INTLSquareEnix", "1.15.08.121", "SquareEnix", null, seqid);
    }
    
    /**
     * Reads options from baseParams.extra_json_ and then starts the token request with the login
     * callback pair. Unparsable JSON ends with code 11, and a login-only call with no stored UUID
     * ends with code 10, both before any request is made.
     */
    @Override
    public void login(INTLBaseParams baseParams, String extraJson)
    {
        INTLLog.i("[ " + baseParams.seq_id_ + "] SquareEnix auth login.");
        try
        {
            if (!TextUtils.isEmpty(baseParams.extra_json_))
            {
                JSONObject extraJsonObj = new JSONObject(baseParams.extra_json_);
                // Example: {"se_login_only":true} sets the flag. getBoolean throws, and so leads
                // to code 11, when the value is neither a boolean nor a "true"/"false" string.
                if (extraJsonObj.has("se_login_only"))
                {
                    mIsLoginCheck = extraJsonObj.getBoolean("se_login_only");
                }
                if (extraJsonObj.has("se_register"))
                {
                    // When se_register is true, INTLAuth.resetSeUUIDLogin is called before any
                    // token is requested; false or absent leaves that state alone.
                    if (extraJsonObj.getBoolean("se_register"))
                    {
                        INTLAuth.resetSeUUIDLogin();
                    }
                }
                // Written only when extra_json_ is non-empty, so an empty extra keeps whatever an
                // earlier login stored.
                mLoginOriginalExtra = extraJsonObj.toString();
            }
        }
        catch (JSONException je)
        {
            je.printStackTrace();  
            INTLLog.w("[ " + baseParams.seq_id_ + " ] login json op error: " + je.getMessage());
            // The detail argument is null, so the result carries only code 11 and no message.
            loginFailed(baseParams.seq_id_, 11, null);
            return;
        }

        if (mIsLoginCheck)
        {
            // Login-only mode refuses to go on without a stored UUID: it clears the flag and
            // reports code 10 with an explanatory message.
            String uuid = INTLAuth.getSeUUIDorNull();
            if (TextUtils.isEmpty(uuid))
            {
                mIsLoginCheck = false;
                INTLResult ret = new INTLResult();
                ret.ret_msg_  ="call se_login_only but uuid is null";
                loginFailed(baseParams.seq_id_, 10, ret);
                return;
            }
        }
        // Asynchronous: the login's result arrives later through mNativeTokenLoginCallback and
        // then mNativeSessionIdLoginCallback.
        getNativeToken(baseParams, mNativeTokenLoginCallback);

    }

    @Override
    public void logout(INTLBaseParams baseParams)
    {
        INTLLog.i("[ " + baseParams.seq_id_ + " ] SquareEnix auth logout.");
        // Success, code 0, is reported to the logout plugin observer right after the cache clear,
        // without waiting on any callback.
        INTLAuth.clearSeCache();
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_LOGOUT_PLUGIN, new INTLResult(INTLMethodID.INTL_METHOD_ID_AUTH_LOGOUT, 0), baseParams.seq_id_);
    }

    /**
     * Unlike login, this reads no extra JSON and touches neither field. It needs a stored UUID and
     * otherwise runs the same token-then-session chain with the auto-login callback pair.
     */
    @Override
    public void autoLogin(INTLBaseParams baseParams , String extraJson)
    {
        INTLLog.i("[ " + baseParams.seq_id_ + "] SquareEnix auto login.");
        String uuid = INTLAuth.getSeUUIDorNull();
        if (TextUtils.isEmpty(uuid))
        {
            autoLoginFailed(baseParams.seq_id_, 10,"UUID is null", null);
            return;
        }

        getNativeToken(baseParams, mNativeTokenAutoLoginCallback);
    }

    private void getNativeToken(INTLBaseParams baseParams, INTLExtendCallback.SeTokenCallback callback)
    {
        // The second argument is passed as null. The callback gets the sequence ID back, and every
        // later report uses it to match the original call.
        INTLAuth.getSeNativeToken(baseParams.seq_id_, null, callback);
    }

    private void fetchNativeSessionId(String seq, String uuid, String nativeToken, INTLExtendCallback.SeSessionIdCallback callback)
    {
        // Builds {"UUID":…, "deviceType":…, "nativeToken":…} as the request body. A null uuid or
        // token makes put drop that key instead of throwing. If JSON building does throw,
        // paramJson stays null and the request is still sent.
        String paramJson = null;
        try
        {
            JSONObject json = new JSONObject();
            json.put("UUID", uuid);
            json.put("deviceType", SquareEnixConstant.DEVICE_TYPE_ANDROID);
            json.put("nativeToken", nativeToken);
            paramJson = json.toString();
        }
        catch (JSONException e) {
            INTLLog.w("[ " + seq + " ] fetchNativeSessionId json op error: " + e.getMessage());

        }
        INTLAuth.getSeNativeSessionId(seq, paramJson, callback);
    }

    /**
     * Login token step: a nonzero errorCode ends the login through loginFailed with the callback's
     * detail. On 0, the UUID is read again with getSeUUID, not taken from the uuid argument, and
     * passed on with the token.
     */
    private final INTLExtendCallback.SeTokenCallback mNativeTokenLoginCallback = (seq, uuid, errorCode, nativeToken, errorDesp) -> {
        if (errorCode != 0)
        {
            loginFailed(seq, errorCode, errorDesp);
        }
        else
        {
            fetchNativeSessionId(seq, INTLAuth.getSeUUID(), nativeToken, this.mNativeSessionIdLoginCallback);
        }
    };

    /**
     * Login session step: on success it reports a login-method plugin result to the login plugin
     * observer, with channel data and the session ID in plugin_data_.
     */
    private final INTLExtendCallback.SeSessionIdCallback mNativeSessionIdLoginCallback = (seq, errorCode, seSessionId, params, errorDesp) -> {

        if (errorCode != 0) {
            loginFailed(seq, errorCode, errorDesp);
        }
        else
        {
            INTLAuthPluginResult result = new INTLAuthPluginResult(INTLMethodID.INTL_METHOD_ID_AUTH_LOGIN);
            result.channelid_ = SquareEnixConstant.VALVIRIO_CHANNEL_ID;
            result.channel_ = "SquareEnix";
            try {
                JSONObject pluginDataJson;
                if(TextUtils.isEmpty(mLoginOriginalExtra))
                    pluginDataJson = new JSONObject();
                else
                    pluginDataJson = new JSONObject(mLoginOriginalExtra);
                pluginDataJson.put("se_sessionid", seSessionId);
                // Example: extra {"se_login_only":false} with no UUID login recorded yields
                // {"se_login_only":false,"se_sessionid":"S","is_register":1}. With se_login_only
                // true, the is_register key is left out.
                if(!INTLAuth.isSeUUIDLoggedIn() && !mIsLoginCheck)
                    pluginDataJson.put("is_register", 1);
                // Cleared here so the login-only flag does not carry into the next login. If JSON
                // building throws earlier, plugin_data_ stays unset, but the result is still
                // reported.
                mIsLoginCheck = false;
                result.plugin_data_ = pluginDataJson.toString();
            } catch (JSONException e) {
                INTLLog.w("[ " + seq + " ] login native session id json op error: " + e.getMessage());
            }
            IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_LOGIN_PLUGIN, result, seq);
        }
    };

    /**
     * Mirrors the login token step, but reports through autoLoginFailed and reads the UUID with
     * getSeUUIDorNull, which can pass null on to the session request.
     */
    private final INTLExtendCallback.SeTokenCallback mNativeTokenAutoLoginCallback = (seq, uuid, errorCode, nativeToken, errorDesp) -> {
        if (errorCode != 0)
        {
            autoLoginFailed(seq, errorCode, "Fetch native token failed", errorDesp);
        }
        else
        {
            fetchNativeSessionId(seq, INTLAuth.getSeUUIDorNull(), nativeToken, this.mNativeSessionIdAutoLoginCallback);
        }
    };

    private final INTLExtendCallback.SeSessionIdCallback mNativeSessionIdAutoLoginCallback = (seq, errorCode, seSessionId, params, errorDesp) -> {

        if (errorCode != 0) {
            autoLoginFailed(seq, errorCode, "Fetch native session id failed", errorDesp);
        }
        else
        {
            // Success carries only se_sessionid and is_refresh 0. It goes to the same login plugin
            // observer as login but uses the auto-login method ID.
            INTLAuthPluginResult result = new INTLAuthPluginResult(INTLMethodID.INTL_METHOD_ID_AUTH_AUTOLOGIN);
            result.channelid_ = SquareEnixConstant.VALVIRIO_CHANNEL_ID;
            result.channel_ = "SquareEnix";
            try {
                JSONObject pluginDataJson = new JSONObject();
                pluginDataJson.put("se_sessionid", seSessionId);
                pluginDataJson.put("is_refresh", 0);// 是否是刷新SessionId，0：不是刷新
                result.plugin_data_ = pluginDataJson.toString();
            } catch (JSONException e) {
                INTLLog.w("[ " + seq + " ] auto login session id json op error: " + e.getMessage());
            }
            IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_LOGIN_PLUGIN,result,seq);
        }
    };

    /**
     * Builds a login-method INTLAuthResult with errorCode. When detail is given, its message and
     * third-party code and message are copied. The result is sent to the auth result observer, not
     * to the login plugin observer used for success.
     */
    private void loginFailed(String seqId, int errorCode, INTLResult errorDesp)
    {
        INTLAuthResult result = new INTLAuthResult(INTLMethodID.INTL_METHOD_ID_AUTH_LOGIN, errorCode);
        if (errorDesp != null)
        {
            result.ret_msg_ = errorDesp.ret_msg_;
            result.third_code_ = errorDesp.third_code_;
            result.third_msg_ = errorDesp.third_msg_;
        }
        result.channelid_ = SquareEnixConstant.VALVIRIO_CHANNEL_ID;
        result.channel_ = "SquareEnix";
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_RESULT, result, seqId);
    }

    /**
     * errorMsg is only a default: a non-null errorDesp replaces it with its own ret_msg_, even a
     * null one. For example, a token failure with detail shows the detail's message, not "Fetch
     * native token failed".
     */
    private void autoLoginFailed(String seqId, int errorCode, String errorMsg, INTLResult errorDesp)
    {
        INTLAuthResult result = new INTLAuthResult(INTLMethodID.INTL_METHOD_ID_AUTH_AUTOLOGIN, errorCode);
        result.ret_msg_ = errorMsg;
        if (errorDesp != null)
        {
            result.ret_msg_ = errorDesp.ret_msg_;
            result.third_code_ = errorDesp.third_code_;
            result.third_msg_ = errorDesp.third_msg_;
        }
        result.channelid_ = SquareEnixConstant.VALVIRIO_CHANNEL_ID;
        result.channel_ = "SquareEnix";
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_RESULT, result, seqId);
    }

}

/*
 * Checks the extension calls of this sign-in channel: uuid helpers, the cached session and user
 * id, service calls that need a signed-in user, and the bind and takeover pages. Results arrive as
 * recorded callbacks, mostly on observer 1301. The auth and web view shadows supply ids, force
 * error codes through nextError and keep the last opened URL.
 */
package com.fenvitix.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.auth.INTLAuthPluginResult;
import com.fenvitix.auth.SquareEnixAuth;
import com.fenvitix.tools.IT;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;

import intlcore.ShadowINTLAuth;
import intlcore.ShadowINTLWebView;
import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class SquareEnixExtendTest {
    private final SquareEnixExtend extend = new SquareEnixExtend("s0");

    private static void signIn() {
        // After this sign-in, the session and user id calls answer code 0 with the shadow's
        // values.
        new SquareEnixAuth("s0").login(new INTLBaseParams(), "SquareEnix");
    }

    private static void config(String key, String value) {
        INTLSDK.Config.setConfig(new HashMap<>(Collections.singletonMap(key, value)));
    }

    private static JSONObject last(int observerId) throws JSONException {
        return new JSONObject(ShadowIT.last(observerId).resultJson);
    }

    /** Checks the last 1301 report (and a returned JSON) and gives its extra_json. */
    private static JSONObject report(String name, int code, String returned) throws JSONException {
        JSONObject r = last(1301);
        assertEquals(name, r.getString("extend_method_name"));
        assertEquals(code, r.getInt("ret_code"));
        if (returned != null) {
            JSONObject ret = new JSONObject(returned);
            assertEquals(name, ret.getString("extend_method_name"));
            assertEquals(r.optString("extra_json"), ret.optString("extra_json"));
        }
        // A report without extra_json gives null, as createSeWorld does on success.
        return r.has("extra_json") ? new JSONObject(r.getString("extra_json")) : null;
    }

    @Test
    public void uuidMethodsReportAndReturnTheirResult() throws JSONException {
        ShadowINTLAuth.uuid = "u1";
        assertEquals("u1", report("getCurrentUuid", 0, extend.getCurrentUuid("{\"a\":1}", "s1")).getString("uuid"));
        assertEquals("0", report("getUuidLoginStatus", 0, extend.getUuidLoginStatus(null, "s1")).getString("uuid_login_status"));
        report("resetUuid", 0, extend.resetUuid("", "s1"));
        assertNull(ShadowINTLAuth.uuid);
    }

    @Test
    public void cachedSessionAndUserIdGiveCode1UntilSignedIn() throws JSONException {
        // Before sign-in the getter returns an empty string and reports code 1 with an empty
        // session id. The user id call likewise reports code 1, with a user id of 0.
        assertEquals("", extend.getSeNativeSessionId("", "s1"));
        assertEquals("", report("getCachedNativeSessionId", 1, null).getString("se_session_id"));
        extend.getSeUserId("", "s1");
        assertEquals(0, report("getNativeUserID", 1, null).getLong("se_user_id"));

        signIn();
        extend.getSeNativeSessionId("", "s1");
        assertEquals(ShadowINTLAuth.sessionId, report("getCachedNativeSessionId", 0, null).getString("se_session_id"));
        extend.getSeUserId("", "s1");
        assertEquals(ShadowINTLAuth.userId, report("getNativeUserID", 0, null).getLong("se_user_id"));
    }

    @Test
    public void signedInCallsReportTheServiceAnswer() throws JSONException {
        signIn();
        // The call returns an empty string and delivers its result only in the 1301 report, whose
        // business_data carries the caller's JSON.
        assertEquals("", extend.getSeUserInfo("{\"k\":2}", "s1"));
        JSONObject info = report("getSeUserInfo", 0, null);
        assertEquals(ShadowINTLAuth.uuid, info.getString("uuid"));
        assertTrue(info.getString("business_data").contains("\"k\":2"));

        assertEquals("", extend.createSeWorld("{}", "s1"));
        assertNull(report("createSeWorld", 0, null));
        ShadowINTLAuth.nextError = 9;
        extend.createSeWorld("{}", "s1");
        assertEquals(9, report("createSeWorld", 9, null).getInt("se_error_code"));

        // A session update starts a login refresh, recorded on observer 106 with method 101 and
        // is_refresh 1. When nextError is set, the update reports that code on 1301 instead.
        extend.updateSeSession("", "s1");
        JSONObject refresh = last(106);
        assertEquals(101, refresh.getInt("method_id"));
        assertEquals(1, new JSONObject(refresh.getString("pluginData")).getInt("is_refresh"));
        ShadowINTLAuth.nextError = 6;
        extend.updateSeSession("", "s1");
        report("updateSeSession", 6, null);
    }

    /** The backup token in the opened page's URL is a secret: no log line holds it. */
    private static void assertTokenNotLogged() {
        // The regex keeps the text between token= and the next ampersand; every log message is
        // then searched for that text.
        String token = ShadowINTLWebView.lastUrl.replaceAll(".*token=([^&]*).*", "$1");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void bindAndTakeoverOpenTheSquareEnixPage() throws JSONException {
        // With the test flag at 1 the page uses the test host and the registration path. With the
        // flag at 0 it uses the production host and the update path. Both paths carry app id 77
        // and a token starting with btk-.
        config("VALVIRIO_APP_ID", "77");
        config("VALVIRIO_TEST", "1");
        extend.bind("{}", "s1");
        report("bind", 0, null);
        assertTrue(ShadowINTLWebView.lastUrl.startsWith("https://test.psg.sqex-bridge.jp/ntv/77/reg/top?token=btk-"));
        assertTrue(ShadowINTLWebView.lastUrl.endsWith("&type=2"));
        assertTokenNotLogged();

        config("VALVIRIO_TEST", "0");
        extend.takeover("{}", "s1");
        report("takeover", 0, null);
        assertTrue(ShadowINTLWebView.lastUrl.startsWith("https://psg.sqex-bridge.jp/ntv/77/update/top?token=btk-"));
        assertTokenNotLogged();

        // Clearing the URL first shows that an auth error stops takeover before any page opens,
        // and that error code is reported.
        ShadowINTLWebView.lastUrl = null;
        ShadowINTLAuth.nextError = 4;
        extend.takeover("{}", "s1");
        report("takeover", 4, null);
        assertNull(ShadowINTLWebView.lastUrl);
    }

    @Test
    public void sessionAndUserInfoRefusedWhenNotSignedInOnChannel32() throws JSONException {
        // When not signed in, the update answers observer 101 with method id 1301 and starts no
        // refresh on 106.
        extend.updateSeSession("", "s1");
        assertEquals(1301, last(101).getInt("method_id"));
        assertNull(ShadowIT.last(106));

        // A login result for channel 3 is fed in, yet getSeUserInfo still refuses with code 7 on
        // 101 and sends nothing on 1301.
        INTLAuthPluginResult other = new INTLAuthPluginResult(102);
        other.channelid_ = 3;
        other.channel_openid_ = "g1";
        IT.onPluginRetCallback(106, other, "s1");
        extend.getSeUserInfo("", "s1");
        assertEquals(7, last(101).getInt("ret_code"));
        assertNull(ShadowIT.last(1301));
    }
}

/*
 * Robolectric tests of SquareEnixAuth's login, autoLogin and logout, driven through shadow
 * classes. ShadowINTLAuth supplies the uuid and session id and injects errors, and ShadowIT keeps
 * the last result for each observer id. Successful logins are read from observer 106, where
 * pluginData arrives as a nested JSON string. Failures are read from observer 101 through
 * assertFailed, and logout is read from 105.
 */
package com.fenvitix.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.core.auth.AuthInterface;
import com.fenvitix.tools.INTLModules;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import intlcore.ShadowINTLAuth;
import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class SquareEnixAuthTest {
    /**
     * Obtained by class name through INTLModules; "s0" and false are passed as-is.
     */
    private final SquareEnixAuth auth = (SquareEnixAuth) INTLModules.getInstance()
            .getChannelInstance(AuthInterface.class, "com.fenvitix.auth.SquareEnixAuth", "s0", false);

    /**
     * Every request uses seq id "s1". The extra JSON is passed unchanged and may be null, empty or
     * malformed.
     */
    private static INTLBaseParams params(String extra) {
        INTLBaseParams p = new INTLBaseParams();
        p.seq_id_ = "s1";
        p.extra_json_ = extra;
        return p;
    }

    private static JSONObject last(int observerId) throws JSONException {
        return new JSONObject(ShadowIT.last(observerId).resultJson);
    }

    private static JSONObject pluginData() throws JSONException {
        return new JSONObject(last(106).getString("pluginData"));
    }

    /**
     * Checks the method id, the return code and channel id 32 on the last observer-101 result.
     */
    private static void assertFailed(int methodId, int code) throws JSONException {
        JSONObject r = last(101);
        assertEquals(methodId, r.getInt("method_id"));
        assertEquals(code, r.getInt("ret_code"));
        assertEquals(32, r.getInt("channelid"));
    }

    @Test
    public void loginRegistersThenLogsInAndSetsAuthResult() throws JSONException {
        // With no uuid set, login registers first, so is_register is 1 and se_sessionid matches
        // the shadow's session.
        auth.login(params("{\"game\":\"x\"}"), "SquareEnix");
        assertEquals(102, last(106).getInt("method_id"));
        assertEquals(32, last(106).getInt("channelID"));
        assertEquals(ShadowINTLAuth.sessionId, pluginData().getString("se_sessionid"));
        assertEquals(1, pluginData().getInt("is_register"));

        // logged-in UUID: no registration; the earlier extra JSON is kept
        auth.login(params(""), "SquareEnix");
        assertFalse(pluginData().has("is_register"));
        assertEquals("x", pluginData().getString("game"));
    }

    @Test
    public void loginOnlyNeedsUuidAndNeverRegisters() throws JSONException {
        // Login-only mode without a uuid fails with code 10 and produces no auth result at all.
        auth.login(params("{\"se_login_only\":true}"), "SquareEnix");
        assertFailed(102, 10);
        assertNull(ShadowIT.last(106));

        ShadowINTLAuth.uuid = "u1";
        auth.login(params("{\"se_login_only\":true}"), "SquareEnix");
        assertFalse(pluginData().has("is_register"));
    }

    @Test
    public void unparseableExtraJsonFailsWith11() throws JSONException {
        // Malformed extra JSON fails with code 11 before any session is created.
        auth.login(params("{bad"), "SquareEnix");
        assertFailed(102, 11);
        assertNull(ShadowINTLAuth.sessionId);
    }

    @Test
    public void failedTokenStepReportsServiceError() throws JSONException {
        // The injected error 5 is reported as the return code and appears in the message.
        ShadowINTLAuth.nextError = 5;
        auth.login(params(null), "SquareEnix");
        assertFailed(102, 5);
        assertEquals("SquareEnix service error 5", last(101).getString("ret_msg"));
    }

    @Test
    public void autoLoginNeedsUuid() throws JSONException {
        // autoLogin uses method id 101 on failure, unlike login's 102.
        auth.autoLogin(params(null), "SquareEnix");
        assertFailed(101, 10);
        assertEquals("UUID is null", last(101).getString("ret_msg"));

        ShadowINTLAuth.uuid = "u1";
        auth.autoLogin(params(null), "SquareEnix");
        assertEquals(101, last(106).getInt("method_id"));
        // is_refresh is 0 on this auto login.
        assertEquals(0, pluginData().getInt("is_refresh"));
        assertEquals(ShadowINTLAuth.sessionId, pluginData().getString("se_sessionid"));
    }

    @Test
    public void logoutClearsSessionAndAuthResult() throws JSONException {
        auth.login(params(null), "SquareEnix");
        auth.logout(params(null));
        // The logout result comes on observer 105 with method id 107, and the shadow's session id
        // is cleared.
        assertEquals(107, last(105).getInt("method_id"));
        assertNull(ShadowINTLAuth.sessionId);
    }
}

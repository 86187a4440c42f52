/*
 * Loads the SquareEnix sign-in and extend plug-ins under one sequence id and runs them through
 * login, auto-login, each method in EXTEND_CALLS, and logout. A running index into
 * ShadowIT.callbacks, advanced by print(), groups the callbacks under the call that was made just
 * before them. The current INTLAuth result is printed after login and after logout, and the fields
 * ShadowINTLAuth holds are printed at the end.
 */
package examples;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.auth.INTLAuth;
import com.fenvitix.api.auth.INTLAuthResult;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.auth.AuthInterface;
import com.fenvitix.core.auth.AutoLoginInterface;
import com.fenvitix.tools.INTLModules;
import com.fenvitix.tools.IT;

import java.lang.reflect.InvocationTargetException;

import intlcore.ShadowINTLAuth;
import intlcore.ShadowINTLWebView;
import intlcore.ShadowIT;

/**
 * The INTL core's part for the SquareEnix channel: loads the sign-in and extend plug-ins by class name,
 * logs in, auto-logs in, calls each extend method by name, logs out, and prints what the core
 * stand-in received for each call.
 */
public class SquareEnixPart {
    /**
     * Each row holds a method name and the JSON string passed as the method's first argument;
     * empty strings are passed as they are. Every method is looked up with two String parameters,
     * so a row without a method of that shape prints a failure instead.
     */
    private static final String[][] EXTEND_CALLS = {
            {"getCurrentUuid", "{\"from\":\"example\"}"},
            {"getUuidLoginStatus", ""},
            {"getSeNativeSessionId", ""},
            {"getSeUserId", ""},
            {"getSeUserInfo", "{\"role\":\"r1\"}"},
            {"createSeWorld", "{\"world\":\"w1\"}"},
            {"updateSeSession", ""},
            {"bind", "{}"},
            {"takeover", "{}"},
            {"resetUuid", ""},
    };

    public static void run() {
        String seqId = IT.createSequenceId();
        // Both plug-ins are loaded with the same seqId, whereas each call below gets a fresh one.
        AuthInterface auth = INTLModules.getInstance().getChannelInstance(AuthInterface.class,
                "com.fenvitix.auth.SquareEnixAuth", seqId, true);
        Object extend = INTLModules.getInstance().getChannelInstance(Object.class,
                "com.fenvitix.extend.SquareEnixExtend", seqId, true);
        System.out.println("== SquareEnix plug-ins loaded: " + auth.getClass().getName() + ", "
                + extend.getClass().getName() + "; plug-in reports: " + ShadowIT.reports);

        int seen = ShadowIT.callbacks.size();
        // The login extra JSON sets se_register to true, while autoLogin and logout pass an empty
        // extra.
        auth.login(params(INTLMethodID.INTL_METHOD_ID_AUTH_LOGIN, "{\"se_register\":true}"), "SquareEnix");
        seen = print("login", null, seen);
        // Printing the result here lets the openid set by login be compared with the one left
        // after logout. The autoLogin call that follows casts auth to AutoLoginInterface, so the
        // sign-in plug-in must implement both interfaces or a ClassCastException ends the run.
        printAuthResult();
        ((AutoLoginInterface) auth).autoLogin(params(INTLMethodID.INTL_METHOD_ID_AUTH_AUTOLOGIN, ""), "SquareEnix");
        seen = print("autoLogin", null, seen);

        for (String[] call : EXTEND_CALLS) {
            Object returned;
            try {
                // Method.invoke returns null for a void method, so print() then shows no
                // "returned" part for that call.
                returned = extend.getClass().getMethod(call[0], String.class, String.class)
                        .invoke(extend, call[1], IT.createSequenceId());
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // A missing method, an access failure or an exception thrown inside the method
                // becomes the printed return value, and the loop goes on to the next row.
                returned = "call failed: " + e;
            }
            seen = print(call[0] + "(" + call[1] + ")", returned, seen);
            // bind and takeover are the only rows after which ShadowINTLWebView.lastUrl is
            // printed.
            if (call[0].equals("bind") || call[0].equals("takeover")) {
                System.out.println("   web view opened: " + ShadowINTLWebView.lastUrl);
            }
        }

        auth.logout(params(INTLMethodID.INTL_METHOD_ID_AUTH_LOGOUT, ""));
        // The new count is not kept, because no callbacks are printed after this.
        print("logout", null, seen);
        printAuthResult();
        System.out.println("== sign-in stand-in: uuid=" + ShadowINTLAuth.uuid + ", uuid logged in="
                + ShadowINTLAuth.uuidLoggedIn + ", session id=" + ShadowINTLAuth.sessionId
                + ", user id=" + ShadowINTLAuth.userId);
    }

    private static void printAuthResult() {
        INTLAuthResult result = INTLAuth.getAuthResult();
        // A null result prints "none"; otherwise the openid is printed in quotes, so an empty one
        // stays visible.
        System.out.println("   auth result now: " + (result == null ? "none"
                : "channel " + result.channelid_ + " " + result.channel_ + ", openid '" + result.openid_ + "'"));
    }

    /** The parameters the core hands a plug-in call. */
    private static INTLBaseParams params(int methodId, String extraJson) {
        // Unlike the params() in PushPart, this one also sets extra_json_.
        INTLBaseParams params = new INTLBaseParams();
        params.seq_id_ = IT.createSequenceId();
        params.method_id_ = methodId;
        params.extra_json_ = extraJson;
        return params;
    }

    /** Prints the call, what it returned, and the callbacks the core received since seen; returns the new count. */
    private static int print(String call, Object returned, int seen) {
        // returned is null for login, autoLogin, logout and void extend methods, and for these
        // only the call name is printed.
        System.out.println("-- " + call + (returned == null ? "" : " returned \"" + returned + "\""));
        for (int i = seen; i < ShadowIT.callbacks.size(); i++) {
            System.out.println("   " + ShadowIT.callbacks.get(i));
        }
        return ShadowIT.callbacks.size();
    }
}

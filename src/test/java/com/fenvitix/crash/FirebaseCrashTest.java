/*
 * Checks how the crash channel forwards to Crashlytics: log lines, the user id, custom keys and
 * reported exceptions. The channel is loaded by class name through the module registry. Each test
 * then reads what was recorded from the instance's logs, customKeys, exceptions and userId fields.
 */
package com.fenvitix.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenvitix.core.crash.CrashInterface;
import com.fenvitix.tools.INTLModules;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCrashTest {
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    private CrashInterface crash;

    @Before
    public void setUp() {
        crashlytics.logs.clear();
        crashlytics.customKeys.clear();
        crashlytics.exceptions.clear();
        crashlytics.userId = null;
        crash = INTLModules.getInstance().getChannelInstance(CrashInterface.class,
                "com.fenvitix.crash.FirebaseCrash");
    }

    @Test
    public void initSetsEmptyUserIdAndLogsLine() {
        crash.initCrash();
        crash.logCrashInfo(2, "net", "timeout");

        assertEquals("", crashlytics.userId);
        assertEquals("level=2, tag=net, log=timeout", crashlytics.logs.get(0));
    }

    @Test
    public void userIdAndValues() {
        // A null id is stored as an empty string, and a value with an empty key is dropped.
        crash.setCrashUserId(null);
        assertEquals("", crashlytics.userId);
        crash.setCrashUserId("u1");
        assertEquals("u1", crashlytics.userId);

        crash.setCrashUserValue("stage", "3");
        crash.setCrashUserValue("", "dropped");
        assertEquals("3", crashlytics.customKeys.get("stage"));
        assertFalse(crashlytics.customKeys.containsValue("dropped"));
    }

    @Test
    public void exceptionCarriesTextCauseAndRememberedUserId() {
        crash.setCrashUserId("u7");
        // Overwriting the id directly shows that reportException restores the id set earlier
        // before it records the exception.
        crashlytics.userId = "someone else";
        HashMap<String, String> extra = new HashMap<>();
        extra.put("scene", "battle");

        crash.reportException(1, "Boom", "bad state", "net", extra);

        Throwable recorded = crashlytics.exceptions.get(0);
        // The message joins the name, the text and the extra map written as JSON; the argument
        // after the text becomes the cause's message.
        assertEquals("exceptionName:Boom exceptionMsg:bad state extraInfo:{\"scene\":\"battle\"}",
                recorded.getMessage());
        assertEquals("net", recorded.getCause().getMessage());
        assertEquals("u7", crashlytics.userId);
    }
}

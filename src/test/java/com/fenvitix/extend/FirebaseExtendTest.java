/*
 * Checks that the instance id request answers observer 1301 on the main looper. It answers with
 * the Firebase installation id on success and with the error when the lookup fails. A shadow of
 * FirebaseInstallations produces the failure case by making getId return a failed task.
 */
package com.fenvitix.extend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvitix.tools.INTLModules;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class FirebaseExtendTest {

    @Implements(FirebaseInstallations.class)
    public static class ShadowIdUnavailable {
        @Implementation
        protected Task<String> getId() {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    @Test
    public void instanceIdAnswers1301WithTheInstallationId() throws Exception {
        // The channel is loaded by class name with a sequence id, and the answer carries the
        // sequence id that was passed to the call.
        FirebaseExtend extend = INTLModules.getInstance().getChannelInstance(FirebaseExtend.class,
                "com.fenvitix.extend.FirebaseExtend", "s1", true);
        extend.getInstanceIDAsync("{}", "s1");
        // The answer is posted to the main looper, so the looper is idled before the recorded
        // callback is read.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject result = new JSONObject(ShadowIT.last(1301).resultJson);
        assertEquals(1301, result.getInt("method_id"));
        assertEquals(0, result.getInt("ret_code"));
        assertEquals(FirebaseInstallations.getInstance().getId().getResult(), result.getString("ret_msg"));
        assertEquals("s1", ShadowIT.last(1301).seqId);
    }

    @Test
    @Config(shadows = ShadowIdUnavailable.class)
    public void failedLookupAnswers1301OnceWithTheError() throws Exception {
        new FirebaseExtend("s2").getInstanceIDAsync("{}", "s2");
        shadowOf(Looper.getMainLooper()).idle();

        // A failed lookup gives exactly one callback, with code 9999 and the exception's message
        // as msg.
        assertEquals(1, ShadowIT.callbacks.size());
        JSONObject result = new JSONObject(ShadowIT.last(1301).resultJson);
        assertEquals(9999, result.getInt("ret_code"));
        assertEquals("SERVICE_NOT_AVAILABLE", result.getString("msg"));
    }
}

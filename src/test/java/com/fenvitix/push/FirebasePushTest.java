/*
 * Checks the Firebase push channel: token registration, the calls it does not implement, and topic
 * tags with and without Play services. setUp starts an Activity and the SDK, then loads the
 * channel by class name. Answers are read as recorded callbacks on observer 401. Two shadows
 * switch behaviour per test: one reports Play services as available, the other makes the token
 * request fail.
 */
package com.fenvitix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.core.push.PushInterface;
import com.fenvitix.core.push.PushTokenManager;
import com.fenvitix.tools.INTLModules;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import intlcore.ShadowIT;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FirebasePushTest {

    /** Play services present. */
    @Implements(GoogleApiAvailabilityLight.class)
    public static class ShadowPlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(FirebaseMessaging.class)
    public static class ShadowTokenUnavailable {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    private PushInterface push;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        INTLSDK.initialize(activity);
        push = INTLModules.getInstance().getChannelInstance(PushInterface.class,
                "com.fenvitix.push.FirebasePush");
    }

    private static INTLBaseParams params(int methodId) {
        // The seq id is built from the method id, which lets the not-implemented test match each
        // answer to its call.
        INTLBaseParams params = new INTLBaseParams();
        params.seq_id_ = "seq-" + methodId;
        params.method_id_ = methodId;
        return params;
    }

    private static JSONObject lastResult() throws Exception {
        // Runs pending main-looper work first, so answers posted there are recorded before the
        // last one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(ShadowIT.last(401).resultJson);
    }

    @Test
    public void registerPushReportsToken() throws Exception {
        push.registerPush(params(101), "account");

        JSONObject result = lastResult();
        assertEquals(0, result.getInt("ret_code"));
        assertEquals(101, result.getInt("method_id"));
        // The token is carried inside extra_json as pushToken and equals the one the token manager
        // holds.
        String token = new JSONObject(result.getString("extra_json")).getString("pushToken");
        assertEquals(PushTokenManager.getInstance().getToken(), token);
    }

    @Test
    @Config(shadows = ShadowTokenUnavailable.class)
    public void registerPushReportsFailure() throws Exception {
        push.registerPush(params(101), "account");

        JSONObject result = lastResult();
        assertEquals(9999, result.getInt("ret_code"));
        assertEquals("SERVICE_NOT_AVAILABLE", result.getString("msg"));
    }

    @Test
    public void notImplementedCallsAnswerCode7() throws Exception {
        // Five calls give five callbacks, each with code 7, ret -1 and the seq id built from its
        // own method id.
        push.unregisterPush(params(102));
        push.addLocalNotification(params(105), null);
        push.clearLocalNotifications(params(106));
        push.setAccount(params(107), "a");
        push.deleteAccount(params(108), "a");

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ShadowIT.callbacks.size());
        for (ShadowIT.Callback callback : ShadowIT.callbacks) {
            JSONObject result = new JSONObject(callback.resultJson);
            assertEquals(7, result.getInt("ret_code"));
            assertEquals(-1, result.getInt("ret"));
            assertEquals(callback.seqId, "seq-" + result.getInt("method_id"));
        }
    }

    @Test
    public void tagsWithoutPlayServicesAnswerOnce() throws Exception {
        // Without the availability shadow, Play services are missing, so both tag calls answer
        // 9999 with that message. The two callbacks show that each call answers exactly once.
        push.setTag(params(103), "news");
        push.deleteTag(params(104), "news");

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowIT.callbacks.size());
        JSONObject result = new JSONObject(ShadowIT.callbacks.get(0).resultJson);
        assertEquals(9999, result.getInt("ret_code"));
        assertEquals("google api not available", result.getString("msg"));

        // without an Activity the call is answered too
        ReflectionHelpers.setStaticField(INTLSDK.class, "mActivityCached", null);
        push.setTag(params(103), "news");
        assertEquals(3, ShadowIT.callbacks.size());
        assertEquals(9999, new JSONObject(ShadowIT.last(401).resultJson).getInt("ret_code"));
        ReflectionHelpers.setStaticField(INTLSDK.class, "mActivityCached", activity);
    }

    @Test
    @Config(shadows = ShadowPlayServicesPresent.class)
    public void tagsWithPlayServicesSubscribe() throws Exception {
        // With Play services present, a tag subscribes to the topic of that name and deleteTag
        // unsubscribes from it. A tag containing a space fails with 9999.
        push.setTag(params(103), "news");
        assertEquals(0, lastResult().getInt("ret_code"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));

        push.deleteTag(params(104), "news");
        assertEquals(0, lastResult().getInt("ret_code"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().isEmpty());

        push.setTag(params(103), "bad tag");
        assertEquals(9999, lastResult().getInt("ret_code"));
    }
}

/*
 * Drives INTLFirebaseMessagingService under Robolectric and reads what it hands to the core
 * through the ShadowIT recorder, keyed by observer id 402. A received push is expected as JSON
 * with method_id 407 and type 0, with the notification as a nested JSON string and the message
 * data as extra_json. A click reported through onPushHandled uses type 1 and passes its two
 * strings on unchanged. The service is built fresh for each test, after NDKHelper.loadSO has run.
 */
package com.fenvitix.push;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.fenvitix.foundation.NDKHelper;
import com.google.firebase.messaging.RemoteMessage;

import intlcore.ShadowIT;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class INTLFirebaseMessagingServiceTest {
    private INTLFirebaseMessagingService service;

    @Before
    public void setUp() {
        NDKHelper.loadSO();
        service = Robolectric.buildService(INTLFirebaseMessagingService.class).create().get();
    }

    /**
     * Builds a RemoteMessage straight from a Bundle. The sent time and one data entry are always
     * set. With notification set, it also adds the gcm.n keys from which RemoteMessage derives a
     * notification. The title holds a quote and a newline, so the test also checks escaping
     * through JSON.
     */
    private static RemoteMessage message(long sentTime, boolean notification) {
        Bundle bundle = new Bundle();
        bundle.putLong("google.sent_time", sentTime);
        bundle.putString("level", "3");
        if (notification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Say \"hi\"\n");
            bundle.putString("gcm.n.body", "World");
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void messageForwardedWithJsonDataAndSecondSameSentTimeDropped() throws Exception {
        service.onMessageReceived(message(1000L, true));
        service.onMessageReceived(message(1000L, true));
        service.onMessageReceived(message(1000L, true));

        // Three deliveries with the same sent time must leave two recorded callbacks, not three.
        assertEquals(2, ShadowIT.callbacks.size());
        JSONObject result = new JSONObject(ShadowIT.last(402).resultJson);
        assertEquals(407, result.getInt("method_id"));
        assertEquals(0, result.getInt("type"));
        JSONObject notification = new JSONObject(result.getString("notification"));
        assertEquals("Say \"hi\"\n", notification.getString("title"));
        assertEquals("World", notification.getString("body"));
        // Only the level entry reaches extra_json; the sent time and the notification keys are not
        // part of the data map.
        assertEquals("{\"level\":\"3\"}", result.getString("extra_json"));
    }

    @Test
    public void dataOnlyMessageForwardedWithItsData() throws Exception {
        service.onMessageReceived(message(2000L, false));

        JSONObject result = new JSONObject(ShadowIT.last(402).resultJson);
        assertEquals(407, result.getInt("method_id"));
        assertEquals("{\"level\":\"3\"}", result.getString("extra_json"));
    }

    @Test
    public void pushHandledReportsClick() throws Exception {
        INTLFirebaseMessagingService.onPushHandled("{\"title\":\"t\"}", "{\"k\":\"v\"}");

        JSONObject result = new JSONObject(ShadowIT.last(402).resultJson);
        assertEquals(1, result.getInt("type"));
        assertEquals(407, result.getInt("method_id"));
        assertEquals("{\"title\":\"t\"}", result.getString("notification"));
        assertEquals("{\"k\":\"v\"}", result.getString("extra_json"));
    }
}

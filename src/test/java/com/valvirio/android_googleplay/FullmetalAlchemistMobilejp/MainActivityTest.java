/*
 * Robolectric tests that launch MainActivity with a VIEW intent and check what it sets up: the
 * INTL SDK and UnityPlayer both hold the activity, device info is initialised, and lifecycle calls
 * and deep links are forwarded in order. They read this from the shadows' and the UnityPlayer
 * stub's static recording lists. INTLConfig flags, written before each launch, decide which
 * optional parts appear. freshSdk clears the SDK's static state and those lists before each test,
 * because static fields outlive a test in the same JVM.
 */
package com.valvirio.android_googleplay.FullmetalAlchemistMobilejp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.core.device_info.DeviceInfoHolder;
import com.fenvitix.core.lifecycle.LifeCycleManager;
import com.fenvitix.foundation.Singleton;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;

import intlcore.ShadowINTLDeepLink;
import intlcore.ShadowLifeCycleNative;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshSdk() {
        // INTLSDK sets its lifecycle up once per process; each test starts a new "process".
        ReflectionHelpers.setStaticField(INTLSDK.class, "mLifeCycleManager", null);
        ReflectionHelpers.setStaticField(INTLSDK.class, "mIsPreRegisterLoaded", false);
        // Removing the cached LifeCycleManager lets the next launch build a new one, which is
        // needed for the first launch to record onCreate again.
        Singleton.Remove(LifeCycleManager.class);
        // These recorders are static lists, so without these resets events from earlier tests
        // would break the exact-list assertions.
        ShadowLifeCycleNative.reset();
        ShadowINTLDeepLink.reset();
        UnityPlayer.sentMessages.clear();
    }

    private static void config(String key, String value) {
        HashMap<String, String> config = new HashMap<>();
        config.put(key, value);
        INTLConfig.setConfig(config);
    }

    /**
     * Robolectric's setup() runs create, start and resume, so one call gives the three events the
     * first test expects.
     */
    private static ActivityController<MainActivity> start(String uri) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
    }

    @Test
    public void startSetsUpTheSdkAndFollowsTheLifecycle() {
        // Only a scheme flag of "1" turns on deep-link forwarding; the last test checks that no
        // links arrive without it.
        config("LIFECYCLE_SCHEME_ENABEL", "1");
        ActivityController<MainActivity> controller = start("game://launch");
        MainActivity activity = controller.get();

        assertSame(activity, INTLSDK.getActivity());
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue((Boolean) ReflectionHelpers.getField(DeviceInfoHolder.GetInstance(), "mInitialized"));
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), ShadowLifeCycleNative.events);
        assertEquals(Arrays.asList("game://launch"), ShadowINTLDeepLink.received);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://invite")));
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult 1 2",
                "onRequestPermissionsResult 100", "onPause", "onStop", "onDestroy"), ShadowLifeCycleNative.events);
        assertEquals("game://invite", ShadowINTLDeepLink.received.get(1));
        // Of all the forwarded calls, only onNewIntent produces a Unity message, so the list has
        // exactly one entry.
        assertEquals(Arrays.asList("INTLMessageCenter.OnAndroidMessage(onNewIntent)"), UnityPlayer.sentMessages);
    }

    @Test
    public void aRecreatedActivityIsFollowedInTheSameProcess() {
        // The first activity goes through its whole lifecycle. The events are then cleared, so
        // only the second activity's calls are checked.
        start("game://first").pause().stop().destroy();
        ShadowLifeCycleNative.events.clear();
        start("game://again").pause();
        // The expected list begins at onStart. The lifecycle set up for the first activity is
        // reused, so the second activity's onCreate is not forwarded.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause"), ShadowLifeCycleNative.events);
    }

    @Test
    public void optionalPartsFollowTheirFlags() {
        config("LIFECYCLE_SCHEME_ENABEL", "0");
        // "true" is not accepted as enabled; the assertion below expects no notification channel
        // unless the value is "1".
        config("ANDROID_LOCAL_NOTIFICATION_ENABLE", "true");
        // Observers are named in a comma list. "Scheme" is registered even though the scheme flag
        // is "0", and "Missing" only produces a log line naming its full class.
        config("LIFECYCLE", "Scheme,Missing");
        MainActivity activity = start("game://one").get();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("local notifications need \"1\"", manager.getNotificationChannels().isEmpty());
        // Scheme registered by name, the missing observer skipped with a log line
        assertEquals(Arrays.asList("game://one"), ShadowINTLDeepLink.received);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("com.fenvitix.MissingLifeCycleObserver")));

        // Calling freshSdk by hand acts like a new process within the same test. It does not touch
        // INTLConfig.
        freshSdk();
        config("LIFECYCLE", "");
        config("ANDROID_LOCAL_NOTIFICATION_ENABLE", "1");
        activity = start("game://two").get();
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the flag set to "1", exactly one notification channel is created.
        assertEquals(1, manager.getNotificationChannels().size());
        assertTrue("no scheme observer without its flag", ShadowINTLDeepLink.received.isEmpty());
    }

    @Test
    public void forwardingBeforeInitializeIsDropped() {
        // No activity has been started, so the SDK has nothing to forward to; each of these calls
        // must leave the event list empty.
        INTLSDK.onNewIntent(new Intent());
        INTLSDK.onActivityResult(1, 1, null);
        INTLSDK.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(ShadowLifeCycleNative.events.isEmpty());
    }
}

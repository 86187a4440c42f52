/*
 * Takes MainActivity through a launch with a deep-link intent, a second deep-link intent, an
 * activity result, a permission result, and then pause, stop and destroy. Robolectric's log goes
 * to standard output while this runs. The two config keys are set before the activity is built, so
 * they are already in place when it is created. Afterwards it prints what each recorder collected:
 * lifecycle events, deep links, plug-in callbacks, messages to Unity and GCloud lifecycle calls.
 */
package examples;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.fenvitix.api.config.INTLConfig;
import com.gcore.gcloud.plugin.GCloudAppLifecycle;
import com.unity3d.player.UnityPlayer;
import com.valvirio.android_googleplay.FullmetalAlchemistMobilejp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import intlcore.ShadowINTLDeepLink;
import intlcore.ShadowIT;
import intlcore.ShadowLifeCycleNative;

/**
 * The start: MainActivity taken through its whole lifecycle under Robolectric, printing what the
 * app did. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        // android.util.Log output goes to standard output only for this run; the stream is set
        // back to null once the lifecycle is over.
        ShadowLog.stream = System.out;
        HashMap<String, String> config = new HashMap<>();
        config.put("LIFECYCLE_SCHEME_ENABEL", "1");
        config.put("ANDROID_LOCAL_NOTIFICATION_ENABLE", "1");
        INTLConfig.setConfig(config);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("game://launch?from=start")));
        controller.setup();
        // newIntent delivers a second URI after setup, which exercises the new-intent path.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://invite?code=42")));
        // These are called directly on the activity with request codes 7 and 100; this class only
        // passes those values through and never checks them.
        controller.get().onActivityResult(7, Activity.RESULT_OK, new Intent());
        controller.get().onRequestPermissionsResult(100, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.pause().stop().destroy();
        ShadowLog.stream = null;

        System.out.println("== lifecycle events received by the INTL core: " + ShadowLifeCycleNative.events);
        System.out.println("== deep links received by the INTL core: " + ShadowINTLDeepLink.received);
        System.out.println("== plug-in callbacks received by the INTL core: " + ShadowIT.callbacks);
        System.out.println("== messages sent to Unity: " + UnityPlayer.sentMessages);
        System.out.println("== GCloud lifecycle calls: " + GCloudAppLifecycle.Instance.events);
    }
}

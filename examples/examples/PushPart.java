/*
 * Loads the push, crash and Firebase extend plug-ins by class name through INTLModules, calls
 * their entry points one by one, and then feeds a message and a new token into the messaging
 * service, printing what each step left behind. Progress through ShadowIT.callbacks is tracked
 * with one running index. Each printCallbacks call drains the main looper, prints the entries
 * added since that index and returns the new size, so each callback is printed once, under the
 * section that produced it. The results of the crash calls are read straight from the
 * FirebaseCrashlytics instance rather than from callbacks.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.push.INTLLocalNotification;
import com.fenvitix.common.AdjustUtil;
import com.fenvitix.core.crash.CrashInterface;
import com.fenvitix.core.push.PushInterface;
import com.fenvitix.core.push.PushTokenManager;
import com.fenvitix.foundation.NDKHelper;
import com.fenvitix.push.INTLFirebaseMessagingService;
import com.fenvitix.tools.IT;
import com.fenvitix.tools.INTLModules;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import intlcore.ShadowIT;

import org.robolectric.Robolectric;

import java.util.HashMap;

/**
 * The INTL core's part for push, crash reporting, Firebase extend and Adjust: loads each plug-in
 * through INTLModules, calls every entry point, delivers an FCM message and a new token to the
 * messaging service, and prints the plug-in callbacks and what the Firebase stand-ins kept.
 * Runs after the app start: setTag/deleteTag answer only once INTLSDK has its activity.
 */
public class PushPart {

    public static void run(Activity activity) {
        // Starting at the current size skips callbacks recorded before this part, such as those
        // from the earlier parts.
        int seen = ShadowIT.callbacks.size();
        System.out.println("== Push: FirebasePush (plug-in 401)");
        // Each plug-in is loaded by its fully qualified class name with a new sequence id from
        // IT.createSequenceId.
        PushInterface push = INTLModules.getInstance().getChannelInstance(PushInterface.class,
                "com.fenvitix.push.FirebasePush", IT.createSequenceId(), true);
        // params() gives the eight calls method ids 1 to 8 in call order, and each call also gets
        // its own sequence id.
        push.registerPush(params(1), "");
        push.unregisterPush(params(2));
        push.setTag(params(3), "news");
        push.deleteTag(params(4), "news");
        push.addLocalNotification(params(5), new INTLLocalNotification());
        push.clearLocalNotifications(params(6));
        push.setAccount(params(7), "player-1");
        push.deleteAccount(params(8), "player-1");
        // The main looper is drained first, so listeners posted by the calls above have run before
        // the push callbacks are printed.
        seen = printCallbacks(seen);
        System.out.println("token kept by PushTokenManager: " + PushTokenManager.getInstance().getToken());
        System.out.println("FCM topics: " + FirebaseMessaging.getInstance().getSubscribedTopics());

        System.out.println("== Push: INTLFirebaseMessagingService (plug-in 402)");
        // Native libraries are loaded through NDKHelper before the messaging service is built and
        // fed.
        NDKHelper.loadSO();
        INTLFirebaseMessagingService service =
                Robolectric.buildService(INTLFirebaseMessagingService.class).create().get();
        // The Bundle holds the keys RemoteMessage reads: google.sent_time for the send time,
        // gcm.n.title and gcm.n.body for the notification text, and event_id as a plain data
        // entry.
        Bundle message = new Bundle();
        message.putLong("google.sent_time", System.currentTimeMillis());
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Event");
        message.putString("gcm.n.body", "The event starts now");
        message.putString("event_id", "42");
        service.onMessageReceived(new RemoteMessage(message));
        // The token is printed again after this call, so the values before and after onNewToken
        // can be compared.
        service.onNewToken("new-token-from-fcm");
        System.out.println("token kept by PushTokenManager: " + PushTokenManager.getInstance().getToken());
        INTLFirebaseMessagingService.onPushHandled("{\"title\":\"Event\"}", "{\"event_id\":\"42\"}");
        seen = printCallbacks(seen);

        System.out.println("== Crash: FirebaseCrash");
        // No printCallbacks follows this block, because the crash calls are checked through the
        // fields FirebaseCrashlytics kept.
        CrashInterface crash = INTLModules.getInstance().getChannelInstance(CrashInterface.class,
                "com.fenvitix.crash.FirebaseCrash", IT.createSequenceId(), true);
        crash.initCrash();
        crash.setCrashUserId("player-1");
        crash.setCrashUserValue("stage", "3");
        crash.logCrashInfo(2, "net", "timeout");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("scene", "battle");
        crash.reportException(1, "LuaError", "nil value", "lua", extra);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        System.out.println("Crashlytics user id: " + crashlytics.userId);
        System.out.println("Crashlytics keys: " + crashlytics.customKeys);
        System.out.println("Crashlytics log: " + crashlytics.logs);
        for (Throwable t : crashlytics.exceptions) {
            System.out.println("Crashlytics exception: " + t.getMessage() + " (cause: "
                    + t.getCause().getMessage() + ")");
        }

        System.out.println("== Extend: FirebaseExtend.getInstanceIDAsync (plug-in 1301)");
        String seqId = IT.createSequenceId();
        // There is no interface for the extend plug-in here, so it is loaded as Object and its
        // method is found by reflection with two String parameters.
        Object extend = INTLModules.getInstance().getChannelInstance(Object.class,
                "com.fenvitix.extend.FirebaseExtend", seqId, true);
        // Any reflective failure is printed instead of ending the run, including an exception
        // thrown inside the method and wrapped in InvocationTargetException.
        try {
            // The call gets "{}" as its JSON, and its second argument is the same seqId that
            // loaded the plug-in.
            Object ret = extend.getClass().getMethod("getInstanceIDAsync", String.class, String.class)
                    .invoke(extend, "{}", seqId);
            System.out.println("getInstanceIDAsync returned " + ret);
        } catch (ReflectiveOperationException e) {
            System.out.println("getInstanceIDAsync failed: " + e);
        }
        seen = printCallbacks(seen);

        System.out.println("== Adjust: AdjustUtil.getSDKVersion");
        // The version comes back as the return value and is printed directly.
        System.out.println("Adjust SDK version: " + AdjustUtil.getSDKVersion(IT.createSequenceId()));

        // ShadowIT.reports is printed whole, not from a running index.
        System.out.println("plug-in reports: " + ShadowIT.reports);
    }

    /**
     * Each call builds fresh parameters with a new sequence id and the given method id.
     * extra_json_ is not set here, so it keeps the default of new INTLBaseParams().
     */
    private static INTLBaseParams params(int methodId) {
        INTLBaseParams params = new INTLBaseParams();
        params.seq_id_ = IT.createSequenceId();
        params.method_id_ = methodId;
        return params;
    }

    /** Lets the Task listeners run on the main looper, then prints the callbacks not yet shown. */
    private static int printCallbacks(int from) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = from; i < ShadowIT.callbacks.size(); i++) {
            System.out.println(ShadowIT.callbacks.get(i));
        }
        return ShadowIT.callbacks.size();
    }
}

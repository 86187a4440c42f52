/*
 * Entry point that ties the SDK to the host Activity. initialize caches the Activity, may load the
 * native core library, sets the project ID from the package name, and prepares device info,
 * display cutout and optional local notifications. On its first run it also builds the lifecycle
 * manager, registers built-in and config-named observers, and fires onCreate. The static
 * onActivityResult, onNewIntent and onRequestPermissionsResult forward to that manager and do
 * nothing until initialize has created it. The cached Activity is shared through getActivity and
 * is the fallback for getActivityCur, while empty nested subclasses expose each module under the
 * INTLSDK name.
 */
package com.fenvitix.api;

import android.app.Activity;
import android.content.Intent;

import com.fenvitix.SchemeLifeCycleObserver;
import com.fenvitix.api.analytics.INTLAnalytics;
import com.fenvitix.api.auth.INTLAuth;
import com.fenvitix.api.compliance.INTLCompliance;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.api.customer.INTLCustomer;
import com.fenvitix.api.deeplink.INTLDeepLink;
import com.fenvitix.api.dir.INTLDir;
import com.fenvitix.api.friend.INTLFriend;
import com.fenvitix.api.group.INTLGroup;
import com.fenvitix.api.lbs.INTLLBS;
import com.fenvitix.api.notice.INTLNotice;
import com.fenvitix.api.permission.INTLPermission;
import com.fenvitix.api.push.INTLPush;
import com.fenvitix.api.tool.INTLTools;
import com.fenvitix.api.update.INTLUpdate;
import com.fenvitix.api.webview.INTLWebView;
import com.fenvitix.core.cutout.DisplayCutoutManager;
import com.fenvitix.core.device_info.DeviceInfoHolder;
import com.fenvitix.core.dns.NetworkLifeCycleCallback;
import com.fenvitix.core.interfaces.ILifeCycle;
import com.fenvitix.core.lifecycle.LifeCycleManager;
import com.fenvitix.core.lifecycle.LifeCycleNative;
import com.fenvitix.core.push.LocalNotificationManager;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.foundation.NDKHelper;
import com.fenvitix.foundation.Singleton;
import com.fenvitix.tools.INTLModules;

/**
 * INTLSDK
 * <p>
 * The primary entry point class for the Intl SDK.
 * This class provides access to each SDK module,
 * as well as providing life cycle methods required to integrate with
 * the Intl client SDK.
 */
public class INTLSDK {
    /*
     * Initialization.
     */
    // the calling game Activity.
    private static volatile Activity mActivityCached;
    // so name
    private static String SO_NAME = "INTLCore";

    /*
     * Initialize the SDK.
     * @param activity is the current Android activity
     */
    public static boolean initialize(Activity activity) {
        // Cached first so NDKHelper, INTLLog and preLifeCycleMonitor all see the same Activity;
        // every call to initialize replaces it.
        mActivityCached = activity;
        NDKHelper.setActivity(mActivityCached);
        INTLLog.setActivity(mActivityCached);

        // The core library is loaded only when NDKHelper.loadSO() returns true; a load failure is
        // only logged and initialization carries on.
        if (NDKHelper.loadSO()) {
            try {
                // System.loadLibrary reports failure with an UnsatisfiedLinkError, caught here too.
                System.loadLibrary(SO_NAME);
                INTLLog.i(SO_NAME + ".so library is loaded");
            } catch (Exception | UnsatisfiedLinkError e) {
                INTLLog.e(SO_NAME + ".so loading failed.");
            }
        }

        //设置projectId
        INTLConfig.setProjectID(activity.getPackageName());

        //初始化deviceinfo
        DeviceInfoHolder.GetInstance().Initialize(activity);

        //初始化刘海屏信息
        mDisplayCutout = Singleton.getSingleton(DisplayCutoutManager.class);
        // Runs on every initialize call, unlike the lifecycle block below, which runs only while
        // mLifeCycleManager is still null.
        mDisplayCutout.initialize(activity);

        // 初始化本地推送
        boolean localNotificationEnabled = INTLConfig.getConfig(LABEL_ANDROID_LOCAL_NOTIFICATION_ENABLE, false);
        // Defaults to false, so local notifications stay off unless the config sets this key.
        INTLLog.i("localNotificationEnabled = " + localNotificationEnabled);
        if (localNotificationEnabled) {
            Singleton.getSingleton(LocalNotificationManager.class).initialize(activity);
        }

        // lifecycle init
        if (mLifeCycleManager == null) {
            // Because of the null check, observer registration and onCreate happen only on the
            // first initialize; later calls skip this whole block and ignore any config changes to
            // the lifecycle keys.
            mLifeCycleManager = Singleton.getSingleton(LifeCycleManager.class);

            LifeCycleNative lifeCycleNative = new LifeCycleNative();
            NetworkLifeCycleCallback networkLifeCycleCallback = new NetworkLifeCycleCallback();

            // Built-in monitors are added first, then config-named ones in preLifeCycleMonitor,
            // then the optional scheme observer after the manager is initialized.
            mLifeCycleManager.addActivityLifeMonitor(lifeCycleNative);
            mLifeCycleManager.addActivityLifeMonitor(networkLifeCycleCallback);

            // Comma-separated observer names; an empty value splits into one empty element, which
            // maps to the class "com.fenvitix.LifeCycleObserver".
            String lifecycles = INTLConfig.getConfig(LABEL_LIFECYCLE, "");
            // For example, "Foo,Bar" gives two names, while String.split drops trailing empty
            // strings, so a value of "," gives an empty array and registers nothing.
            String[] lifecycleArray = lifecycles.split(",");
            // pre registration
            preLifeCycleMonitor(activity, lifecycleArray);

            mLifeCycleManager.initialize(activity);


            // The launch Intent comes from the cached Activity and is passed to execOnCreate even
            // when it is null.
            Intent intent = mActivityCached.getIntent();
            if (intent != null) {
                intent.getExtras();
            } else {
                INTLLog.e("intent = mActivityCached.getIntent() is null");
            }


            // Defaults to false; the scheme observer is added after mLifeCycleManager.initialize,
            // unlike the other monitors.
            if (INTLConfig.getConfig(LABEL_LIFECYCLE_SCHEME, false)) {
                SchemeLifeCycleObserver schemeLifeCycleObserver = new SchemeLifeCycleObserver();
                mLifeCycleManager.addActivityLifeMonitor(schemeLifeCycleObserver);
            }

            // 执行 onCreate
            mLifeCycleManager.execOnCreate(intent);
        }

        // Returns true whether or not the native library loaded.
        return true;
    }


    //刘海屏manager
    private static DisplayCutoutManager mDisplayCutout;
    // current activity, falls back to the cached one
    private static Activity mActivityCur;
    public static void setActivityCur(Activity activity) {
        mActivityCur = activity;
    }

    public static Activity getActivityCur() {
        // Returns the Activity set by setActivityCur, or the one cached by initialize when none
        // has been set; null before either is set.
        return mActivityCur != null ? mActivityCur : mActivityCached;
    }


    // lifecycle manager
    private static volatile LifeCycleManager mLifeCycleManager;


    /**
     * Config keys read only inside initialize, each with the default given at its getConfig call.
     */
    private static final String LABEL_LIFECYCLE = "LIFECYCLE";
    private static final String LABEL_LIFECYCLE_SCHEME = "LIFECYCLE_SCHEME_ENABEL";
    private static final String LABEL_ANDROID_LOCAL_NOTIFICATION_ENABLE = "ANDROID_LOCAL_NOTIFICATION_ENABLE";

    /**
     * Rewritten for each element in preLifeCycleMonitor: true after a lookup that throws nothing
     * (even one that finds no class), false after one that throws, so the last element decides;
     * once true, later calls return early.
     */
    private static boolean mIsPreRegisterLoaded;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until the first initialize builds the manager, so calls made earlier are dropped.
        if (mLifeCycleManager == null) {
            return;
        }
        mLifeCycleManager.execOnActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        if (mLifeCycleManager == null) {
            return;
        }
        mLifeCycleManager.execOnNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mLifeCycleManager == null) {
            return;
        }
        mLifeCycleManager.execOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds each observer class name as "com.fenvitix." + element + "LifeCycleObserver", e.g.
     * "Foo" gives com.fenvitix.FooLifeCycleObserver; a missing class is logged, not thrown.
     */
    private static synchronized void preLifeCycleMonitor(Activity activity, String[] lifecycleArray) {

        // Updates the shared cache even when registration is skipped below.
        mActivityCached = activity;

        if (mIsPreRegisterLoaded) {
            return;
        }

        // A null or empty array registers nothing and leaves mIsPreRegisterLoaded unchanged.
        if (lifecycleArray == null || lifecycleArray.length <= 0) {
            return;
        }

        for (String element : lifecycleArray) {
            try {
                String lifecycleClassName = String.format("com.fenvitix.%sLifeCycleObserver",
                        element);
                // A null return means no instance was found; it is logged and the loop moves on to
                // the next name.
                ILifeCycle iLifeCycle = INTLModules.getInstance().getChannelInstance(ILifeCycle.class,
                        lifecycleClassName);
                if (iLifeCycle != null) {
                    mLifeCycleManager.addActivityLifeMonitor(iLifeCycle);
                } else {
                    INTLLog.e("'" + lifecycleClassName + "' hook lifecycle error, " +
                            "make sure there is such class !!!");
                }
                mIsPreRegisterLoaded = true;
            } catch (Exception e) {
                INTLLog.e("hook lifecycle error: " + e.getMessage());
                mIsPreRegisterLoaded = false;
            }
        }
    }

    /**
     * 获取主Activity实例
     */
    public static Activity getActivity() {
        return mActivityCached;
    }

    /**
     * Each nested class is an empty subclass, so a module's API is reachable as INTLSDK.<Name>,
     * for example INTLSDK.Auth.
     */
    public static class LBS extends INTLLBS {
    }

    public static class Dir extends INTLDir {
    }

    public static class Customer extends INTLCustomer {
    }

    public static class Notice extends INTLNotice {
    }

    public static class Analytics extends INTLAnalytics {
    }

    public static class Compilance extends INTLCompliance {
    }

    public static class Group extends INTLGroup {
    }

    public static class Friend extends INTLFriend {
    }

    public static class WebView extends INTLWebView {
    }

    public static class Auth extends INTLAuth {
    }


    public static class Push extends INTLPush {
    }

    public static class Tools extends INTLTools {
    }

    public static class Update extends INTLUpdate {
    }

    public static class Config extends INTLConfig {
    }

    public static class Deeplink extends INTLDeepLink {
    }

    public static class Permissin extends INTLPermission {
    }
}

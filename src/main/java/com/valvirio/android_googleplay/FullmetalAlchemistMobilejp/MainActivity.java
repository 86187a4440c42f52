/*
 * A Unity activity that loads native libraries when the class is first initialised, before any
 * instance exists. Each lifecycle, intent, activity-result and permission callback first calls the
 * superclass and then forwards the event to the SDK objects. In onCreate, observers are registered
 * by class name before GCloudAppLifecycle.onCreate is dispatched, and the INTL SDK is initialised
 * before analytics.
 */
package com.valvirio.android_googleplay.FullmetalAlchemistMobilejp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gcore.gcloud.plugin.GCloudAppLifecycle;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.analytics.INTLAnalytics;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    static {
        loadPluginByReflection("MinoMex");
        loadPluginByReflection("anogs");
        loadPluginByReflection("gcloud");

        // These three libraries load in this order inside one try block, so an exception from one
        // of them skips the loads that follow it.
        try {
            System.loadLibrary("INTLFoundation");
            System.loadLibrary("INTLCore");
            System.loadLibrary("INTLUnityAdapter");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the device API level, for example 29 on Android 10.
     */
    public static int GetAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Calls the plugin utility's loadLibrary(String) through reflection. If the class or method is
     * missing, or the invoked call throws (which arrives wrapped as an InvocationTargetException),
     * the stack trace is printed and the library is loaded directly by the same name.
     */
    public static void loadPluginByReflection(String pluginName) {
        try {
            Class<?> pluginClass = Class.forName("com.gcore.gcloud.plugin.PluginUtils");
            Method classMethod = pluginClass.getDeclaredMethod("loadLibrary", String.class);
            classMethod.invoke(pluginClass, pluginName);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // fall back to loading the native library directly
                System.loadLibrary(pluginName);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void RequestDynamicPermissions(){
    }

    private final int PermissionRequestCode = 100;
    /**
     * Requests only the permissions that are not yet granted and skips null entries. No request is
     * made when the activity or the list is null, or when every permission is already granted. For
     * example, given [CAMERA, null, RECORD_AUDIO] with CAMERA already granted, only RECORD_AUDIO
     * is requested, using the given code.
     */
    private void RequestPermission(Activity activity, List<String> permissions, int requestCode)
    {
        if(activity == null) return;
        if (permissions == null) return;

        List<String> permissionList = new ArrayList<String>();
        for(int index = 0; index < permissions.size();++index) {
            String permission = permissions.get(index);
            if (permission != null && ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity,permissionList.toArray(new String[permissionList.size()]), requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GCloudAppLifecycle.Instance.addObserverByName("com.gsdk.gcloud.GCloudAppLifecycleListener"); // gcloud
        GCloudAppLifecycle.Instance.addObserverByName("com.minomex.tdm.gcloud.lifecycle.PluginReportLifecycle"); // tdm

        RequestDynamicPermissions();

        INTLSDK.initialize(this);
        INTLAnalytics.init();
        GCloudAppLifecycle.Instance.onCreate(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        GCloudAppLifecycle.Instance.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        GCloudAppLifecycle.Instance.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GCloudAppLifecycle.Instance.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        GCloudAppLifecycle.Instance.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GCloudAppLifecycle.Instance.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GCloudAppLifecycle.Instance.onRestart();
    }

    /**
     * Unity is notified last, after both SDKs have handled the intent; the message carries only
     * the event name, not the intent data.
     */
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        INTLSDK.onNewIntent(intent);
        GCloudAppLifecycle.Instance.onNewIntent(intent);
        UnityPlayer.UnitySendMessage("INTLMessageCenter", "OnAndroidMessage", "onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        INTLSDK.onActivityResult(requestCode, resultCode, data);
        GCloudAppLifecycle.Instance.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Results go to INTL before GCloud, and nothing here filters them by requestCode, so codes
     * from RequestPermission reach both.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        INTLSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GCloudAppLifecycle.Instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

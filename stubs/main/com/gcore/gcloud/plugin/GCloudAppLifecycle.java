// Stand-in for GCloud's application lifecycle hub (the GCloud SDK can't be had here): observers
// are loaded by class name; the activity's lifecycle calls are passed to them and logged.
package com.gcore.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GCloudAppLifecycle {
    public static final GCloudAppLifecycle Instance = new GCloudAppLifecycle();

    /** Observer classes a game adds; each one gets the lifecycle calls it declares. */
    private final List<Object> mObservers = new ArrayList<>();
    /** Every lifecycle call received, by name. */
    public final List<String> events = new ArrayList<>();

    public boolean addObserverByName(String className) {
        try {
            mObservers.add(Class.forName(className).getDeclaredConstructor().newInstance());
            return true;
        } catch (Throwable t) {
            Log.w("GCloud", "observer " + className + " not added: " + t);
            return false;
        }
    }

    private void dispatch(String event, Class<?>[] types, Object... args) {
        events.add(event);
        Log.i("GCloud", "lifecycle " + event);
        for (Object observer : mObservers) {
            try {
                observer.getClass().getMethod(event, types).invoke(observer, args);
            } catch (ReflectiveOperationException e) {
                Log.w("GCloud", observer.getClass().getName() + "." + event + ": " + e);
            }
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        dispatch("onCreate", new Class<?>[]{Activity.class, Bundle.class}, activity, savedInstanceState);
    }

    public void onStart() {
        dispatch("onStart", new Class<?>[0]);
    }

    public void onResume() {
        dispatch("onResume", new Class<?>[0]);
    }

    public void onPause() {
        dispatch("onPause", new Class<?>[0]);
    }

    public void onStop() {
        dispatch("onStop", new Class<?>[0]);
    }

    public void onDestroy() {
        dispatch("onDestroy", new Class<?>[0]);
    }

    public void onRestart() {
        dispatch("onRestart", new Class<?>[0]);
    }

    public void onNewIntent(Intent intent) {
        dispatch("onNewIntent", new Class<?>[]{Intent.class}, intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch("onActivityResult", new Class<?>[]{int.class, int.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch("onRequestPermissionsResult", new Class<?>[]{int.class, String[].class, int[].class},
                requestCode, permissions, grantResults);
    }
}

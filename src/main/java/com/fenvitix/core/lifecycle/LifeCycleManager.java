package com.fenvitix.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.core.interfaces.ILifeCycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the game activity's lifecycle to every monitor, in the order they were added. The game
 * activity is the SDK's current one (INTLSDK.getActivity), so a re-created activity is followed too.
 */
public class LifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private final List<ILifeCycle> mMonitors = new CopyOnWriteArrayList<>();
    private Activity mActivity;

    public void addActivityLifeMonitor(ILifeCycle monitor) {
        if (monitor != null) {
            mMonitors.add(monitor);
        }
    }

    /** Follows the activity's start, resume, pause, stop and destroy. */
    public void initialize(Activity activity) {
        if (mActivity != null) {
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        mActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void execOnCreate(Intent intent) {
        for (ILifeCycle monitor : mMonitors) {
            monitor.onCreate(intent);
        }
    }

    public void execOnNewIntent(Intent intent) {
        for (ILifeCycle monitor : mMonitors) {
            monitor.onNewIntent(intent);
        }
    }

    public void execOnActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCycle monitor : mMonitors) {
            monitor.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void execOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ILifeCycle monitor : mMonitors) {
            monitor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == INTLSDK.getActivity()) {
            for (ILifeCycle monitor : mMonitors) {
                monitor.onStart();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == INTLSDK.getActivity()) {
            for (ILifeCycle monitor : mMonitors) {
                monitor.onResume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == INTLSDK.getActivity()) {
            for (ILifeCycle monitor : mMonitors) {
                monitor.onPause();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == INTLSDK.getActivity()) {
            for (ILifeCycle monitor : mMonitors) {
                monitor.onStop();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == INTLSDK.getActivity()) {
            for (ILifeCycle monitor : mMonitors) {
                monitor.onDestroy();
            }
        }
    }
}

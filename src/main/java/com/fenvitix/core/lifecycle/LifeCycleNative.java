/*
 * Implements ILifeCycle with native methods only, so each Activity lifecycle callback and its
 * arguments go straight to native code with no Java logic between. Every call needs its native
 * implementation linked first, or the JVM throws UnsatisfiedLinkError.
 */
package com.fenvitix.core.lifecycle;

import android.content.Intent;

import com.fenvitix.core.interfaces.ILifeCycle;

/**
 * Passes each lifecycle event to the INTL core.
 */
public class LifeCycleNative implements ILifeCycle {
    @Override
    public native void onCreate(Intent intent);

    @Override
    public native void onStart();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onStop();

    @Override
    public native void onDestroy();

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

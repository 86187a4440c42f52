package com.fenvitix.core.interfaces;

import android.content.Intent;

/**
 * A monitor of the game activity's lifecycle, registered with LifeCycleManager. Each event is
 * ignored unless the monitor overrides it.
 */
public interface ILifeCycle {
    default void onCreate(Intent intent) {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onNewIntent(Intent intent) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

package com.fenvitix.core.interfaces;

import android.content.Intent;

/**
 * A monitor of the game activity's lifecycle, registered with LifeCycleManager.
 */
public interface ILifeCycle {
    void onCreate(Intent intent);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

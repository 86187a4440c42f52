/*
 * Hosts the Unity player as the activity's whole content and forwards lifecycle and window-focus
 * events to it. mUnityPlayer is created in onCreate, and every later callback uses it.
 */
package com.valvirio.android_googleplay.FullmetalAlchemistMobilejp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

/**
 * The activity a Unity export generates: it creates the Unity player, shows it and passes the
 * activity's state to it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the newest launch intent
        // instead of the one that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the activity finishes its own teardown.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused after the activity's own pause, and in onResume it resumes after
        // the activity's resume.
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}

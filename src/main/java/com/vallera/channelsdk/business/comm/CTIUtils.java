package com.vallera.channelsdk.business.comm;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class CTIUtils {

    /** The game's activity, or null while there is none. */
    public static Activity getActivity() {
        // Read on every call, so it follows Unity's current activity.
        return UnityPlayer.currentActivity;
    }
}

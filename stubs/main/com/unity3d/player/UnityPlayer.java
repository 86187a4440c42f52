// Stand-in for the Unity engine's player (the engine can't be had here): a plain view that keeps
// the game activity and every message sent to the scripts, and follows the activity's state.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    /** Every UnitySendMessage call, as "object.method(message)". */
    public static final List<String> sentMessages = new ArrayList<>();

    private String mState = "created";

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        Log.i("Unity", "UnitySendMessage " + line);
        synchronized (sentMessages) {
            sentMessages.add(line);
        }
    }

    public void resume() {
        mState = "resumed";
    }

    public void pause() {
        mState = "paused";
    }

    public void destroy() {
        mState = "destroyed";
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public String getState() {
        return mState;
    }
}

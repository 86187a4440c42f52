/*
 * Registers one notification channel under CHANNEL_ID, labelled with the app's own name, so that
 * local notifications posted with that id have a channel to appear in.
 */
package com.fenvitix.core.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenvitix.foundation.INTLLog;

/**
 * Local notifications: creates the app's notification channel.
 */
public class LocalNotificationManager {
    public static final String CHANNEL_ID = "intl_local_notification";

    public void initialize(Activity activity) {
        // Channels exist only from API 26 (Android O), so on older versions nothing is created and
        // the method returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        // Calling this again with the same id does not add a second channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        INTLLog.i("local notification channel created: " + CHANNEL_ID);
    }
}

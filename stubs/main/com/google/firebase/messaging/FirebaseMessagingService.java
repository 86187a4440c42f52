// Stand-in for FCM's receiving service (com.google.firebase:firebase-messaging): a Service whose
// message and new-token hooks do nothing until a subclass overrides them; whoever delivers a message
// or token (the example, a test) calls them as FCM would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, whereas FCM's service returns its own binder.
        return null;
    }
}

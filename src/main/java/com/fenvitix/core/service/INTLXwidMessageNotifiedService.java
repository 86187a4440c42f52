/*
 * An Android Service with no work of its own: binding to it always throws
 * UnsupportedOperationException, so no client can bind.
 */
package com.fenvitix.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class INTLXwidMessageNotifiedService extends Service {

    public INTLXwidMessageNotifiedService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

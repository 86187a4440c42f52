package com.fenvitix.webview.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvitix.common.binder.WebViewAIDLBinder;

/**
 * Runs in the main process and hands the web view process the binder that writes its log lines.
 */
public class WebViewLogService extends Service {

    /**
     * One binder for every bind; each client gets this same instance.
     */
    private final WebViewAIDLBinder mBinder = new WebViewAIDLBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}

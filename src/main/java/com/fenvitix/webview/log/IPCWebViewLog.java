/*
 * A singleton logger that binds to WebViewLogService and, once the connection delivers a binder,
 * sends each line with its level over AIDL. Before that, after unbinding, or when a remote call
 * fails, the line is printed locally. bindService and unbindService pair up through mBound, while
 * the connection callbacks set and clear the shared service reference.
 */
package com.fenvitix.webview.log;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.fenvitix.webview.WebViewAIDL;

/**
 * Logger of the web view process: while bound to WebViewLogService each line goes to the main
 * process through WebViewAIDL, else to android.util.Log.
 */
public class IPCWebViewLog implements WebViewLogger {
    private static final String TAG = "INTLWebView";
    /**
     * Level codes sent over AIDL, kept apart from the android.util.Log priorities used for the
     * local fallback.
     */
    private static final int DEBUG = 1;
    private static final int INFO = 2;
    private static final int WARN = 3;
    private static final int ERROR = 4;

    private static final IPCWebViewLog sInstance = new IPCWebViewLog();

    /**
     * Volatile so that a value set in the connection callbacks is seen by threads that log.
     */
    private volatile WebViewAIDL mLogService;
    /**
     * True only when bindService returned true; a failed bind leaves it false, so the next call
     * tries again.
     */
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mLogService = WebViewAIDL.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mLogService = null;
        }
    };

    public static IPCWebViewLog getInstance() {
        return sInstance;
    }

    public void bindService(Application application) {
        if (!mBound) {
            mBound = application.bindService(new Intent(application, WebViewLogService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbindService(Application application) {
        if (mBound) {
            application.unbindService(mConnection);
            mBound = false;
        }
        // Cleared even when not bound, because onServiceDisconnected is not called after an
        // explicit unbind and a stale binder would otherwise stay.
        mLogService = null;
    }

    @Override
    public void d(String msg) {
        write(DEBUG, Log.DEBUG, msg);
    }

    @Override
    public void i(String msg) {
        write(INFO, Log.INFO, msg);
    }

    @Override
    public void w(String msg) {
        write(WARN, Log.WARN, msg);
    }

    @Override
    public void e(String msg) {
        write(ERROR, Log.ERROR, msg);
    }

    private void write(int lv, int priority, String content) {
        // Copied to a local so a disconnect between the check and the call cannot null it mid-use.
        WebViewAIDL service = mLogService;
        if (service != null) {
            try {
                service.writeLog(lv, content);
                // Returns only after a successful remote write, so a line is never logged twice.
                return;
            } catch (RemoteException e) {
                // the main process is gone: this line goes to the local log
            }
        }
        // String.valueOf prints a null message as "null".
        Log.println(priority, TAG, String.valueOf(content));
    }
}

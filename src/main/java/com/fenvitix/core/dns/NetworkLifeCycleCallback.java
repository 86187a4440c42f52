package com.fenvitix.core.dns;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.core.interfaces.ILifeCycle;
import com.fenvitix.foundation.INTLLog;

/**
 * Follows connectivity changes while the game activity lives: a NetworkStateReceiver is registered
 * on create and unregistered on destroy.
 */
public class NetworkLifeCycleCallback implements ILifeCycle {
    private NetworkStateReceiver mReceiver;
    private Activity mActivity;

    @Override
    public void onCreate(Intent intent) {
        mActivity = INTLSDK.getActivity();
        if (mActivity == null || mReceiver != null) {
            return;
        }
        mReceiver = new NetworkStateReceiver();
        mActivity.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        INTLLog.i("network state receiver registered");
    }

    @Override
    public void onDestroy() {
        if (mActivity != null && mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
            INTLLog.i("network state receiver unregistered");
        }
        mReceiver = null;
    }
}

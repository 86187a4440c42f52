package com.fenvitix.core.dns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvitix.core.device_info.DeviceInfoHolder;
import com.fenvitix.core.device_info.DeviceInfoName;
import com.fenvitix.foundation.INTLLog;

/**
 * Keeps the custom device info "network_type" up to date: the ConnectivityManager type of the
 * connected active network (TYPE_MOBILE, TYPE_WIFI, ...), or -1 when nothing is connected.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public static void SaveNetworkType(Context context) {
        if (context == null) {
            return;
        }
        long type = -1;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType();
            }
        } catch (Exception e) {
            INTLLog.e("SaveNetworkType: " + e.getMessage());
        }
        INTLLog.d("network type : " + type);
        DeviceInfoHolder.GetInstance().setDeviceInfo(DeviceInfoName.DEVICE_INFO_NAME_NETWORK_TYPE, type);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SaveNetworkType(context);
    }
}

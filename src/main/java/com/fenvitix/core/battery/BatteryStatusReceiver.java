package com.fenvitix.core.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.fenvitix.core.device_info.DeviceInfoHolder;
import com.fenvitix.core.device_info.DeviceInfoName;
import com.fenvitix.foundation.INTLLog;

/**
 * Keeps what the last ACTION_BATTERY_CHANGED broadcast said: level in percent, charging state
 * (BatteryChargingState) and temperature in tenths of a degree Celsius. Each is -1 until then.
 * The charging state is also stored as the device info battery_status on each broadcast.
 */
public class BatteryStatusReceiver extends BroadcastReceiver {
    private static BatteryStatusReceiver mReceiver;
    private static int mBatteryLevel = -1;
    private static int mChargingState = -1;
    private static int mTemperature = -1;

    public static int getBatteryLevel() {
        return mBatteryLevel;
    }

    public static int getChargingState() {
        return mChargingState;
    }

    public static int getTemperature() {
        return mTemperature;
    }

    /**
     * Only the first call registers; the sticky broadcast is delivered at once.
     */
    public static synchronized void startBatteryListener(Context context) {
        if (mReceiver != null || context == null) {
            return;
        }
        mReceiver = new BatteryStatusReceiver();
        Intent sticky = context.getApplicationContext().registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            mReceiver.onReceive(context, sticky);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            mBatteryLevel = level * 100 / scale;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        mChargingState = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
                ? BatteryChargingState.CHARGING : BatteryChargingState.NOT_CHARGING;
        mTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, mTemperature);
        INTLLog.d("battery level " + mBatteryLevel + ", charging " + mChargingState + ", temperature " + mTemperature);
        DeviceInfoHolder.GetInstance().setDeviceInfo(DeviceInfoName.BATTERY_STATE_LONG, mChargingState);
    }
}

package com.fenvitix.core.device_info;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a device by the Build fields that emulator images set.
 */
public class EmulatorHelper {
    private static final EmulatorHelper instance = new EmulatorHelper();

    public static EmulatorHelper getSingleInstance() {
        return instance;
    }

    public boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}

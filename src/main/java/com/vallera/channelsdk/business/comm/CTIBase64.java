package com.vallera.channelsdk.business.comm;

import android.util.Base64;

/**
 * Base64 text of raw bytes, on one line (receipts are sent as JSON strings).
 */
public class CTIBase64 {

    public static String encode(byte[] data) {
        // NO_WRAP drops the line breaks DEFAULT inserts every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

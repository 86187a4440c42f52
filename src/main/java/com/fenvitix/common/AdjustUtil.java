/*
 * Returns the Adjust SDK version string and logs it at error level with the caller's sequence ID.
 */
package com.fenvitix.common;

import com.adjust.sdk.Adjust;
import com.fenvitix.foundation.INTLLog;

public class AdjustUtil
{
    public static String getSDKVersion(String seqId)
    {
        String sdkVersion= Adjust.getSdkVersion();
        INTLLog.e("[ " + seqId + " ] sdkVersion : " + sdkVersion);
        return sdkVersion;
    }
}

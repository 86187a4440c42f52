package com.fenvitix.common;

import android.app.Activity;
import android.content.Intent;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.core.service.INTLXwidMessageNotifiedService;
import com.fenvitix.foundation.INTLLog;

public class WebViewUtil {

    /** Stops the service that keeps the main process alive while the web view is open. */
    public static void stopKeepAliveService() {
        Activity activity = INTLSDK.getActivity();
        if (activity == null) {
            INTLLog.e("stopKeepAliveService: INTLSDK.getActivity() return null");
            return;
        }
        activity.stopService(new Intent(activity, INTLXwidMessageNotifiedService.class));
    }
}

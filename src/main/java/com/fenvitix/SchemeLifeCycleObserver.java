package com.fenvitix;

import android.content.Intent;
import android.net.Uri;

import com.fenvitix.api.deeplink.INTLDeepLink;
import com.fenvitix.core.interfaces.ILifeCycle;
import com.fenvitix.foundation.INTLLog;

/**
 * Hands the data URI of a launch Intent (a deep link) to the INTL core, on create and on a new
 * intent. Also registered through config LIFECYCLE=Scheme.
 */
public class SchemeLifeCycleObserver implements ILifeCycle {

    private void receive(Intent intent) {
        // A null Intent or one without data is ignored, so plain launches send nothing to the
        // core.
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            INTLLog.i("scheme deep link: " + uri);
            INTLDeepLink.receive(uri.toString());
        }
    }

    @Override
    public void onCreate(Intent intent) {
        receive(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // New intents take the same path, so a link delivered to a running activity is handled
        // like a launch link.
        receive(intent);
    }
}

/*
 * Takes one message from its Intent, passes it to WebViewMsgUtils.handleMsg and finishes at once,
 * so the activity is only a relay. It first loads the native INTLCore library when
 * NDKHelper.loadSO allows it. If the load fails, the failure is logged and the message is still
 * handled.
 */
package com.fenvitix.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitix.foundation.INTLLog;
import com.fenvitix.foundation.NDKHelper;

public class WebViewIPCActivity extends AppCompatActivity {

    private static final String SO_NAME_INTLCORE = "INTLCore";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSO();
        INTLLog.i("onCreate invoked");
        Intent intent = getIntent();
        if (null != intent) {
            // A missing message type defaults to 0. Missing string extras come back as null and
            // are passed on unchanged.
            int what = intent.getIntExtra("ipc_webview_msg_type", 0);
            String parasJsonMsg = intent.getStringExtra("ipc_webview_msg");
            String url = intent.getStringExtra("jsUrl");
            String extraJson = intent.getStringExtra("webview_key_extra_json");
            WebViewMsgUtils.handleMsg(what, parasJsonMsg, url, extraJson);
            finish();
        } else {
            INTLLog.i("Intent to WebViewIpcActivity is null");
            finish();
        }
    }

    private void loadSO() {
        if (NDKHelper.loadSO()) {
            try {
                System.loadLibrary(SO_NAME_INTLCORE);
                INTLLog.i("INTLCore.so library is loaded");
            } catch (Exception | UnsatisfiedLinkError e) {
                INTLLog.e("INTLCore.so loading failed.");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        INTLLog.i("onActivityResult invoked");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INTLLog.i("onDestroy invoked");
    }

}

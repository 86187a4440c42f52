/*
 * A WebView screen that logs through the IPC logger and sends each observer message to
 * WebViewIPCActivity by starting it with the message packed into Intent extras. The logger service
 * is bound before the parent's setup runs and unbound only after the parent's teardown, so logging
 * is available during both.
 */
package com.fenvitix.webview;

import android.content.Intent;
import android.os.Bundle;

import com.fenvitix.webview.log.IPCWebViewLog;
import com.fenvitix.webview.log.WebViewLogger;

public class SubProcessWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IPCWebViewLog.getInstance().bindService(getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IPCWebViewLog.getInstance().unbindService(getApplication());
    }

    @Override
    protected WebViewLogger getLogger() {
        return IPCWebViewLog.getInstance();
    }

    @Override
    protected void sendMessageToObserver(int what, String parasJsonMsg, String url, String extraJson) {
        getLogger().i("what=" + what + ", parasJsonMsg=" + parasJsonMsg + ", url=" + url + ", extraJson=" + extraJson);

        // The extra keys here must match the ones WebViewIPCActivity reads. A renamed key would
        // arrive there as 0 or null.
        Intent intent = new Intent(this, WebViewIPCActivity.class);
        intent.putExtra("ipc_webview_msg_type", what);
        intent.putExtra("ipc_webview_msg", parasJsonMsg);
        intent.putExtra("webview_key_extra_json", extraJson);
        intent.putExtra("jsUrl", url);
        startActivity(intent);
    }
}

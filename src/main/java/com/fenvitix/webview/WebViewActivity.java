/*
 * A full-screen Activity hosting one WebView. onCreate reads the URL and extra JSON from the
 * Intent, enables JavaScript and installs the bridge. Page messages move to the UI thread and are
 * forwarded with the current URL. A close request from the page, or a back press with no history
 * left, runs close. Subclasses can replace the logger and the message target by overriding
 * getLogger and sendMessageToObserver.
 */
package com.fenvitix.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvitix.foundation.INTLLog;
import com.fenvitix.webview.log.WebViewLogger;

/**
 * Shows the web page named by the Intent. The page sends messages through the JavaScript
 * interface "INTLWebViewJS": postMessage(msgType, jsonData); each goes to sendMessageToObserver
 * with the page's URL and the Intent's extra JSON. Closing sends message type 21.
 */
public class WebViewActivity extends Activity {

    public static final String KEY_URL = "webview_key_url";
    public static final String KEY_EXTRA_JSON = "webview_key_extra_json";
    public static final String JS_INTERFACE_NAME = "INTLWebViewJS";
    public static final int MSG_TYPE_CLOSE = 21;

    private WebView mWebView;
    private String mExtraJson;
    /**
     * Guards close, so the close message is sent once even if both the page and the back key ask
     * for it.
     */
    private boolean mCloseSent;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        mExtraJson = intent.getStringExtra(KEY_EXTRA_JSON);
        getLogger().i("open url=" + url + ", extraJson=" + mExtraJson);

        mWebView = new WebView(this);
        // The bridge works only with JavaScript enabled; without it, postMessage can never be
        // called.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The interface is added before loadUrl so that the first page already sees the object.
        mWebView.addJavascriptInterface(new JsBridge(), JS_INTERFACE_NAME);
        setContentView(mWebView);
        // With no URL the view stays blank, but the activity still opens.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            close();
        }
    }

    /** Tells the observer the web view closes, once, and finishes. */
    protected void close() {
        if (!mCloseSent) {
            mCloseSent = true;
            // The close message carries an empty JSON string and the URL at that moment, which is
            // null if no page has loaded.
            sendMessageToObserver(MSG_TYPE_CLOSE, "", mWebView.getUrl(), mExtraJson);
        }
        // finish runs even when the close message was already sent.
        finish();
    }

    @Override
    protected void onDestroy() {
        getLogger().i("webview destroyed");
        // The null check covers a destroy that happens before the view was built.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    protected WebViewLogger getLogger() {
        // The default logger sends lines to INTLLog; overriding this sends them elsewhere.
        return INTL_LOGGER;
    }

    protected void sendMessageToObserver(int what, String json, String url, String extraJson) {
        // Overriding this changes where every page message, including close, is delivered.
        WebViewMsgUtils.handleMsg(what, json, url, extraJson);
    }

    public class JsBridge {
        @JavascriptInterface
        public void postMessage(final int msgType, final String jsonData) {
            // Called on a binder thread: the page's URL is read on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getLogger().d("page message " + msgType + ": " + jsonData);
                    // A close sent by the page goes through close, so the once-only guard and
                    // finish apply just as for a back press.
                    if (msgType == MSG_TYPE_CLOSE) {
                        close();
                    } else {
                        sendMessageToObserver(msgType, jsonData, mWebView.getUrl(), mExtraJson);
                    }
                }
            });
        }
    }

    /**
     * Shared by all instances; each level calls the INTLLog method of the same name.
     */
    private static final WebViewLogger INTL_LOGGER = new WebViewLogger() {
        @Override
        public void d(String msg) {
            INTLLog.d(msg);
        }

        @Override
        public void i(String msg) {
            INTLLog.i(msg);
        }

        @Override
        public void w(String msg) {
            INTLLog.w(msg);
        }

        @Override
        public void e(String msg) {
            INTLLog.e(msg);
        }
    };
}

/*
 * Follows a message from a page in SubProcessWebViewActivity to the core. The page's JavaScript
 * bridge posts a type and a JSON string. The activity then starts WebViewIPCActivity with these,
 * the page URL and the extra JSON it was opened with. Once set up, that activity hands the result
 * to observer 301 under the seq id from the extra, then finishes. A back press finishes the page
 * and relays message type 21 the same way.
 */
package com.fenvitix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class WebViewFlowTest {
    private static final String URL = "https://event.example.com/page";
    /**
     * Observer id 301 is where the result is looked up in ShadowIT, and seq id s9 must come back
     * with it.
     */
    private static final String EXTRA = "{\"INTL_KEY_OBSERVER_ID\":301,\"INTL_KEY_METHOD_ID\":301,\"INTL_KEY_SEQ_ID\":\"s9\"}";

    private static SubProcessWebViewActivity openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SubProcessWebViewActivity.class)
                .putExtra(WebViewActivity.KEY_URL, URL)
                .putExtra(WebViewActivity.KEY_EXTRA_JSON, EXTRA);
        return Robolectric.buildActivity(SubProcessWebViewActivity.class, open).setup().get();
    }

    @Test
    public void pageMessageReachesCoreThroughIPCActivity() throws Exception {
        SubProcessWebViewActivity page = openPage();
        // The WebView is taken as the first child of the content view, and its bridge is fetched
        // under the name the activity registers.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((WebViewActivity.JsBridge) shadowOf(webView).getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME))
                .postMessage(101, "{\"score\":3}");

        Intent relayed = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewIPCActivity.class.getName(), relayed.getComponent().getClassName());
        assertEquals(101, relayed.getIntExtra("ipc_webview_msg_type", 0));
        assertEquals("{\"score\":3}", relayed.getStringExtra("ipc_webview_msg"));
        assertEquals(URL, relayed.getStringExtra("jsUrl"));
        assertEquals(EXTRA, relayed.getStringExtra("webview_key_extra_json"));

        // Building the IPC activity from the relayed intent alone must deliver the result; no call
        // is made on it afterwards.
        WebViewIPCActivity ipc = Robolectric.buildActivity(WebViewIPCActivity.class, relayed).setup().get();
        assertTrue(ipc.isFinishing());
        JSONObject ret = new JSONObject(ShadowIT.last(301).resultJson);
        assertEquals(101, ret.getInt("msg_type"));
        assertEquals("{\"score\":3}", ret.getString("msg_json_data"));
        assertEquals("s9", ShadowIT.last(301).seqId);
    }

    @Test
    public void backPressClosesPageAndSendsClose() {
        SubProcessWebViewActivity page = openPage();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(21, shadowOf(page).getNextStartedActivity().getIntExtra("ipc_webview_msg_type", 0));
    }
}

/*
 * Opens SubProcessWebViewActivity on a URL with the extra JSON naming the observer, method and
 * sequence ids. It takes the JavaScript bridge from the page's WebView and posts four messages and
 * a back press as the page would. After each one, relay() takes the Intent the page started and
 * builds WebViewIPCActivity with it, as Android would deliver it to the main process. The page's
 * log service binding is wired to a WebViewLogService instance beforehand. At the end it prints
 * the INTL log lines that start with "what=" and each callback added since the first post.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.tools.IT;
import com.fenvitix.webview.SubProcessWebViewActivity;
import com.fenvitix.webview.WebViewActivity;
import com.fenvitix.webview.WebViewIPCActivity;
import com.fenvitix.webview.log.WebViewLogService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import intlcore.ShadowIT;

/**
 * The INTL core's part for the web view: opens SubProcessWebViewActivity on a URL with the extra
 * JSON the core passes, sends messages as the page would, relays each to WebViewIPCActivity (the
 * main process) and prints the callbacks the core stand-in received.
 */
public class WebViewPart {

    public static void run(Activity activity) {
        HashMap<String, String> config = new HashMap<>();
        // This whitelists example.com; the URL opened below is under that domain.
        config.put("WEBVIEW_URL_WHITELIST", "example.com");
        INTLConfig.setConfig(config);

        // the main process's log service, which the page's process binds to
        IBinder logBinder = Robolectric.buildService(WebViewLogService.class).create().get().onBind(null);
        // This line makes a bindService call for the WebViewLogService component receive the
        // service's own binder created above.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, WebViewLogService.class), logBinder);

        String url = "https://event.example.com/campaign";
        // The extra JSON is built by hand from the observer id in INTLObserverID, method id 301
        // and a fresh sequence id written as a quoted string.
        String extraJson = "{\"INTL_KEY_OBSERVER_ID\":" + INTLObserverID.INTL_OBSERVER_ID_WEBVIEW_RESULT
                + ",\"INTL_KEY_METHOD_ID\":301,\"INTL_KEY_SEQ_ID\":\"" + IT.createSequenceId() + "\"}";
        System.out.println("[webview] open " + url + " extra=" + extraJson);
        Intent open = new Intent(activity, SubProcessWebViewActivity.class)
                .putExtra(WebViewActivity.KEY_URL, url)
                .putExtra(WebViewActivity.KEY_EXTRA_JSON, extraJson);
        ActivityController<SubProcessWebViewActivity> controller =
                Robolectric.buildActivity(SubProcessWebViewActivity.class, open).setup();
        SubProcessWebViewActivity page = controller.get();
        // This line relies on the page adding its WebView as the first child of the content view,
        // since that child is cast to WebView.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The bridge is fetched by name through the WebView shadow and cast to JsBridge, so its
        // methods can be called directly.
        WebViewActivity.JsBridge js = (WebViewActivity.JsBridge) shadowOf(webView)
                .getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME);
        System.out.println("[webview] page loaded: " + shadowOf(webView).getLastLoadedUrl()
                + ", JavaScript " + webView.getSettings().getJavaScriptEnabled());

        // Callbacks before this index come from earlier parts and are left out of the final
        // listing.
        int first = ShadowIT.callbacks.size();
        // Each post is followed by relay(), which reads the next started Intent, so each post here
        // is expected to start one.
        js.postMessage(101, "{\"action\":\"claim\",\"item\":7}");
        relay(page);
        js.postMessage(113, "{\"result\":\"sent\"}");
        relay(page);
        js.postMessage(114, "{\"packageName\":\"" + activity.getPackageName() + "\"}");
        relay(page);
        js.postMessage(102, "{\"channel\":\"Nowhere\",\"isToastShow\":false}");
        relay(page);
        // The back press also goes through relay(), so it too is expected to start an Intent
        // toward the main process.
        page.onBackPressed();
        relay(page);
        System.out.println("[webview] page finishing: " + page.isFinishing());
        // The page is destroyed before the logs are read, so lines logged while it closes are
        // included.
        controller.pause().stop().destroy();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("INTL")) {
            // Only INTL-tagged lines that begin with "what=" are printed as the page's log.
            if (item.msg.startsWith("what=")) {
                System.out.println("[webview] page log via WebViewAIDL: " + item.msg);
            }
        }
        for (ShadowIT.Callback callback : ShadowIT.callbacks.subList(first, ShadowIT.callbacks.size())) {
            System.out.println("[webview] core got " + callback);
        }
    }

    /** Starts WebViewIPCActivity with the Intent the page's process sent, as Android would. */
    private static void relay(Activity page) {
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each relay() call
        // sees the next one.
        Intent relayed = shadowOf(page).getNextStartedActivity();
        System.out.println("[webview] relayed to " + relayed.getComponent().getShortClassName()
                + ": type=" + relayed.getIntExtra("ipc_webview_msg_type", 0)
                + " msg=" + relayed.getStringExtra("ipc_webview_msg")
                + " url=" + relayed.getStringExtra("jsUrl"));
        // setup() runs create, start and resume, so WebViewIPCActivity handles the relayed Intent
        // as it would on a real launch.
        Robolectric.buildActivity(WebViewIPCActivity.class, relayed).setup();
    }
}

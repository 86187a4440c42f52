/*
 * Feeds WebViewMsgUtils.handleMsg a message type, its page data, the page URL and the extra JSON,
 * then checks where the answer lands in ShadowIT and with which fields. Most types answer observer
 * 301, type 106 answers 103 and type 108 answers 902. The method id comes either from the extra or
 * from a value fixed per type. Types 108, 111 and 113 are tried with pages on and off the
 * whitelist that is set before each test.
 */
package com.fenvitix.webview;

import static com.fenvitix.webview.WebViewMsgUtils.handleMsg;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.core.service.INTLXwidMessageNotifiedService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class WebViewMsgUtilsTest {
    private static final String EXTRA = "{\"INTL_KEY_OBSERVER_ID\":301,\"INTL_KEY_METHOD_ID\":307,\"INTL_KEY_SEQ_ID\":\"s1\"}";
    private static final String OK = "https://pay.example.com/p";
    private static final String FOREIGN = "https://example.com.evil.org/p";

    @Before
    public void whitelist() {
        HashMap<String, String> config = new HashMap<>();
        config.put("WEBVIEW_URL_WHITELIST", "example.com");
        INTLConfig.setConfig(config);
    }

    private static JSONObject ret(int observerId) throws Exception {
        return new JSONObject(ShadowIT.last(observerId).resultJson);
    }

    @Test
    public void closeCarriesMethodIdOrDefault() throws Exception {
        // Type 21 answers msg_type 100 with the extra's method id 307; when the extra has no
        // method id, it falls back to 301.
        handleMsg(21, "", OK, EXTRA);
        assertEquals("s1", ShadowIT.last(301).seqId);
        assertEquals(100, ret(301).getInt("msg_type"));
        assertEquals(307, ret(301).getInt("method_id"));
        handleMsg(21, "", OK, "{\"INTL_KEY_OBSERVER_ID\":301}");
        assertEquals(301, ret(301).getInt("method_id"));
    }

    @Test
    public void jsCallAndPageErrorPassPageData() throws Exception {
        // Type 101 takes method id 303 regardless of the extra's 307 and passes the page data as
        // msg_json_data. Type 24 becomes msg_type 109, with ret_code 1501 and the page text as
        // ret_msg.
        handleMsg(101, "{\"a\":1}", OK, EXTRA);
        assertEquals(101, ret(301).getInt("msg_type"));
        assertEquals(303, ret(301).getInt("method_id"));
        assertEquals("{\"a\":1}", ret(301).getString("msg_json_data"));
        handleMsg(24, "load failed", OK, EXTRA);
        assertEquals(109, ret(301).getInt("msg_type"));
        assertEquals(1501, ret(301).getInt("ret_code"));
        assertEquals("load failed", ret(301).getString("ret_msg"));
    }

    @Test
    public void realNameResultByFlag() throws Exception {
        // Flag 0 gives ret_code 0; flag 2 gives ret_code 20, with ret 2 and desc as msg.
        handleMsg(106, "{\"flag\":0}", OK, EXTRA);
        assertEquals(0, ret(103).getInt("ret_code"));
        handleMsg(106, "{\"flag\":2,\"desc\":\"minor\"}", OK, EXTRA);
        assertEquals(20, ret(103).getInt("ret_code"));
        assertEquals(2, ret(103).getInt("ret"));
        assertEquals("minor", ret(103).getString("msg"));
    }

    @Test
    public void checkoutAndSendResultsOnlyTrustWhitelistedPages() throws Exception {
        handleMsg(108, "{\"Status\":true}", OK, EXTRA);
        assertEquals(0, ret(902).getInt("ret_code"));
        assertEquals(307, ret(902).getInt("method_id"));
        // The same checkout result from a page off the whitelist is answered with -1 instead of 0.
        handleMsg(108, "{\"Status\":true}", FOREIGN, EXTRA);
        assertEquals(-1, ret(902).getInt("ret_code"));
        handleMsg(113, "{}", OK, EXTRA);
        assertEquals(0, ret(301).getInt("ret_code"));
        // Type 111 from a page off the whitelist is answered with ret_code 19 and echoes its own
        // type as msg_type.
        handleMsg(111, "{}", FOREIGN, EXTRA);
        assertEquals(19, ret(301).getInt("ret_code"));
        assertEquals(111, ret(301).getInt("msg_type"));
    }

    @Test
    public void appInstalledQueryAnswersAndStopsKeepAlive() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK is initialized with a live activity before the query. The test app's own package
        // counts as installed, so the answer is true with method id 306, and
        // INTLXwidMessageNotifiedService is stopped.
        INTLSDK.initialize(game);
        handleMsg(114, "{\"packageName\":\"" + game.getPackageName() + "\"}", OK, EXTRA);
        assertEquals("true", ret(301).getString("ret_msg"));
        assertEquals(306, ret(301).getInt("method_id"));
        assertEquals(INTLXwidMessageNotifiedService.class.getName(),
                shadowOf(game.getApplication()).getNextStoppedService().getComponent().getClassName());
        handleMsg(114, "{\"packageName\":\"com.not.installed\"}", OK, EXTRA);
        assertEquals("false", ret(301).getString("ret_msg"));
    }

    @Test
    public void shareWithoutFriendPluginAnswersNoPluginOrToasts() throws Exception {
        // With no share plug-in for the channel, type 102 with toasts off answers ret_code 15 and
        // method id 304. Type 103 with toasts on shows a toast instead, which is read only after
        // the main looper has run.
        handleMsg(102, "{\"channel\":\"Nowhere\",\"isToastShow\":false}", OK, EXTRA);
        assertEquals(15, ret(301).getInt("ret_code"));
        assertEquals(304, ret(301).getInt("method_id"));
        INTLSDK.initialize(Robolectric.buildActivity(Activity.class).setup().get());
        handleMsg(103, "{\"channel\":\"Nowhere\",\"isToastShow\":true}", OK, EXTRA);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Share failed: the share plug-in is not included", ShadowToast.getTextOfLatestToast());
    }
}

package com.fenvitix.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.fenvitix.SchemeLifeCycleObserver;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.api.cutout.INTLCutoutResult;
import com.fenvitix.api.notice.INTLNoticeContent;
import com.fenvitix.api.notice.INTLNoticeResult;
import com.fenvitix.auth.SquareEnixAuth;
import com.fenvitix.core.auth.AuthInterface;
import com.fenvitix.core.interfaces.ILifeCycle;
import com.fenvitix.tools.INTLModules;
import com.fenvitix.tools.IT;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void nestedListsAndSimpleNamesParseAndRoundTrip() throws Exception {
        String json = "{\"ret_code\":0,\"reqID\":\"s1\",\"noticeInfoList\":[{\"noticeID\":7,\"areaList\":[\"jp\",\"us\"],"
                + "\"contentList\":[{\"contentID\":3,\"title\":\"T\",\"pictureList\":[{\"url\":\"u\"}]}]}]}";
        INTLNoticeResult result = new INTLNoticeResult(json);
        assertEquals("s1", result.seq_id_);
        assertEquals(7, result.noticeinfo_list_.get(0).notice_id_);
        assertEquals("[\"jp\",\"us\"]", result.noticeinfo_list_.get(0).area_list_);
        INTLNoticeContent content = result.noticeinfo_list_.get(0).content_list_.get(0);
        assertEquals("T", content.title_);
        assertEquals(1, content.picture_list_.size());
        assertNull("a missing key leaves the field", content.language_);

        INTLNoticeResult back = new INTLNoticeResult(result.toJSONString());
        assertEquals(3, back.noticeinfo_list_.get(0).content_list_.get(0).content_id_);
        assertEquals("s1", back.seq_id_);
    }

    @Test
    public void rectValuesTravelAsObjects() throws Exception {
        INTLCutoutResult result = new INTLCutoutResult("{\"hasCutout\":true,\"screenWidth\":1080,"
                + "\"safeArea\":{\"left\":0,\"top\":80,\"right\":1080,\"bottom\":2340},"
                + "\"cutoutRects\":[{\"left\":400,\"top\":0,\"right\":680,\"bottom\":80}]}");
        assertTrue(result.hasCutout_);
        assertEquals(new Rect(0, 80, 1080, 2340), result.safeArea_);
        assertEquals(new Rect(400, 0, 680, 80), result.cutoutRects_.get(0));
        JSONObject out = new JSONObject(result.toJSONString());
        assertEquals(680, out.getJSONArray("cutoutRects").getJSONObject(0).getInt("right"));
        assertEquals(1080, out.getInt("screenWidth"));
    }

    @Test
    public void configBooleansNeedOneAndNumbersFallBackToMinusOne() {
        HashMap<String, String> config = new HashMap<>();
        config.put("A", "1");
        config.put("B", "true");
        config.put("N", "abc");
        config.put("L", "99999999999");
        INTLConfig.setConfig(config);
        assertTrue(INTLConfig.getConfig("A", false));
        assertFalse(INTLConfig.getConfig("B", true));
        assertTrue(INTLConfig.getConfig("absent", true));
        assertEquals(-1, INTLConfig.getConfig("N", 5));
        assertEquals(-1, INTLConfig.getConfig("L", 5));
        assertEquals(99999999999L, INTLConfig.getConfig("L", 5L));
        assertEquals(-1L, INTLConfig.getConfig("N", 5L));
        assertEquals(5, INTLConfig.getConfig("absent", 5));
    }

    @Test
    public void jsonReadersAnswerDefaultsForBadInput() {
        assertEquals(3, IT.getJsonInt("{\"a\":3}", "a"));
        assertEquals(-1, IT.getJsonInt("{\"a\":3}", "b"));
        assertEquals(-1, IT.getJsonInt("not json", "a"));
        assertEquals("", IT.getJsonString(null, "a"));
        assertEquals("x", IT.getJsonString("{\"a\":\"x\"}", "a"));
        assertTrue(IT.getJsonBoolean("{\"a\":true}", "a"));
        assertFalse(IT.getJsonBoolean("{", "a"));
    }

    @Test
    public void whitelistAcceptsListedHostsAndSubdomainsOnly() {
        HashMap<String, String> config = new HashMap<>();
        config.put("WEBVIEW_URL_WHITELIST", "example.com, game.test");
        INTLConfig.setConfig(config);
        assertTrue(IT.isWhitelistedUrl("https://example.com/a"));
        assertTrue(IT.isWhitelistedUrl("https://www.game.test/"));
        assertFalse(IT.isWhitelistedUrl("https://badexample.com/"));
        assertFalse(IT.isWhitelistedUrl("https://example.com.evil.org/"));
        assertFalse(IT.isWhitelistedUrl("not a url"));
    }

    @Test
    public void modulesBuildPluginsByName() {
        AuthInterface auth = INTLModules.getInstance().getChannelInstance(AuthInterface.class,
                "com.fenvitix.auth.SquareEnixAuth", "seq-1", false);
        assertTrue(auth instanceof SquareEnixAuth);
        assertTrue("built with the seq id", ShadowIT.reports.get(0).endsWith("[seq-1]"));

        ILifeCycle scheme = INTLModules.getInstance().getChannelInstance(ILifeCycle.class,
                "com.fenvitix.SchemeLifeCycleObserver");
        assertTrue(scheme instanceof SchemeLifeCycleObserver);
        assertNotSame(scheme, INTLModules.getInstance().getChannelInstance(ILifeCycle.class,
                "com.fenvitix.SchemeLifeCycleObserver"));
        assertSame(INTLModules.getInstance().getChannelInstance(ILifeCycle.class, "com.fenvitix.SchemeLifeCycleObserver", null, true),
                INTLModules.getInstance().getChannelInstance(ILifeCycle.class, "com.fenvitix.SchemeLifeCycleObserver", null, true));

        assertNull(INTLModules.getInstance().getChannelInstance(ILifeCycle.class, "com.fenvitix.AbsentLifeCycleObserver"));
        assertNull("not an ILifeCycle", INTLModules.getInstance().getChannelInstance(ILifeCycle.class,
                "com.fenvitix.auth.SquareEnixAuth", "seq-2", false));
    }
}

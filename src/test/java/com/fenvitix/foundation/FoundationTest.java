/*
 * Checks shared helpers: notice result parsing and its JSON round trip, typed config reads,
 * tolerant JSON field readers, the web view URL whitelist and the module registry's lookup by
 * class name. The config tests set the global config through setConfig before reading it.
 */
package com.fenvitix.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.api.notice.INTLNoticeContent;
import com.fenvitix.api.notice.INTLNoticeResult;
import com.fenvitix.core.interfaces.ILifeCycle;
import com.fenvitix.tools.INTLModules;
import com.fenvitix.tools.IT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void nestedListsAndSimpleNamesParseAndRoundTrip() throws Exception {
        // The keys map to underscore fields, such as reqID to seq_id_ and noticeID to notice_id_.
        // Object lists become typed lists, while areaList, a list of strings, is kept as its JSON
        // text.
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

        // Serialising and then parsing again keeps the nested content id and the sequence id.
        INTLNoticeResult back = new INTLNoticeResult(result.toJSONString());
        assertEquals(3, back.noticeinfo_list_.get(0).content_list_.get(0).content_id_);
        assertEquals("s1", back.seq_id_);
    }

    @Test
    public void configBooleansNeedOneAndBadNumbersFallBackToTheDefault() {
        HashMap<String, String> config = new HashMap<>();
        config.put("A", "1");
        config.put("B", "true");
        config.put("N", "abc");
        config.put("L", "99999999999");
        INTLConfig.setConfig(config);
        // Only "1" reads as true, so "true" reads as false. "abc" falls back to the default.
        // 99999999999 is beyond the int range, so the int read gives 5 while the long read parses
        // it.
        assertTrue(INTLConfig.getConfig("A", false));
        assertFalse(INTLConfig.getConfig("B", true));
        assertTrue(INTLConfig.getConfig("absent", true));
        assertEquals(5, INTLConfig.getConfig("N", 5));
        assertEquals(5, INTLConfig.getConfig("L", 5));
        assertEquals(99999999999L, INTLConfig.getConfig("L", 5L));
        assertEquals(5L, INTLConfig.getConfig("N", 5L));
        assertEquals(5, INTLConfig.getConfig("absent", 5));
    }

    @Test
    public void jsonReadersAnswerDefaultsForBadInput() {
        // The int reader answers -1 for a missing key or for text that is not JSON. The string
        // reader answers an empty string for null, and the boolean reader answers false for broken
        // JSON.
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
        // The entries are separated by commas and spaces. A host matches when it equals an entry
        // or ends in a dot plus the entry. So badexample.com, a host that only starts with
        // example.com, and text that is not a URL are all refused.
        config.put("WEBVIEW_URL_WHITELIST", "example.com, game.test");
        INTLConfig.setConfig(config);
        assertTrue(IT.isWhitelistedUrl("https://example.com/a"));
        assertTrue(IT.isWhitelistedUrl("https://www.game.test/"));
        assertFalse(IT.isWhitelistedUrl("https://badexample.com/"));
        assertFalse(IT.isWhitelistedUrl("https://example.com.evil.org/"));
        assertFalse(IT.isWhitelistedUrl("not a url"));
    }

    @Test
    public void modulesShareOnRequestAndAnswerNullForAbsentOrWrongClasses() {
        INTLModules modules = INTLModules.getInstance();
        // With the share flag true, both calls return the same object. An unknown class, or one
        // that does not implement the requested interface, gives null.
        assertSame(modules.getChannelInstance(ILifeCycle.class, "com.fenvitix.SchemeLifeCycleObserver", null, true),
                modules.getChannelInstance(ILifeCycle.class, "com.fenvitix.SchemeLifeCycleObserver", null, true));
        assertNull(modules.getChannelInstance(ILifeCycle.class, "com.fenvitix.AbsentLifeCycleObserver"));
        assertNull("not an ILifeCycle", modules.getChannelInstance(ILifeCycle.class,
                "com.fenvitix.auth.SquareEnixAuth", "seq-2", false));
    }
}

/*
 * Static bridge between Java plug-ins and native code. reportPlugin and onPluginRetCallback pass
 * data to private native methods, turning a result into JSON first. The JSON readers take one JSON
 * message string and read a single key, with a fixed fallback. isAppInstalledNative reads a
 * package name from such a message, and isWhitelistedUrl checks a URL's host against a
 * comma-separated config list.
 */
package com.fenvitix.tools;

import android.net.Uri;
import android.os.Bundle;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.api.tool.INTLTools;
import com.fenvitix.foundation.INTLLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The plug-ins' bridge to the INTL core: results and reports are handed over through native
 * methods; the rest are small helpers the plug-ins share.
 */
public class IT {

    public static void reportPlugin(String plugin, String version, String sdkName, String sdkVersion, String seqId) {
        reportPluginNative(plugin, version, sdkName, sdkVersion, seqId);
    }

    public static void onPluginRetCallback(int observerId, INTLResult result, String seqId) {
        // Native code gets an empty string, never null, when the result is null or fails to
        // serialize, and the native callback still runs.
        String json = "";
        try {
            json = result == null ? "" : result.toJSONString();
        } catch (JSONException e) {
            INTLLog.e("[ " + seqId + " ] result to json error: " + e.getMessage());
        }
        onPluginRetCallbackNative(observerId, json, seqId);
    }

    public static String createSequenceId() {
        // A random (version 4) UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    public static String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // JSONObject.wrap returns null for values it cannot convert, and put with a
                    // null value removes the key, so such entries are left out.
                    json.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (JSONException e) {
                    // One bad entry, such as a non-finite double, is logged and skipped while the
                    // other keys are kept.
                    INTLLog.w("bundle key " + key + " to json error: " + e.getMessage());
                }
            }
        }
        return json.toString();
    }

    public static int getJsonInt(String json, String key) {
        JSONObject obj = parse(json);
        // -1 stands for a missing key, bad JSON or a non-numeric value, so a stored -1 cannot be
        // told apart from these. optInt also coerces numeric strings: {"a":"7"} gives 7.
        return obj == null ? -1 : obj.optInt(key, -1);
    }

    public static String getJsonString(String json, String key) {
        JSONObject obj = parse(json);
        return obj == null ? "" : obj.optString(key, "");
    }

    public static boolean getJsonBoolean(String json, String key) {
        JSONObject obj = parse(json);
        // Returns false for a missing key, bad JSON, or a value that is neither a boolean nor a
        // "true"/"false" string.
        return obj != null && obj.optBoolean(key, false);
    }

    private static JSONObject parse(String json) {
        // Null and empty input skip parsing and its warning.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            INTLLog.w("parse json error: " + e.getMessage());
            return null;
        }
    }

    /** True only when the URL's host is, or is a subdomain of, a host in WEBVIEW_URL_WHITELIST. */
    public static boolean isWhitelistedUrl(String url) {
        // Uri.parse is lenient: a relative or malformed URL gives a null host and is refused.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        // Lower-casing both the host and each entry makes the match case-insensitive.
        host = host.toLowerCase();
        for (String allowed : INTLConfig.getConfig("WEBVIEW_URL_WHITELIST", "").split(",")) {
            allowed = allowed.trim().toLowerCase();
            // The dot before the suffix stops lookalike hosts. With the entry "example.com",
            // "a.example.com" passes but "badexample.com" does not. Empty entries from stray
            // commas are skipped, and an empty config rejects every URL.
            if (!allowed.isEmpty() && (host.equals(allowed) || host.endsWith("." + allowed))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalledNative(String msgJson) {
        // A missing key or unparsable JSON gives an empty package name.
        return INTLTools.isAppInstalled(INTLSDK.getActivity(), getJsonString(msgJson, "packageName"));
    }

    private static native void reportPluginNative(String plugin, String version, String sdkName, String sdkVersion, String seqId);

    private static native void onPluginRetCallbackNative(int observerId, String resultJson, String seqId);
}

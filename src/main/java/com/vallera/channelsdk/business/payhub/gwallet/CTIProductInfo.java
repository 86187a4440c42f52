/*
 * Looks up store details for a set of product ids. It groups the ids by product type, sends one
 * querySkuDetailsAsync per type through the shared BillingHelper, and calls back once, when the
 * last query answers. A counter and a failure slot kept in one-element arrays let the anonymous
 * listeners count down and record errors.
 */
package com.vallera.channelsdk.business.payhub.gwallet;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.vallera.channelsdk.business.comm.CTILog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up product details: one store query per product type, answered once all have returned.
 * code is "0" when every query succeeded, else the unified code of a failed one; result is a JSON
 * array of the found products' store JSON.
 */
public class CTIProductInfo {
    private static final String TAG = "CTIProductInfo";

    public void getProductInfo(Activity activity, HashMap<String, String> idToType, final OnProductCallback callback) {
        // The id-to-type map is inverted. For example, {a: inapp, b: inapp, c: subs} becomes
        // {inapp: [a, b], subs: [c]}, which means two queries.
        final HashMap<String, ArrayList<String>> typeToIds = new HashMap<String, ArrayList<String>>();
        for (Map.Entry<String, String> entry : idToType.entrySet()) {
            if (!typeToIds.containsKey(entry.getValue())) {
                typeToIds.put(entry.getValue(), new ArrayList<String>());
            }
            typeToIds.get(entry.getValue()).add(entry.getKey());
        }
        final List<SkuDetails> found = new ArrayList<SkuDetails>();
        // With no ids, no query is sent and the callback runs at once with the OK code, an empty
        // message, "[]" and an empty list.
        if (typeToIds.isEmpty()) {
            callback.callback(String.valueOf(MRetCode.OK), "", "[]", found);
            return;
        }
        // Counts outstanding queries. Arrays are used because anonymous listeners can only capture
        // effectively final locals.
        final int[] pending = {typeToIds.size()};
        // Holds the code and message to report. It starts as OK with an empty message; when
        // several types fail, the last failing answer overwrites the earlier ones.
        final String[] failure = {String.valueOf(MRetCode.OK), ""};
        for (Map.Entry<String, ArrayList<String>> entry : typeToIds.entrySet()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(entry.getKey()).setSkusList(entry.getValue()).build();
            BillingHelper.getInstance(activity).querySkuDetailsAsync(params, new BillingHelper.OnIabQuerySkuDetailsListener() {
                @Override
                public void onSkuDetailsResponse(WrapperBillingResult result, List<SkuDetails> skuDetailsList) {
                    CTILog.d(TAG, "onSkuDetailsResponse " + result.resultCode() + " " + skuDetailsList.size());
                    if (!result.isSuccess()) {
                        failure[0] = String.valueOf(result.unifyErrCode());
                        failure[1] = result.resultMsg();
                    }
                    // Failed answers still add their list, so partial results are returned
                    // alongside a failure code.
                    found.addAll(skuDetailsList);
                    // Only the answer that brings the count to zero reports. With two types, the
                    // first answer drops it to 1 and returns, and the second drops it to 0 and
                    // calls back.
                    if (--pending[0] == 0) {
                        callback.callback(failure[0], failure[1], toJson(found), found);
                    }
                }
            });
        }
    }

    /**
     * Entries whose store JSON fails to parse are logged and left out, so the array can be shorter
     * than the list passed to the callback.
     */
    private static String toJson(List<SkuDetails> skuDetailsList) {
        JSONArray array = new JSONArray();
        for (SkuDetails details : skuDetailsList) {
            try {
                array.put(new JSONObject(details.getOriginalJson()));
            } catch (JSONException e) {
                CTILog.e(TAG, "JSONException: " + e.getMessage());
            }
        }
        return array.toString();
    }

    public interface OnProductCallback {
        void callback(String code, String resultMsg, String result, List<SkuDetails> skuDetailsList);
    }
}

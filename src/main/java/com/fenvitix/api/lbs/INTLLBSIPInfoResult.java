/*
 * Extends INTLResult with two strings, keyed region and alpha2, and an int keyed timestamp. It has
 * the usual empty, JSONObject and JSON-string constructors and a toString over its own three
 * fields.
 */
package com.fenvitix.api.lbs;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLLBSIPInfoResult extends INTLResult {
    @JsonProp("region")
    public String region_;
    @JsonProp("alpha2")
    public String alpha2_;
    /**
     * Stored as a 32-bit signed int, so the largest value it can hold is 2147483647.
     */
    @JsonProp("timestamp")
    public int timestamp_;
    public INTLLBSIPInfoResult() {}
    public INTLLBSIPInfoResult(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLLBSIPInfoResult(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        // Only the three fields declared here are printed; nothing held by INTLResult is included,
        // because super.toString is not called.
        return "INTLLBSIPInfoResult{" +
                "region='" + region_ + '\'' +
                ", alpha2='" + alpha2_ + '\'' +
                ", timestamp=" + timestamp_ +
                '}';
    }
}

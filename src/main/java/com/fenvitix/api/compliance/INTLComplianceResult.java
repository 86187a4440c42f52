package com.fenvitix.api.compliance;

import com.fenvitix.api.INTLResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a compliance query, passed to INTLComplianceObserver.
 */
public class INTLComplianceResult extends INTLResult {
    public INTLComplianceResult() {}

    public INTLComplianceResult(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLComplianceResult(String json) throws JSONException {
        super(json);
    }
}

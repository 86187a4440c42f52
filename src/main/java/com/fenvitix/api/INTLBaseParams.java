package com.fenvitix.api;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters the INTL core passes to a plug-in call.
 */
public class INTLBaseParams extends JsonSerializable {
    @JsonProp("seq_id")
    public String seq_id_;
    @JsonProp("method_id")
    public int method_id_;
    @JsonProp("extra_json")
    public String extra_json_;

    public INTLBaseParams() {}

    public INTLBaseParams(String json) throws JSONException {
        super(json);
    }

    public INTLBaseParams(JSONObject json) throws JSONException {
        super(json);
    }
}

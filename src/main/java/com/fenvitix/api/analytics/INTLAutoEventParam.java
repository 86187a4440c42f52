/*
 * One name/value pair of an auto event, built empty, from a JSON string or from a JSONObject, with
 * both values held as strings under the keys name and value.
 */
package com.fenvitix.api.analytics;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLAutoEventParam extends JsonSerializable {
    public INTLAutoEventParam() {
        super();
    }

    public INTLAutoEventParam(String jsonString) throws JSONException {
        super(jsonString);
    }

    public INTLAutoEventParam(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    @JsonProp("name")
    public String name_;
    @JsonProp("value")
    public String value_;
}

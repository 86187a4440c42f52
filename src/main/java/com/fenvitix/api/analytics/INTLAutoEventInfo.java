/*
 * Holds one auto-collected event that can be built empty, from a JSON string or from a JSONObject,
 * with its fields filled from the keys named in @JsonProp.
 */
package com.fenvitix.api.analytics;

import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLAutoEventInfo extends JsonSerializable {
    public INTLAutoEventInfo() {
        super();
    }

    public INTLAutoEventInfo(String jsonString) throws JSONException {
        super(jsonString);
    }

    public INTLAutoEventInfo(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Keys event, channel and ts are all read as strings, including the timestamp.
     */
    @JsonProp("event")
    public String event_;
    @JsonProp("channel")
    public String channel_;
    @JsonProp("ts")
    public String ts_;
    @JsonList("com.fenvitix.api.analytics.INTLAutoEventParam")
    @JsonProp("params")
    public INTLAutoEventParam params_;
}

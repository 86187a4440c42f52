/*
 * Result that carries a batch of auto events: a seq string, an integer count and an events list,
 * each read from its @JsonProp key.
 */
package com.fenvitix.api.analytics;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLAutoEventResult extends INTLResult {
    public INTLAutoEventResult() {
        super();
    }

    public INTLAutoEventResult(String jsonString) throws JSONException {
        super(jsonString);
    }

    public INTLAutoEventResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    @JsonProp("seq")
    public String seq_;
    @JsonProp("count")
    public int count_;
    @JsonList("com.fenvitix.api.analytics.INTLAutoEventInfo")
    @JsonProp("events")
    public List<INTLAutoEventInfo> auto_event_info_;
}

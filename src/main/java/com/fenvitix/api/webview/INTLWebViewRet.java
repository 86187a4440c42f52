package com.fenvitix.api.webview;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web view operation result: the page message type and its JSON data.
 */
public class INTLWebViewRet extends INTLResult {
    @JsonProp("msg_type")
    public int msg_type_;
    @JsonProp("msg_json_data")
    public String msg_json_data_;

    public INTLWebViewRet() {}

    public INTLWebViewRet(int retCode) {
        super(retCode);
    }

    public INTLWebViewRet(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLWebViewRet(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        return "INTLWebViewRet{" +
                "msg_type=" + msg_type_ +
                ", msg_json_data='" + msg_json_data_ + '\'' +
                ", ret_code=" + ret_code_ +
                ", method_id=" + method_id_ +
                '}';
    }
}

package com.fenvitix.api;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status of an SDK call: the method it answers, the SDK's code and message, and the third-party
 * code and message.
 */
public class INTLResult extends JsonSerializable {
    @JsonProp("method_id")
    public int method_id_;
    @JsonProp("ret_code")
    public int ret_code_;
    @JsonProp("ret_msg")
    public String ret_msg_;
    @JsonProp("ret")
    public int third_code_;
    @JsonProp("msg")
    public String third_msg_;
    @JsonProp("extra_json")
    public String extra_json_;

    public INTLResult() {}

    public INTLResult(int retCode) {
        ret_code_ = retCode;
    }

    public INTLResult(int methodId, int retCode) {
        method_id_ = methodId;
        ret_code_ = retCode;
    }

    public INTLResult(int retCode, int thirdCode, String thirdMsg) {
        ret_code_ = retCode;
        third_code_ = thirdCode;
        third_msg_ = thirdMsg;
    }

    public INTLResult(int methodId, int retCode, int thirdCode) {
        this(methodId, retCode);
        third_code_ = thirdCode;
    }

    public INTLResult(int methodId, int retCode, int thirdCode, String thirdMsg) {
        this(methodId, retCode, thirdCode);
        third_msg_ = thirdMsg;
    }

    public INTLResult(int methodId, int retCode, String retMsg, int thirdCode, String thirdMsg) {
        this(methodId, retCode, thirdCode, thirdMsg);
        ret_msg_ = retMsg;
    }

    public INTLResult(String json) throws JSONException {
        super(json);
    }

    public INTLResult(JSONObject json) throws JSONException {
        super(json);
    }
}

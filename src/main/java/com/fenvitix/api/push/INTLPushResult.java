/*
 * Push result that adds the notification text and a numeric type to the common result fields. Its
 * constructors take codes directly, or a JSON object or string that goes to the parent.
 */
package com.fenvitix.api.push;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLPushResult extends INTLResult {
    /**
     * The parent's no-argument constructor runs first, then both codes are written straight into
     * the inherited fields.
     */
    public INTLPushResult(int retCode, int thirdCode) {
        this.ret_code_ = retCode;
        this.third_code_ = thirdCode;
    }

    @JsonProp("notification")
    public String notification_;

    @JsonProp("type")
    public int type_;

    public INTLPushResult() {

    }

    /**
     * Only the return code is set here, through the parent.
     */
    public INTLPushResult(int retCode) {
        super(retCode);
    }

    public INTLPushResult(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLPushResult(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        return "INTLPushResult{" +
                "type=" + type_ +
                ", retCode=" + ret_code_ +
                ", notification='" + notification_ + '\'' +
                ", retMsg='" + ret_msg_ + '\'' +
                ", thirdCode=" + third_code_ +
                ", thirdMsg='" + third_msg_ + '\'' +
                ", extraJson='" + extra_json_ + '\'' +
                '}';
    }
}

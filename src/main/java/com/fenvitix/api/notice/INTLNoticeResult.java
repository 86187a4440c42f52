/*
 * Extends INTLResult with a string keyed reqID and a list of INTLNoticeInfo keyed noticeInfoList,
 * forming the top of the notice tree.
 */
package com.fenvitix.api.notice;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLNoticeResult extends INTLResult {
    @JsonProp("reqID")
    public String seq_id_;
    @JsonList("INTLNoticeInfo")
    @JsonProp("noticeInfoList")
    public ArrayList<INTLNoticeInfo> noticeinfo_list_;

    public INTLNoticeResult() {}
    public INTLNoticeResult(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLNoticeResult(String json) throws JSONException {
        super(json);
    }
    /**
     * Builds a result from a code alone, passing 1 and an empty string as the other two base
     * arguments. Both fields of this class stay null.
     */
    public INTLNoticeResult(int code) {
        super(code, 1, "");
    }

    @Override
    public String toString() {
        // Only reqID and the notice list are printed; base-class fields are left out because
        // super.toString is not called.
        return "INTLNoticeResult{" +
                "reqID=" + seq_id_ +
                ", noticeInfoList=" + noticeinfo_list_ +
                '}';
    }
}

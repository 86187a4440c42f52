/*
 * Extends INTLResult with a list of INTLPersonInfo under the key friendInfoList and a plain string
 * under extra. The @JsonList annotation gives the element class's simple name as a string.
 */
package com.fenvitix.api.friend;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLFriendResult extends INTLResult {
    @JsonList("INTLPersonInfo")
    @JsonProp("friendInfoList")
    public ArrayList<INTLPersonInfo> friend_info_list_;
    @JsonProp("extra")
    public String extra;

    /**
     * friend_info_list_ stays null after this constructor until something assigns it.
     */
    public INTLFriendResult() {}

    public INTLFriendResult(JSONObject object) throws JSONException {
        super(object);
    }

    public INTLFriendResult(String json) throws JSONException {
        super(json);
    }
}

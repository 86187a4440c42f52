/*
 * Holds three picture strings keyed url, hash and redirect_url, built empty or from a JSONObject
 * or JSON string via the base class. It is the element type of INTLNoticeContent's pictureList.
 */
package com.fenvitix.api.notice;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLNoticePictureInfo extends JsonSerializable {
    @JsonProp("url")
    public String url_;
    @JsonProp("hash")
    public String hash_;
    @JsonProp("redirect_url")
    public String redirect_url_;

    public INTLNoticePictureInfo() {}
    public INTLNoticePictureInfo(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLNoticePictureInfo(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        // All three values print quoted, and a null field shows as 'null' because of how string
        // concatenation treats null references.
        return "INTLNoticePictureInfo{" +
                "url='" + url_ + '\'' +
                ", hash='" + hash_ + '\'' +
                ", redirect_url='" + redirect_url_ + '\'' +
                '}';
    }
}

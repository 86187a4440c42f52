/*
 * Holds one person's profile as nine public fields with snake_case JSON keys. It is built empty,
 * or from a JSONObject or JSON string through the JsonSerializable base, and printed by toString.
 * INTLFriendResult keeps a list of these.
 */
package com.fenvitix.api.friend;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLPersonInfo extends JsonSerializable {
    /** 用户id */
    @JsonProp("openid")
    public String openid_;

    /** 用户名称 */
    @JsonProp("user_name")
    public String user_name_;

    /** 性别 */
    @JsonProp("gender")
    public int gender_;

    /** 图像地址 */
    @JsonProp("picture_url")
    public String picture_url_;

    /** 国家 */
    @JsonProp("country")
    public String country_;

    /** 省份 */
    @JsonProp("province")
    public String province_;

    /** 城市 */
    @JsonProp("city")
    public String city_;

    /** 语言 */
    @JsonProp("language")
    public String language_;

    /** 额外信息 */
    @JsonProp("extra_json")
    public String extra_json_;

    /**
     * Every field keeps its Java default here: each string is null and gender_ is 0.
     */
    public INTLPersonInfo() {}
    public INTLPersonInfo(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLPersonInfo(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        // The labels userName and pictureUrl differ from the keys user_name and picture_url, so
        // this text does not match the JSON field names. Null strings print as 'null'.
        return "INTLPersonInfo{" +
                "openid='" + openid_ + '\'' +
                ", userName='" + user_name_ + '\'' +
                ", gender=" + gender_ +
                ", pictureUrl='" + picture_url_ + '\'' +
                ", country='" + country_ + '\'' +
                ", province='" + province_ + '\'' +
                ", city='" + city_ + '\'' +
                ", language='" + language_ + '\'' +
                ", extra_json_='" + extra_json_ + '\'' +
                '}';
    }
}

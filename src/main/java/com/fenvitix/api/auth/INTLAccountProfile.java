package com.fenvitix.api.auth;

import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 账号资料
 */
public class INTLAccountProfile {
    // 用户名
    @JsonProp("user_name_")
    public String user_name_;

    // 生日
    @JsonProp("birthday_")
    public String birthday_;

    // 是否接受邮件
    @JsonProp("is_receive_email_")
    public int is_receive_email_;

    // 用户填写的国家对应的ID
    @JsonProp("region_")
    public String region_;

    // 用户语言
    @JsonProp("lang_type_")
    public String lang_type_;

    // 扩展数据，为json字符串
    @JsonProp("extra_json_")
    public String extra_json_;

    public INTLAccountProfile() {}

    /**
     * This constructor has an empty body, so every field keeps its Java default: null strings and
     * a zero is_receive_email_.
     */
    public INTLAccountProfile(JSONObject json) throws JSONException {
    }

    /**
     * Like the JSONObject form, the string is not read here; all fields stay null or zero.
     */
    public INTLAccountProfile(String json_string) throws JSONException {
    }

    @Override
    public String toString() {
        // region_ is printed without quotes, unlike the other string fields.
        return "INTLAccountProfile{"
			+ "user_name_='" + user_name_ + '\''
			+ ", birthday_='" + birthday_ + '\''
			+ ", is_receive_email_=" + is_receive_email_
			+ ", region_=" + region_
			+ ", lang_type_='" + lang_type_ + '\''
			+ ", extra_json_='" + extra_json_ + '\''
			+ '}';
    }
}

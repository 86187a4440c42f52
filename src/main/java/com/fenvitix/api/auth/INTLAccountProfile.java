/*
 * Holds the editable account profile fields, each public field tagged through @JsonProp with the
 * JSON key it is paired with; every key matches its field name, trailing underscore included. The
 * JSON constructors hand their input straight to JsonSerializable, and INTLAuth.register and
 * INTLAuth.modifyProfile take this type as an argument.
 */
package com.fenvitix.api.auth;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 账号资料
 */
public class INTLAccountProfile extends JsonSerializable {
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

    public INTLAccountProfile(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLAccountProfile(String json_string) throws JSONException {
        super(json_string);
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes except region_, and a null field prints as the bare
        // word null.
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

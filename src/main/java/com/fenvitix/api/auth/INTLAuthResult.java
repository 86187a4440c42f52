/*
 * Carries the result of login, register, bind and auto-login, which INTLAuthObserver groups under
 * onAuthResultNotify; INTLAuth.getAuthResult also returns this type. INTLResult supplies method
 * id, codes and messages. Each constructor only forwards to the matching base overload, and every
 * added field is tagged through @JsonProp with its JSON key.
 */
package com.fenvitix.api.auth;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two open-id fields exist: the key "uid" fills channelOpenID, and "openid" fills openid_. The
 * channel id key is lowercase "channelid" here, unlike "channelID" in INTLAccountResult and
 * INTLAuthPluginResult. The boolean real_name_auth_ is paired with the key "need_name_auth", so
 * field and key names do not match. Keep both sides in step when renaming.
 */
public class INTLAuthResult extends INTLResult {
    public INTLAuthResult() {
    }
    
    public INTLAuthResult(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLAuthResult(String json_string) throws JSONException {
        super(json_string);
    }

    public INTLAuthResult(int methodId, int retCode) {
        super(methodId, retCode);
    }

    public INTLAuthResult(int methodId, int retCode, int thirdCode, String thirdMsg) {
        super(methodId, retCode, thirdCode, thirdMsg);
    }

    public INTLAuthResult(int methodId, int retCode, int thirdCode) {
        super(methodId, retCode, thirdCode);
    }

    public INTLAuthResult(int methodId, int retCode, String retMsg, int thirdCode, String thirdMsg) {
        super(methodId, retCode, retMsg, thirdCode, thirdMsg);
    }

    /**
     * @brief sdk返回的账号序列号
     */
    @JsonProp("seq")
    public String seqID;

    /**
     * @brief openID
     */
    @JsonProp("uid")
    public String channelOpenID;

    /**
     * @brief 渠道id
     */
    @JsonProp("channelid")
    public int channelid_;

    /**
     * @brief 渠道
     */
    @JsonProp("channel")
    public String channel_;

    /**
     * @brief openID
     */
    @JsonProp("openid")
    public String openid_;

    /**
     * @brief token
     */
    @JsonProp("token")
    public String token_;

    /**
     * @brief token过期时间
     */
    @JsonProp("token_expire_time")
    public long token_expire_time_;

    /**
     * @brief 是否是第一次登陆
     */
    @JsonProp("first_login")
    public int first_login_;

    /**
     * @brief 渠道号
     */
    @JsonProp("reg_channel_dis")
    public String reg_channel_dis_;

    /**
     * @brief 用户名
     */
    @JsonProp("user_name")
    public String user_name_;

    /**
     * @brief 性别
     */
    @JsonProp("gender")
    public int gender_;

    /**
     * @brief 生日
     */
    @JsonProp("birthday")
    public String birthday_;

    /**
     * @brief 用户头像
     */
    @JsonProp("picture_url")
    public String picture_url_;

    /**
     * @brief 平台
     */
    @JsonProp("pf")
    public String pf_;

    /**
     * @brief pf_key
     */
    @JsonProp("pf_key")
    public String pf_key_;

    /**
     * @brief 是否验证姓名
     */
    @JsonProp("need_name_auth")
    public boolean real_name_auth_;

    /**
     * @brief 扩展channel的信息，json字符串
     */
    @JsonProp("channel_info")
    public String channel_info_;

    
    /**
     * @brief 健康游戏扩展信息
     */
    @JsonProp("health_game_ext")
    public String healthGameExt;

    /**
     * @brief confirm_code,登陆接口返回的确认码
     */
    @JsonProp("confirm_code")
    public String confirm_code_;

    /**
     * @brief confirm_code 过期时间
     */
    @JsonProp("confirm_code_expireTime")
    public long confirm_code_expire_time_;

    /**
     * @brief 法律文档
     */
    @JsonProp("legal_doc")
    public String legal_doc_;

    /**
     * Receives the JSON key "bind_list" as a plain String, not a parsed list.
     */
    @JsonProp("bind_list")
    public String bind_list_;

    /**
     * @brief 账号状态
     */
    @JsonProp("del_account_status")
    public int del_account_status_;
    

    @Override
    public String toString() {
        // Labels itself INTLLoginRet and prints only part of the state. It leaves out seqID,
        // channelOpenID, healthGameExt, both confirm code fields, bind_list_ and every base-class
        // code and message, so a log of this string alone does not show a call's return code.
        return "INTLLoginRet{" +
                "openID='" + openid_ + '\'' +
                ", token='" + token_ + '\'' +
                ", tokenExpire=" + token_expire_time_ +
                ", firstLogin=" + first_login_ +
                ", regChannelDis='" + reg_channel_dis_ + '\'' +
                ", userName='" + user_name_ + '\'' +
                ", gender=" + gender_ +
                ", birthdate='" + birthday_ + '\'' +
                ", pictureUrl='" + picture_url_ + '\'' +
                ", pf='" + pf_ + '\'' +
                ", pfKey='" + pf_key_ + '\'' +
                ", realNameAuth=" + real_name_auth_ +
                ", channelID=" + channelid_ +
                ", channel='" + channel_ + '\'' +
                ", channelInfo='" + channel_info_ + '\'' +
                ", legalDoc='" + legal_doc_ + '\'' +
                ", del_account_status='" + del_account_status_ + '\'' +
                '}';
    }
}

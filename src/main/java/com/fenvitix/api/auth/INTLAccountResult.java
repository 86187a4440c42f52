/*
 * Carries the outcome of account operations, the kind INTLAuthObserver receives through
 * onAccountResultNotify. The INTLResult base holds the call's status codes and messages, and this
 * class adds account fields, each tagged through @JsonProp with its JSON key. Every constructor
 * only forwards to the matching INTLResult overload. The JSON forms pass data to the base class,
 * and the numeric forms pass only codes and messages. Several keys differ from the field names, so
 * matching wire data has to go by the annotation, not the field.
 */
package com.fenvitix.api.auth;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key "expire" feeds expire_time_, a String for the token, while "expire_time" feeds the int
 * verify_code_expire_time_, a code lifetime in seconds. Keep the two apart when editing, since the
 * names invite swapping them.
 */
public class INTLAccountResult extends INTLResult {
    public INTLAccountResult() {
    }

    public INTLAccountResult(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLAccountResult(String json_string) throws JSONException {
        super(json_string);
    }

    public INTLAccountResult(int methodId, int retCode) {
        super(methodId, retCode);
    }

    public INTLAccountResult(int methodId, int retCode, int thirdCode, String thirdMsg) {
        super(methodId, retCode, thirdCode, thirdMsg);
    }

    public INTLAccountResult(int methodId, int retCode, int thirdCode) {
        super(methodId, retCode, thirdCode);
    }

    public INTLAccountResult(int methodId, int retCode, String retMsg, int thirdCode, String thirdMsg) {
        super(methodId, retCode, retMsg, thirdCode, thirdMsg);
    }

    /**
     * @brief 渠道id
     */
    @JsonProp("channelID")
    public int channelid_;

    /**
     * @brief 渠道
     */
    @JsonProp("channel")
    public String channel_;

    /**
     * @brief sdk返回的账号序列号
     */
    @JsonProp("seq")
    public String seq_id_;

    /**
     * @brief 用户名
     */
    @JsonProp("user_name")
    public String user_name_;

    /**
     * @brief uid
     */
    @JsonProp("uid")
    public String uid_;

    /**
     * @brief token
     */
    @JsonProp("token")
    public String token_;

    /**
     * @brief token过期时间
     */
    @JsonProp("expire")
    public String expire_time_;

    /**
     * @brief 是否已经注册
     */
    @JsonProp("is_register")
    public int is_register_;

    /**
     * @brief 是否已经设置密码
     */
    @JsonProp("isset_pwd")
    public int is_set_password_;

    /**
     * @brief 是否接收邮件
     */
    @JsonProp("is_receive_email")
    public int is_receive_email_;

    /**
     * @brief 注册邮箱/手机验证码的验证码发送后多少秒后过期
     */
    @JsonProp("expire_time")
    public int verify_code_expire_time_;

    /**
     * @brief 是否可以直接绑定
     */
    @JsonProp("can_bind")
    public int can_bind_;

    /**
     * @brief tos版本号
     */
    @JsonProp("terms_of_service")
    public String tos_version_;

    /**
     * @brief tos同意动作的服务器时间戳
     */
    @JsonProp("terms_update_time")
    public long tos_acceptance_time_;

    /**
     * @brief pp版本号
     */
    @JsonProp("privacy_policy")
    public String pp_version_;

    /**
     * @brief pp同意动作的服务器时间戳
     */
    @JsonProp("privacy_update_time")
    public long pp_acceptance_time_;


    @Override
    public String toString() {
        // Prints only the fields declared here and leaves out the base-class codes and messages.
        // Int and long fields are wrapped in single quotes like strings, while seqID, username and
        // expiretime are printed bare, so a null there shows as null without quotes.
        return "INTLAccountResult{" +
                "channelID='" + channelid_ + '\'' +
                ", channel='" + channel_ + '\'' +
                ", seqID=" + seq_id_ +
                ", username=" + user_name_ +
                ", uid='" + uid_ + '\'' +
                ", token='" + token_ + '\'' +
                ", expiretime=" + expire_time_ +
                ", isRegister='" + is_register_ + '\'' +
                ", isSetPassword='" + is_set_password_ + '\'' +
                ", isReceiveEmail='" + is_receive_email_ + '\'' +
                ", verifyCodeExpireTime='" + verify_code_expire_time_ + '\'' +
                ", can_bind='" + can_bind_ + '\'' +
                ", tos_version='" + tos_version_ + '\'' +
                ", tos_acceptance_time_='" + tos_acceptance_time_ + '\'' +
                ", pp_version='" + pp_version_ + '\'' +
                ", pp_acceptance_time_='" + pp_acceptance_time_ + '\'' +
                '}';
    }
}

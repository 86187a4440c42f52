/*
 * Carries a plugin-level auth result. INTLResult supplies the method id, codes and messages, and
 * this class adds channel, plugin data, channel open id and sequence fields tagged with their JSON
 * keys.
 */
package com.fenvitix.api.auth;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLAuthPluginResult extends INTLResult {
    public INTLAuthPluginResult() {        
    }

    /**
     * Assigns method_id_ directly after the implicit no-argument INTLResult constructor runs,
     * rather than going through a base overload.
     */
    public INTLAuthPluginResult(int method_id) {
        method_id_ = method_id;
    }

    public INTLAuthPluginResult(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLAuthPluginResult(String json_string) throws JSONException {
        super(json_string);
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
     * @brief 渠道登录态
     */
    @JsonProp("pluginData")
    public String plugin_data_;

    /**
     * @brief 渠道用户id
     */
    @JsonProp("channelOpenID")
    public String channel_openid_;

    /**
     * @brief sdk返回的账号序列号
     */
    @JsonProp("seqID")
    public String seq_id_;
    

    @Override 
    public String toString() {
        // Labels itself INTLLoginPluginInfo and leaves out seq_id_. That field is read from the
        // key "seqID" here, not the "seq" used by the other result classes.
        return "INTLLoginPluginInfo{" +
                "channelID=" + channelid_ +
                ", channel='" + channel_ + '\'' +
                ", pluginData='" + plugin_data_ + '\'' +
                ", channelOpenID='" + channel_openid_ + '\'' +
                ", methodNameID=" + method_id_ +
                ", retCode=" + ret_code_ +
                ", retMsg='" + ret_msg_ + '\'' +
                ", thirdCode=" + third_code_ +
                ", thirdMsg='" + third_msg_ + '\'' +
                ", extraJson='" + extra_json_ + '\'' +
                '}';
    }
}

/*
 * Turns messages from a web page into native result callbacks, chosen by message type. handleMsg
 * logs its inputs and reads the observer, method and sequence ids from extra_json_. It then builds
 * an INTLWebViewRet or INTLResult for the type and passes it to pluginRetCallback, which catches
 * whatever the delivery throws. Share types go to processWebViewShare, which loads a
 * channel-specific FriendInterface by class name. When that loading or the request parsing fails,
 * onJniNotify either shows a toast on the UI thread or reports the error code. The close, 114 and
 * 24 branches stop the keep-alive service after their callback.
 */
package com.fenvitix.webview;

import android.app.Activity;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.friend.INTLFriendReqInfo;
import com.fenvitix.api.webview.INTLWebViewRet;
import com.fenvitix.common.WebViewUtil;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.core.friend.FriendInterface;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.tools.INTLModules;
import com.fenvitix.tools.IT;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewMsgUtils {

    /**
     * Handles one message per call, keyed on msg_type_; any type not listed falls to default and
     * sends no callback. Only types 108, 111 and 113 look at url.
     */
    public static void handleMsg(int msg_type_, String msg_json_data_, String url, String extra_json_) {
        INTLLog.i("msgType=" + msg_type_ + ", jsonMsg=" + msg_json_data_ + ", url=" + url + ", extraJson=" + extra_json_);
        // observer, method and sequence ids
        int nObserverId = IT.getJsonInt(extra_json_, "INTL_KEY_OBSERVER_ID");
        int nMethodId = IT.getJsonInt(extra_json_, "INTL_KEY_METHOD_ID");
        String seqId = IT.getJsonString(extra_json_, "INTL_KEY_SEQ_ID");

        switch (msg_type_) {
            case WebViewActivity.MSG_TYPE_CLOSE: {
                // close webview
                INTLWebViewRet webViewRet = new INTLWebViewRet();
                webViewRet.msg_type_ = 100;
                webViewRet.ret_code_ = 0;
                webViewRet.ret_msg_ = "close webview";
                // Close, 111 and 113 put a default method id in place of -1; types 101 and 114
                // ignore nMethodId and always send their own fixed id.
                webViewRet.method_id_ = (nMethodId == -1 ? INTLMethodID.INTL_METHOD_ID_WEBVIEW_CLOSE_URL : nMethodId);
                webViewRet.extra_json_ = extra_json_;
                // The result goes to the caller's observer with the caller's seqId, and only then
                // is the keep-alive service stopped.
                pluginRetCallback(nObserverId, webViewRet, seqId);
                WebViewUtil.stopKeepAliveService();
                break;
            }
            case 101: {
                // js 通知 android 参数返回
                INTLWebViewRet webViewRet = new INTLWebViewRet();
                webViewRet.msg_type_ = 101;
                webViewRet.msg_json_data_ = msg_json_data_;
                webViewRet.ret_code_ = 0;
                webViewRet.ret_msg_ = "js call webview nativie";
                webViewRet.method_id_ = INTLMethodID.INTL_METHOD_ID_WEBVIEW_JS_CALL;
                pluginRetCallback(nObserverId, webViewRet, seqId);
                break;
            }
            case 102:
            case 103: {
                // 通知 android 调用第三方分享
                processWebViewShare(seqId, msg_type_, msg_json_data_);
                break;
            }
            case 106: {
                // js 通知 i 实名制认证结果
                INTLLog.i("RealName notify:" + msg_json_data_);
                INTLResult result = fromH5AuthResult(msg_json_data_);
                // The real-name result goes to a fixed observer id, not to nObserverId.
                pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_AUTH_REALNAME, result, seqId);
                break;
            }
            case 108: {
                // js 通知 i 信用卡支付结果
                INTLLog.i("CREDITCARD_CHECKOUT notify:" + msg_json_data_);
                // Every outcome of this branch goes to the fixed checkout observer, with a
                // sequence id from createSequenceId instead of seqId; when isWhitelistedUrl is
                // false the branch reports -1 and ends early.
                if (!IT.isWhitelistedUrl(url)) {
                    INTLLog.e("CREDITCARD_CHECKOUT url not permitted to access INTL: " + url);
                    pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_COMPLIANCE_CREDITCARD_CHECKOUT, new INTLResult(nMethodId, -1), IT.createSequenceId());
                    break;
                }
                JSONObject object = null;
                try {
                    object = new JSONObject(msg_json_data_);
                    // getBoolean throws JSONException when Status is missing or is not a boolean
                    // or boolean string, so the catch reports -1; only Status true gives 0.
                    boolean status = object.getBoolean("Status");
                    if (status) {
                        pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_COMPLIANCE_CREDITCARD_CHECKOUT, new INTLResult(nMethodId, 0), IT.createSequenceId());
                    } else {
                        pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_COMPLIANCE_CREDITCARD_CHECKOUT, new INTLResult(nMethodId, -1), IT.createSequenceId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_COMPLIANCE_CREDITCARD_CHECKOUT, new INTLResult(nMethodId, -1), IT.createSequenceId());
                }
                break;
            }
            case 113: {
                // js 通知 i 发送结果
                INTLWebViewRet webViewRet = new INTLWebViewRet();
                webViewRet.msg_type_ = msg_type_;
                webViewRet.msg_json_data_ = msg_json_data_;
                webViewRet.method_id_ = (nMethodId == -1 ? INTLMethodID.INTL_METHOD_ID_WEBVIEW_JS_CALL : nMethodId);
                webViewRet.extra_json_ = extra_json_;
                // A url for which the check is false still gets a callback carrying the message
                // data, with ret_code_ 19 instead of 0.
                if (!IT.isWhitelistedUrl(url)) {
                    webViewRet.ret_code_ = 19;
                    webViewRet.ret_msg_ = "url not permitted to access INTL";
                } else {
                    webViewRet.ret_code_ = 0;
                    webViewRet.ret_msg_ = "js send result";
                }
                pluginRetCallback(nObserverId, webViewRet, seqId);
                break;
            }
            case 111: {
                // js 通知 i 发送结果
                INTLWebViewRet webViewRet = new INTLWebViewRet();
                webViewRet.msg_type_ = msg_type_;
                webViewRet.msg_json_data_ = msg_json_data_;
                webViewRet.method_id_ = (nMethodId == -1 ? INTLMethodID.INTL_METHOD_ID_WEBVIEW_JS_CALL : nMethodId);
                webViewRet.extra_json_ = extra_json_;
                if (!IT.isWhitelistedUrl(url)) {
                    webViewRet.ret_code_ = 19;
                    webViewRet.ret_msg_ = "url not permitted to access INTL";
                } else {
                    webViewRet.ret_code_ = 0;
                    webViewRet.ret_msg_ = "js send result";
                }
                pluginRetCallback(nObserverId, webViewRet, seqId);
                break;
            }
            case 114: {
                // js 调用 i 查询某个包名是否安装
                boolean installed = IT.isAppInstalledNative(msg_json_data_);
                INTLWebViewRet webViewRet = new INTLWebViewRet();
                webViewRet.msg_type_ = 114;
                webViewRet.msg_json_data_ = msg_json_data_;
                webViewRet.ret_code_ = 0;
                webViewRet.ret_msg_ = String.valueOf(installed);
                webViewRet.method_id_ = INTLMethodID.INTL_METHOD_ID_WEBVIEW_JS_IS_APP_INSTALLED;
                pluginRetCallback(nObserverId, webViewRet, seqId);
                WebViewUtil.stopKeepAliveService();
                break;
            }
            case 24: {
                INTLWebViewRet webViewRet = new INTLWebViewRet();
                // Type 24 is reported as msg_type_ 109, with fixed ret_code_ 1501 and method id
                // 301, and the raw message goes in ret_msg_.
                webViewRet.msg_type_ = 109;
                webViewRet.ret_code_ = 1501;
                webViewRet.ret_msg_ = msg_json_data_;
                webViewRet.method_id_ = 301;
                pluginRetCallback(nObserverId, webViewRet, seqId);
                WebViewUtil.stopKeepAliveService();
                break;
            }

            default:
                break;
        }
    }

    private static void pluginRetCallback(int notifyID, INTLResult result, String seqId) {
        try {
            // Any Throwable is printed and swallowed here, so a failing delivery never stops
            // handleMsg or the share path partway.
            IT.onPluginRetCallback(notifyID, result, seqId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据结构为
     * {
     * "flag": 0,
     * "desc": ""
     * }
     */
    private static INTLResult fromH5AuthResult(String json) {
        int flag = IT.getJsonInt(json, "flag");
        // A flag of 0 gives the one-argument success result; any other flag keeps the flag and
        // desc, e.g. {"flag":3,"desc":"x"} gives INTLResult(20, 3, "x").
        return flag == 0 ? new INTLResult(0) :
                new INTLResult(
                        20,
                        flag,
                        IT.getJsonString(json, "desc")
                );
    }

    private static void processWebViewShare(String seqId, int shareType, String jsonMsg) {
        String channel = IT.getJsonString(jsonMsg, "channel");
        boolean isToastShow = IT.getJsonBoolean(jsonMsg, "isToastShow");
        int fromKey = IT.getJsonInt(jsonMsg, "from_key");
        String desc = IT.getJsonString(jsonMsg, "desc");
        // The channel value names the plugin class, so the channel "Foo" resolves
        // com.fenvitix.friend.FooFriend.
        String className = String.format("com.fenvitix.friend.%sFriend", channel);
        INTLLog.i("packageName:" + className);
        FriendInterface friendInterface = INTLModules.getInstance().getChannelInstance(FriendInterface.class, className, seqId, false);
        if (friendInterface == null) {
            INTLLog.e("no plugin (" + className + ") include!");
            // With no plugin for the channel, code 15 goes to onJniNotify and no share callback is
            // sent.
            onJniNotify(seqId, isToastShow, new INTLWebViewRet(15));
            return;
        }
        try {
            INTLFriendReqInfo intlReq = new INTLFriendReqInfo(jsonMsg);
            // The request is built from the whole message and then reserialized, so that channel,
            // fromType, shareType and description can be added; put replaces keys that already
            // exist.
            JSONObject jsonObject = new JSONObject(intlReq.toJSONString());
            jsonObject.put("channel", channel);
            jsonObject.put("fromType", fromKey);
            jsonObject.put("shareType", shareType);
            jsonObject.put("description", desc);
            INTLWebViewRet ret = new INTLWebViewRet();
            ret.extra_json_ = jsonObject.toString();
            // On success only extra_json_ is set on ret, and it goes to the share observer.
            pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_WEBVIEW_SHARE, ret, seqId);
        } catch (JSONException e) {
            INTLLog.e("parse INTLFriendReqInfo with json(" + jsonMsg + ") error!");
            // A parse failure reports code 11 through the same notify path as a missing plugin.
            onJniNotify(seqId, isToastShow, new INTLWebViewRet(11));
        }
    }

    /**
     * With isToastShow the error only appears as a toast chosen by ret_code_ and no callback is
     * sent; otherwise ret is given the share method id and goes to the result observer.
     */
    private static void onJniNotify(String seqId, boolean isToastShow, final INTLWebViewRet webViewRet) {
        if (isToastShow) {
            final Activity activity = INTLSDK.getActivity();
            if (activity != null) {
                // The toast is posted with runOnUiThread so it is made on the activity's UI
                // thread; activity and webViewRet are final so the anonymous Runnable can capture
                // them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareManager.showToast(activity.getApplicationContext(), webViewRet.ret_code_);
                    }
                });
            } else {
                // Without an activity the toast is dropped and nothing is reported to any
                // observer.
                INTLLog.e("INTLSDK.getActivity() return null");
            }
        } else {
            INTLLog.i("WebViewIPCActivity onJniResult:" + webViewRet.toString());
            webViewRet.method_id_ = INTLMethodID.INTL_METHOD_ID_WEBVIEW_JS_SHARE;
            pluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_WEBVIEW_RESULT, webViewRet, seqId);
        }
    }
}

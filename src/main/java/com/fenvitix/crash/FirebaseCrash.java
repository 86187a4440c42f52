/*
 * Sends crash logs, custom keys, a user id and built-up exceptions to Firebase Crashlytics.
 * initCrash gets the Analytics instance for the SDK's current activity, copies the signed-in
 * openid into Crashlytics as the user id, and reports the plugin to the SDK. setCrashUserId keeps
 * the id in mUserId, and reportException sets it again before recording. Each report is a plain
 * Exception: its message packs the name, message and extra info as JSON, and its cause carries the
 * tag.
 */
package com.fenvitix.crash;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.auth.INTLAuth;
import com.fenvitix.api.auth.INTLAuthResult;
import com.fenvitix.core.crash.CrashInterface;
import com.fenvitix.foundation.EmptyUtils;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.tools.IT;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseCrash implements CrashInterface {
    /**
     * Last id given to setCrashUserId, never null once set; reportException applies it again when
     * it is non-empty.
     */
    private String mUserId;
    final int FIREBASE_LOG_LEVEL_MIN = 0;
    final int FIREBASE_LOG_LEVEL_MAX = 5;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void initCrash() {

        INTLLog.i("Firebase crash init");

        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(INTLSDK.getActivity());
        else
            INTLLog.e("Firebase crash init failed for mCrashlytics is null");


        // getOpenId returns "" rather than null when there is no login, so Crashlytics gets an
        // empty user id in that case.
        setCrashUserId(getOpenId());

        // report plugin info
        IT.reportPlugin("INTLFirebase", "1.15.00.121", "Firebase_Crashlytics", "17.3.0", "");

    }

    @Override
    public void logCrashInfo(int level, String tag, String info) {
        // Builds one line such as "level=2, tag=net, log=timeout", which is both written to the
        // SDK log and added to the Crashlytics log.
        StringBuffer sb = new StringBuffer();
        sb.append("level=").append(level);
        sb.append(", tag=").append(tag);
        sb.append(", log=").append(info);

        INTLLog.i("Firebase logInfo:  " + sb.toString());
        FirebaseCrashlytics.getInstance().log(sb.toString());
    }

    @Override
    public void setCrashUserValue(String key, String value) {
        // A null or empty key is only logged and nothing reaches Crashlytics; the value is passed
        // on unchanged.
        if (EmptyUtils.isNonEmpty(key)) {
            INTLLog.i("Firebase crash setVule " + "(" + key + ", " + value + ")");
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        } else {
            INTLLog.i("Firebase crash setVule failed, key is null");
        }
    }

    @Override
    public void setCrashUserId(String userId) {
        // Null becomes "", so both mUserId and Crashlytics always get a non-null id.
        if (userId == null)
            userId = "";
        mUserId = userId;
        FirebaseCrashlytics.getInstance().setUserId(userId);
        INTLLog.i("Firebase userID is: " + userId);
    }

    /**
     * 上报异常的扩展接口
     * @param level 上报异常的降级，例 INTLSDKCrashConst.KEYWORDS_ERROR
     * @param exceptionName 设置异常名
     * @param exceptionMsg 即 reason
     * @param tag 作为异常 cause 的信息
     * @param extraInfo 即 userInfo
     */
    @Override
    public void reportException(int level, String exceptionName, String exceptionMsg, String tag, HashMap<String, String> extraInfo) {
        INTLLog.i("not support reportException");

        Bundle bundle = new Bundle();

        // Entries are copied into a Bundle so IT.bundleToJson can render them; a null map leaves
        // the Bundle empty.
        if(extraInfo!=null){
            Iterator<Map.Entry<String, String>> it = extraInfo.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        String extraInfoJson = IT.bundleToJson(bundle);
        INTLLog.i("Firebase reportException extraInfoJson: " + extraInfoJson);
        // For example name "Timeout", message "no reply" and extras {k=v} give
        // "exceptionName:Timeout exceptionMsg:no reply extraInfo:" followed by the JSON for k.
        String exceptionContent = "exceptionName:" + exceptionName + " exceptionMsg:" + exceptionMsg + " extraInfo:" + extraInfoJson;
        INTLLog.i("Firebase reportException exceptionContent: " + exceptionContent);
        // The tag becomes the message of a Throwable set as the cause, so it appears in the
        // recorded exception's cause chain.
        Exception ex = new Exception(exceptionContent,new Throwable(tag));

        if (mUserId != null && !mUserId.isEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(mUserId);
        }

        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    /**
     * Returns the current auth result's openid, or "" when there is no result or its openid is
     * empty.
     */
    private String getOpenId() {

        String openid = "";

        INTLAuthResult authResult = INTLAuth.getAuthResult();
        if (authResult != null && EmptyUtils.isNonEmpty(authResult.openid_)) {
            openid = authResult.openid_;
        }
        INTLLog.i("Firebase get OpenId : " + openid);
        return openid;
    }


}

/*
 * Device and SDK helpers. Native methods cover DNS lookup, network detection, and channel and
 * version queries. Java methods open deep links, read the APK channel ID, forward display cutout
 * calls and check for installed packages. detectNetwork reports through the observer from
 * setDetectNetworkObserver, which must be set first. openDeepLink and getConfigChannelID rely on
 * INTLSDK.getActivity(), and only log or return a default when it is null.
 */
package com.fenvitix.api.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.api.cutout.INTLCutoutObserver;
import com.fenvitix.api.cutout.INTLDisplayCutout;
import com.fenvitix.api.detect_network.INTLDetectNetworkObserver;
import com.fenvitix.api.dns.INTLDNSObserver;
import com.fenvitix.foundation.EmptyUtils;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.tools.apkchannel.v1.ApkExternalInfoTool;
import com.fenvitix.tools.apkchannel.v2.ApkChannelTool;

import java.io.File;
import java.io.IOException;

public class INTLTools {
    /**
     * 获取IP相关信息
     */
    public static native String getIpByHost(String domain);
    public static native void queryIpByHost(String domain);
    public static native void removeHostCache(String domain);
    public static native void setDNSObserver(INTLDNSObserver observer);
    public static native void setDNSRegion(String region);

    /**
     * Opens the link with ACTION_VIEW from the current SDK activity, and only logs an error when
     * none exists or no app handles the link.
     */
    public static void openDeepLink(String deepLink) {
        Activity activity = INTLSDK.getActivity();
        if (activity != null) {
            INTLLog.d("openDeepLink : " + deepLink);
            // Starting the intent from an activity rather than an application context means
            // FLAG_ACTIVITY_NEW_TASK is not needed.
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setData(Uri.parse(deepLink));
            try {
                // Catching ActivityNotFoundException keeps a link that no app handles from
                // crashing the caller.
                activity.startActivity(openIntent);
            } catch (ActivityNotFoundException e) {
                INTLLog.e("openDeepLink no app handles : " + deepLink);
            }
        } else {
            INTLLog.e("INTLSDK.getActivity() is null");
        }
    }

    /**
     * 检测网络链路可用性
     * 检测主机网络的类型、连通状态、网络延迟等信息，结果通过 {@link #setDetectNetworkObserver} 设置的回调返回。
     *
     * @param server 检测网络链路的服务名称或域名，为网络域名或者 IP 均可。
     *
     *               <br>
     *               使用示例
     * <pre><blockquote>
     *         INTLTools.setDetectNetworkObserver(observer);
     *         INTLTools.detectNetwork("www.baidu.com");
     *         INTLTools.detectNetwork("192.168.0.1");
     * </blockquote></pre>
     */
    public static native void detectNetwork(String server);

    /**
     * 设置检测网络链路可用性的回调接口，请在调用 {@link #detectNetwork} 接口之前调用。
     * @param observer 回调对象
     */
    public static native void setDetectNetworkObserver(INTLDetectNetworkObserver observer);

    /**
     * 这里的渠道号实际是渠道列表中的Id
     * @param defaultChannelID String
     * @return String
     */
    public static native String getChannelVersion(String defaultChannelID);

    /**
     * @return String 获取SDK版本号
     */
    public static native String getSDKVersion();


    /**
     * 从 APK 中读取渠道 ID：
     * <p>
     * 开启 INTL_V2_SIGN_ENABLE 时，读取 APK V2 规范的渠道信息
     * <p>
     * 否则读取 APK 外部信息中的渠道 ID
     * <p>
     * 读取失败或为空时返回默认值 "00000000"
     *
     * @param module String, 用于 log 展示使用，可以为模块名称。
     *
     * @return String ret 渠道 ID
     */
    public static String getConfigChannelID(String module) {
        // Without an activity there is no APK path to read, so the default ID is returned at once.
        Activity activity = INTLSDK.getActivity();
        if (activity == null) {
            INTLLog.e("[ " + module + " INTLSDK.getActivity() is null, so return 00000000");
            return "00000000";
        }
        // getPackageCodePath gives the installed APK file, and both readers below parse that file.
        String apkPath = activity.getPackageCodePath();
        String channelID = null;
        try {
            // The flag defaults to true, so the V2 reader is used unless INTL_V2_SIGN_ENABLE is
            // explicitly set to false.
            boolean v2Signing = INTLConfig.getConfig("INTL_V2_SIGN_ENABLE", true);
            if (v2Signing) {
                INTLLog.d("[ " + module + " V2SigningEnabled:true");
                channelID = ApkChannelTool.readChannel(apkPath);
            } else {
                INTLLog.d("[ " + module + " V2SigningEnabled:false");
                channelID = ApkExternalInfoTool.readChannelId(new File(apkPath));
            }
            INTLLog.d("[ " + module + " Comment: " + channelID);
        } catch (IOException e) {
            e.printStackTrace();
            INTLLog.d("[ " + module + " Read apk file for channelId Error");
        }
        // A null or empty result, whether from either reader or after an error, gives "00000000".
        // For example, if readChannel returns "", the method logs and returns the default.
        if (EmptyUtils.isNonEmpty(channelID)) {
            return channelID;
        } else {
            String ret = "00000000";
            INTLLog.d("[ " + module + " nothing read from apk, so return " + ret);
            return ret;
        }
    }

    /**
     * 获取刘海屏信息, 这个方法必须在Activity加载显示出来之后调用
     * 请在 resume 时进行调用
     */
    public static void loadDisplayCutoutData() {
        // Pure forwarding to INTLDisplayCutout, so the rule above about calling it after the
        // activity shows still holds.
        INTLDisplayCutout.loadDisplayCutoutData();
    }

    /**
     * 设置刘海屏信息的回调
     *
     * @param cutoutObserver 监听回调
     */
    public static void setCutoutObserver(INTLCutoutObserver cutoutObserver) {
        // Also forwarding only; the observer is stored by INTLDisplayCutout, not by this class.
        INTLDisplayCutout.setCutoutObserver(cutoutObserver);
    }

    /**
     * Returns true only when both arguments are non-null and PackageManager finds the package. A
     * missing package throws NameNotFoundException, which is logged and read as false; a null
     * context or name also gives false.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        boolean isAppInstalled = false;
        if (context != null && packagename != null) {
            PackageInfo packageinfo = null;
            try {
                // Flags of 0 ask for no extra package details; a non-null result is all that is
                // checked.
                packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
            } catch (PackageManager.NameNotFoundException ex) {
                INTLLog.d("catch NameNotFoundException : " + ex.getMessage());
                packageinfo = null;
            }
            if (packageinfo != null) {
                isAppInstalled = true;
            }
        }
        return isAppInstalled;
    }
}

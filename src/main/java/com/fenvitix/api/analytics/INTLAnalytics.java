/*
 * Declares the analytics and crash-reporting API as static native methods. Every call, from event,
 * revenue and step reports to crash keys, device level and trace-route, is implemented in native
 * code and reached through JNI. Callers pass plain strings, HashMaps and primitives, and results
 * come back either as return values or through the INTLCrashObserver and INTLDeviceLevelObserver
 * objects handed over here.
 */
package com.fenvitix.api.analytics;

import java.util.HashMap;

/**
 * No method here has a Java body, so calling any of them before the native library that provides
 * them is loaded throws UnsatisfiedLinkError. Timestamps are passed as strings, and step reports
 * carry a step number, action, success flag and error code. reportBinary takes the data length as
 * a separate argument from the byte array.
 */
public class INTLAnalytics {
    //初始化日志分析SDK
    public static native void init();

    //设置采集开关，true:关闭上报，false:正常数据采集上报
    public static native void SetCollectionStop(boolean status);

    //获取分析SDK的唯一ID
    public static native String getInstanceID(String param);

    //获取安装ID
    public static native String getInstallationID(String param);

    //上报会话中的帧耗时
    public static native void PostFrameTimeInSession(float frameCostTime);

    //上报会话中的网络延迟
    public static native void PostNetworkLatencyInSession(int latency);

    //直接上报日志分析自定义的事件
    public static native void reportEvent(String eventKey, HashMap<String, String> params, String value, String timestamps);

    //直接上报日志分析自定义的事件。适用于大小不定的数据
    public static native void reportBinary(String dataName, byte[] binaryData, int dataLength, String timestamps);

    //上报游戏内付费成功事件。
    public static native void reportRevenue(String orderId, HashMap<String, String> params, String isoCurrency, String product, String payment, String timestamp);

    //上报游戏内自定义打点。
    public static native void reportCustomEventStep(String checkPoint, int step, String action, boolean isSuccessful, int errorCode, String timestamp);

    //上报游戏内购买事件。
    public static native void reportPayStep(int step, String action, boolean isSuccessful, int errorCode, String timestamp);

    //上报游戏内登录事件。
    public static native void reportLoginStep(int step, String action, boolean isSuccessful, int errorCode, String timestamp);

    //手动触发上报缓存的事件
    public static native void flushINTLEvents();

    //设置crash观察者，crash时回调以获取附加信息
    public static native void setCrashObserver(INTLCrashObserver crashObserver);

    //设置crash自定义键值信息
    public static native void setCrashUserValue(String customInfoKey, String customInfoValue);

    //上报自定义异常信息
    public static native void reportException(int exceptionType, String intlCrashException, String intlTraceException, String expName, HashMap<String, String> params);

    //获取附加信息
    public static native String attachmentMessageForException();

    //设置crashUserId ，用于区分不同角色的ID
    public static native void setCrashUserId(String uid);

    //打开或者关闭收集devicelevelinfo信息的开关
    public static native void setDeviceInfoModuleEnabled(boolean enable);

    //设置业务项目错误码的日志
    public static native void logCrashInfo(int code, String tag, String message);

    //标记spya上报事件session不上报
    public static native void markAPASSessionClosed();

    //设置上报事件的附加信息
    public static native void setAPASSessionExtraParam(String param);

    //标记spya上报事件session上报
    public static native void markAPASSessionLoad(String baseURL, String bundleID);

    //额外的统计参数,这个参数在资源能级中被使用
    public static native void setDeviceLevel(int deviceLevel);

    //获取当前的能级信息
    public static native int getDeviceLevel();

    //查询当前资源能级
    public static native void queryDeviceLevel();

    //获取资源能级回调接口
    public static native void setDeviceLevelObserver(INTLDeviceLevelObserver deviceLevelObserver);

    //开始trace
    public static native void startTraceRoute(String host);

    //结束trace，并且返回trace
    public static native String stopTraceRoute();
}

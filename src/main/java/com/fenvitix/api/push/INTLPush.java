package com.fenvitix.api.push;

/**
 * 本地推送和远程推送API
 */
public class INTLPush {

    /**
     * 添加一条本地消息推送通知
     *
     * @param gameId               gameId
     * @param localNotification 本地通知内容
     *                             {
     *                             notificationID: 通知id，用于区分不同通知
     *                             actionType: 启动类型
     *                             soundEnabled: 声音开关
     *                             lights: 呼吸灯,
     *                             vibrate: 震动开关
     *                             fireTime: 通知触发时间
     *                             title: 通知标题
     *                             content: 通知内容
     *                             tickerText: 通知弹出的提示文字
     *                             actionParameter: 启动参数
     *                             ringUri: 音乐localUri路径
     *                             smallIcon: 小图标资源名称
     *                             }
     */
    public static native void addLocalNotification(String gameId, INTLLocalNotification localNotification);

    /**
     * 清空未触发或者未删除的通知
     *
     * @param gameId gameId
     */
    public static native void clearLocalNotifications(String gameId);

    /**
     * 注册/绑定 用户ID
     *
     * @param gameId gameId
     * @param agentId 选填的账号体系ID
     */
    public static native void setAccount(String gameId, /* in */ String agentId);

    /**
     * Undoes setAccount for the same game and account system id.
     */
    public static native void deleteAccount(String gameId, /* in */ String agentId);

    /**
     * 标签功能（绑定标签），添加推送分组
     *
     * @param gameId gameId
     * @param agentId 选填的账号体系ID
     */
    public static native void setTag(String gameId, /* in */ String agentId);

    /**
     * Undoes setTag for the same game and id.
     */
    public static native void deleteTag(String gameId, /* in */ String agentId);

    /**
     * 注册普通的推送
     *
     * @param gameId gameId
     * @param param  reserved
     */
    public static native void registerPush(String gameId, /* in */ String param);

    /**
     * 注销普通的推送
     *
     * @param gameId gameId
     */
    public static native void unregisterPush(String gameId);

    /**
     * Receives both push events and plain result notices; see INTLPushObserver.
     */
    public static native void setPushObserver(INTLPushObserver observer);
}

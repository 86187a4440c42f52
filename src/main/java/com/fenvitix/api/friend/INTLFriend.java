package com.fenvitix.api.friend;

/**
 * Static native entry points for social features. Every call returns void, so results only come
 * back through the observer passed to setFriendObserver.
 */
public class INTLFriend {
    /**
     * 设置社交关系变换的回调
     * @param observer
     */
    public static native void setFriendObserver(INTLFriendObserver observer);
    /**
     * 分享至Sns
     * @param shareItem 分享内容
     * @param desc 备注
     */
    public static native void share(INTLFriendReqInfo shareItem, String desc);
    /**
     * 发送消息
     * @param msg 消息内容
     * @param desc 备注
     */
    public static native void sendMessage(INTLFriendReqInfo msg, String desc);
    /**
     * 查询好友信息
     * @param queryType 信息类型
     * @param pageSize 每页数量
     * @param needPage 需要分页
     * @param queryCondition 查询条件
     * @param pageToken 分页
     * @param extra 额外信息
     */
    public static native void queryFriends(int queryType, int pageSize, boolean needPage, String queryCondition, String pageToken, String extra);
}

package com.fenvitix.api.notice;

/**
 * Native notice loader. Results come back only through the observer set by setNoticeObserver.
 */
public class INTLNotice {
    /**
     * 加载公告
     * @param noticeUrl 地址
     * @param languages 语言
     * @param noticeTypes 类型
     */
    public static native void loadNoticeData(String noticeUrl, String languages, String noticeTypes);

    /**
     * 设置公告回调
     * @param observer INTLNoticeObserver 公告回调
     */
    public static native void setNoticeObserver(INTLNoticeObserver observer);
}

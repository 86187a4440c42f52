/*
 * Three static native methods whose bodies live in native code. One registers an
 * INTLGroupObserver.
 */
package com.fenvitix.api.group;

public class INTLGroup {
    public static native void setGroupObserver(INTLGroupObserver observer);
    public static native void showGroupAgreementWindow(String extra);
    public static native void showGroupChatRoom(INTLGroupReqInfo groupInfo, String extra);
}

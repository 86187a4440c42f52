/*
 * Two static native methods: one registers an INTLLBSObserver, the other takes no arguments.
 */
package com.fenvitix.api.lbs;

public class INTLLBS {
    public static native void setLBSObserver(INTLLBSObserver observer);
    public static native void requestIPInfo();
}

/*
 * Callback that returns extra text to attach when a crash occurs.
 */
package com.fenvitix.api.analytics;

public interface INTLCrashObserver {
    /**
     * crash发生时回调，返回需要附加的信息
     */
    String OnCrashExtraMessageNotify();
}

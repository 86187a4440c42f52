/*
 * Result that carries raw crash bytes in data, which has no JSON key mapping.
 */
package com.fenvitix.api.analytics;

import com.fenvitix.api.INTLResult;

/**
 * 请参考INTLAnalytics
 */
public class INTLCrashResult extends INTLResult {
    public INTLCrashResult() {
        super();
    }

    public byte[] data;
}

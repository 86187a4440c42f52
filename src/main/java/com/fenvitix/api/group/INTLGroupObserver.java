/*
 * Single-callback interface that receives a base INTLResult.
 */
package com.fenvitix.api.group;

import com.fenvitix.api.INTLResult;

public interface INTLGroupObserver {
    void onBaseRetNotify(INTLResult res);
}

/*
 * Receives push results and plain base results through two separate callbacks.
 */
package com.fenvitix.api.push;

import com.fenvitix.api.INTLResult;

public interface INTLPushObserver {
    void onPushRetNotify(INTLPushResult pushRet);

    void onBaseResultNotify(INTLResult intlResult);
}

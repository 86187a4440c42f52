/*
 * Single-callback interface that receives an INTLLBSIPInfoResult.
 */
package com.fenvitix.api.lbs;

public interface INTLLBSObserver {
    void onIPInfoResultNotify(INTLLBSIPInfoResult res);
}

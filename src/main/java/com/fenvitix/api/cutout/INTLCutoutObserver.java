/*
 * Callback that receives display cutout data as an INTLCutoutResult.
 */
package com.fenvitix.api.cutout;

public interface INTLCutoutObserver {
    void OnCutoutInfoResult(INTLCutoutResult result);
}

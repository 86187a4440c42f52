/*
 * Callback that receives the outcome of a network check.
 */
package com.fenvitix.api.detect_network;

public interface INTLDetectNetworkObserver {
    void onDetectNetworkResultNotify(INTLDetectNetworkResult ret);
}

/*
 * Callback that receives DNS lookup results.
 */
package com.fenvitix.api.dns;

public interface INTLDNSObserver {

    void onDNSResultNotify(INTLDNSResult result);
}

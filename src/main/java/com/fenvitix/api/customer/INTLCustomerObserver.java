/*
 * Callback that native code invokes with each customer notification.
 */
package com.fenvitix.api.customer;

public interface INTLCustomerObserver {
    void onCustomerNotify(INTLCustomerResult result);
}

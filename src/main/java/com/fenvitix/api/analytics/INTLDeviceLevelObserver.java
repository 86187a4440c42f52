/*
 * Callback that receives a device-level result from the analytics module.
 */
package com.fenvitix.api.analytics;

public interface INTLDeviceLevelObserver {
    void onDeviceLevelNotify(INTLDeviceLevelResult intlDeviceLevelResult);
}

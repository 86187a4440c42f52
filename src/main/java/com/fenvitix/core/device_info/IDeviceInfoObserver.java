package com.fenvitix.core.device_info;

/**
 * Receives status changes as DeviceInfoStatus codes.
 */
public interface IDeviceInfoObserver {
    /**
     * Device Info notify
     *
     * @param why DeviceInfoStatus
     */
    void onDeviceInfoNotify(int why);
}

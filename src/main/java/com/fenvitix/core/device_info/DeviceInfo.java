/*
 * Carries one named device reading: a value of a generic type plus an int status code from
 * DeviceInfoStatus. The static lookup maps each reading name from DeviceInfoName to the class its
 * value takes, String or Long, so a caller can check or cast a value before using it. Names it
 * does not know give null.
 */
package com.fenvitix.core.device_info;

public class DeviceInfo<T> {
    public static final String DEFAULT_UNKNOWN_STRING_VALUE = "";
    public static final long DEFAULT_UNKNOWN_LONG_VALUE = -1;
    public static final boolean DEFAULT_UNKNOWN_BOOL_VALUE = false;
    /**
     * Holds the temperature, usage, available memory and storage, battery power, Wi-Fi, signal,
     * PSS and traffic names; every entry is a name that getValueTypeByDeviceInfoName resolves to
     * String or Long.
     */
    public static final String[] DISABLE_CACHED_DEVICE_INFO_NAMES = new String[]{DeviceInfoName.BATTERY_TEMP_STRING, DeviceInfoName.CPU_TEMP_STRING, DeviceInfoName.GPU_TEMP_STRING,
            DeviceInfoName.BATTERY_POWER_LONG, DeviceInfoName.BATTERY_POWER_LONG, DeviceInfoName.WIFI_NUM_LONG, DeviceInfoName.WIFI_RSSI_LONG,
            DeviceInfoName.SIGNAL_LEVEL_LONG, DeviceInfoName.RAM_AVAIL_LONG, DeviceInfoName.ROM_AVAIL_LONG, DeviceInfoName.PSS_LONG,
            DeviceInfoName.CPU_USAGE_STRING, DeviceInfoName.GPU_USAGE_STRING, DeviceInfoName.TOTAL_SEND_BYTES_LONG, DeviceInfoName.TOTAL_RECEIVE_BYTES_LONG};

    public String name;
    public T value;

    /**
     * DeviceInfoStatus value
     */
    public int status;

    public DeviceInfo(String name, T value, int status) {
        this.name = name;
        this.value = value;
        this.status = status;
    }

    /**
     * Leaves name null, as the one-argument constructor below also does.
     */
    public DeviceInfo(T value, int status) {
        this.value = value;
        this.status = status;
    }

    /**
     * Sets status to DEFAULT (-1) rather than SUCCESS, so a reading built this way does not count
     * as a successful result.
     */
    public DeviceInfo(T value) {
        this.value = value;
        this.status = DeviceInfoStatus.DEFAULT;
    }

    /**
     * Picks String.class or Long.class from the key, so "cpu_core" gives Long.class and
     * "network_type" gives null because it has no case. Null input is checked first because a
     * switch on a null String throws NullPointerException.
     */
    public static Class getValueTypeByDeviceInfoName(String itemName) {
        if (itemName == null) {
            return null;
        }
        switch (itemName) {
            case DeviceInfoName.BRAND_STRING:
            case DeviceInfoName.APP_VERSION_STRING:
            case DeviceInfoName.SYS_VERSION_STRING:
            case DeviceInfoName.MODEL_STRING:
            case DeviceInfoName.CPU_NAME_STRING:
            case DeviceInfoName.GPU_NAME_STRING:
            case DeviceInfoName.LANGUAGE_TYPE_STRING:
            case DeviceInfoName.BUNDLE_ID_STRING:
            case DeviceInfoName.GOOGLE_ADVERTISING_ID_STRING:
            case DeviceInfoName.GL_RENDERER_STRING:
            case DeviceInfoName.GL_VERSION_STRING:
            case DeviceInfoName.GL_VENDOR_STRING:
            case DeviceInfoName.BATTERY_TEMP_STRING:
            case DeviceInfoName.CPU_TEMP_STRING:
            case DeviceInfoName.GPU_TEMP_STRING:
            case DeviceInfoName.CPU_USAGE_STRING:
            case DeviceInfoName.GPU_USAGE_STRING:
            case DeviceInfoName.ALL_DEVICE_INFO_STRING:
            case DeviceInfoName.ALL_SYN_DEVICE_INFO_STRING:
                return String.class;
            case DeviceInfoName.CPU_CORE_LONG:
            case DeviceInfoName.CPU_FREQ_LONG:
            case DeviceInfoName.SCREEN_HEIGHT_LONG:
            case DeviceInfoName.SCREEN_WIDTH_LONG:
            case DeviceInfoName.TOTAL_MEM_LONG:
            case DeviceInfoName.TOTAL_SPACE_LONG:
            case DeviceInfoName.BATTERY_POWER_LONG:
            case DeviceInfoName.BATTERY_STATE_LONG:
            case DeviceInfoName.WIFI_NUM_LONG:
            case DeviceInfoName.WIFI_RSSI_LONG:
            case DeviceInfoName.SIGNAL_LEVEL_LONG:
            case DeviceInfoName.RAM_AVAIL_LONG:
            case DeviceInfoName.ROM_AVAIL_LONG:
            case DeviceInfoName.PSS_LONG:
            case DeviceInfoName.TOTAL_SEND_BYTES_LONG:
            case DeviceInfoName.TOTAL_RECEIVE_BYTES_LONG:
                return Long.class;
            default:
                return null;
        }
    }
}

/*
 * Integer constants for battery charging state: 0 means not charging, 1 means charging.
 */
package com.fenvitix.core.battery;

/**
 * 电池充电状态
 */
public class BatteryChargingState {

    public static final int NOT_CHARGING = 0;
    public static final int CHARGING = 1;

}

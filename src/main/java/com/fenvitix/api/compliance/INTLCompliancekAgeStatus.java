/*
 * Maps age states to the ints -1, 0 and 1 returned by getValue, which differ from their ordinals
 * 0, 1 and 2.
 */
package com.fenvitix.api.compliance;

public enum INTLCompliancekAgeStatus {
    Minor(-1),           // 未成年
    kAgeStatusUnknown(0), // 客户端展示年龄判断页面
    kAgeStatusAdult(1);

    private final int value;

    INTLCompliancekAgeStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

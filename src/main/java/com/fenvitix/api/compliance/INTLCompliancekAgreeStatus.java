/*
 * Maps consent states to -1, 0 and 1 through getValue. Use getValue rather than ordinal(), since
 * kAgreeStatusDeny has ordinal 0 but value -1.
 */
package com.fenvitix.api.compliance;

public enum INTLCompliancekAgreeStatus {
    kAgreeStatusDeny(-1),    // 拒绝授权许可
    kAgreeStatusUnknown(0),  // 客户端展示授权许可页面
    kAgreeStatusAgree(1);

    private final int value;

    INTLCompliancekAgreeStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

}

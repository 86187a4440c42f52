/*
 * Maps parent certificate states to -1, 0 and 1 via getValue. There is no lookup from a raw int
 * back to a constant here.
 */
package com.fenvitix.api.compliance;

public enum INTLCompliancekCertificateStatus {
    kParentCertificateStatusDeny(-1),    // 拒绝
    kParentCertificateStatusUnknown(0),  // 未授权
    kParentCertificateStatusAgree(1);

    private final int value;

    INTLCompliancekCertificateStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

}

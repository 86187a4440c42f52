/*
 * Declares the single callback that receives INTLComplianceResult values.
 */
package com.fenvitix.api.compliance;

public interface INTLComplianceObserver {
    /**
     * @brief 查询用户合规状态反馈函数
     *
     * @param compliance_result
     */
    void onComplianceResultNotify(INTLComplianceResult compliance_result);
}

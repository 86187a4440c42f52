/*
 * Extension result that records which channel and extension method it belongs to.
 */
package com.fenvitix.api.extend;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

public class INTLExtendResult extends INTLResult {
    @JsonProp(value = "channel")
    public String channel_;

    @JsonProp(value = "extend_method_name")
    public String extend_method_name_;

    public INTLExtendResult() {
    }

    /**
     * The method id and return code go to INTLResult, and the channel and method name are stored
     * here.
     */
    public INTLExtendResult(int methodId, int retCode, String channel, String extendMethodName) {
        super(methodId, retCode);
        channel_ = channel;
        extend_method_name_ = extendMethodName;
    }
}

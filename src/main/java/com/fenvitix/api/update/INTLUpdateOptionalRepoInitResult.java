/*
 * Result of starting an optional resource download, adding the repo ID and action type to the
 * common result.
 */
package com.fenvitix.api.update;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

public class INTLUpdateOptionalRepoInitResult extends INTLResult {
    /**
     * 相应的repoId
     */
    @JsonProp("repo_id")
    public long repo_id_;
    /**
     * 更新行为类型, 参考{@link INTLUpdateActionType}
     */
    @JsonProp("action_type")
    public int action_type_;
}

/*
 * Result delivered when an update call ends, adding the task ID, repo ID and action type to the
 * common result.
 */
package com.fenvitix.api.update;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

public class INTLUpdateResult extends INTLResult {
    /**
     * 本次更新任务ID
     */
    @JsonProp("task_id")
    public int task_id_;
    /**
     * 更新仓库ID
     */
    @JsonProp("repo_id")
    public long repo_id_;
    /**
     * 更新行为类型, 参考{@link INTLUpdateActionType}
     */
    @JsonProp("action_type")
    public int action_type_;
}

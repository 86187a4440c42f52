/*
 * Progress snapshot for one update task: the step and task it belongs to, overall and per-step
 * progress, byte counts, speed, remaining time and any error text. Each field is tagged with its
 * JSON key.
 */
package com.fenvitix.api.update;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

public class INTLUpdateProgress extends JsonSerializable {
    /**
     * 此Progress更新行为所处更新流程的阶段<br>
     * 详见{@link INTLUpdateStep}
     */
    @JsonProp("update_step")
    public int update_step_;
    /**
     * 此Progress更新行为所属任务ID, 根据此字段即可跟踪异步任务
     */
    @JsonProp("task_id")
    public int task_id_;
    /**
     * 更新仓库ID
     */
    @JsonProp("repo_id")
    public long repo_id_;
    /**
     * 此progress对应的方案ID
     */
    @JsonProp("methodID")
    public int method_id_;
    /**
     * 更新行为类型, 参考{@link INTLUpdateActionType}
     */
    @JsonProp("action_type")
    public int action_type_;
    /**
     * 更新进度
     */
    @JsonProp("total_progress")
    public double total_progress_;
    /**
     * 总更新资源大小. 单位Byte
     */
    @JsonProp("total_size")
    public long total_size_;
    /**
     * 当前已下载的大小. 单位Byte
     */
    @JsonProp("finished_size")
    public long finished_size_;
    /**
     * 本阶段进度
     */
    @JsonProp("step_progress")
    public double step_progress_;
    /**
     * 当前的下载速度. 单位Byte/s
     */
    @JsonProp("speed")
    public long speed_;
    /**
     * 预计完成此下载更新任务所需要的时间
     */
    @JsonProp("remain_time")
    public int remain_time_;
    /**
     * 下载失败错误信息
     */
    @JsonProp("error_msg")
    public String error_msg_;
}

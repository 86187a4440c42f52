/*
 * Version details reported when an update starts: the method, the action type, whether a new
 * version is needed, the download size, the version string and a game-defined extension string.
 * The method uses the JSON key methodID, as INTLUpdateProgress does, rather than snake_case.
 */
package com.fenvitix.api.update;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

public class INTLUpdateStartRepoNewVersionInfo extends JsonSerializable {
    /**
     * 对应的更新方案ID
     */
    @JsonProp("methodID")
    public int method_id_;
    /**
     * 更新操作标识, 参考{@link INTLUpdateActionType}
     */
    @JsonProp("action_type")
    public int action_type_;
    /**
     * 有新版本需更新<br>
     * 参考{@link INTLUpdateNewVersionType}
     */
    @JsonProp("new_version_type")
    public int new_version_type_;
    /**
     * 本次更新需要下载的资源数据总大小
     */
    @JsonProp("need_download_size")
    public long need_download_size_;
    /**
     * 更新版本号
     */
    @JsonProp("version")
    public String version_;
    /**
     * 游戏自定义字符串, 用于自定义其他字段扩展
     */
    @JsonProp("game_defined_str")
    public String game_defined_str_;
}

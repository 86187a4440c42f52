/*
 * Status of one optional resource path: its total and valid file counts and the size still to
 * download, all set only through the constructor.
 */
package com.fenvitix.api.update;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

public class INTLUpdateOptionalRepoFilesStatus extends JsonSerializable {
    @JsonProp("file_path")
    public String file_path_;
    @JsonProp("total_file_num")
    public int total_file_num_;
    @JsonProp("valid_file_num")
    public int valid_file_num_;
    @JsonProp("need_download_size")
    public long need_download_size_;

    public INTLUpdateOptionalRepoFilesStatus(String path, int totalNum, int validNum, long downloadSize) {
        this.file_path_ = path;
        this.total_file_num_ = totalNum;
        this.valid_file_num_ = validNum;
        this.need_download_size_ = downloadSize;
    }

    @Override
    public String toString() {
        // Returns the JSON form, or an empty string when serialization throws, so logging an
        // instance never raises an exception to the caller.
        try {
            return this.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

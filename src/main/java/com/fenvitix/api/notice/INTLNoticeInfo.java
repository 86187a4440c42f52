/*
 * Holds one notice record: an int id, status and three int times; strings for app ids, area list
 * and extra data; and a list of INTLNoticeContent under contentList. INTLNoticeResult holds these
 * records, each record holds its contents, and each content holds pictures. One JSON document
 * therefore maps to a three-level tree.
 */
package com.fenvitix.api.notice;

import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLNoticeInfo extends JsonSerializable {
    @JsonProp("noticeID")
    public int notice_id_;
    @JsonProp("appID")
    public String app_id_;
    @JsonProp("appNoticeID")
    public String app_notice_id_;
    @JsonProp("status")
    public int status_;
    /**
     * startTime, endTime and updateTime are plain 32-bit ints. This class never compares or checks
     * them against each other.
     */
    @JsonProp("startTime")
    public int start_time_;
    @JsonProp("endTime")
    public int end_time_;
    @JsonProp("updateTime")
    public int update_time_;
    /**
     * area_list_ is a single String, not a collection, even though its key is areaList.
     */
    @JsonProp("areaList")
    public String area_list_;
    @JsonProp("extraData")
    public String extra_data_;
    @JsonList("INTLNoticeContent")
    @JsonProp("contentList")
    public ArrayList<INTLNoticeContent> content_list_;

    public INTLNoticeInfo() {}
    public INTLNoticeInfo(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLNoticeInfo(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        // The nested list prints through ArrayList.toString, which expands each INTLNoticeContent
        // and, inside it, each picture in turn.
        return "INTLNoticeInfo{" +
                "noticeID=" + notice_id_ +
                ", appID=" + app_id_ +
                ", appNoticeID='" + app_notice_id_ + '\'' +
                ", status=" + status_ +
                ", startTime=" + start_time_ +
                ", endTime=" + end_time_ +
                ", updateTime=" + update_time_ +
                ", areaList=" + area_list_ +
                ", extraData=" + extra_data_ +
                ", contentList=" + extra_data_ +
                ", contentList=" + content_list_ +
                '}';
    }
}

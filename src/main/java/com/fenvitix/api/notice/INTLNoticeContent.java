/*
 * Holds one notice content entry: integer id and update time, strings for ids, title, content,
 * language and extra data, and a list of INTLNoticePictureInfo under pictureList. It is built
 * empty, or from a JSONObject or JSON string through the JsonSerializable base. INTLNoticeInfo
 * holds a list of these.
 */
package com.fenvitix.api.notice;

import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLNoticeContent extends JsonSerializable {
    @JsonProp("contentID")
    public int content_id_;
    @JsonProp("appContentID")
    public String app_content_id_;
    @JsonProp("title")
    public String title_;
    @JsonProp("content")
    public String content_;
    @JsonProp("language")
    public String language_;
    @JsonProp("updateTime")
    public int update_time_;
    @JsonProp("extraData")
    public String extra_data_;
    @JsonList("INTLNoticePictureInfo")
    @JsonProp("pictureList")
    public ArrayList<INTLNoticePictureInfo> picture_list_;

    public INTLNoticeContent() {}
    public INTLNoticeContent(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLNoticeContent(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        // Integer fields are quoted here too, for example contentID='5'. The list prints through
        // ArrayList.toString, which calls each picture's toString. app_content_id_ is not printed.
        return "INTLNoticeContent{" +
                "contentID='" + content_id_ + '\'' +
                ", title='" + title_ + '\'' +
                ", content='" + content_ + '\'' +
                ", language='" + language_ + '\'' +
                ", updateTime='" + update_time_ + '\'' +
                ", extraData='" + extra_data_ + '\'' +
                ", pictureList='" + picture_list_ + '\'' +
                '}';
    }
}

/*
 * Holds one friend request item as nine public fields, each tagged with a @JsonProp key. Its three
 * constructors either start empty or pass a JSONObject or JSON string to the JsonSerializable
 * base. toString labels every field by its JSON key rather than its Java name, so description_
 * shows as desc. Five int constants sit beside the fields.
 */
package com.fenvitix.api.friend;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLFriendReqInfo extends JsonSerializable {
    @JsonProp("type")
    public int type_;
    @JsonProp("user")
    public String user_;
    @JsonProp("title")
    public String title_;
    @JsonProp("desc")
    public String description_;
    @JsonProp("imagePath")
    public String image_path_;
    @JsonProp("thumbPath")
    public String thumb_path_;
    @JsonProp("mediaPath")
    public String media_path_;
    @JsonProp("link")
    public String link_;
    @JsonProp("extraJson")
    public String extra_json_;

    public INTLFriendReqInfo(){}
    /**
     * Any JSONException thrown by the base constructor propagates to the caller, so no half-built
     * instance is ever returned.
     */
    public INTLFriendReqInfo(JSONObject obj) throws JSONException {
        super(obj);
    }
    public INTLFriendReqInfo(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset user prints as
        // user='null', not as an empty value.
        return "INTLFriendReqInfo{" +
                "type=" + type_ +
                ", user='" + user_ + '\'' +
                ", title='" + title_ + '\'' +
                ", desc='" + description_ + '\'' +
                ", imagePath='" + image_path_ + '\'' +
                ", thumbPath='" + thumb_path_ + '\'' +
                ", mediaPath='" + media_path_ + '\'' +
                ", link='" + link_ + '\'' +
                ", extraJson='" + extra_json_ + '\'' +
                '}';
    }

    /**
     * Five consecutive codes from 10000 to 10004. No member of this class reads them, so type_
     * still accepts any int.
     */
    public static final int FRIEND_REQ_TEXT = 10000;
    public static final int FRIEND_REQ_LINK = 10001;
    public static final int FRIEND_REQ_IMAGE = 10002;
    public static final int FRIEND_REQ_INVITE = 10003;
    public static final int FRIEND_REQ_VIDEO = 10004;
}

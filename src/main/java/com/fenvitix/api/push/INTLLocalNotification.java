/*
 * Describes one local notification as public fields, each tagged with @JsonProp naming the JSON
 * key it maps to. An instance can be created empty and filled field by field, or built from a JSON
 * object or string passed to the parent constructor, which may throw JSONException. toString lists
 * every field and quotes the string ones, so the output suits logging.
 */
package com.fenvitix.api.push;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLLocalNotification extends JsonSerializable {
    /**
     * Identifier that keeps one notification apart from the others.
     */
    @JsonProp("notificationID")
    public int notificationID_;

    @JsonProp("actionType")
    public int actionType_;

    /**
     * The sound, lights and vibrate switches are held as ints, not booleans.
     */
    @JsonProp("soundEnabled")
    public int soundEnabled_;

    @JsonProp("lights")
    public int lights_;

    @JsonProp("vibrate")
    public int vibrate_;

    /**
     * Trigger time, held as a long while the other numeric fields are ints.
     */
    @JsonProp("fireTime")
    public long fireTime_;

    @JsonProp("title")
    public String title_;

    @JsonProp("content")
    public String content_;

    @JsonProp("tickerText")
    public String tickerText_;

    @JsonProp("actionParameter")
    public String actionParameter_;

    @JsonProp("ringUri")
    public String ringUri_;

    @JsonProp("smallIcon")
    public String smallIcon_;

    public INTLLocalNotification() {

    }

    public INTLLocalNotification(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLLocalNotification(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        return "INTLLocalNotification{" +
                "notificationID_=" + notificationID_ +
                ", actionType_=" + actionType_ +
                ", soundEnabled_=" + soundEnabled_ +
                ", lights_=" + lights_ +
                ", vibrate_=" + vibrate_ +
                ", fireTime_=" + fireTime_ +
                ", title_='" + title_ + '\'' +
                ", content_='" + content_ + '\'' +
                ", tickerText_='" + tickerText_ + '\'' +
                ", actionParameter_='" + actionParameter_ + '\'' +
                ", ringUri_='" + ringUri_ + '\'' +
                ", smallIcon_='" + smallIcon_ + '\'' +
                '}';
    }
}

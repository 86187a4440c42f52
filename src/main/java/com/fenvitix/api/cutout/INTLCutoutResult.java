/*
 * Holds display cutout information: whether the screen has a cutout, whether it is hidden, screen
 * size, the cutout rectangles, a safe area and the status bar height. Each field is tied to a JSON
 * key by JsonProp, and the list of rectangles also names its element type, so it can be filled
 * from JSON through the INTLResult constructors.
 */
package com.fenvitix.api.cutout;

import android.graphics.Rect;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonList;
import com.fenvitix.tools.json.JsonProp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLCutoutResult extends INTLResult {
    @JsonProp(value = "hasCutout")
    public boolean      hasCutout_;
    @JsonProp(value = "isCutoutHidden")
    public boolean      isCutoutHidden_;
    @JsonProp(value = "screenHeight")
    public int          screenHeight_;
    @JsonProp(value = "screenWidth")
    public int          screenWidth_;
    /**
     * JsonList names Rect as the element type, because the generic type of the list cannot be read
     * at run time.
     */
    @JsonList(value = "Rect")
    @JsonProp(value = "cutoutRects")
    public ArrayList<Rect> cutoutRects_;
    @JsonProp(value = "safeArea")
    public Rect safeArea_;
    @JsonProp(value = "statusBarHeight")
    public int          statusBarHeight_;


    /**
     * Only this constructor starts statusBarHeight_ at 100; every other field starts at false, 0
     * or null, so an empty result reports no cutout and no rectangles.
     */
    public INTLCutoutResult() {
        hasCutout_ = false;
        isCutoutHidden_ = false;
        screenHeight_ = 0;
        screenWidth_ = 0;
        cutoutRects_ = null;
        safeArea_ = null;
        statusBarHeight_ = 100;
    }

    /**
     * Does not apply the defaults of the no-arg constructor, so any field the JSON does not fill
     * keeps its Java default, for example a statusBarHeight_ of 0 rather than 100.
     */
    public INTLCutoutResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public INTLCutoutResult(String jsonString) throws JSONException {
        super(jsonString);
    }

    public INTLCutoutResult(int methodId, int retCode) {
        super(methodId, retCode);
    }


    @Override
    public String toString() {
        // Prints the cutout fields and then the inherited status fields, all under the label
        // "Rect".
        return "Rect{" +
                "hasCutout_='" + hasCutout_ + '\'' +
                ", isCutoutHidden_='" + isCutoutHidden_ + '\'' +
                ", screenHeight_='" + screenHeight_ + '\'' +
                ", screenWidth_='" + screenWidth_ + '\'' +
                ", safeArea_='" + safeArea_ + '\'' +
                ", cutoutRects_=" + cutoutRects_ +
                ", statusBarHeight_" + statusBarHeight_ +
                ", method_id_=" + method_id_ +
                ", ret_code_=" + ret_code_ +
                ", ret_msg_='" + ret_msg_ + '\'' +
                ", third_code_=" + third_code_ +
                ", third_msg_='" + third_msg_ + '\'' +
                ", extra_json_='" + extra_json_ + '\'' +
                '}';
    }
}

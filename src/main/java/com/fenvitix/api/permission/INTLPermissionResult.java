/*
 * Extends the common result with one field that holds the permission grant results as a JSON
 * string under the key permission_json. An instance can be created empty, or from a JSON object or
 * string that is passed to the parent constructor, which may throw JSONException.
 */
package com.fenvitix.api.permission;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLPermissionResult extends INTLResult {
    /**
     * 权限的授权结果集，JSON 字符串
     */
    @JsonProp("permission_json")
    public String permission_json_;

    public INTLPermissionResult() {

    }

    public INTLPermissionResult(JSONObject json) throws JSONException {
        super(json);
    }

    public INTLPermissionResult(String json) throws JSONException {
        super(json);
    }

    @Override
    public String toString() {
        return "INTLPermissionResult{" +
                "permission_json_='" + permission_json_ + '\'' +
                '}';
    }

}

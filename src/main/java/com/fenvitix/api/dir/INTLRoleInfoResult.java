/*
 * Result giving role information for one directory tree, stored as a tree id and role text.
 */
package com.fenvitix.api.dir;

import com.fenvitix.api.INTLResult;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLRoleInfoResult extends INTLResult {
    public int    tree_id_;
    public String role_info_;

    public INTLRoleInfoResult() {
    }

    public INTLRoleInfoResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public INTLRoleInfoResult(String jsonString) throws JSONException {
        super(jsonString);
    }

    @Override
    public String toString() {
        // Only the role text is quoted; the tree id is printed bare.
        return "INTLRoleInfoResult{" +
                "tree_id_=" + tree_id_ +
                ", role_info_='" + role_info_ + '\'' +
                '}';
    }
}

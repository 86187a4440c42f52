/*
 * Result of a directory query, giving tree and node ids, an expiry time, role text and tree text.
 */
package com.fenvitix.api.dir;

import com.fenvitix.api.INTLResult;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLDirTreeResult extends INTLResult {

    /**
     * None of these fields has a JsonProp annotation, unlike the other result types.
     */
    public int    tree_id_;
    public int    node_id_;
    public int    expire_time_;
    public String role_info_;
    public String tree_info_;

    public INTLDirTreeResult() {
    }

    public INTLDirTreeResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public INTLDirTreeResult(String jsonString) throws JSONException {
        super(jsonString);
    }

    @Override
    public String toString() {
        // Prints only the tree id, node id and tree text; expiry, role text and the status fields
        // are left out.
        return "INTLDirTreeResult{" +
                "tree_id_=" + tree_id_ +
                ", node_id_=" + node_id_ +
                ", tree_info_=" + tree_info_ +
                '}';
    }
}

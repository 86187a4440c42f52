/*
 * Result of a customer notification, adding a message type to the common INTLResult fields and
 * building from a return code, a JSONObject or JSON text.
 */
package com.fenvitix.api.customer;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLCustomerResult extends INTLResult {
    /**
     * The JSON key matches the field name exactly, underscore included.
     */
    @JsonProp(value = "msg_type_")
    public int msg_type_;

    public INTLCustomerResult() {
    }

    public INTLCustomerResult(int retCode) {
        super(retCode);
    }

    public INTLCustomerResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public INTLCustomerResult(String jsonString) throws JSONException {
        super(jsonString);
    }

    @Override
    public String toString() {
        // Adds msgType after the base class's own text.
        return super.toString() +
                ", msgType = " + msg_type_ +
                '\'' ;
    }
}

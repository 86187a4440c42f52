/*
 * Result type that carries a string-to-string configuration map together with its signature and
 * version text, on top of the common INTLResult status fields; every constructor passes its
 * argument straight to the matching INTLResult constructor.
 */
package com.fenvitix.api.config;

import com.fenvitix.api.INTLResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class INTLConfigResult extends INTLResult {
    public  HashMap<String,String>       cfg;
    public String cfgSign;
    public String cfgVersion;

    public INTLConfigResult() {}

    public INTLConfigResult(int retCode) {super(retCode);}

    /**
     * The cfg, cfgSign and cfgVersion fields are set only by what INTLResult's JSON constructor
     * fills in, not by this class.
     */
    public INTLConfigResult(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public INTLConfigResult(String jsonString) throws JSONException {
        super(jsonString);
    }


}

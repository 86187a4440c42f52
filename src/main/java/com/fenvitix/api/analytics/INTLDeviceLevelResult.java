/*
 * Result that carries one integer device level, read from key device_level, and prints it through
 * toString.
 */
package com.fenvitix.api.analytics;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

public class INTLDeviceLevelResult extends INTLResult {
    public INTLDeviceLevelResult() {
        super();
    }


    @JsonProp("device_level")
    public int device_level_;

    /**
     * Prints only the level, for example INTLDeviceLevelResult{device_level=3}.
     */
    @Override
    public String toString() {
        return "INTLDeviceLevelResult{" +
                "device_level=" + device_level_ +
                '}';
    }
}

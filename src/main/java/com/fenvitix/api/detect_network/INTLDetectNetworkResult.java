/*
 * Result of a network check with two router timings and an internet delay; it declares no
 * constructor, so only the implicit no-arg one exists.
 */
package com.fenvitix.api.detect_network;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

public class INTLDetectNetworkResult extends INTLResult {
    /**
     * The router times are doubles, while the internet delay below is an int.
     */
    @JsonProp(value = "local_router_time")
    public double local_router_time;

    @JsonProp(value = "internet_router_time")
    public double internet_router_time;

    @JsonProp(value = "internet_delay")
    public int internet_delay;

    @Override
    public String toString() {
        // Lists the three measurements and then the inherited status fields, under the label
        // "INTLDNSResult".
        return "INTLDNSResult{" +
                "local_router_time='" + local_router_time + '\'' +
                ", internet_router_time='" + internet_router_time + '\'' +
                ", internet_delay='" + internet_delay + '\'' +
                ", method_id_=" + method_id_ +
                ", ret_code_=" + ret_code_ +
                ", ret_msg_='" + ret_msg_ + '\'' +
                ", third_code_=" + third_code_ +
                ", third_msg_='" + third_msg_ + '\'' +
                ", extra_json_='" + extra_json_ + '\'' +
                '}';
    }
}

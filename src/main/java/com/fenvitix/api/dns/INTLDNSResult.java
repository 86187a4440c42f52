/*
 * DNS lookup result giving IPv4 and IPv6 address text for a host. It declares no constructor, so
 * only the implicit no-arg one exists.
 */
package com.fenvitix.api.dns;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.json.JsonProp;

public class INTLDNSResult extends INTLResult {

    /**
     * The JSON keys "v4", "v6" and "host" map to fields whose names end in an underscore.
     */
    @JsonProp(value = "v4")
    public String v4_;

    @JsonProp(value = "v6")
    public String v6_;

    @JsonProp(value = "host")
    public String host_;

    @Override
    public String toString() {
        return "INTLDNSResult{" +
                "v4_='" + v4_ + '\'' +
                ", v6_='" + v6_ + '\'' +
                ", host_='" + host_ + '\'' +
                ", method_id_=" + method_id_ +
                ", ret_code_=" + ret_code_ +
                ", ret_msg_='" + ret_msg_ + '\'' +
                ", third_code_=" + third_code_ +
                ", third_msg_='" + third_msg_ + '\'' +
                ", extra_json_='" + extra_json_ + '\'' +
                '}';
    }
}

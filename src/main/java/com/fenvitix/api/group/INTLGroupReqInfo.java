/*
 * Two string identifiers under the JSON keys worldId and guildId. Only the implicit no-argument
 * constructor exists.
 */
package com.fenvitix.api.group;

import com.fenvitix.tools.json.JsonProp;
import com.fenvitix.tools.json.JsonSerializable;

public class INTLGroupReqInfo extends JsonSerializable {
    @JsonProp("worldId")
    public String worldId;
    @JsonProp("guildId")
    public String guildId;
}

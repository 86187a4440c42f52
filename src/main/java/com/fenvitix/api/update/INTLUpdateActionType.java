/*
 * Int codes for update actions: -1 unknown, then app update, resource update and repair as 0 to 2.
 */
package com.fenvitix.api.update;

public class INTLUpdateActionType {
    public static final int UPDATE_ACTION_TYPE_UNKNOWN = -1;
    public static final int UPDATE_ACTION_TYPE_APP_UPDATE = 0;
    public static final int UPDATE_ACTION_TYPE_RESOURCE_UPDATE = 1;
    public static final int UPDATE_ACTION_TYPE_RESOURCE_REPAIR = 2;
}

/*
 * Int codes for whether a new version needs no update, an optional update or a forced update; -1
 * means unknown.
 */
package com.fenvitix.api.update;

public class INTLUpdateNewVersionType {
    public static final int UPDATE_NEW_VERSION_TYPE_UNKNOWN = -1;
    public static final int UPDATE_NEW_VERSION_TYPE_NO_NEED_UPDATE = 0;
    public static final int UPDATE_NEW_VERSION_TYPE_OPTIONAL_UPDATE = 1;
    public static final int UPDATE_NEW_VERSION_TYPE_FORCIBLE_UPDATE = 2;
}

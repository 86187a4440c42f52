/*
 * Int codes for how resources are copied: -1 unknown, 0 copy all, 1 on demand.
 */
package com.fenvitix.api.update;

public class INTLUpdateResourceCopyType {
    public static final int UPDATE_RESOURCE_COPY_TYPE_UNKNOWN = -1;
    public static final int UPDATE_RESOURCE_COPY_TYPE_COPY_ALL = 0;
    public static final int UPDATE_RESOURCE_COPY_TYPE_COPY_ON_DEMAND = 1;
}

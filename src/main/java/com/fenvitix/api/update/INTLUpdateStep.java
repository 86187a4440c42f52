/*
 * Int codes for update stages: -1 unknown, then first resource analysis, update check and download
 * as 0 to 2.
 */
package com.fenvitix.api.update;

public class INTLUpdateStep {
    public static final int UPDATE_STEP_UNKNOWN = -1;
    public static final int UPDATE_STEP_FIRST_RESOURCE_ANALYZE = 0;
    public static final int UPDATE_STEP_CHECK_UPDATE = 1;
    public static final int UPDATE_STEP_DOWNLOAD = 2;
}

/*
 * Callback interface that receives one permission result object per notification.
 */
package com.fenvitix.api.permission;

public interface INTLPermissionObserver {
    void onPermissionInfoResultNotify(INTLPermissionResult res);
}

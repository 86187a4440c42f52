/*
 * Callback that receives extension notifications.
 */
package com.fenvitix.api.extend;

public interface INTLExtendObserver {

     void OnExtendNotify(INTLExtendResult ret);
}

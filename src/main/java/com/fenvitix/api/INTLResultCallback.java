/*
 * Callback interface that receives a result typed as an INTLResult subclass.
 */
package com.fenvitix.api;

public interface INTLResultCallback<T extends INTLResult> {
    void onResult(T result);
}

/*
 * Callback that receives directory tree query results.
 */
package com.fenvitix.api.dir;

public interface INTLDirObserver {
    void OnDirTreeResultNotify(INTLDirTreeResult ret);
}

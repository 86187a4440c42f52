/*
 * Callback interface: one method takes a base INTLResult, the other an INTLFriendResult.
 */
package com.fenvitix.api.friend;

import com.fenvitix.api.INTLResult;

public interface INTLFriendObserver {
    void onBaseRetNotify(INTLResult res);
    void onQueryFriendNotify(INTLFriendResult res);
}

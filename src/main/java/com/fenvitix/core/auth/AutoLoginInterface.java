/*
 * Contract for an automatic login from base params and a channel.
 */
package com.fenvitix.core.auth;

import com.fenvitix.api.INTLBaseParams;

public interface AutoLoginInterface {
    void autoLogin(INTLBaseParams params, String channel);
}

/*
 * Callback contract delivering a string parameter for switch-channel login notifications.
 */
package com.fenvitix.core.auth;

public interface AuthSwitchChannelLoginInterface {
    void onLoginBySwitchChannelNotify(String param);
}

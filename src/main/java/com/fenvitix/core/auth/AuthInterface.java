/*
 * Contract for channel-based login and logout, plus a login-type constant of -1.
 */
package com.fenvitix.core.auth;

import com.fenvitix.api.INTLBaseParams;

public interface AuthInterface {

    int LOGIN_TYPE_UNDEFINE = -1;

    void login(INTLBaseParams params, String channel);

    void logout(INTLBaseParams params);
}

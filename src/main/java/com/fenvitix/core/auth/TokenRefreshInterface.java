/*
 * Reports, per login type string, whether automatic token refresh is enabled.
 */
package com.fenvitix.core.auth;

public interface TokenRefreshInterface {

    boolean isAutoRefreshTokenEnabled(String loginType);

}

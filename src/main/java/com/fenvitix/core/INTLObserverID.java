/*
 * Integer observer IDs passed as the first argument to IT.onPluginRetCallback along with a result.
 * SquareEnixAuth uses the auth result ID for failures, the login plugin ID for login and
 * auto-login success, and the logout plugin ID for logout. Values follow the same base-plus-offset
 * layout as INTLMethodID but form a separate set, so equal numbers mean different things: 101 is
 * the auth result here and auto login there.
 */
package com.fenvitix.core;

public class INTLObserverID
{
    /********************************************通用模块******************************************/
    //Auth
    public static final int INTL_OBSERVER_ID_AUTH_RESULT = 100 + 1;
    /**
     * Auth observer IDs run 101 to 108 in declaration order.
     */
    public static final int INTL_OBSERVER_ID_AUTH_BASE_RESULT = 100 + 2;
    public static final int INTL_OBSERVER_ID_AUTH_REALNAME = 100 + 3;
    public static final int INTL_OBSERVER_ID_AUTH_WAKE_UP = 100 + 4;
    public static final int INTL_OBSERVER_ID_AUTH_LOGOUT_PLUGIN = 100 + 5;
    public static final int INTL_OBSERVER_ID_AUTH_LOGIN_PLUGIN = 100 + 6;
    public static final int INTL_OBSERVER_ID_AUTH_ACCOUNT_RESULT = 100 + 7;
    public static final int INTL_OBSERVER_ID_AUTH_ID_TOKEN_RESULT = 100 + 8;

    // Push
    public static final int INTL_OBSERVER_ID_PUSH_BASE_RESULT = 400 + 1;
    public static final int INTL_OBSERVER_ID_PUSH_RECEIVE_NOTIFICATION_RESULT = 400 + 2;

    // Friend
    public static final int INTL_OBSERVER_ID_FRIEND_BASE_RESULT = 200 + 1;
    public static final int INTL_OBSERVER_ID_FRIEND_QUERY_FRIEND_RESULT = 200 + 2;

    // WebView
    public static final int INTL_OBSERVER_ID_WEBVIEW_RESULT = 300 + 1;
    public static final int INTL_OBSERVER_ID_WEBVIEW_JS_SHARE = 300 + 2;
    /**
     * Web view observers use 301, 302, 304 and 305; no constant here takes 303.
     */
    public static final int INTL_OBSERVER_ID_WEBVIEW_TOOLBAR_SHARE = 300 + 4;
    public static final int INTL_OBSERVER_ID_WEBVIEW_SHARE = 300 + 5;

    // Compliance
    public static final int INTL_OBSERVER_ID_COMPLIANCE_RESULT = 900 + 1;
    /**
     * The cutout observer, further down, has its own 1500 block, while the cutout method ID is 603
     * in the tools block. The guild and permission observers, 1901 and 2001, have no counterpart
     * in INTLMethodID.
     */
    public static final int INTL_OBSERVER_ID_COMPLIANCE_CREDITCARD_CHECKOUT = 900 + 2;

    // Tools
    public static final int INTL_OBSERVER_ID_TOOLS_RESULT = 600 + 1;

    // Analytics
    public static final int INTL_OBSERVER_ID_ANALYTICS_CRASH_EXTRA_MESSAGE = 700 + 1;

    //设备信息
    public static final int INTL_OBSERVER_ID_DEVICE_LEVEL = 700 + 3;

    //客服
    public static final int INTL_OBSERVER_ID_CUSTOMER_RESULT = 1100 + 1;

    //公告
    public static final int INTL_OBSERVER_ID_NOTICE_RESULT = 500 + 1;

    // Extend
    public static final int INTL_OBSERVER_ID_EXTEND_RESULT = 1300 + 1;


    // Lbs
    public static final int INTL_OBSERVER_ID_LBS_RESULT = 1200 + 1;

    // Cutout
    public static final int INTL_OBSERVER_ID_CUTOUT_RESULT = 1500 + 1;

    // Dns
    public static final int INTL_OBSERVER_ID_DNS_RESULT = 1400 + 1;

    // Guild
    public static final int INTL_OBSERVER_ID_GUILD_RESULT = 1900 + 1;

    // Permission
    public static final int INTL_OBSERVER_ID_PERMISSION_RESULT = 2000 + 1;

}

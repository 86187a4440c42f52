/*
 * Integer method IDs that SquareEnixAuth passes into INTLResult, INTLAuthResult and
 * INTLAuthPluginResult to label which call a result answers. Values are written as a module base
 * plus an offset: auth at 100, friend at 200, web view at 300, push at 400, notice at 500, tools
 * at 600, analytics at 700, compliance at 900, customer service at 1100, Lbs at 1200, extend at
 * 1300 and DNS at 1400. Update IDs are plain literals from 1001. Every value is distinct, but some
 * sit in another module's block and several are declared out of numeric order, so check the whole
 * class before adding one.
 */
package com.fenvitix.core;

public class INTLMethodID
{
    /********************************************通用模块******************************************/
    // Auth
    public static final int INTL_METHOD_ID_AUTH_LOGIN = 100 + 2;
    /**
     * Login, declared just above, is 102, while auto login here is 101, so auth IDs cannot be read
     * off by their position.
     */
    public static final int INTL_METHOD_ID_AUTH_AUTOLOGIN = 100 + 1;
    public static final int INTL_METHOD_ID_AUTH_BIND = 100 + 3;
    public static final int INTL_METHOD_ID_AUTH_GET_AUTH_RESULT = 100 + 4;
    public static final int INTL_METHOD_ID_AUTH_SWITCH_USER = 100 + 5;
    public static final int INTL_METHOD_ID_AUTH_QUERY_USER_INFO = 100 + 6;
    public static final int INTL_METHOD_ID_AUTH_LOGOUT = 100 + 7;
    public static final int INTL_METHOD_ID_AUTH_LOGIN_WITH_CONFIRM_CODE = 100 + 8;
    /**
     * Unbind takes offset 32, giving 132, and 130 is the query-ID-token ID declared under Extend
     * below. The auth block now holds 101 to 125, 130 and 132 to 141, and a new auth value must
     * avoid all of them.
     */
    public static final int INTL_METHOD_ID_AUTH_UNBIND = 100 + 32;
    public static final int INTL_METHOD_ID_AUTH_SCHEME = 100 + 10;
    public static final int INTL_METHOD_ID_AUTH_WAKEUP = 100 + 9;
    public static final int INTL_METHOD_ID_AUTH_RESET_GUEST = 100 + 11;
    public static final int INTL_METHOD_ID_AUTH_QUERY_CAN_BIND = 100 + 12;
    public static final int INTL_METHOD_ID_AUTH_QUERY_ACTIVE_USER = 100 + 13;
    public static final int INTL_METHOD_ID_AUTH_SHOW_ACCOUNT_PICKER = 100 + 14;
    public static final int INTL_METHOD_ID_AUTH_CHECK_ACTIVE_USER = 100 + 15;
    public static final int INTL_METHOD_ID_AUTH_NEED_REFRESH_USER = 100 + 16;
    public static final int INTL_METHOD_ID_AUTH_REQUEST_VERIFY_CODE = 100 + 17;
    public static final int INTL_METHOD_ID_AUTH_RESET_PASSWORD = 100 + 18;
    public static final int INTL_METHOD_ID_AUTH_MODIFY_ACCOUNT = 100 + 19;
    public static final int INTL_METHOD_ID_AUTH_LOGIN_WITH_CODE = 100 + 20;
    public static final int INTL_METHOD_ID_AUTH_QUERY_REGISTER_STATUS = 100 + 21;
    public static final int INTL_METHOD_ID_AUTH_QUERY_VERIFY_CODE_STATUS = 100 + 22;
    public static final int INTL_METHOD_ID_AUTH_QUERY_IS_RECEIVE_EMAIL = 100 + 23;
    public static final int INTL_METHOD_ID_AUTH_MODIFY_PROFILE = 100 + 25;
    /**
     * Register is 124 and modify profile, declared above, is 125, so the declaration order here
     * does not follow the numbers.
     */
    public static final int INTL_METHOD_ID_AUTH_REGISTER = 100 + 24;
    public static final int INTL_METHOD_ID_AUTH_QUERY_USERNAME_STATUS = 100 + 33;
    public static final int INTL_METHOD_ID_AUTH_QUERY_DATA_PROTECTION_ACCEPTANCE = 100 + 34;
    public static final int INTL_METHOD_ID_AUTH_MODIFY_DATA_PROTECTION_ACCEPTANCE = 100 + 35;
    public static final int INTL_METHOD_ID_AUTH_QUERY_ACCOUNT_PROFILE = 100 + 36;
    public static final int INTL_METHOD_ID_AUTH_LAUNCH_ACCOUNT_UI = 100 + 37;
    public static final int INTL_METHOD_ID_AUTH_QUERY_LEGAL_DOCUMENTS = 100 +38;
    public static final int INTL_METHOD_ID_AUTH_MODIFY_LEGAL_DOCUMENTS = 100 +39;
    public static final int INTL_METHOD_ID_AUTH_QUERY_BIND_INFO        = 100 + 40;
    public static final int INTL_METHOD_ID_AUTH_CANCEL_ACCOUNT_DELETION = 100 + 41;
    

    //Extend
    public static final int INTL_METHOD_ID_QUERY_ID_TOKEN = 100 + 30;

    // Notice
    public static final int INTL_METHOD_ID_NOTICE_REQUEST_DATA = 500 + 1;

    // Push
    public static final int INTL_METHOD_ID_PUSH_REGISTER = 400 + 1;
    /**
     * Push IDs run 401 to 411; register, declared just above, is 401.
     */
    public static final int INTL_METHOD_ID_PUSH_UNREGISTER = 400 + 2;
    public static final int INTL_METHOD_ID_PUSH_SET_TAG = 400 + 3;
    public static final int INTL_METHOD_ID_PUSH_DELETE_TAG = 400 + 4;
    public static final int INTL_METHOD_ID_PUSH_ADD_LOCAL_NOTIFICATION = 400 + 5;
    public static final int INTL_METHOD_ID_PUSH_CLEAR_LOCAL_NOTIFICATIONS = 400 + 6;
    public static final int INTL_METHOD_ID_PUSH_NOTIFICATION_CALLBACK = 400 + 7;
    public static final int INTL_METHOD_ID_PUSH_NOTIFICATION_SHOW = 400 + 8;
    public static final int INTL_METHOD_ID_PUSH_NOTIFICATION_CLICK = 400 + 9;
    public static final int INTL_METHOD_ID_PUSH_SET_ACCOUNT = 400 + 10;
    public static final int INTL_METHOD_ID_PUSH_DELETE_ACCOUNT = 400 + 11;

    // Friend
    public static final int INTL_METHOD_ID_FRIEND_SHARE = 200 + 1;
    /**
     * Friend IDs run 201 to 203, with share, declared just above, at 201.
     */
    public static final int INTL_METHOD_ID_FRIEND_SEND_MESSAGE = 200 + 2;
    public static final int INTL_METHOD_ID_FRIEND_QUERY_FRIENDS = 200 + 3;

    // WebView
    public static final int INTL_METHOD_ID_WEBVIEW_CLOSE_URL = 300 + 1;
    /**
     * Web view IDs run 301 to 307 in declaration order, starting with the close-URL ID just above.
     */
    public static final int INTL_METHOD_ID_WEBVIEW_GET_ENCRYPT_URL = 300 + 2;
    public static final int INTL_METHOD_ID_WEBVIEW_JS_CALL = 300 + 3;
    public static final int INTL_METHOD_ID_WEBVIEW_JS_SHARE = 300 + 4;
    public static final int INTL_METHOD_ID_WEBVIEW_JS_SEND_MESSAGE = 300 + 5;
    public static final int INTL_METHOD_ID_WEBVIEW_JS_IS_APP_INSTALLED = 300 + 6;
    public static final int INTL_METHOD_ID_WEBVIEW_TOOLBAR_SHARE = 300 + 7;

    //Compliance
    public static final int INTL_METHOD_ID_COMPLIANCE_SET_USERPROFILE = 900 + 1;
    /**
     * Compliance IDs fill 901 to 909, but commit birthday, 906, is declared before send email,
     * 905.
     */
    public static final int INTL_METHOD_ID_COMPLIANCE_QUERY_USERStATUS = 900 + 2;
    public static final int INTL_METHOD_ID_COMPLIANCE_SET_ADULTHOOD = 900 + 3;
    public static final int INTL_METHOD_ID_COMPLIANCE_SET_EUAGREESTATUS = 900 + 4;
    public static final int INTL_METHOD_ID_COMPLIANCE_COMMMIT_BIRTHDAY = 900 + 6;
    public static final int INTL_METHOD_ID_COMPLIANCE_SEND_EMAIL = 900 + 5;
    public static final int INTL_METHOD_ID_COMPLIANCE_SET_PARENT_CERTIFICATE_STATUS = 900 + 7;
    public static final int INTL_METHOD_ID_COMPLIANCE_QUERY_ISEEA = 900 + 8;
    public static final int INTL_METHOD_ID_COMPLIANCE_VERIFY_CREDIT_CARD = 900 + 9;

    // Tools
    public static final int INTL_METHOD_ID_TOOLS_OPEN_DEEP_LINK = 600 + 1;
    /**
     * Tools IDs are 601 and 602. The display cutout ID below is 603 in the same block, and the
     * device level ID is 703, beside the analytics crash message ID at 701.
     */
    public static final int INTL_METHOD_ID_TOOLS_CONVERT_SHORT_URL = 600 + 2;

    // 设备信息
    public static final int INTL_METHOD_ID_DISPLAY_CUTOUT = 600 + 3;

    // Analytics
    public static final int INTL_METHOD_ID_ANALYTICS_CRASH_EXTRA_MESSAGE = 700 + 1;

    //设备信息
    public static final int INTL_METHOD_ID_DEVICE_LEVEL = 700 + 3;

    //热更新
    public static final int INTL_METHOD_ID_UDPATE_START_REPO_NEW_VERSION_INFO = 1001;
    /**
     * Update IDs are plain literals 1001 to 1004 rather than base plus offset, and they sit
     * between the compliance 900 block and the customer service ID 1101.
     */
    public static final int INTL_METHOD_ID_UDPATE_PROGRESS = 1002;
    public static final int INTL_METHOD_ID_UDPATE_RESULT = 1003;
    public static final int INTL_METHOD_ID_UDPATE_OPTIONAL_REPO_INIT_RESULT = 1004;

    //客服
    public static final int INTL_METHOD_ID_CUSTOMER_LAUNCH_UI = 1100 + 1;

    // Extend
    public static final int INTL_METHOD_ID_EXTEND_INVOKE = 1300 + 1;


    // Lbs
    public static final int INTL_METHOD_ID_LBS_REQUEST_IPINFO = 1200 + 1;


    // Dns
    public static final int INTL_METHOD_ID_DNS_QUERY_IP_BY_HOST = 1400 + 1;

}

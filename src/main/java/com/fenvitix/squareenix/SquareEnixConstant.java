/*
 * Holds the channel name and id, the plugin name, the extension method names and the config keys
 * for this login channel, and builds its session, bind and takeover web URLs. Each getter reads
 * the test flag from INTLSDK.Config on every call rather than caching it. The bind and takeover
 * templates are filled with an id, an access token and the Android device type.
 */
package com.fenvitix.squareenix;

import com.fenvitix.api.INTLSDK;

import java.util.Locale;

public final class SquareEnixConstant {

  /**
   * The private constructor keeps this class a holder of static members only.
   */
  private SquareEnixConstant() {
  }

  public static final String VALVIRIO_CHANNEL = "SquareEnix";
  public static final int VALVIRIO_CHANNEL_ID = 32;
  public static final String VALVIRIO_PLUGIN = "INTLSquareEnix";

  public static final String EXTEND_METHOD_NAME_GET_NATIVE_USER_ID = "getNativeUserID";
  public static final String EXTEND_METHOD_NAME_GET_NATIVE_TOKEN = "getNativeToken";
  public static final String EXTEND_METHOD_NAME_GET_NATIVE_SESSION_ID = "getNativeSessionID";
  public static final String EXTEND_METHOD_NAME_GET_CURRENT_UUID = "getCurrentUuid";
  public static final String EXTEND_METHOD_NAME_GET_NATIVE_CACHE_SESSION_ID = "getCachedNativeSessionId";
  public static final String EXTEND_METHOD_NAME_CREATE_SE_WORLD = "createSeWorld";
  public static final String EXTEND_METHOD_NAME_BIND = "bind";
  public static final String EXTEND_METHOD_NAME_TAKEOVER = "takeover";
  public static final String EXTEND_METHOD_NAME_RESET_UUID = "resetUuid";
  public static final String EXTEND_METHOD_NAME_UPDATE_SESSION = "updateSeSession";
  public static final String EXTEND_METHOD_NAME_GET_UUID_LOGIN_STATUS = "getUuidLoginStatus";
  public static final String EXTEND_METHOD_NAME_GET_SE_USER_ID = "getSeUserId";
  public static final String EXTEND_METHOD_NAME_GET_SE_USER_INFO = "getSeUserInfo";

  /**
   * Filled into the %d type parameter of the bind and takeover URLs.
   */
  public static final int DEVICE_TYPE_ANDROID = 2;

  /**
   * Config key names read through INTLSDK.Config; this class itself uses only the test key.
   */
  public static final String INTL_CONFIG_KEY_TEST = "VALVIRIO_TEST";
  public static final String INTL_CONFIG_KEY_APP_ID = "VALVIRIO_APP_ID";

  /**
   * Each test and production pair differs only in host, with the same path and query, so both
   * modes take the same arguments.
   */
  private static final String VALVIRIO_SESSION_TEST_URL = "https://test.psg.sqex-bridge.jp/native/session";
  private static final String VALVIRIO_SESSION_URL = "https://psg.sqex-bridge.jp/native/session";
  private static final String VALVIRIO_BIND_TEST_URL = "https://test.psg.sqex-bridge.jp/ntv/%s/reg/top?token=%s&type=%d";
  private static final String VALVIRIO_BIND_URL = "https://psg.sqex-bridge.jp/ntv/%s/reg/top?token=%s&type=%d";
  private static final String VALVIRIO_TAKEOVER_TEST_URL = "https://test.psg.sqex-bridge.jp/ntv/%s/update/top?token=%s&type=%d";
  private static final String VALVIRIO_TAKEOVER_URL = "https://psg.sqex-bridge.jp/ntv/%s/update/top?token=%s&type=%d";

  public static String getSessionIdUrl() {
    // The VALVIRIO_TEST config flag switches every URL here to the test host. It defaults to
    // false, which gives production.
    boolean isTest = INTLSDK.Config.getBool(INTL_CONFIG_KEY_TEST, false);
    return isTest ? VALVIRIO_SESSION_TEST_URL : VALVIRIO_SESSION_URL;
  }

  /**
   * For ntvId abc and token t1 the result ends in /ntv/abc/reg/top?token=t1&type=2; both strings
   * are inserted exactly as given, and Locale.ENGLISH keeps %d as ASCII digits whatever the device
   * locale.
   */
  public static String getBindWebUrl(String ntvId, String accessToken) {
    boolean isTest = INTLSDK.Config.getBool(INTL_CONFIG_KEY_TEST, false);
    String urlTemplate = isTest ? VALVIRIO_BIND_TEST_URL : VALVIRIO_BIND_URL;
    return String.format(Locale.ENGLISH, urlTemplate, ntvId, accessToken, DEVICE_TYPE_ANDROID);
  }

  /**
   * Same as getBindWebUrl except the path segment update replaces reg, giving
   * /ntv/abc/update/top?token=t1&type=2 for the same inputs.
   */
  public static String getTakeOverWebUrl(String ntvId, String accessToken) {
    boolean isTest = INTLSDK.Config.getBool(INTL_CONFIG_KEY_TEST, false);
    String urlTemplate = isTest ? VALVIRIO_TAKEOVER_TEST_URL : VALVIRIO_TAKEOVER_URL;
    return String.format(Locale.ENGLISH, urlTemplate, ntvId, accessToken, DEVICE_TYPE_ANDROID);
  }

}

/*
 * Holds the native foundation settings as Java constants: OS identifiers, logging tag and format
 * values, file-name settings, flag values and logging defaults. Each field is set once, when the
 * interface is initialized, by calling its matching getter on INTLFoundationJNI. That getter must
 * be able to reach the native library at that moment. Because each value comes from a method call,
 * none is a compile-time constant: none can label a switch case, and callers read the native value
 * at run time instead of a copy compiled into their own class.
 */
package com.fenvitix.foundation.swig;

/**
 * Constants whose values are read from the native foundation library.
 */
public interface INTLFoundationConstants {

  /**
   * OS identifiers are compared as plain ints; their values are whatever the native getters
   * return, so they should be compared only against these fields, not against literals.
   */
  public final static int INTL_OS_WINDOWS = INTLFoundationJNI.INTL_OS_WINDOWS_get();
  public final static int INTL_OS_MAC = INTLFoundationJNI.INTL_OS_MAC_get();
  public final static int INTL_OS_XBOX = INTLFoundationJNI.INTL_OS_XBOX_get();
  public final static int INTL_OS_PLAY_STATION = INTLFoundationJNI.INTL_OS_PLAY_STATION_get();
  public final static int INTL_OS_SWITCH = INTLFoundationJNI.INTL_OS_SWITCH_get();
  public final static int INTL_OS_IOS = INTLFoundationJNI.INTL_OS_IOS_get();
  public final static int INTL_OS_ANDROID = INTLFoundationJNI.INTL_OS_ANDROID_get();
  public final static int MINIMUM_JSON_LEN = INTLFoundationJNI.MINIMUM_JSON_LEN_get();
  public final static String DEFAULT_LOG_TAG = INTLFoundationJNI.DEFAULT_LOG_TAG_get();
  public final static String LOG_PREFIX_FORMAT = INTLFoundationJNI.LOG_PREFIX_FORMAT_get();
  public final static int LOG_MAX_LENGTH = INTLFoundationJNI.LOG_MAX_LENGTH_get();
  public final static String INTL_PATH_SLASH = INTLFoundationJNI.INTL_PATH_SLASH_get();
  public final static String INTL_NEWLINE_FLAG = INTLFoundationJNI.INTL_NEWLINE_FLAG_get();
  /**
   * The flags come in pairs, such as INTL_ENCRYTP_FLAG with INTL_NO_ENCRYTP_FLAG and
   * INTL_COMPRESS_FLAG with INTL_NO_COMPRESS_FLAG, each pair holding its own native values.
   */
  public final static int INTL_ENCRYTP_FLAG = INTLFoundationJNI.INTL_ENCRYTP_FLAG_get();
  public final static int INTL_NO_ENCRYTP_FLAG = INTLFoundationJNI.INTL_NO_ENCRYTP_FLAG_get();
  public final static int INTL_COMPRESS_FLAG = INTLFoundationJNI.INTL_COMPRESS_FLAG_get();
  public final static int INTL_NO_COMPRESS_FLAG = INTLFoundationJNI.INTL_NO_COMPRESS_FLAG_get();
  public final static String INTL_FILE_NAME_FORMAT = INTLFoundationJNI.INTL_FILE_NAME_FORMAT_get();
  public final static int INTL_FILE_NAME_LENGTH = INTLFoundationJNI.INTL_FILE_NAME_LENGTH_get();
  /**
   * The INTL_LOG_DEFAULT fields hold the native default values for logging options such as
   * compression, encryption, output targets, file size and file limit hours.
   */
  public final static boolean INTL_LOG_DEFAULT_COMPRESS_ENABLE = INTLFoundationJNI.INTL_LOG_DEFAULT_COMPRESS_ENABLE_get();
  public final static boolean INTL_LOG_DEFAULT_ENCRYPT_ENABLE = INTLFoundationJNI.INTL_LOG_DEFAULT_ENCRYPT_ENABLE_get();
  public final static int INTL_LOG_DEFAULT_MAX_FILE_SIZE = INTLFoundationJNI.INTL_LOG_DEFAULT_MAX_FILE_SIZE_get();
  public final static boolean INTL_LOG_DEFAULT_CONSOLE_OUTPUT_ENABLE = INTLFoundationJNI.INTL_LOG_DEFAULT_CONSOLE_OUTPUT_ENABLE_get();
  public final static boolean INTL_LOG_DEFAULT_FILE_OUTPUT_ENABLE = INTLFoundationJNI.INTL_LOG_DEFAULT_FILE_OUTPUT_ENABLE_get();
  public final static boolean INTL_LOG_DEFAULT_AUTO_DELETE_FILE_ENABLE = INTLFoundationJNI.INTL_LOG_DEFAULT_AUTO_DELETE_FILE_ENABLE_get();
  public final static int INTL_LOG_DEFAULT_FILE_LIMIT_HOURS = INTLFoundationJNI.INTL_LOG_DEFAULT_FILE_LIMIT_HOURS_get();
}

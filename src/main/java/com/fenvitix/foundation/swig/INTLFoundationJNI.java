/*
 * Declares static native getters, one per constant, so each value is read at run time from the
 * native foundation library rather than held in Java. Nothing is cached: every call crosses JNI.
 * Any call made before the library is loaded throws UnsatisfiedLinkError.
 */
package com.fenvitix.foundation.swig;

/** SWIG glue: each constant of INTLFoundationConstants as read from the native foundation library. */
public class INTLFoundationJNI {
  /**
   * These are operating system identifiers. JNI links each method by its full class and method
   * name, so renaming a method or moving the class breaks the link to its native symbol.
   */
  public final static native int INTL_OS_WINDOWS_get();
  public final static native int INTL_OS_MAC_get();
  public final static native int INTL_OS_XBOX_get();
  public final static native int INTL_OS_PLAY_STATION_get();
  public final static native int INTL_OS_SWITCH_get();
  public final static native int INTL_OS_IOS_get();
  public final static native int INTL_OS_ANDROID_get();
  /**
   * Log and file settings follow: format strings, length limits, the encrypt and compress flags,
   * and the file naming values.
   */
  public final static native int MINIMUM_JSON_LEN_get();
  public final static native String DEFAULT_LOG_TAG_get();
  public final static native String LOG_PREFIX_FORMAT_get();
  public final static native int LOG_MAX_LENGTH_get();
  public final static native String INTL_PATH_SLASH_get();
  public final static native String INTL_NEWLINE_FLAG_get();
  public final static native int INTL_ENCRYTP_FLAG_get();
  public final static native int INTL_NO_ENCRYTP_FLAG_get();
  public final static native int INTL_COMPRESS_FLAG_get();
  public final static native int INTL_NO_COMPRESS_FLAG_get();
  public final static native String INTL_FILE_NAME_FORMAT_get();
  public final static native int INTL_FILE_NAME_LENGTH_get();
  /**
   * Boolean defaults for the log's compress, encrypt, console output, file output and auto-delete
   * switches, then the file age limit in hours.
   */
  public final static native boolean INTL_LOG_DEFAULT_COMPRESS_ENABLE_get();
  public final static native boolean INTL_LOG_DEFAULT_ENCRYPT_ENABLE_get();
  public final static native int INTL_LOG_DEFAULT_MAX_FILE_SIZE_get();
  public final static native boolean INTL_LOG_DEFAULT_CONSOLE_OUTPUT_ENABLE_get();
  public final static native boolean INTL_LOG_DEFAULT_FILE_OUTPUT_ENABLE_get();
  public final static native boolean INTL_LOG_DEFAULT_AUTO_DELETE_FILE_ENABLE_get();
  public final static native int INTL_LOG_DEFAULT_FILE_LIMIT_HOURS_get();
}

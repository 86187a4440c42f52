package com.valvirio.android_googleplay.FullmetalAlchemistMobilejp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valvirio.android_googleplay.FullmetalAlchemistMobilejp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1000025;
  public static final String VERSION_NAME = "1.1.3";
}

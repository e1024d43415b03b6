package com.garvora.tikbee;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvora.tikbee";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlepaly";
  public static final int VERSION_CODE = 124;
  public static final String VERSION_NAME = "1.5.7";
  public static final boolean ENABLE_LOGGING = false;
}

package com.bellenor.live;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.wanyou.chat.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "BPOURMINE";
  public static final int VERSION_CODE = 10010;
  public static final String VERSION_NAME = "1.1.0";
  public static final boolean LOG_DEBUG = false;
}

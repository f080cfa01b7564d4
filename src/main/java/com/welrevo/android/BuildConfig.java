package com.welrevo.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welrevo.android";
  public static final String BUILD_TYPE = "release";
  // Field from product flavor: anzhi
  public static final String FLAVOR = "anzhi";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
}

package com.peltebex.truetv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peltebex.truetv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavorProduction";
  public static final int VERSION_CODE = 2228;
  public static final String VERSION_NAME = "1.15.4";
}

package com.vellelia.truelifelogin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vellelia.truelifelogin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "4.0";
  // Field from build type: release
  public static final String KEY_ALGORITHM_MD = "SHA-1";
  // Field from build type: release
  public static final String KEY_ALGORITHM_SECRET = "DESede";
  // Field from build type: release
  public static final String KEY_SECRET = "YOUR_SECRET_KEY";
  // Field from build type: release
  public static final String KEY_TRANSFORMATION = "DESede/ECB/PKCS7Padding";
}

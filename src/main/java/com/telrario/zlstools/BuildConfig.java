package com.telrario.zlstools;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrario.zlstools";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3003005;
  public static final String VERSION_NAME = "3.3.5";
}

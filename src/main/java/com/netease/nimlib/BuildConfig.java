package com.netease.nimlib;

public final class BuildConfig {
  public static final String GIT_COUNT = "17485";
  public static final boolean DEBUG = false;
  public static final String GIT_REVISION = "d66d4a7816";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION = "null";
  public static final int VERSION_CODE = 101001;
  public static final String VERSION_NAME = "10.10.1";
  public static final String LIBRARY_PACKAGE_NAME = "com.netease.nimlib";
}

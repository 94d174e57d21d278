package com.daldario.cloud.ui;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.daldario.cloud.ui";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE_EX = 180;
}

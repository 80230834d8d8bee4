package com.obsavio.sharesdk;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.obsavio.sharesdk";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String TI_MODULE_ID = "com.obsavio.sharesdk";
  public static final String TI_MODULE_NAME = "ti9-sharesdk-android-module";
  public static final String TI_MODULE_VERSION = "3.0.3";
  public static final String TI_MODULE_DESCRIPTION = "ti9-sharesdk-android-module";
  public static final String TI_MODULE_AUTHOR = "jdoe";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2020 by Your Company";
  public static final String TI_MODULE_LICENSE = "Specify your license";
}

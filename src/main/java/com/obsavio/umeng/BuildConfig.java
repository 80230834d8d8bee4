package com.obsavio.umeng;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.obsavio.umeng";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  public static final String TI_MODULE_NAME = "ti9-umeng-android-module";
  public static final String TI_MODULE_ID = "com.obsavio.umeng";
  public static final String TI_MODULE_VERSION = "4.0.1";
  public static final String TI_MODULE_AUTHOR = "author";
  public static final String TI_MODULE_LICENSE = "Specify your license";
  public static final String TI_MODULE_COPYRIGHT = "Copyright (c) 2022 by example";
  public static final String TI_MODULE_DESCRIPTION = "titanium android module - 友盟统计sdk";
}

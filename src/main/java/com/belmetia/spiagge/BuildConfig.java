package com.belmetia.spiagge;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belmetia.spiagge.puglia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "puglia";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.1";
}

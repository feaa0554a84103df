package com.dl.jyoa;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dl.jyoa";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 17;

  public static final String VERSION_NAME = "1.1.2";
}

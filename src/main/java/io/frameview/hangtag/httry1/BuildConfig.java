package io.frameview.hangtag.httry1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.prod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 360;
  public static final String VERSION_NAME = "3.5.3";
  public static final Boolean IS_DEBUG_MODE = Boolean.FALSE;
  public static final String API_URL = "https://api.service.example/api/";
  public static final String DATABASE_URL = "https://app-database.example/";
  public static final Boolean IS_GATEKIT_ENABLED = BuildConfig.IS_DEBUG_MODE;
  public static final String GATE_API_URL = "https://api.service.example/";
}

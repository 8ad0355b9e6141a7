package shop.much.yanwei;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOGGER = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "shop.much.huachengfei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huachengfei";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}

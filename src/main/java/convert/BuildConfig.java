package convert;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.bytedance.ads.convert";
  @Deprecated
  public static final String LEGACY_PACKAGE = "com.bytedance.ads.convert";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 103020190;
  public static final String VERSION_NAME = "1.3.2.1";
}

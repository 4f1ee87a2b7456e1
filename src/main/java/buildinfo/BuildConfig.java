package buildinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "secOnly";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String COMMIT_ID = "ed1a367-clean";
  public static final String SDK_VERSION = "15.6.8";
  public static final String BUILD_TAG = "h.a.3.6.8";
}

package app.skin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnenor.caiyunskin";
  public static final String BUILD_TYPE = "release";
}

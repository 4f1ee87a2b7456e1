/*
 * Compile-time build constants: a false DEBUG flag, a release build type and an application ID.
 */
package app.permission;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.permissionx.guolindev";
    public static final String BUILD_TYPE = "release";
}

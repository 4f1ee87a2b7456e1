// Stand-in for the Tencent QQ open SDK (not served here): records the user's privacy consent.
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}

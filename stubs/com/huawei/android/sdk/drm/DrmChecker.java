// Stand-in for the Huawei DRM SDK's checker state (not served here): no AppGallery market runs here,
// so no check ever holds an activity and every market check that reports back counts as failed.
package com.huawei.android.sdk.drm;

import android.app.Activity;

public final class DrmChecker {
    private static final String MARKET_PACKAGE = "com.huawei.appmarket";
    private static Activity activity;
    private static boolean checkPending;

    private DrmChecker() {
    }

    public static Activity getActivity() {
        return activity;
    }

    public static String getMarketPackage() {
        return MARKET_PACKAGE;
    }

    public static void setCheckPending(boolean pending) {
        checkPending = pending;
    }

    public static void onCheckFailed() {
        checkPending = false;
        activity = null;
    }
}

// Stand-in for the Huawei DRM SDK (not served here): no AppGallery licence service exists here, so the
// licence check always reports failure to its callback and the paid app's check stays in force.
package com.huawei.android.sdk.drm;

import android.app.Activity;

public final class Drm {
    private static final int NO_LICENSE = 1;

    private Drm() {
    }

    public static void check(Activity activity, String packageName, String appId, String publicKey, DrmCheckCallback callback) {
        activity.runOnUiThread(() -> callback.onCheckFailed(NO_LICENSE, "no licence service available"));
    }
}

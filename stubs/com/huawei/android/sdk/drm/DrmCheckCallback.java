// Stand-in for the Huawei DRM SDK (not served here): the licence check result.
package com.huawei.android.sdk.drm;

public interface DrmCheckCallback {
    void onCheckSuccess();

    void onCheckFailed(int errorCode);

    void onCheckFailed(int errorCode, String message);
}

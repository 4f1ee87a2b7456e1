// Stand-in for the Huawei DRM SDK (not served here): closes the SDK's dialog.
package com.huawei.android.sdk.drm;

public interface DialogListener {
    void dismiss();
}

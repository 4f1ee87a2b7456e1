// Stand-in for the MSA OAID SDK (not served here): no manufacturer identifier service exists here, so
// InitSdk answers "device not supported" (or "cert not init" without a certificate) by its result code
// and leaves the listener to the caller, as the SDK does for failure codes.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static final int INIT_ERROR_CERT_ERROR = 1008616;
    private static boolean certSet;

    public static boolean InitCert(Context context, String cert) {
        certSet = cert != null && !cert.isEmpty();
        return certSet;
    }

    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        return certSet ? INIT_ERROR_DEVICE_NOSUPPORT : INIT_ERROR_CERT_ERROR;
    }
}

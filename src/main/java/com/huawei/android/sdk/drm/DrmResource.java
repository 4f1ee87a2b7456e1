/*
 * Looks up string resource ids by name in the calling app's own package, caching the Resources and
 * package name taken from the first Context passed in.
 */
package com.huawei.android.sdk.drm;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

public final class DrmResource {
    private static String packageName;
    private static Resources resources;

    public static final int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    private static final int getIdentifier(Context context, String name, String defType) {
        // Stays 0 on a NullPointerException, which matches what getIdentifier returns for a name
        // that is not found.
        int iCount = 0;
        // Cached from the first context, so later contexts are not consulted.
        if (resources == null) {
            resources = context.getResources();
        }
        try {
            iCount = resources.getIdentifier(name, defType, getAppPackageName(context));
        } catch (NullPointerException e) {
            Log.e("DrmSDK.DrmResource", "identifier NullPointerException!");
        }
        return iCount;
    }

    private static final String getAppPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}

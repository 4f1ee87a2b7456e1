/*
 * Wraps Build.VERSION.SDK_INT in a singleton of threshold checks; each method compares the running
 * API level with one fixed level, from 11 up to 29.
 */
package com.alnenor.utils;

import android.os.Build;

/**
 * Android SDK版本判断工具类
 */

public final class SdkVersion {
public static final SdkVersion INSTANCE = new SdkVersion();
    public SdkVersion() {}


    public final int getSdkInt() { return Build.VERSION.SDK_INT; }

    public final boolean isHoneycombOrLater() { return getSdkInt() >= 11; }
    public final boolean isLollipopOrLater() { return getSdkInt() >= 21; }

    public final boolean isMarshmallowOrLater() { return getSdkInt() >= 23; }
    public final boolean isNougatOrLater() { return getSdkInt() >= 24; }
    public final boolean isOreoOrLater() { return getSdkInt() >= 26; }
    public final boolean isPieOrLater() { return getSdkInt() >= 28; }
    public final boolean isQOrLater() { return getSdkInt() >= 29; }
}

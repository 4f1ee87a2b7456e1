/*
 * String constants naming a web login UI type, either "full" or "half".
 */
package com.alnenor.entity;

import androidx.annotation.Nullable;


public final class WebLoginUIInfoKt {
    @Nullable
    public static final String TYPE_FULL = "full";

    @Nullable
    public static final String TYPE_HALF_FULL = "half";
}

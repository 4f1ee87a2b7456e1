/*
 * Holds two public string constants, "ad" and "custom", and nothing else.
 */
package com.alnenor.entity;

import androidx.annotation.Nullable;


/** 角标类型 */
public final class LifeEntranceInfoKt {
    @Nullable
    public static final String BADGE_TYPE_AD = "ad";
    @Nullable
    public static final String BADGE_TYPE_CUSTOM = "custom";

}

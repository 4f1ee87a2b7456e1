package com.alnenor.entity;

import mg.d_2;

/** 角标类型 */
public final class LifeEntranceInfoKt {
    /**
     * This class holds only constants and has no instance members.
     */
    @d_2
    public static final String BADGE_TYPE_AD = "ad";
    @d_2
    public static final String BADGE_TYPE_CUSTOM = "custom";

}

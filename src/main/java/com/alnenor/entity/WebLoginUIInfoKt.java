package com.alnenor.entity;

import mg.d_2;

public final class WebLoginUIInfoKt {
    /**
     * Values for the login page type; TYPE_HALF_FULL holds the string "half".
     */
    @d_2
    public static final String TYPE_FULL = "full";

    @d_2
    public static final String TYPE_HALF_FULL = "half";
}

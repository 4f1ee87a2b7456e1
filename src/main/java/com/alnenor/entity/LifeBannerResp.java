package com.alnenor.entity;

import x2.c_2;

public final class LifeBannerResp<T extends Banner> extends BaseListResp<T> {

    @c_2("interval")
    private final int interval;

    /**
     * The no-argument constructor fixes interval at 3500. There is no setter.
     */
    public LifeBannerResp() {
        interval = 3500;
    }

    public final int getInterval() {
        return interval;
    }
}

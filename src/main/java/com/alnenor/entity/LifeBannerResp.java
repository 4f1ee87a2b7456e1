/*
 * Gson-mapped list response with an interval field that the constructor sets to 3500, so that
 * value stays when the JSON has no interval key.
 */
package com.alnenor.entity;

import com.google.gson.annotations.SerializedName;

public final class LifeBannerResp<T extends Banner> extends BaseListResp<T> {

    @SerializedName("interval")
    private final int interval;

    public LifeBannerResp() {
        interval = 3500;
    }

    public final int getInterval() {
        return interval;
    }
}

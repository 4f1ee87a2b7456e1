package com.alnenor.entity.activity;

import com.alnenor.bean.BaseApiErrorEntity;

import java.util.List;

import nullness.Nullable2;

/**
 * Immutable banner-activity payload. Every reference field may be null, so callers must check
 * before use.
 */
public final class BannerActivitiesInfo extends BaseApiErrorEntity {

    @Nullable2
    private final List<BannerActivityDetailInfo> activities;

    @Nullable2
    private final String status;

    private final int interval;

    @Nullable2
    private final String id;

    public BannerActivitiesInfo(@Nullable2 List<BannerActivityDetailInfo> activities,
            @Nullable2 String status,
            int interval,
            @Nullable2 String id) {
        // The base entity always gets the same fixed arguments, whatever values this object is
        // built with.
        super(null, 0, 3, null);
        this.activities = activities;
        this.status = status;
        this.interval = interval;
        this.id = id;
    }

    @Nullable2
    public final List<BannerActivityDetailInfo> getActivities() {
        return activities;
    }

    @Nullable2
    public final String getId() {
        return id;
    }

    public final int getInterval() {
        return interval;
    }

    @Nullable2
    public final String getStatus() {
        return status;
    }
}

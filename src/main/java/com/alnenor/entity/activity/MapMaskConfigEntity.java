package com.alnenor.entity.activity;

import java.util.List;

import nullness.Nullable2;

/**
 * Same fields as BannerActivitiesInfo, but holds MapMaskConfigDetail items and has no base entity.
 */
public final class MapMaskConfigEntity {

    @Nullable2
    private final List<MapMaskConfigDetail> activities;

    @Nullable2
    private final String id;

    private final int interval;

    @Nullable2
    private final String status;

    /**
     * Argument order is activities, id, interval, status, which differs from BannerActivitiesInfo,
     * so positional calls cannot be copied across.
     */
    public MapMaskConfigEntity(@Nullable2 List<MapMaskConfigDetail> activities,
            @Nullable2 String id, int interval,
            @Nullable2 String status) {
        this.activities = activities;
        this.id = id;
        this.interval = interval;
        this.status = status;
    }

    @Nullable2
    public final List<MapMaskConfigDetail> getActivities() {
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

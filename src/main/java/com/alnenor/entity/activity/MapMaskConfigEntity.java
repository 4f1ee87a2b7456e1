/*
 * Immutable container shaped like BannerActivitiesInfo, with a nullable activities list, an id, an
 * interval and a status. Its list holds MapMaskConfigDetail items, and it extends no base type.
 */
package com.alnenor.entity.activity;

import androidx.annotation.Nullable;
import java.util.List;


public final class MapMaskConfigEntity {

    @Nullable
    private final List<MapMaskConfigDetail> activities;

    @Nullable
    private final String id;

    private final int interval;

    @Nullable
    private final String status;

    /**
     * Argument order is activities, id, interval, status, which differs from BannerActivitiesInfo,
     * so positional calls cannot be copied between the two.
     */
    public MapMaskConfigEntity(@Nullable List<MapMaskConfigDetail> activities,
            @Nullable String id, int interval,
            @Nullable String status) {
        this.activities = activities;
        this.id = id;
        this.interval = interval;
        this.status = status;
    }

    @Nullable
    public final List<MapMaskConfigDetail> getActivities() {
        return activities;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public final int getInterval() {
        return interval;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }
}

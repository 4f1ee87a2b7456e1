/*
 * Immutable holder for a banner activity response: a nullable list of BannerActivityDetailInfo
 * entries with a status, an interval and an id, read only through getters. It extends
 * BaseApiErrorEntity, so an instance can also be handled as that base type.
 */
package com.alnenor.entity.activity;

import androidx.annotation.Nullable;
import com.alnenor.bean.BaseApiErrorEntity;

import java.util.List;


public final class BannerActivitiesInfo extends BaseApiErrorEntity {

    @Nullable
    private final List<BannerActivityDetailInfo> activities;

    @Nullable
    private final String status;

    /**
     * Unlike the other fields, interval is a primitive and can never be null.
     */
    private final int interval;

    @Nullable
    private final String id;

    public BannerActivitiesInfo(@Nullable List<BannerActivityDetailInfo> activities,
            @Nullable String status,
            int interval,
            @Nullable String id) {
        // The base class's no-argument constructor runs before any of this class's fields are
        // assigned.
        super();
        this.activities = activities;
        this.status = status;
        this.interval = interval;
        this.id = id;
    }

    @Nullable
    public final List<BannerActivityDetailInfo> getActivities() {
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

package com.alnenor.entity;

import com.alnenor.bean.BaseApiErrorEntity;

import java.util.List;

import mg.e_2;

/**
 * Fields are set once in the constructor and never reassigned; the activities list is kept as
 * passed in, not copied.
 */
public final class TabActivitiesEntity extends BaseApiErrorEntity {
    @e_2
    private final List<TabActivitiesInfo> activities;
    @e_2
    private final String id;
    private final int interval;
    @e_2
    private final String status;

    public TabActivitiesEntity(@e_2 List<TabActivitiesInfo> activities, @e_2 String status,
                               int interval, @e_2 String id) {
        // The base error fields get fixed values here, and no constructor argument reaches the
        // base class.
        super(null, 0, 3, null);
        this.activities = activities;
        this.status = status;
        this.interval = interval;
        this.id = id;
    }

    @e_2
    public final List<TabActivitiesInfo> getActivities() {
        return this.activities;
    }

    @e_2
    public final String getId() {
        return this.id;
    }

    public final int getInterval() {
        return this.interval;
    }

    @e_2
    public final String getStatus() {
        return this.status;
    }
}

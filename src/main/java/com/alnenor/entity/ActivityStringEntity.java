package com.alnenor.entity;

import com.alnenor.bean.BaseApiErrorEntity;

import java.util.List;

import mg.e_2;

public final class ActivityStringEntity extends BaseApiErrorEntity {
    private final int interval;
    @e_2
    private final List<Object> activities;
    @e_2
    private final String status;
    @e_2
    private final String id;

    public ActivityStringEntity(@e_2 List<?> activities, @e_2 String status, int interval, @e_2 String id) {
        // The base error fields get fixed values here, and none come from the arguments.
        super(null, 0, 3, null);
        // An unchecked cast of the list reference. The caller's list is kept without copying, so
        // later changes to it show through.
        this.activities = (List<Object>)activities;
        this.status = status;
        this.interval = interval;
        this.id = id;
    }

    @e_2
    public final List<Object> getActivities() {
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

/*
 * Immutable response holding a list of activities, a status string, an interval and an id, on top
 * of whatever BaseApiErrorEntity carries; every value is set once in the constructor.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import com.alnenor.bean.BaseApiErrorEntity;

import java.util.List;


public final class ActivityStringEntity extends BaseApiErrorEntity {
    private final int interval;
    @NonNull
    private final List<Object> activities;
    @NonNull
    private final String status;
    @NonNull
    private final String id;

    public ActivityStringEntity(@NonNull List<?> activities, @NonNull String status, int interval, @NonNull String id) {
        super();
        // The wildcard list is cast unchecked to List<Object> and stored as the same instance, so
        // changes made to it elsewhere show through getActivities.
        this.activities = (List<Object>)activities;
        this.status = status;
        this.interval = interval;
        this.id = id;
    }

    @NonNull
    public final List<Object> getActivities() {
        return this.activities;
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    public final int getInterval() {
        return this.interval;
    }

    @NonNull
    public final String getStatus() {
        return this.status;
    }
}

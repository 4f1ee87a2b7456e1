/*
 * Immutable response model holding a list of TabActivitiesInfo entries, a status string, an
 * integer interval and an id, on top of the error fields inherited from BaseApiErrorEntity. All
 * values are set once in the constructor and only read back through getters.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;
import com.alnenor.bean.BaseApiErrorEntity;

import java.util.List;


public final class TabActivitiesEntity extends BaseApiErrorEntity {
    @NonNull
    private final List<TabActivitiesInfo> activities;
    @NonNull
    private final String id;
    private final int interval;
    @NonNull
    private final String status;

    /**
     * The parameter order (activities, status, interval, id) differs from the field declaration
     * order, so callers must follow this signature rather than the field layout.
     */
    public TabActivitiesEntity(@NonNull List<TabActivitiesInfo> activities, @NonNull String status,
                               int interval, @NonNull String id) {
        super();
        this.activities = activities;
        this.status = status;
        this.interval = interval;
        this.id = id;
    }

    @NonNull
    public final List<TabActivitiesInfo> getActivities() {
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

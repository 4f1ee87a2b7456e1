/*
 * Immutable pair of feedback flags: allowed, and is_under_maintenance mapped through
 * @SerializedName. Both are primitive booleans, so neither can be null, and nothing checks how the
 * two combine.
 */
package com.alnenor.bean.feedback;

import com.google.gson.annotations.SerializedName;

public final class FeedBackStatusInfo {
    private final boolean allowed;
    @SerializedName("is_under_maintenance")
    private final boolean isUnderMaintenance;

    public FeedBackStatusInfo(boolean allowed, boolean isUnderMaintenance) {
        this.allowed = allowed;
        this.isUnderMaintenance = isUnderMaintenance;
    }

    public final boolean isAllowed() {
        return allowed;
    }

    public final boolean isUnderMaintenance() {
        return isUnderMaintenance;
    }
}

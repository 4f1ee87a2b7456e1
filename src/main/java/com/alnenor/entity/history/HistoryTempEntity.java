package com.alnenor.entity.history;

import java.io.Serializable;
import java.util.List;

import nullness.Nullable2;

import serialization.JsonKey;

/**
 * Serializable wrapper. The list is read from key "data", may be null, and can be replaced through
 * setTempData.
 */
public final class HistoryTempEntity implements Serializable {

    @JsonKey("data")
    @Nullable2
    private List<HistoryTempDetailEntity> tempData;

    public HistoryTempEntity(@Nullable2 List<HistoryTempDetailEntity> tempData) {
        this.tempData = tempData;
    }

    @Nullable2
    public final List<HistoryTempDetailEntity> getTempData() {
        return tempData;
    }

    public final void setTempData(@Nullable2 List<HistoryTempDetailEntity> tempData) {
        this.tempData = tempData;
    }
}

/*
 * Serializable wrapper holding a nullable list of HistoryTempDetailEntity days that can be swapped
 * out through setTempData.
 */
package com.alnenor.entity.history;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import java.io.Serializable;
import java.util.List;



public final class HistoryTempEntity implements Serializable {

    /**
     * The Java name tempData differs from the JSON key data, so this annotation is what links the
     * two.
     */
    @SerializedName("data")
    @Nullable
    private List<HistoryTempDetailEntity> tempData;

    public HistoryTempEntity(@Nullable List<HistoryTempDetailEntity> tempData) {
        this.tempData = tempData;
    }

    @Nullable
    public final List<HistoryTempDetailEntity> getTempData() {
        return tempData;
    }

    public final void setTempData(@Nullable List<HistoryTempDetailEntity> tempData) {
        this.tempData = tempData;
    }
}

/*
 * Immutable pair of a long timestamp and a non-null tpl string, which getCacheKey joins into a
 * single string key.
 */
package com.alnenor.entity.tile;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;


public final class BatchTileInfo {
    private final long timestamp;
    @NonNull
    private final String tpl;

    public BatchTileInfo(long timestamp, @NonNull String tpl) {
        this.timestamp = timestamp;
        this.tpl = tpl;
    }

    @Nullable
    public final String getCacheKey() {
        // Concatenates the decimal timestamp with tpl, e.g. 1500 and "abc" give "1500abc"; a null
        // tpl adds nothing.
        return String.valueOf(this.timestamp) + (this.tpl != null ? this.tpl : "");
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @NonNull
    public final String getTpl() {
        return this.tpl;
    }
}

/*
 * Immutable description of one tile fetch: a non-null url, integer x, y and z values, and optional
 * TileStats.
 */
package com.alnenor.entity.tile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public final class TileRequest {
    @NonNull
    private final String url;

    private final int x;

    private final int y;

    private final int z;

    /**
     * May be null, so callers of getStats must check before reading the statistics.
     */
    @Nullable
    private final TileStats stats;

    public TileRequest(@NonNull String url, int x, int y, int z, @Nullable TileStats stats) {
        this.url = url;
        this.x = x;
        this.y = y;
        this.z = z;
        this.stats = stats;
    }

    @Nullable
    public final TileStats getStats() {
        return this.stats;
    }

    @NonNull
    public final String getUrl() {
        return this.url;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getZ() {
        return this.z;
    }
}

/*
 * Gson-mapped tile-info response that holds a list of BatchTileInfo entries, a ViewPort and a list
 * of TileStats, all set once in the constructor.
 */
package com.alnenor.entity.tile;

import androidx.annotation.NonNull;
import java.util.List;


import com.google.gson.annotations.SerializedName;

public final class TileInfoEntity {
    /**
     * Maps the JSON key batch_tile_info; viewport and stats are matched by their own field names.
     */
    @SerializedName("batch_tile_info")
    @NonNull
    private final List<BatchTileInfo> batchTileInfo;
    @NonNull
    private final ViewPort viewport;
    @NonNull
    private final List<TileStats> stats;

    public TileInfoEntity(@NonNull List<BatchTileInfo> batchTileInfo, @NonNull ViewPort viewport, @NonNull List<TileStats> stats) {
        this.batchTileInfo = batchTileInfo;
        this.viewport = viewport;
        this.stats = stats;
    }

    @NonNull
    public final List<BatchTileInfo> getBatchTileInfo() {
        return this.batchTileInfo;
    }

    @NonNull
    public final List<TileStats> getStats() {
        return this.stats;
    }

    @NonNull
    public final ViewPort getViewport() {
        return this.viewport;
    }
}

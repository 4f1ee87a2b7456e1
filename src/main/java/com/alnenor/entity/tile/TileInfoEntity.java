package com.alnenor.entity.tile;

import java.util.List;

import mg.e_2;

import x2.c_2;

/**
 * Bundles the batch list, the viewport and the stats. All fields are final and set only here, and
 * the lists are stored as passed, not copied.
 */
public final class TileInfoEntity {
    @c_2("batch_tile_info")
    @e_2
    private final List<BatchTileInfo> batchTileInfo;
    @e_2
    private final ViewPort viewport;
    @e_2
    private final List<TileStats> stats;

    public TileInfoEntity(@e_2 List<BatchTileInfo> batchTileInfo, @e_2 ViewPort viewport, @e_2 List<TileStats> stats) {
        this.batchTileInfo = batchTileInfo;
        this.viewport = viewport;
        this.stats = stats;
    }

    @e_2
    public final List<BatchTileInfo> getBatchTileInfo() {
        return this.batchTileInfo;
    }

    @e_2
    public final List<TileStats> getStats() {
        return this.stats;
    }

    @e_2
    public final ViewPort getViewport() {
        return this.viewport;
    }
}

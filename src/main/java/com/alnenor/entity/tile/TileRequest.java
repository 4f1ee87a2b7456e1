package com.alnenor.entity.tile;

import mg.e_2;

/**
 * Pairs a url with the x, y and z it was built for and the stats for that tile. All values are
 * fixed at construction.
 */
public final class TileRequest {
    @e_2
    private final String url;

    private final int x;

    private final int y;

    private final int z;

    @e_2
    private final TileStats stats;

    public TileRequest(@e_2 String url, int x, int y, int z, @e_2 TileStats stats) {
        this.url = url;
        this.x = x;
        this.y = y;
        this.z = z;
        this.stats = stats;
    }

    @e_2
    public final TileStats getStats() {
        return this.stats;
    }

    @e_2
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

/*
 * An immutable value that describes one map tile by its x, y and zoom index, together with its
 * optional image.
 */
package com.alnenor.entity.tile;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * One downloaded map tile: its x, y and zoom index and the image, null when the download failed.
 */
public final class TileResult {
    private final int x;
    private final int y;
    private final int zoom;
    /**
     * Null means the download failed, so callers must check it before drawing the tile.
     */
    @Nullable
    private final BitmapDescriptor bitmapDescriptor;

    public TileResult(int x, int y, int zoom, @Nullable BitmapDescriptor bitmapDescriptor) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * getTileX, getTileY and getTileZ return the same fields as getX, getY and getZoom.
     */
    public int getTileX() {
        return x;
    }

    public int getTileY() {
        return y;
    }

    public int getTileZ() {
        return zoom;
    }

    @Nullable
    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}

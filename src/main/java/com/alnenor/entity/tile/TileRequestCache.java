/*
 * Immutable value of six ints whose equals and hashCode both use every field, so two instances
 * with equal fields act as the same key in hash-based collections.
 */
package com.alnenor.entity.tile;

import androidx.annotation.NonNull;


public final class TileRequestCache {
    private final int originRoom;
    private final int fixZoom;
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;

    public TileRequestCache(int originRoom, int fixZoom, int startX, int startY, int endX, int endY) {
        this.originRoom = originRoom;
        this.fixZoom = fixZoom;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public boolean equals(@NonNull Object other) {
        // All six fields are part of the comparison
        if (other instanceof TileRequestCache) {
            TileRequestCache cache = (TileRequestCache)other;
            return this.originRoom == cache.originRoom && this.fixZoom == cache.fixZoom && this.startX == cache.startX && this.startY == cache.startY && this.endX == cache.endX && this.endY == cache.endY;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31 in declaration order; for originRoom 1 and all
        // others 0 the result is 31^5 = 28629151, and larger inputs wrap on int overflow while
        // staying consistent with equals.
        return ((((this.originRoom * 31 + this.fixZoom) * 31 + this.startX) * 31 + this.startY) * 31 + this.endX) * 31 + this.endY;
    }

    public final int getEndX() {
        return this.endX;
    }

    public final int getEndY() {
        return this.endY;
    }

    public final int getFixZoom() {
        return this.fixZoom;
    }

    public final int getOriginRoom() {
        return this.originRoom;
    }

    public final int getStartX() {
        return this.startX;
    }

    public final int getStartY() {
        return this.startY;
    }
}

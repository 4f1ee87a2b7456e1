package com.alnenor.entity.tile;

import mg.d_2;
import mg.e_2;

public final class BatchTileInfo {
    private final long timestamp;
    @e_2
    private final String tpl;

    public BatchTileInfo(long timestamp, @e_2 String tpl) {
        this.timestamp = timestamp;
        this.tpl = tpl;
    }

    /**
     * The key is the timestamp followed directly by tpl, or by nothing when tpl is null, with no
     * separator: 12 and "x" give "12x".
     */
    @d_2
    public final String getCacheKey() {
        return String.valueOf(this.timestamp) + (this.tpl != null ? this.tpl : "");
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @e_2
    public final String getTpl() {
        return this.tpl;
    }
}

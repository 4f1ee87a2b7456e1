package com.alnenor.container.tile;

import annotations.NonNull2;

public enum TileLevel {
    LOW_LEVEL,
    HIGH_LEVEL;

    @NonNull2
    public static kotlin.enums.EnumEntries<TileLevel> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

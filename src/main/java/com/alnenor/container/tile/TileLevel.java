/*
 * Two levels, low and high. getEntries returns a Kotlin EnumEntries view of the constants, built
 * once from values() in declaration order.
 */
package com.alnenor.container.tile;

import androidx.annotation.NonNull;


public enum TileLevel {
    LOW_LEVEL,
    HIGH_LEVEL;

    @NonNull
    public static kotlin.enums.EnumEntries<TileLevel> getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}

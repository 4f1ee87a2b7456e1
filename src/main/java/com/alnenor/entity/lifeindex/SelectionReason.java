package com.alnenor.entity.lifeindex;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nullness.NonNull2;

public enum SelectionReason {
    HAPPENING,
    UPCOMING,
    DEFAULT_FALLBACK,
    DEFAULT_FALLBACK_PENETRATE;

    /**
     * Built once from values() in declaration order, so reordering constants changes entry
     * positions.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull2
    public static EnumEntries<SelectionReason> getEntries() {
        return $ENTRIES;
    }
}

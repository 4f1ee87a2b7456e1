/*
 * Enum of four selection reasons; getEntries returns a Kotlin EnumEntries list built once from
 * values(), in declaration order.
 */
package com.alnenor.entity.lifeindex;

import androidx.annotation.NonNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum SelectionReason {
    HAPPENING,
    UPCOMING,
    DEFAULT_FALLBACK,
    DEFAULT_FALLBACK_PENETRATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<SelectionReason> getEntries() {
        return $ENTRIES;
    }
}

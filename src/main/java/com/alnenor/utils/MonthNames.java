/*
 * Reads twelve month names from string resources once at class initialization and looks them up by
 * zero-based index, giving an empty string outside 0 to 11.
 */
package com.alnenor.utils;

import com.alnenor.common.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MonthNames {
public static final MonthNames INSTANCE = new MonthNames();
    /**
     * Strings are fetched once when the class initializes; later calls never re-read resources.
     */
    public static final List<String> MONTH_NAMES = CollectionsKt.listOf(new String[]{ResourceUtil.INSTANCE.getString(R.string.moth_1), ResourceUtil.INSTANCE.getString(R.string.moth_2), ResourceUtil.INSTANCE.getString(R.string.moth_3), ResourceUtil.INSTANCE.getString(R.string.moth_4), ResourceUtil.INSTANCE.getString(R.string.moth_5), ResourceUtil.INSTANCE.getString(R.string.moth_6), ResourceUtil.INSTANCE.getString(R.string.moth_7), ResourceUtil.INSTANCE.getString(R.string.moth_8), ResourceUtil.INSTANCE.getString(R.string.moth_9), ResourceUtil.INSTANCE.getString(R.string.moth_10), ResourceUtil.INSTANCE.getString(R.string.moth_11), ResourceUtil.INSTANCE.getString(R.string.moth_12)});

    public MonthNames() {}

    public final String getMonthName(int index) {
        // getOrNull returns null for an index such as 12 or -1, which becomes an empty string.
        String name = CollectionsKt.getOrNull(MONTH_NAMES, index);
        return name != null ? name : "";
    }
}

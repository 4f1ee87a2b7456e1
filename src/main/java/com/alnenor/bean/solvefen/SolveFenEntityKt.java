/*
 * Static constants: four area-code strings, a one-character suffix string, and a list of the same
 * four codes returned by getMunicipality.
 */
package com.alnenor.bean.solvefen;

import androidx.annotation.NonNull;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class SolveFenEntityKt {
    @NonNull
    public static final String AREA_CODE_BEIJING = "110000";

    @NonNull
    public static final String AREA_CODE_SHANGHAI = "310000";

    @NonNull
    public static final String AREA_CODE_TIANJIN = "120000";

    @NonNull
    public static final String AREA_CODE_CHONGQING = "500000";
    @NonNull
    public static final String CHINESE_CITY = "市";

    /**
     * The literals are repeated here rather than taken from the constants above, so changing a
     * constant leaves this list unchanged.
     */
    @NonNull
    private static final List<String> municipality = CollectionsKt.listOf("110000", "310000", "120000", "500000");

    @NonNull
    public static final List<String> getMunicipality() {
        return municipality;
    }
}

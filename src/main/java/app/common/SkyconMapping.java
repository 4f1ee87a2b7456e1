/*
 * Translates sky-condition codes to their names and back through two fixed maps built when the
 * class loads. The codes fall into the groups 0 to 3, 10 to 13 and 20 to 23, with gaps between
 * them; Map.get returns null for any code or name that is not listed. The two maps are kept by
 * hand as exact inverses, so an entry added to one must also be added to the other. For example,
 * 12 maps to HEAVY_RAIN, which maps back to 12.
 */
package app.common;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class SkyconMapping {

    public static final double coefficientA = 0.0606;

    public static final double coefficientB = 0.8989;

    public static final double coefficientC = 2.87;

    public static final double coefficientD = 12.8638;

    public static final Map<Integer, String> skyconCodeToNameMap;

    public static final Map<String, Integer> skyconNameToCodeMap;

    static {
        skyconCodeToNameMap = MapsKt.mapOf(TuplesKt.to(0, "UNKNOWN_SUBSEASONAL_SKYCON"),
                TuplesKt.to(1, "CLEAR"), TuplesKt.to(2, "PARTLY_CLOUDY"),
                TuplesKt.to(3, "CLOUDY"),
                TuplesKt.to(10, "LIGHT_RAIN"),
                TuplesKt.to(11, "MODERATE_RAIN"),
                TuplesKt.to(12, "HEAVY_RAIN"),
                TuplesKt.to(13, "STORM_RAIN"),
                TuplesKt.to(20, "LIGHT_SNOW"),
                TuplesKt.to(21, "MODERATE_SNOW"),
                TuplesKt.to(22, "HEAVY_SNOW"),
                TuplesKt.to(23, "STORM_SNOW"));
        skyconNameToCodeMap = MapsKt.mapOf(TuplesKt.to("UNKNOWN_SUBSEASONAL_SKYCON", 0), TuplesKt.to("CLEAR", 1),
                TuplesKt.to("PARTLY_CLOUDY", 2), TuplesKt.to("CLOUDY", 3),
                TuplesKt.to("LIGHT_RAIN", 10),
                TuplesKt.to("MODERATE_RAIN", 11),
                TuplesKt.to("HEAVY_RAIN", 12),
                TuplesKt.to("STORM_RAIN", 13),
                TuplesKt.to("LIGHT_SNOW", 20),
                TuplesKt.to("MODERATE_SNOW", 21),
                TuplesKt.to("HEAVY_SNOW", 22),
                TuplesKt.to("STORM_SNOW", 23));
    }

    /**
     * The getters are static and return the fields themselves, so every caller shares the same two
     * map instances.
     */
    public static final Map<Integer, String> getSkyconCodeToNameMap() {
        return skyconCodeToNameMap;
    }

    public static final Map<String, Integer> getSkyconNameToCodeMap() {
        return skyconNameToCodeMap;
    }

}

/*
 * Two fixed orderings, level and rank, over the same 18 numeric ids, plus a rank for color names,
 * with any unmapped input ordered after all mapped ones. The RES_ID constants name the ids; only
 * those in the maps get a position, so others such as RES_ID_156100000 fall to Int.MAX_VALUE in
 * getRank. Rank is looked up through getRank and getRankByName, while levels are reachable only
 * through levelMap.
 */
package com.alnenor.utils

object WeatherLevelMap {
    /**
     * Each constant's value equals the number in its name; only these values matter to the maps.
     */
    const val RES_ID_156100000 = 156100000
    const val RES_ID_156110000 = 156110000
    const val RES_ID_156110100 = 156110100
    const val RES_ID_156110101 = 156110101
    const val RES_ID_156110108 = 156110108
    const val RES_ID_156110109 = 156110109
    const val RES_ID_156110151 = 156110151
    const val RES_ID_156110152 = 156110152
    const val RES_ID_156110154 = 156110154
    const val RES_ID_156110200 = 156110200
    const val RES_ID_156110201 = 156110201
    const val RES_ID_156110202 = 156110202
    const val RES_ID_156110203 = 156110203
    const val RES_ID_156110204 = 156110204
    const val RES_ID_156110205 = 156110205
    const val RES_ID_156110206 = 156110206
    const val RES_ID_156110207 = 156110207
    const val RES_ID_156110208 = 156110208
    const val RES_ID_156110209 = 156110209
    const val RES_ID_156110210 = 156110210
    const val RES_ID_156110211 = 156110211
    const val RES_ID_156110212 = 156110212
    const val RES_ID_156110213 = 156110213
    const val RES_ID_156110214 = 156110214
    const val RES_ID_156110215 = 156110215
    const val RES_ID_156110216 = 156110216
    const val RES_ID_156110217 = 156110217
    const val RES_ID_156110218 = 156110218
    const val RES_ID_156110219 = 156110219
    const val RES_ID_156110220 = 156110220
    const val RES_ID_156110221 = 156110221
    const val RES_ID_156110222 = 156110222
    const val RES_ID_156110223 = 156110223
    const val RES_ID_156110224 = 156110224
    const val RES_ID_156110225 = 156110225
    const val RES_ID_156110226 = 156110226
    const val RES_ID_156110227 = 156110227
    const val RES_ID_156110229 = 156110229
    const val RES_ID_156110230 = 156110230
    const val RES_ID_156110231 = 156110231
    const val RES_ID_156110232 = 156110232
    const val RES_ID_156110233 = 156110233
    const val RES_ID_156110234 = 156110234
    const val RES_ID_156110235 = 156110235
    const val RES_ID_156110236 = 156110236
    const val RES_ID_156110237 = 156110237
    const val RES_ID_156110238 = 156110238
    const val RES_ID_156110239 = 156110239
    const val RES_ID_156110240 = 156110240
    const val RES_ID_156110241 = 156110241
    const val RES_ID_156110243 = 156110243
    const val RES_ID_156110247 = 156110247
    const val RES_ID_156110248 = 156110248
    const val RES_ID_156110249 = 156110249
    const val RES_ID_156110250 = 156110250
    const val RES_ID_156110251 = 156110251
    const val RES_ID_156110252 = 156110252
    const val RES_ID_156110254 = 156110254
    const val RES_ID_156110255 = 156110255
    const val RES_ID_156110256 = 156110256
    const val RES_ID_156110257 = 156110257
    const val RES_ID_156110258 = 156110258
    const val RES_ID_156110262 = 156110262
    const val RES_ID_156110265 = 156110265
    const val RES_ID_156110286 = 156110286
    const val RES_ID_156110287 = 156110287
    const val RES_ID_156110291 = 156110291

    /**
     * Values 1..18 appear once each. It holds the same ids as RANK_BY_ID in a different order,
     * e.g. RES_ID_156110204 is level 1 but rank 3, and RES_ID_156110201 is level 6 but rank 1.
     */
    private val LEVEL_BY_ID = mapOf(
        RES_ID_156110204 to 1,
        RES_ID_156110203 to 2,
        RES_ID_156110217 to 3,
        RES_ID_156110221 to 4,
        RES_ID_156110215 to 5,
        RES_ID_156110201 to 6,
        RES_ID_156110207 to 7,
        RES_ID_156110220 to 8,
        RES_ID_156110206 to 9,
        RES_ID_156110209 to 10,
        RES_ID_156110214 to 11,
        RES_ID_156110205 to 12,
        RES_ID_156110216 to 13,
        RES_ID_156110219 to 14,
        RES_ID_156110222 to 15,
        RES_ID_156110251 to 16,
        RES_ID_156110247 to 17,
        RES_ID_156110225 to 18
    )

    /**
     * Values 1..18 appear once each; smaller numbers come first in an ascending sort.
     */
    private val RANK_BY_ID = mapOf(
        RES_ID_156110201 to 1,
        RES_ID_156110203 to 2,
        RES_ID_156110204 to 3,
        RES_ID_156110205 to 4,
        RES_ID_156110206 to 5,
        RES_ID_156110207 to 6,
        RES_ID_156110209 to 7,
        RES_ID_156110222 to 8,
        RES_ID_156110214 to 9,
        RES_ID_156110215 to 10,
        RES_ID_156110216 to 11,
        RES_ID_156110217 to 12,
        RES_ID_156110219 to 13,
        RES_ID_156110221 to 14,
        RES_ID_156110225 to 15,
        RES_ID_156110220 to 16,
        RES_ID_156110247 to 17,
        RES_ID_156110251 to 18
    )
    /**
     * Both getters hand out the private maps as read-only Map views and return the same instance
     * on each call.
     */
    val rankMap: Map<Int, Int>
        get() = RANK_BY_ID

    fun getRank(resId: Int): Int {
        // Int.MAX_VALUE for unmapped ids puts them after every ranked id in an ascending sort and
        // avoids a null result.
        return RANK_BY_ID[resId] ?: Int.MAX_VALUE
    }

    val levelMap: Map<Int, Int>
        get() = LEVEL_BY_ID

    /**
     * Names are matched in lowercase; "unknown" is an explicit entry with rank 6, still ahead of
     * unmatched names.
     */
    private val RANK_BY_NAME = mapOf(
        "red" to 1,
        "orange" to 2,
        "yellow" to 3,
        "blue" to 4,
        "white" to 5,
        "unknown" to 6
    )

    fun getRankByName(name: String?): Int {
        // Null, or a name not in the map after lowercasing, gives Int.MAX_VALUE; "RED" gives 1.
        return name?.lowercase()?.let { RANK_BY_NAME[it] } ?: Int.MAX_VALUE
    }
}

/*
 * Builds a map from UV index to a resolved color int for the given context.
 */
package com.alnenor.container.tide.view

import android.content.Context
import com.alnenor.huawei.R

private class UvColorCacheInitializer(val context: Context) : () -> Map<Int, Int> {
    /**
     * Indexes 0 to 11 are the only keys, and indexes in the same band share one color resource;
     * for example 7, 8 and 9 all resolve uv_level_7_8_9. Every call builds a new map and looks the
     * colors up again.
     */
    override fun invoke(): Map<Int, Int> =
        mapOf(
            0 to context.getColor(R.color.uv_level_0),
            1 to context.getColor(R.color.uv_level_1_2),
            2 to context.getColor(R.color.uv_level_1_2),
            3 to context.getColor(R.color.uv_level_3_4),
            4 to context.getColor(R.color.uv_level_3_4),
            5 to context.getColor(R.color.uv_level_5_6),
            6 to context.getColor(R.color.uv_level_5_6),
            7 to context.getColor(R.color.uv_level_7_8_9),
            8 to context.getColor(R.color.uv_level_7_8_9),
            9 to context.getColor(R.color.uv_level_7_8_9),
            10 to context.getColor(R.color.uv_level_10),
            11 to context.getColor(R.color.uv_level_11),
        )
}

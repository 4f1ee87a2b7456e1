/*
 * Helpers over MapImageEntity lists: findClosestImage picks the entry nearest the target time
 * rounded down to the hour, mergeImages unions two lists by timestamp with e1 winning, and two
 * functions check integer codes.
 */
package app.mapdata

import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.extension.orDefault
import kotlin.math.abs

object MapDataUtils {
    /**
     * 取离目标时间（按整点对齐）最近的底图
     */
    fun findClosestImage(
        e1: List<MapImageEntity>?,
        e2: List<MapImageEntity>?,
        targetTime: Long = System.currentTimeMillis() / 1000,
    ): MapImageEntity? {
        val l1 = e1 ?: emptyList()
        val l2 = e2 ?: emptyList()
        if (l1.isEmpty() && l2.isEmpty()) return null

        // Rounds down to the hour in seconds: 7300 becomes 7200.
        val aligned = targetTime - targetTime % 3600
        val closest1 = l1.minByOrNull { abs(it.timestamp - aligned) }
        val closest2 = l2.minByOrNull { abs(it.timestamp - aligned) }

        val d1 = abs(closest1?.timestamp.orDefault() - aligned)
        val d2 = abs(closest2?.timestamp.orDefault() - aligned)

        // Equal distances return closest1 only when both lists gave a candidate, otherwise null.
        val r = when {
            d1 < d2 -> closest1
            d2 < d1 -> closest2
            closest1 != null && closest2 != null -> closest1
            else -> null
        }
        return r
    }

    /**
     * 合并两个list, 同一个时间的数据以 e1 为准.
     */
    fun mergeImages(
        e1: List<MapImageEntity>?,
        e2: List<MapImageEntity>?
    ): List<MapImageEntity> {
        // Null lists count as empty; within one list, a later duplicate timestamp replaces an
        // earlier one.
        val map = linkedMapOf<Long, MapImageEntity>()

        // 先放 e2（优先级低）
        e2?.forEach { item ->
            map[item.timestamp] = item
        }

        // 再放 e1（优先级高），会自动覆盖 e2
        e1?.forEach { item ->
            map[item.timestamp] = item
        }

        // 返回按 timestamp 升序排列的 value
        return map.values.sortedBy { it.timestamp }
    }

    
    fun isRainCode(code: Int): Boolean {
        // True only for codes 3 and 4.
        return 3 == code || code == 4
    }

    fun isSnowCode(code: Int): Boolean {
        return 3 == code || code == 4
    }

}

/*
 * Holds one list column's optional time, minute range and drawing size, with mutable offsets that
 * start at -1 (offsetZ at 0) for later placement.
 */
package forecast

import org.threeten.bp.OffsetDateTime
import base.ListItemModel

class TimeSlot(
    val time: OffsetDateTime? = null,
    val column: Int,          // 列索引
    val startMinute: Int,     // 开始时间
    val endMinute: Int,       // 结束时间
    val height: Int,          // 绘制高度
    val width: Int,           // 绘制宽度
    val hidden: Boolean,      // 是否隐藏
    val enabled: Boolean = false, // 是否可用
    var offsetX: Int = -1,    // 绘制偏移X
    var offsetY: Int = -1,    // 绘制偏移Y
    var offsetZ: Int = 0,
) : ListItemModel()

package forecast

import base.ListItemModel

/**
 * 代表一个“时间 + 闪电级别 + 闪电数量”的数据点
 * @param position 位置
 * @param startHour 开始时间
 * @param endHour 结束时间
 * @param level 闪电级别
 * @param count 闪电数量
 */
class ForecastSlot(
    val position: Int,       // 第几个时间点
    val startHour: Int,
    val endHour: Int,
    val span: Int,           // 跨度
    var level: Int = -1,     // 闪电级别，-1代表无数据
    var count: Int = -1,     // 闪电数量，-1代表无数据
    var rank: Int = 0,       // 闪电强度等级
    var highlighted: Boolean = false // 是否需要高亮（突出显示）
) : ListItemModel()

package app.weather.wind

import com.alnenor.entity.weather.DailyGustInfo
import com.alnenor.entity.weather.DailyWindInfo

/**
 * 每日风力Item
 */
class DailyWindGustItem(
    /**风*/
    var wind: DailyWindInfo?,
    /**阵风*/
    var gust: DailyGustInfo?,
    /**显示的日期描述*/
    var dateDesc: String = "",
    /**是否启用*/
    var isEnabled: Boolean = false,
    var index: Int,
    var minValue: Int,
    var maxValue: Int
)

package app.weather.wind

import com.alnenor.bean.weather.GustV2
import com.alnenor.entity.weather.WindInfo

/**
 * 风力Item
 */
class WindGustItem(
    /**风*/
    var wind: WindInfo?,
    /**阵风*/
    var gust: GustV2?,
    /**显示的日期描述*/
    var dateDesc: String = "",
    /**是否启用*/
    var isEnabled: Boolean = false,
    var index: Int = 0,
    var minValue: Int,
    var maxValue: Int
)

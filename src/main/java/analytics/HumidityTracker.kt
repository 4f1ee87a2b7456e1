/*
 * Sends the single "humi_page" event. Its type attribute carries the given string unchanged, such
 * as one of the constants for the 15-day list click, the 24-hour list click or the curve drag.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 湿度页面相关埋点统一封装
 *
 * 包含湿度页面展示、列表点击、曲线拖动等追踪方法
 */
object HumidityTracker {
    
    /** 湿度页面-15天湿度列表点击 */
    const val FIFTEEN_DAY_HUMI_CLICK = "15day_humi_click"
    /** 湿度页面-24小时湿度列表点击 */
    const val HOURLY_HUMI_CLICK = "24h_humi_click"
    /** 湿度页面-湿度曲线拖动 */
    const val CURVE_HUMI_DRAG = "curve_humi_drag"
    
    /**
     * 跟踪湿度页面列表点击/曲线拖动事件
     * @param type 埋点类型
     */
    fun trackHumiPage(type: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "humi_page",
            hashMapOf("type" to type)
        )
    }
}

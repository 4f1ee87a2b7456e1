/*
 * Constants and senders for the history center and history detail analytics. Each sender wraps its
 * one argument in a single-entry map and reports it through TrackEventHelper's simple variant. The
 * attribute key changes between events: "source", "type", "drag" or "error". Callers must pass the
 * value under the meaning each method expects.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * 历史中心埋点配置
 * 
 */
object HistoryTracker {

    const val TEMP_DAILY_DATE = "temp_daily_date"

    /**
     * 历史天气页面卡片事件key
     * 
     */
    const val HISTORY_CARD_CLICK = "history_card_click"

    /**
     * 历史温度页错误中的text信息点击事件key
     * 
     */
    const val ERROR_TEMP_DAILY = "error_temp_daily"

    /**
     * 支付弹窗事件key
     * 
     */
    const val RAIN_PAYMENT = "rain_payment"
    /**
     * This is the same string as TEMP_DAILY_ALT, "temp_daily", so the two constants produce the
     * same value in reported data.
     */
    const val TEMP_DAILY = "temp_daily"

    /**
     * 年度降雨日历弹窗事件key
     * 
     */
    const val RAIN_ANNUAL = "rain_annual"

    /**
     * 温度均值
     * 
     */
    const val TEMP_DAILY_ALT = "temp_daily"

    /**
     * 无数据
     * 
     */
    const val NO_DATA = "no_data"

    /**
     * 15天天气卡片，历史温度页滑动事件key
     * 
     */
    const val FIFTEEN_DAY_CARD_HISTORY_DRAG = "15day_card_history_drag"

    /**
     * 历史温度页错误中的deeplink点击事件
     * 
     */
    const val DEEPLINK = "deeplink"

    /**
     * 历史中心页面展示事件
     * 
     * @param source 进入来源
     */
    fun trackHistoryView(source: String) {
        // The caller's entry source is the only attribute, sent under "source".
        TrackEventHelper.trackEventWithAttributesSimple("page_history_view", hashMapOf("source" to source))
    }

    /**
     * 历史详情页面点击event_key
     *
     */
    fun trackHistoryDetailClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple("history_detail_click", hashMapOf("type" to type))
    }

    /**
     * 温度趋势图左右滑动event_key
     *
     */
    fun trackHistoryChartDrag(type: String) {
        // The attribute key is "drag", not "type", even though the parameter is named type.
        TrackEventHelper.trackEventWithAttributesSimple("history_chart_drag", hashMapOf("drag" to type))
    }

    /**
     * 历史详情报错
     * 
     */
    fun trackHistoryDetailErrorShow(type: String) {
        // The argument is sent under "error", so callers pass an error kind such as NO_DATA.
        TrackEventHelper.trackEventWithAttributesSimple("history_detail_error_show", hashMapOf("error" to type))
    }

    /**
     * 历史卡片左右滑动event_key
     * 
     */
    fun trackHistoryCardDrag(type: String) {
        // It uses the same "drag" attribute key as trackHistoryChartDrag, but under a separate
        // event name.
        TrackEventHelper.trackEventWithAttributesSimple("history_card_drag", hashMapOf("drag" to type))
    }

}

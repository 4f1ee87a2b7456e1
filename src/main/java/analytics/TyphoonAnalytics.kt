/*
 * Turns typhoon screen state and user choices into event names and short attribute values. These
 * go out through TrackEventHelper's simple calls, which take no context. Most methods turn
 * booleans into fixed strings; for example, a card source becomes typhoon_page and anything else
 * becomes me_set. modelNames translates numeric model ids into codes for the model set and
 * timeline events. Several methods share one event name with different inputs, so the same event
 * can come from more than one call.
 */
package analytics

import com.alnenor.bean.TyphoonPoint
import com.alnenor.util.TrackEventHelper
import app.typhoon.TyphoonState

/**
 * 台风事件统计（集中管理所有台风埋点）
 */
object TyphoonAnalytics {
    const val TYPE_CARD = "card"
    const val TYPE_CARD_ENTRY = "card_entry"
    const val OPERATION = "operation"
    const val MORE_MAP = "moremap"
    const val ACTIVE = "active"
    const val INACTIVE = "inactive"
    const val FAILED = "failed"

    /**
     * Ids not listed here, such as 0 or 6, fall back to the default passed to getOrDefault in
     * logModelSetClick and logModelIdClick.
     */
    val modelNames = mapOf(
        1 to "cn",
        5 to "tw",
        2 to "hk",
        3 to "us",
        4 to "jp"
    )

    /**
     * 台风路径点击上报
     */
    fun logTyphoonPathClick(point: TyphoonPoint?, isHomePage: Boolean = false) {
        // The home page flag wins over the point: with isHomePage true the type is latest even
        // when a point is given, and with no point and no flag the type is blank.
        val type = if (point == null || isHomePage) {
            if (isHomePage) "latest" else ""
        } else {
            // A landfall point reports landfall even if it is also a forecast; only points that
            // are neither count as history.
            when {
                point.isLandInfo -> "landfall"
                point.isForecast -> "forecast"
                else -> "history"
            }
        }
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_path_click", hashMapOf("type" to type))
    }

    /**
     * 多台风列表设置上报
     */
    fun logAllListItemClick(isOpened: Boolean, isInactive: Boolean) {
        // Each flag picks one of two values independently; for example, opened and inactive gives
        // type on with content history.
        val type = if (isOpened) "on" else "cancel"
        val content = if (isInactive) "history" else "active"
        TrackEventHelper.trackEventWithAttributesSimple(
            "typhoon_alllist_list_click",
            hashMapOf("type" to type, "content" to content)
        )
    }

    /**
     * 台风时间列表点击上报
     */
    fun logTimelinePointClick(model: TyphoonState) {
        // The checks run in order, so a state showing both cone and radius reports landfall; only
        // when none of the four flags is set is the type forecast.
        val type = when {
            model.isShowCone || model.isExpanded -> "landfall"
            model.isShowRadius -> "latest"
            model.isShowForecast -> "history"
            else -> "forecast"
        }
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_timelist_click", hashMapOf("type" to type))
    }

    /**
     * 模式介绍弹层点击上报
     */
    fun logModelIntroClick(isCardSource: Boolean, isPurchase: Boolean) {
        val source = if (isCardSource) "typhoon_page" else "me_set"
        // Source and content are chosen independently, giving typhoon_page or me_set combined with
        // payment or close.
        val content = if (isPurchase) "payment" else "close"
        TrackEventHelper.trackEventWithAttributesSimple(
            "popup_typhoon_model_intro_click",
            hashMapOf("source" to source, "content" to content)
        )
    }

    /**
     * 模式切换
     */
    fun logModelSetClick(model: Int, isChecked: Boolean) {
        // For example, model 5 with isChecked true sends status on and model tw.
        val modelName = modelNames.getOrDefault(model, "")
        val status = if (isChecked) "on" else "off"
        TrackEventHelper.trackEventWithAttributesSimple(
            "page_model_set_click",
            hashMapOf("status" to status, "model" to modelName)
        )
    }

    /**
     * 首页台风路径上报
     */
    fun logHomePathClick(type: String) {
        // Takes the type straight from the caller, whereas logTyphoonPathClick derives it from the
        // point.
        TrackEventHelper.trackEventWithAttributesSimple("home_typhoon_path_click", hashMapOf("type" to type))
    }

    /**
     * 首页台风路径上报
     */
    fun logHomePathShow() {
        TrackEventHelper.trackEventSimple("home_typhoon_path_show")
    }

    /**
     * 模式介绍
     */
    fun logModelIntroShow(isCardSource: Boolean) {
        val source = if (isCardSource) "typhoon_page" else "me_set"
        TrackEventHelper.trackEventWithAttributesSimple("popup_typhoon_model_intro_show", hashMapOf("source" to source))
    }

    /**
     * 多台风列表上报
     */
    fun logAllListPageView() {
        TrackEventHelper.trackEventSimple("typhoon_alllist_page_view")
    }

    /**
     * 模式设置上报
     */
    fun logModelSetPageView(isCardSource: Boolean) {
        val source = if (isCardSource) "typhoon_page" else "me_set"
        TrackEventHelper.trackEventWithAttributesSimple("page_model_set_view", hashMapOf("source" to source))
    }

    /**
     * 多台风列表页点击上报
     */
    fun logAllListPageClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_alllist_page_click", hashMapOf("type" to type))
    }

    /**
     * 台风多台风模式点击上报
     */
    fun logAllListButtonClick() {
        TrackEventHelper.trackEventSimple("typhoon_alllist_click")
    }

    /**
     * 台风时间列表模式展示上报
     */
    fun logTimelineModelShow() {
        TrackEventHelper.trackEventSimple("timelist_model_show")
    }

    /**
     * 台风栏点击上报
     */
    fun logColumnClick() {
        TrackEventHelper.trackEventSimple("typhoon_column_click")
    }

    /**
     * 台风图例点击上报
     */
    fun logLegendClick() {
        TrackEventHelper.trackEventSimple("typhoon_legend_click")
    }

    /**
     * 时间列表模式点击上报
     */
    fun logModelNameClick(model: String) {
        // Sends the model string as given, while logModelIdClick sends the same event after
        // looking the id up in modelNames.
        TrackEventHelper.trackEventWithAttributesSimple("timelist_model_click", hashMapOf("model" to model))
    }

    /**
     * 地图切换更多地图弹窗
     */
    fun logMoreMapToastShow() {
        TrackEventHelper.trackEventSimple("moremap_toast_show")
    }

    /**
     * 台风时间筛选器上报
     */
    fun logTimeFilterClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple("popup_typhoon_time_filter_click", hashMapOf("content" to type))
    }

    /**
     * 台风时间筛选器弹出上报
     */
    fun logTimeFilterShow() {
        TrackEventHelper.trackEventSimple("popup_typhoon_time_filter_show")
    }

    /**
     * 台风时间列表点击上报
     */
    fun logTimelineTypeClick(type: String) {
        // Uses the same event as logTimelinePointClick but takes the type directly from the caller
        // instead of deriving it from TyphoonState.
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_timelist_click", hashMapOf("type" to type))
    }

    /**
     * 台风时间列表拖动上报
     */
    fun logTimelineDrag() {
        TrackEventHelper.trackEventSimple("typhoon_timelist_drag")
    }

    /**
     * 台风时间列表tab展示
     */
    fun logTimelineShow(isActiveType: Boolean) {
        // True gives active and false gives history, the same two words logAllListItemClick uses
        // for its content.
        val type = if (isActiveType) "active" else "history"
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_timelist_show", hashMapOf("type" to type))
    }

    /**
     * 台风时间列表模式名称点击上报
     */
    fun logModelIdClick(modelId: Int) {
        val model = modelNames.getOrDefault(modelId, "")
        TrackEventHelper.trackEventWithAttributesSimple("timelist_model_click", hashMapOf("model" to model))
    }

    /**
     * 页面加载上报
     * @param source 页面来源
     * @param status 页面状态
     */
    fun logTyphoonView(source: String, status: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "page_typhoon_view",
            hashMapOf("source" to source, "status" to status)
        )
    }

    /**
     * 首页台风入口点击
     */
    fun logHomeEntryClick() {
        TrackEventHelper.trackEventSimple("home_typhoon_entry_click")
    }

    /**
     * 首页台风入口曝光
     */
    fun logHomeEntryShow() {
        TrackEventHelper.trackEventSimple("home_typhoon_entry_show")
    }

    /**
     * 台风雷达图层点击上报
     */
    fun logRadarLayerClick(layTypeDes: String) {
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_map_radar_click", hashMapOf("type" to layTypeDes))
    }

    /**
     * 台风列表快速切换
     */
    fun logQuickSwitch() {
        // The type is always quick, so this event carries no caller input.
        TrackEventHelper.trackEventWithAttributesSimple("typhoon_timelist_switch", hashMapOf("type" to "quick"))
    }

    /**
     * 模式设置页面加载
     */
    fun logModelSetPageLoad(isCardSource: Boolean) {
        // Sends the same event with the same source mapping as logModelSetPageView, so calls to
        // either method count under one event with identical attributes.
        val source = if (isCardSource) "typhoon_page" else "me_set"
        TrackEventHelper.trackEventWithAttributesSimple("page_model_set_view", hashMapOf("source" to source))
    }
}

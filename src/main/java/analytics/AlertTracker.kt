/*
 * Sends alert-related analytics events: alert card show and click, the map alert bubble click,
 * alert list show and click, alert info page show, and the map click on the alert info page. The
 * string constants are source values that callers pass as page_name or click. OTHER is the default
 * when no source is given. Some methods take the context from AdState.getAppContext() and others
 * from AppInitializer.context. Boolean and Int flags are turned into fixed strings before they go
 * into the attribute map.
 */
package analytics

import app.AppInitializer
import com.alnenor.utils.AdState
import com.alnenor.util.TrackEventHelper

/**
 * 预警相关埋点统一封装
 *
 * 包含预警弹窗点击、预警列表点击/展示、地图预警气泡点击等追踪方法
 */
object AlertTracker {
    
    /** 预警列表点击来源：图片页 */
    const val ALERT_PIC = "alert_pic"
    /** 预警列表点击来源：地图页 */
    const val ALERT_MAP = "alert_map"
    /** 预警列表点击来源：地图页 livecard */
    const val ALERT_MAP_LIVECARD = "alert_map_livecard"
    /** 预警列表点击来源：更多预警页 */
    const val ALERT_LIST = "alert_list"
    /** 预警列表点击来源：系统推送 */
    const val ALERT_PUSH = "alert_push"
    /** 预警列表点击来源：天气指数页 */
    const val INDEX_INFO = "index_info"
    /** 预警列表点击来源：其他 */
    const val OTHER = "other"
    
    /**
     * 跟踪预警弹框内的详情/关闭按钮点击事件
     * @param isClose 是否为关闭按钮
     */
    fun trackCardAlertClick(isClose: Boolean) {
        TrackEventHelper.trackEventWithAttributes(
            AdState.getAppContext(),
            "card_alert_click",
            hashMapOf("type" to if (isClose) "close" else "details")
        )
    }
    
    /**
     * 跟踪地图页预警气泡点击事件
     */
    fun trackMapAlertBubbleClick() {
        TrackEventHelper.trackEvent(AdState.getAppContext(), "map_alert_bubble_click")
    }
    
    /**
     * 跟踪进入预警列表展示
     * @param pageName 来源页面
     * @param tab 当前标签，0 为实时预警，其他为临近预警
     */
    fun trackAlertListShow(pageName: String, tab: Int = 0) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "alert_list_show",
            hashMapOf(
                "page_name" to pageName,
                "tab" to if (tab == 0) "current" else "nearby"
            )
        )
    }
    
    /**
     * 跟踪进入预警信息页
     * @param type 预警来源
     */
    fun trackAlertInfoShow(type: String? = OTHER) {
        // The OTHER default applies only when the argument is omitted. An explicit null is placed
        // into the map as a null value.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "alert_info_show",
            hashMapOf("page_name" to type)
        )
    }
    
    /**
     * 跟踪预警列表点击事件
     * @param type 预警来源
     */
    fun trackAlertListClick(type: String? = OTHER) {
        TrackEventHelper.trackEventWithAttributes(
            AdState.getAppContext(),
            "alert_list_click",
            hashMapOf("click" to type)
        )
    }
    
    /**
     * 跟踪预警卡片点击
     * @param name 预警名称
     * @param position 当前预警卡片在列表的位置
     */
    fun trackAlertFeedClick(name: String? = "", position: Int = -1) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "alert_feed_ckick",
            hashMapOf("name" to name, "position" to position.toString())
        )
    }
    
    /**
     * 跟踪预警信息页面地图点击
     * @param isBtn 是否为按钮点击
     * @param isMain 预警类型是否为当前预警，true 当前预警 false 临近预警
     */
    fun trackAlertInfoMapClick(isBtn: Boolean, isMain: Boolean) {
        TrackEventHelper.trackEventWithAttributes(
            AdState.getAppContext(),
            "alert_info_map_click",
            hashMapOf(
                "click" to if (isBtn) "btn" else "map",
                "page" to if (isMain) "current" else "nearby"
            )
        )
    }
    
    /**
     * 跟踪首页预警卡片展示
     */
    fun trackCardAlertShow() {
        TrackEventHelper.trackEvent(AdState.getAppContext(), "card_alert_show")
    }
}

/*
 * Sends analytics events from the address screens through TrackEventHelper, with one method per
 * event and each method building a small attribute map. The add, cancel, tag and recommend methods
 * pass AppInitializer.context, so that context must be set before they are called. The two sort
 * methods use the helper's "Simple" calls, which take no context. The object keeps no state, so
 * calls can come in any order.
 */
package app.address.tracking

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

object AddressTracker {
    const val FAVORITE = "favorite"
    const val SEARCH = "search"

    const val DAILY = "Daily"
    const val RAIN = "Rain"
    const val ALERT = "Alert"
    const val TEMP = "Temp"
    const val WIND = "Wind"
    const val TYPHOON = "Typhoon"

    /**
     * 推荐列表显示
     */
    fun logRecommendShow(name: String? = "", position: Int? = 0) {
        // Defaults apply only when an argument is left out, so an explicit null for name or
        // position goes into the map as a null value.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "address_recommend_show",
            hashMapOf(
                "position" to position,
                "name" to name,
            )
        )
    }

    /**
     * 推荐列表点击
     */
    fun logRecommendClick(name: String? = "", position: Int? = 0) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "address_recommend_click",
            hashMapOf(
                "position" to position,
                "name" to name,
            )
        )
    }

    // ✅ 点击“取消收藏”按钮
    fun logCancelCollect(page: String) {
        // The event name and the "page" key are the same strings that logCollectClick uses in
        // reverse, so the two can be paired in reports.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "CancelCollectAddress_Click",
            hashMapOf(
                "page" to page
            )
        )
    }

    // ✅ 添加预警逻辑
    fun logAlertAdd(alertType: String, enabled: Boolean) {
        // The flag is sent as a number, for example enabled = true gives "status" 1 and false
        // gives 0.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "AddressAlert_Add",
            hashMapOf(
                "alert_Type" to alertType,
                "status" to if (enabled) 1 else 0
            )
        )
    }

    // ✅ 添加收藏逻辑
    fun logCollectClick(page: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "CollectAddress_Click",
            hashMapOf(
                "page" to page
            )
        )
    }

    // ✅ 地址添加标签逻辑
    fun logTagAdd(tagName: String, page: String) {
        // The tag name goes under the key "tag_type", not "tag_name".
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "AddressTag_Add",
            hashMapOf(
                "tag_type" to tagName,
                "page" to page
            )
        )
    }

    /**
     * 排序按钮点击
     */
    fun logSortClick() {
        // This event carries no attributes.
        TrackEventHelper.trackEventSimple(
            "address_sort_click",
        )
    }

    /**
     * 排序完成确定
     */
    fun logSortDone(changed: Boolean) {
        // The flag is sent as text, so changed = false gives "changed" = "no".
        TrackEventHelper.trackEventWithAttributesSimple(
            "address_sort_done",
            hashMapOf("changed" to if (changed) "yes" else "no")
        )
    }
}

/*
 * Sends one card_sort_click event through TrackEventHelper, using the context from AppInitializer
 * and the given page name as page_name.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 卡片排序上报（集中管理所有卡片排序埋点）
 */
object CardSortAnalytics {
    /**
     * 卡片排序上报
     * @param pageName 页面名称
     */
    fun logCardSortClick(pageName: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(), "card_sort_click",
            hashMapOf("page_name" to pageName)
        )
    }
}

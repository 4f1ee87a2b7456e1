/*
 * Reports a click on an explore-page activity banner. It sends the position as a decimal string,
 * the title, and the badge text, using AppInitializer.context.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 发现页相关埋点统一封装
 *
 * 包含发现页活动横幅点击等追踪方法
 */
object ExploreTracker {
    
    /**
     * 跟踪发现页的活动横幅
     * @param position 广告位置
     * @param title 标题
     * @param badge 标签/角标
     */
    fun trackActivityBannerClick(position: Int, title: String, badge: String) {
        val attributes = HashMap<String, String?>()
        attributes["position"] = position.toString()
        attributes["title"] = title
        // The badge is stored under the key "icon_badge", not "badge".
        attributes["icon_badge"] = badge
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "explore_activity_banner_click",
            attributes
        )
    }
}

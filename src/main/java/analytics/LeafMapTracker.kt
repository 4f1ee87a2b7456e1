/*
 * Sends leaf-map analytics events through three helper forms. trackEventSimple sends only an event
 * name. trackEventAttribute sends one key/value pair. trackEventJson sends events with several
 * fields built in an org.json JSONObject. The feedback-submit and choose-map events use JSON.
 * Spot, feedback and go-to clicks attach one location attribute, and progress-bar clicks attach a
 * click_type. The page, bubble, position, progress-bar drag and spot-description events carry
 * nothing beyond their name.
 */
package analytics

import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

/**
 * 飞叶地图相关埋点统一封装
 *
 * 包含飞叶地图的展示、点击、反馈提交、导航等一系列追踪方法
 */
object LeafMapTracker {
    
    /**
     * 跟踪飞叶反馈提交事件
     * @param spotName 景点名称
     * @param leafCategory 飞叶类别：2-黄叶，其他-红叶
     * @param feedback 反馈类型
     */
    fun trackFeedbackSubmit(spotName: String?, leafCategory: Int, feedback: Int) {
        val json = JSONObject()
        // In org.json, putting a null value removes the key. A null spotName therefore leaves
        // "location" out of the event instead of sending null.
        json.put("location", spotName)
        // Only category 2 maps to "yellow". Any other value, for example 1 or 0, is reported as
        // "red".
        val param = if (leafCategory == 2) "yellow" else "red"
        json.put("leaf_category", param)
        // feedback is stored as a JSON number, not as a string.
        json.put("feedback", feedback)
        TrackEventHelper.trackEventJson("leaf_map_feedback_submit", json)
    }
    
    /**
     * 跟踪"去这里"选择第三方地图应用
     * @param spotName 景点名称
     * @param mapName 选择的地图应用
     */
    fun trackGotoSpotChooseMap(spotName: String?, mapName: String) {
        val json = JSONObject()
        // The same null rule applies here: a null spotName drops "location", while mapName is
        // non-null and is always present.
        json.put("location", spotName)
        json.put("map_app", mapName)
        TrackEventHelper.trackEventJson("leaf_map_goto_spot_choose_map", json)
    }
    
    /**
     * 跟踪飞叶地图横幅点击事件
     */
    fun trackBannerClick() {
        TrackEventHelper.trackEventSimple("leaf_map_banner_click")
    }
    
    /**
     * 跟踪飞叶地图景点点击事件
     * @param location 景点名称
     */
    fun trackSpotClick(location: String?) {
        // Only the single "location" attribute is sent. Handling of a null location is left to
        // trackEventAttribute.
        TrackEventHelper.trackEventAttribute("leaf_map_click_spot", "location", location)
    }
    
    /**
     * 跟踪飞叶详情页面反馈点击事件
     * @param location 景点名称
     */
    fun trackFeedbackClick(location: String?) {
        TrackEventHelper.trackEventAttribute("leaf_map_feedback_click", "location", location)
    }
    
    /**
     * 跟踪飞叶地图"去这里"点击事件
     * @param location 景点名称
     */
    fun trackGotoSpot(location: String?) {
        TrackEventHelper.trackEventAttribute("leaf_map_goto_spot", "location", location)
    }
    
    /**
     * 跟踪飞叶地图页面引导气泡展示
     */
    fun trackGuideBubbleShow() {
        TrackEventHelper.trackEventSimple("leaf_map_guide_bubble_show")
    }
    
    /**
     * 跟踪飞叶地图页面引导气泡点击
     */
    fun trackGuideBubbleClick() {
        TrackEventHelper.trackEventSimple("leaf_map_guide_bubble_click")
    }
    
    /**
     * 跟踪飞叶地图页面展示
     */
    fun trackMapShow() {
        TrackEventHelper.trackEventSimple("leaf_map_show")
    }
    
    /**
     * 跟踪飞叶地图页面地图定位键点击
     */
    fun trackPositionClick() {
        TrackEventHelper.trackEventSimple("leaf_map_position_click")
    }
    
    /**
     * 跟踪飞叶地图页面progress bar拖动事件
     */
    fun trackProgressBarDrag() {
        TrackEventHelper.trackEventSimple("leaf_map_progress_bar_drag")
    }
    
    /**
     * 跟踪飞叶地图页面progress bar 点击事件
     * @param type 点击类型
     */
    fun trackProgressBarClick(type: String) {
        // The caller's type string is sent under "click_type" on the "leaf_map_progress_bar"
        // event, without validation.
        TrackEventHelper.trackEventAttribute("leaf_map_progress_bar", "click_type", type)
    }
    
    /**
     * 跟踪飞叶相关详情上滑展开事件
     */
    fun trackSpotDescriptionUp() {
        TrackEventHelper.trackEventSimple("leaf_spot_description_up")
    }
    
    /**
     * 跟踪飞叶相关详情下拉事件
     */
    fun trackSpotDescriptionDown() {
        TrackEventHelper.trackEventSimple("leaf_spot_description_down")
    }
    
    /**
     * 跟踪飞叶相关详情滚动事件
     */
    fun trackSpotDescriptionScroll() {
        TrackEventHelper.trackEventSimple("leaf_spot_description_scroll")
    }
    
    /**
     * 跟踪飞叶相关详情关闭事件
     */
    fun trackSpotDescriptionClose() {
        TrackEventHelper.trackEventSimple("leaf_spot_description_close")
    }
}

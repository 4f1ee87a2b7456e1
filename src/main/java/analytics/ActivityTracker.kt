/*
 * Reports analytics events for promotional activities: activity buttons, activity show and click,
 * the flower-map entry, home picture items, and the A09 picture and map page banners. Most methods
 * build a string attribute map and pass it with an event name to TrackEventHelper. The methods
 * share no state and can be called in any order. Most take the context from
 * AppInitializer.context, but trackHomePicClick prefers a context supplied by the caller.
 * trackDragDirection compares two indices and delegates to trackLeftDrag or trackRightDrag, which
 * send events without attributes.
 */
package analytics

import android.content.Context
import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 活动运营埋点统一封装
 *
 * 包含活动按钮、活动横幅、活动弹窗、首页轮播等运营活动相关的追踪方法
 */
object ActivityTracker {

    /** 活动按钮类型：PicActivity */
    const val PIC_ACTIVITY_BUTTON = "PicActivityButton"
    /** 活动按钮类型：MapActivity */
    const val MAP_ACTIVITY_BUTTON = "MapActivityButton"

    const val MAIN_PIC = "main_pic"
    const val MAIN_MAP= "main_map"
    
    /**
     * 跟踪活动按钮点击事件
     * @param type 按钮类型
     */
    fun trackButtonClick(type: String?) {
        val params = HashMap<String, String?>().apply {
            // The nullable type is converted with toString, so a null button type is reported as
            // the literal text "null" instead of being left out.
            put("button_type", type.toString())
        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "ActivityButton_Click",
            params
        )
    }
    
    /**
     * 运营活动点击
     * @param typeId 活动类型id，上报时转为小写
     * @param name 活动名称
     */
    fun trackActivityClick(typeId:String?, name: String?) {
        val params = HashMap<String, String?>().apply {
            // The id is lowercased only when it is non-null, so "Spring_A" becomes "spring_a". A
            // null id still reaches toString and is reported as "null", the same as a null name on
            // the next line.
            put("type_id", typeId?.lowercase().toString())
            put("name", name.toString())
        }

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "activity_click",
            params
        )
    }

     /**
      * Sends the same type_id and name attributes as trackActivityClick, with the same
      * lowercasing, under "activity_show". Keep the keys of the two methods in step when either
      * one changes.
      */
     fun trackActivityShow(typeId: String?, name: String?) {
        val params = HashMap<String, String?>().apply {
            put("type_id", typeId?.lowercase().toString())
            put("name", name.toString())
        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "activity_show",
            params
        )
    }

    /** flower_map 入口点击
     * @param source 点击来源
     */
     fun trackFlowerMapAccessClick(source: String?) {

        val params = HashMap<String, String?>().apply {
            // A null source is reported as the text "null" and is not dropped.
            put("source",source.toString())

        }

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "flower_map_access_click",
            params
        )
    }

    // ==================== ActivityA09 图片页埋点 ====================

    /**
     * 埋点 - 图片页活动展示
     * @param name 活动名称
     * */
    fun trackPicActivityShow(name: String?) {
        val params = HashMap<String, String?>().apply {
            // Like the other name-only A09 methods, this sends exactly one attribute, "name", with
            // null converted to "null".
            put("name",name.toString())

        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "pic_activity_show_a09",
            params
        )

    }

    /**
     * 首页图片页 item 点击
     * @param position 位置
     * @param name 活动名称
     */
    fun trackHomePicClick(context: Context?, position:Int, name: String?) {
        // position becomes a decimal string, so 2 is sent as "2". Any Int, including a negative
        // one, is accepted unchanged.
        val params = HashMap<String, String?>().apply {
            put("position", position.toString())
            put("name",name.toString())

        }
        // Unlike the other methods here, this one uses the caller's context when one is given and
        // falls back to AppInitializer.context only when it is null.
        TrackEventHelper.trackEventWithAttributes(
            context?:AppInitializer.context,
            "home_pic_click",
            params
        )
    }

    /**
     * 首页图片页 item 展示
     * @param name 活动名称
     */
    fun trackHomePicShow(name: String?) {
        val params = HashMap<String, String?>().apply {
            put("name",name.toString())

        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "home_pic_show",
            params
        )
    }

    /**
     * 首页图片页活动切换
     * @param clickType 点击类型
     * */
    fun trackHomePicSwitch(clickType: String) {
        val params = HashMap<String, String?>().apply {
            // clickType is non-nullable, so the value goes into the map as given, without a
            // toString conversion.
            put("click_type", clickType)

        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "home_pic_activity_switch",
            params
        )
    }

    /**
     * ActivityA09 地图页活动点击
     * @param name 活动名称
     * */
    fun trackMapActivityClick(name: String?) {
        val params = HashMap<String, String?>().apply {
            put("name",name.toString())

        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "map_activity_click_a09",
            params
        )
    }



    /**
     * ActivityA09 地图页活动展示
     * @param name 活动名称
     * */
    fun trackMapActivityShow(name: String?) {
        val params = HashMap<String, String?>().apply {
            put("name",name.toString())

        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "map_activity_show_a09",
            params
        )
    }

    /**
     * ActivityA09 图片页活动点击
     * @param name 活动名称
     * */
     fun trackPicActivityClick(name: String?) {
        val params = HashMap<String, String?>().apply {
            put("name",name.toString())

        }
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "pic_activity_click_a09",
            params
        )
    }

    /**
     * @param startIndex 源点位
     * @param endIndex 目标点位
     */
    fun trackDragDirection(startIndex: Int, endIndex: Int) {
        // A higher start index means a right drag and a lower one a left drag. For example, 3→1
        // calls trackRightDrag and 1→3 calls trackLeftDrag. Equal indices match neither branch and
        // send nothing.
        when {
            startIndex > endIndex -> {
                analytics.ActivityTracker.trackRightDrag()
            }
            startIndex < endIndex -> {
                analytics.ActivityTracker.trackLeftDrag()
            }
        }
    }

    /**
     * ActivityA09 图片页向左切换横幅
     * */
    fun trackLeftDrag() {

        // trackEvent sends only the event name and context, with no attribute map.
        TrackEventHelper.trackEvent(
            AppInitializer.context,
            "pic_activity_left_drag_a09",
        )
    }

    /**
     * ActivityA09 图片页向右切换横幅
     * */
    fun trackRightDrag() {

        TrackEventHelper.trackEvent(
            AppInitializer.context,
            "pic_activity_right_drag_a09",
        )
    }

}

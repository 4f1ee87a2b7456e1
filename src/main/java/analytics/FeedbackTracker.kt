/*
 * Reports analytics events for the feedback page and the map feedback bubble. The public constants
 * are plain attribute values for callers to pass into the String parameters, such as SUCCESS,
 * TIMEOUT or FAILURE for submit; the methods do not check the values. Every method gets its
 * Context from AppInitializer.getContext() at call time, so callers pass none, and the two
 * map-bubble methods send only an event name.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

object FeedbackTracker {

    /**
     * Any String is accepted by the methods below, so a value outside this set is sent unchanged.
     */
    const val PIC = "pic"
    const val MAP = "map"


    const val SUPPORT = "support"
    const val OTHER = "other"

    const val SKYCON = "skycon"
    const val IMAGE = "image"

    const val RE_UPDATE = "re_update"
    const val CLOSE = "close"

    const val SUCCESS = "success"
    const val TIMEOUT = "timeout"
    const val FAILURE = "failure"

    const val HAVE = "have"
    const val NO_UPDATE = "no_up"
    const val INVALID = "invalid"

    const val LIMIT = "limit"
    const val ALLOWED = "allowed"

    const val NO = "no"


    /**
     * Private event names; the page and status events carry a single-key or three-key attribute
     * map, the bubble events none.
     */
    private const val FEEDBACK_PAGE_SHOW = "feedback_page_show"
    private const val FEEDBACK_PAGE_CLICK = "feedback_page_click"
    private const val FEEDBACK_SUBMIT_STATUS = "feedback_submit_status"
    private const val FEEDBACK_UPLOAD_STATUS = "feedback_upload_status"


    private const val MAP_FEEDBACK_BUBBLE_CLICK = "map_feedback_bubble_click"
    private const val MAP_FEEDBACK_BUBBLE_SHOW = "map_feedback_bubble_show"


    /**
     *  埋点 - 点击地图bubble按钮
     */
    fun clickMapBubble() {
        // Uses the plain trackEvent entry point, with no attribute map.
        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            MAP_FEEDBACK_BUBBLE_CLICK
        )
    }

    /**
     *  埋点 - 展示地图bubble按钮
     */
    fun showMapBubble() {
        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            MAP_FEEDBACK_BUBBLE_SHOW
        )
    }


    /**
     * 埋点 - 反馈页面点击
     *
     * @param type 点击类型
     */
    fun trackPageClick(type: String) {
        val map = hashMapOf<String, String>()
        map["click"] = type
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            FEEDBACK_PAGE_CLICK,
            map
        )

    }

    /**
     * 埋点 - 进入反馈页面
     *
     * @param source 来源
     */
    fun trackPageShow(source: String) {
        val map = hashMapOf<String, String>()
        map["source"] = source
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            FEEDBACK_PAGE_SHOW,
            map
        )
    }

    /**
     * 埋点 - 点击提交反馈
     *
     * @param skycon 是否选择了天况
     * @param image 是否有图片
     * @param submit 成功、超时、失败
     */
    fun trackSubmitStatus(skycon: String, image: String, submit: String) {
        // All three values are free strings; built from the constants above, a call could send
        // skycon "have", image "no" and submit "timeout".
        val map = hashMapOf<String, String>()
        map["skycon"] = skycon
        map["image"] = image
        map["submit"] = submit
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            FEEDBACK_SUBMIT_STATUS,
            map
        )
    }

    /**
     * 埋点 - 点击上传照片
     *
     * @param status 上传状态
     */
    fun trackUploadStatus(status: String) {
        val map = hashMapOf<String, String>()
        map["status"] = status
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            FEEDBACK_UPLOAD_STATUS,
            map
        )
    }

}

/*
 * Reports taps on the image pages: the activity button on the tab bar, the humidity card and the
 * general card. Each method builds a one-key map and sends it through TrackEventHelper, and the
 * public constants give callers fixed page and button names.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

object PicTracker {

    const val PIC = "pic"
    const val MAP = "map"
    const val ALERT_PIC = "AlertPic"
    const val WIND_PIC = "wind_pic"
    const val FEEDBACK_PIC = "FeedbackPic"
    const val AQI_PIC = "AQIPic"
    const val TEMP_PIC = "temp_pic"
    const val ATEMP_PIC = "atemp_pic"
    const val MAP_ACTIVITY_BUTTON = "MapActivityButton"
    const val PIC_ACTIVITY_BUTTON = "PicActivityButton"
    const val PIC_ACTIVITY_BUTTON_CLICK = "PicActivityButton_Click"


    private const val HUMI_VIEW_CLICK = "humi_view_click"
    private const val PIC_VIEW_CLICK = "PicView_Click"


    /**
     * 埋点 - 点击智图tab栏的活动图标
     *
     * @param isPageActivity 是否打开的是PageActivity
     */
    fun trackPicActivityButtonClick(isPageActivity: Boolean) {
        val eventParamsMap = hashMapOf<String, String>()
        // button_type is PIC_ACTIVITY_BUTTON when isPageActivity is true and MAP_ACTIVITY_BUTTON
        // otherwise, and the event name is the public PIC_ACTIVITY_BUTTON_CLICK.
        eventParamsMap["button_type"] = if (isPageActivity) PIC_ACTIVITY_BUTTON else MAP_ACTIVITY_BUTTON
        TrackEventHelper.trackEventWithAttributesSimple(PIC_ACTIVITY_BUTTON_CLICK ,eventParamsMap)
    }

    /**
     * 埋点 - 智图湿度卡片点击
     *
     * @param picPageName 图片的页面名称
     */
    fun trackHumiViewClick(picPageName: String) {
        val map = hashMapOf("page_name" to picPageName)
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            HUMI_VIEW_CLICK,
            map
        )
    }

    /**
     * 埋点 - 智图卡片点击
     *
     * @param picPageName 图片的页面名称
     */
    fun trackPicViewClick(picPageName: String) {
        // The key is Pic_page_name with a capital P, while trackHumiViewClick uses page_name, so
        // the two events carry the page under different keys.
        val map = hashMapOf("Pic_page_name" to picPageName)
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            PIC_VIEW_CLICK,
            map
        )
    }
}

/*
 * Sends the membership_page_show event through TrackEventHelper, using the context from
 * AppInitializer. The entry page goes under click and the display style under style. The constants
 * are entry page and source strings that callers pass in.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 会员相关事件统计（集中管理所有会员相关埋点）
 */
object MembershipAnalytics {
    const val CHAT_VOICEPACK = "chat_voicepack"
    const val PAGE_MEMBER_SVIP = "page_member_svip"
    const val PAGE_MEMBER_VIP = "page_member_vip"
    const val MEMBERSHIP_PAGE = "membership_page"
    const val MEMBER_CONTRAST = "member_contrast"
    const val GENERIC_PAYMENT_POPUP = "generic_payment_popup"
    const val POPUP_TYPHOON_MODEL_INTRO = "popup_typhoon_model_intro"
    const val OTHER = "other"
    const val MEMBER_CONTRAST_BUTTON = "member_contrast_btn"
    const val PIC_40DAY_CARD_MASK = "pic_40day_card_mask"
    const val MAP_40DAY_CARD_MASK = "map_40day_card_mask"
    const val TREND_40DAY_PAGE = "40day_page_trend"
    const val HISTORY_40DAY_PAGE = "40day_page_history"
    const val POPUPS_3HMAP_RAIN_UNLOCK = "popups_3hmap_rain_unlock"
    const val POPUP_120HMAP_AQI_UNLOCK = "popup_120hmap_aqi_unlock"
    const val RAIN_48H = "rain_48h"
    const val TMP_48H = "tmp_48h"
    const val TD_48H = "td_48h"
    const val HUMI_48H = "humi_48h"
    const val VISI_48H = "visi_48h"
    const val CLOUD_COVER_48H = "cloud_cover_48h"
    const val EARTH1D_3H = "earth1d_3h"
    const val EARTH1D_48H = "earth1d_48h"
    const val AQI_48H = "aqi_48h"
    const val VAPOR_CLOUD_2H = "vapor_cloud_2h"
    const val VAPOR_CLOUD_30H = "vapor_cloud_30"
    const val CLOUD_3D_2H = "3d_cloud_2h"
    const val CLOUD_3D_30H = "3d_cloud_30h"
    const val PROGRESS_WIND = "progress_wind"
    const val PROGRESS_AQI = "progress_aqi"
    const val PROGRESS_3HMAP_RAIN = "progress_3hmap_rain"
    const val ACTIVITY = "activity"

    /**
     * 会员页面上报，同时上报引流页点击相关数据
     * @param entryPage 入口页面
     * @param style 弹层显示样式
     */
    fun logMembershipPageShow(entryPage: String? = OTHER, style: String) {
        // entryPage falls back to OTHER only when it is omitted. Because style follows it and has
        // no default, a Kotlin caller must name the style argument to use that fallback. An
        // explicit null is stored in the map as a null value, and Java callers get no default at
        // all.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(), "membership_page_show",
            hashMapOf("click" to entryPage, "style" to style)
        )
    }
}

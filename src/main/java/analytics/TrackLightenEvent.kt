/*
 * Reports analytics events for the light-up map and its hometown and promotion flows, always with
 * AppInitializer.context. The object keeps no state. The methods without attributes only send a
 * fixed event name, while the confirm, light-click and share methods first build a string map.
 */
package analytics

import app.AppInitializer
import com.alnenor.entity.LightenInfo
import com.alnenor.util.TrackEventHelper

object TrackLightenEvent {
    fun trackLightupHometownConfirm(
        addressName: String?, prName: String?,
    ) {
        val params: MutableMap<String, String> = HashMap()
        // String templates turn a null argument into the text "null", so both keys are always
        // present even when the names are missing.
        params["address_name"] = "$addressName"
        params["PR_name"] = "$prName"
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "lightup_hometown_confirm",
            params
        )
    }

    fun trackLightupMapLightClick(status: String) {
        val params: MutableMap<String, String> = HashMap()
        params["status"] = status
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "lightup_map_light_click",
            params
        )
    }

    fun trackLightupMapShare(info: LightenInfo?) {
        // No event is sent when info is null, its provinces are null, or the list is empty.
        if (info == null) return

        val provincesList = info.provinces ?: return
        if (provincesList.isEmpty()) return
        val params: MutableMap<String, String> = HashMap()
        params["PR_num"] = provincesList.size.toString()
        val builder = StringBuffer()
        for (i in provincesList) {
            // Names are appended with no separator, so provinces "A" and "B" give PR_name "AB" and
            // PR_num "2".
            builder.append(i.name)
        }
        params["PR_name"] = "" + builder.toString()
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "lightup_map_share",
            params
        )
    }

    fun trackLightupActivity7daySvipShow() {
        TrackEventHelper.trackEvent(
            AppInitializer.context,
            "lightup_activity_7day_svip_show"
        )
    }

    fun trackLightupMapReloadClick() {
        TrackEventHelper.trackEvent(
            AppInitializer.context,
            "lightup_map_reload_click"
        )
    }

    fun trackLightupMapSearchClick() {
        TrackEventHelper.trackEvent(
            AppInitializer.context,
            "lightup_map_search_click"
        )
    }

    fun trackLightupMapShow() {
        TrackEventHelper.trackEvent(AppInitializer.context, "lightup_map_show")
    }

    fun trackLightupSpringPromotionAccessClick() {
        TrackEventHelper.trackEvent(
            AppInitializer.context,
            "lightup_spring_promotion_access_click"
        )
    }

    fun trackLightupSpringPromotionAccessShow() {
        TrackEventHelper.trackEvent(AppInitializer.context, "lightup_spring_promotion_access_show")
    }

    fun trackLightupSpringPromotionPopup() {
        TrackEventHelper.trackEvent(AppInitializer.context, "lightup_spring_promotion_popup")
    }

    const val FIRST = "first"
    const val CONTINUE = "continue"
}

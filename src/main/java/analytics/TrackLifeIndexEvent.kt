/*
 * Reports analytics events for the life-index cards and index pages through the TrackEventHelper
 * calls that take no context. Most methods send one event with a small attribute map.
 * trackLifeIndexClick instead builds a JSONObject and first renames some index ids to their page
 * names. trackLifeIndexShow is the only method with state: SHOWN_ORDERS remembers which card
 * positions were already reported for as long as this object lives. The constants at the end hold
 * attribute values and an id-to-name table.
 */
package analytics

import android.text.TextUtils
import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

object TrackLifeIndexEvent {

    fun trackIndexPageCalendarClick(id: String) {
        // Only the photography and mildew ids map to an event, and any other id yields an empty
        // name, so nothing is sent. The same table appears in trackIndexPageShare, so a new index
        // must be added to both.
        val eventName = when (id) {
            "PhotographyIndex" -> "photography_page"
            "MildewIndex" -> "mold_index_page"
            else -> ""
        }
        if (eventName.isNotEmpty()) {
            TrackEventHelper.trackEventWithAttributesSimple(
                eventName,
                attributes = hashMapOf("type" to CALENDAR_TYPE)
            )
        }
    }

    fun trackIndexPageShare(id: String) {
        val eventName = when (id) {
            "PhotographyIndex" -> "photography_page"
            "MildewIndex" -> "mold_index_page"
            else -> ""
        }
        if (eventName.isNotEmpty()) {
            TrackEventHelper.trackEventWithAttributesSimple(
                eventName,
                attributes = hashMapOf("type" to SHARE_TYPE)
            )
        }
    }

    // 生活指数点击
    fun trackLifeIndexClick(id: String, pageSource: String) {
        val jsonObject = JSONObject()
        // Some ids are renamed before reporting; for example, "StreetStallIndex" is sent as
        // page_name "VendorIndex". Ids that are not listed, such as "SportIndex", are sent
        // unchanged.
        if (TextUtils.equals(id, "limit")) {
            jsonObject.put("page_name", "LimitIndex")
        } else if (TextUtils.equals(id, "StreetStallIndex")) {
            jsonObject.put("page_name", "VendorIndex")
        } else if (TextUtils.equals(id, "TakeoutIndex")) {
            jsonObject.put("page_name", "DeliverIndex")
        } else if (id == "Calendar") {
            jsonObject.put("page_name", "LunarCalendar")
        } else if (id == "MildewIndex") {
            jsonObject.put("page_name", "MoldIndex")
        } else {
            jsonObject.put("page_name", id)
        }
        // An empty pageSource leaves page_source out of the JSON entirely instead of sending an
        // empty string.
        if (pageSource.isNotEmpty()) {
            jsonObject.put("page_source", pageSource)
        }
        TrackEventHelper.trackEventJson(
            "Lifeindex_Click",
            jsonObject
        )
    }

    /**
     * Maps a card position to whether its show event was already sent. Entries are never removed,
     * so each position reports at most once per process.
     */
    private val SHOWN_ORDERS = HashMap<Int, Boolean>()
    // 卡片顺序展示，每个位置只上报一次
    fun trackLifeIndexShow(order: Int) {
        // For example, calling with order 2 twice sends only one lifeindex_show with order 2. The
        // flag is set before sending, so a send that fails is not retried.
        if (SHOWN_ORDERS.getOrDefault(order, false)) return

        SHOWN_ORDERS[order] = true
        TrackEventHelper.trackEventWithAttributesSimple(
            "lifeindex_show",
            hashMapOf(
                "order" to order
            )
        )
    }

    fun trackLifeIndexSort(name: String, before: String, after: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "card_lifeindex_sort",
            hashMapOf(
                "pos_before" to before,
                "pos_after" to after,
                "name" to name
            )
        )
    }

    fun trackDragHumiCard(pageName: String) {
        // Here the caller's pageName becomes the event name itself, and the drag is told apart
        // only by the type attribute.
        TrackEventHelper.trackEventWithAttributesSimple(
            pageName,
            hashMapOf("type" to "drag_humi_card")
        )
    }

    fun trackSunMoonCardClick(clickType: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "sunmoon_card_click",
            hashMapOf(
                "type" to clickType
            )
        )
    }

    fun trackLifeIndexPageShow(page: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "page_lifeindex_show", hashMapOf(
                "page" to page
            )
        )
    }

    fun trackPhotographyPage(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "photography_page",
            hashMapOf(
                "type" to type
            )
        )
    }

    fun trackTodayTmrTextCardClick() {
        TrackEventHelper.trackEventSimple("today_tmr_text_card_click")
    }

    fun trackGlowCardClick() {
        TrackEventHelper.trackEventSimple("glow_card_click")
    }

    fun trackGlowCardShow() {
        TrackEventHelper.trackEventSimple("glow_card_show")
    }

    fun trackAnglingIndexPage(dragType: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "angling_index_page", hashMapOf(
                "drag" to dragType
            )
        )
    }

    fun trackCardLifeIndexClick() {
        TrackEventHelper.trackEventSimple("card_lifeindex_click")
    }

    /**
     * Keyed by index ids such as "limit", which trackLifeIndexClick also handles, and mapped to
     * snake-case names.
     */
    val INDEX_NAME_MAP: Map<String, String> =
        mapOf(
            "SportIndex" to "sport_index",
            "limit" to "limit_index",
            "DressingIndex" to "dressing_index",
            "TravelIndex" to "travel_index",
            "UltravioletIndex" to "ultraviolet_index",
            "AirConditionerIndex" to "air_conditioner_index",
            "AnglingIndex" to "angling_index",
            "ColdRiskIndex" to "coldrisk_index",
            "DryingIndex" to "drying_index",
            "DatingIndex" to "dating_index",
            "RoadConditionIndex" to "roadcondition_index",
            "AllergyIndex" to "allergy_index",
            "RainGearIndex" to "raingear_index",
            "CarWashingIndex" to "car_washing_index",
            "DrinkingIndex" to "drinking_index",
            "HeatstrokeIndex" to "heatstroke_index",
            "BoatingIndex" to "boating_index",
            "KiteIndex" to "kte_index",
            "MakeUpIndex" to "makeup_index",
            "MorningExerciseIndex" to "morning_exercise_index",
            "StreetStallIndex" to "vendor_index",
            "TakeoutIndex" to "deliver_index",
            "CyclingIndex" to "cycling_index",
            "HotPotIndex" to "hotpot_index",
            "PhotographyIndex" to "photo_index"
        )

    /**
     * Values for the type attribute sent by trackIndexPageCalendarClick and trackIndexPageShare.
     */
    val CALENDAR_TYPE = "calendar"
    val SHARE_TYPE = "share"

    val SUN_CURVE_CLICK = "sun_curve_click"
    val SUN_CURVE_DRAG = "sun_curve_drag"

}

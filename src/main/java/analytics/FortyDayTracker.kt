/*
 * Attribute values and event senders for the 40-day weather page. Each method builds a one- or
 * two-entry map and passes it to TrackEventHelper's simple variants, which take no context
 * argument. The constants are the values callers put in the "type" attribute.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * 40天天气埋点配置
 * 
 */
object FortyDayTracker {

	/** 切换按钮*/
	const val MORE = "more"

	/** 温度曲线 */
	const val TEMPERATURE = "temperature"

	/** 降水曲线*/
	const val PRECIPITATION = "precipitation"

	/** 会员版点击*/
	const val MEMBER_PAGE = "member_page"

	/** 全年日历弹窗*/
	const val CALENDAR = "calendar"

	/** 进入会员页*/
	const val ENTER_MEMBER_PAGE = "enter_member_page"

	/** sku支付*/
	const val SKU_PAY = "sku_pay"

	/**
	 * 切换到日历tab
	 * 
	 */
	const val CALENDAR_TAB = "calendar"

	/**
	 * 切换到趋势tab
	 * 
	 */
	const val TREND = "trend"

	/**
	 * 切换卡片到历史
	 * 
	 */
	const val HISTORY = "history"

	/**
	 * 40天天气页面
	 * 
	 */
	const val PAGE_40_DAY = "40day_page"
	const val REWARD_VIDEO_MASK_PAGE_NAME = "reward_video_mask_page_name"

	/**
	 * 40天天气页面左右滑动event_key
	 * 
	 */
	fun trackPageDrag(type: String, orderType: String) {
		// The event name comes from PAGE_40_DAY, so it becomes "40day_page_drag". The type is sent
		// under "type" and orderType under "data".
		TrackEventHelper.trackEventWithAttributesSimple("${PAGE_40_DAY}_drag", hashMapOf("type" to type, "data" to orderType))
	}

	/**
	 * 40天天气页面卡片切换点击event_key
	 * 
	 */
	fun trackCardClick(type: String) {
		TrackEventHelper.trackEventWithAttributesSimple("40day_card_click", hashMapOf("type" to type))
	}

	/**
	 * 40天天气页面卡片切换左右滑动event_key
	 * 
	 */
	fun trackCardDrag(orderType: String) {
		// The drag direction goes under "data" rather than "type", matching trackPageDrag's
		// orderType.
		TrackEventHelper.trackEventWithAttributesSimple("40day_card_drag", hashMapOf("data" to orderType))
	}

	/**
	 * 40天天气页面按钮点击event_key
	 * 
	 */
	fun trackPageClick(type: String) {
		// It reuses PAGE_40_DAY, so the event is named "40day_page_click" with a single "type"
		// attribute.
		TrackEventHelper.trackEventWithAttributesSimple("${PAGE_40_DAY}_click", hashMapOf("type" to type))
	}

	/**
	 * 40天天气页面分享event_key
	 * 
	 */
	fun trackShareClick() {
		TrackEventHelper.trackEventSimple("40day_page_share_click")
	}

	fun trackShareShow() {
		TrackEventHelper.trackEventSimple("40day_page_share_show")
	}

}

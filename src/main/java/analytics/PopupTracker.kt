/*
 * Popup analytics. The constants are the reason and button values passed into events. The senders
 * build string maps and report them with AppInitializer.context. Nullable arguments are turned
 * into text through string templates. trackPopupErrorsForItems goes through a dialog queue after a
 * given position and calls trackPopupError once for each later w05 or w06 item.
 */
package analytics

import app.AppInitializer
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.util.TrackEventHelper

/**
 * 弹窗相关埋点配置
 * 
 */
object PopupTracker {

	/** 需要全局配合的部分弹窗接口，access后不会弹出弹窗的状态码*/
	//频次限制
	const val FREQUENCY_LIMIT = "frequency_limit"
	//优先级过低
	const val LOW_PRIORITY = "low_priority"
	//相关权益入口开关关闭
	const val VIEW_DETAILS = "view_details"

	/** 弹窗条件配置埋点*/
	//未开通svip
	const val NO_SVIP = "no_svip"
	//私有sku为空
	const val NO_SKU = "no_sku"

	/**自动抽奖埋点*/
	//icon展示
	const val ICON_DISPLAY = "icon_display"

	/**升级引导弹窗埋点*/
	//升级引导弹窗对应的两个按钮
	const val UPGRADE = "upgrade"
	const val SKIP = "skip"


	fun trackFeaturePromotionClick(name: String?, link: String?) {
		val props = HashMap<String, String>()
		// The string templates turn null arguments into the text "null", so the event still gets
		// both keys.
		props.put("name", "${name}")
		props.put("link", "${link}")
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "W07_feature_promotion_popup_click", props)
	}

	fun trackFeaturePromotionShow(link: String?) {
		val props = HashMap<String, String>()
		props.put("link", "${link}")
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "W07_feature_promotion_popup_show", props)
	}

	/**
	 * 升级引导弹窗展示上报
	 * 
	 */
	fun trackUpgradePopupShow(link: String?) {
		val props = HashMap<String, String>()
		// A null link is reported as the text "null" and not left out.
		props.put("link", "${link}")
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "cy_link_upgrade_popup", props)
	}

	/**
	 * 升级引导弹窗按钮点击上报
	 * 
	 */
	fun trackUpgradePopupClick(type: String?) {
		val props = HashMap<String, String>()
		props.put("type", "${type}")
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "cy_link_upgrade_popup_click", props)
	}

	/**
	 * 推送付费弹窗点击上报
	 * 
	 */
	fun trackPushPaymentClick(name: String, pageId: String, skuID: Int) {
		val props = HashMap<String, String>()
		props.put("name", "${name}")
		props.put("page_id", "${pageId}")
		// The integer SKU id is sent as decimal text, because the map only holds strings.
		props.put("sku_id", "$skuID")
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "popup_push_payment_click", props)
	}

	/**
	 * 推送付费弹窗展示上报
	 * 
	 */
	fun trackPushPaymentShow(name: String, pageId: String, skuID: Int) {
		val props = HashMap<String, String>()
		props.put("name", "${name}")
		props.put("page_id", "${pageId}")
		props.put("sku_id", "$skuID")
		// This builds the same three attributes as trackPushPaymentClick, but under the show event
		// name.
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "popup_push_payment_show", props)
	}

	/**
	 * w05,w06等弹窗应该展示时候
	 * 
	 */
	fun trackPopupError(typeId: String, error: String) {
		val props = HashMap<String, String>()
		// The typeId is the item's type, for example "w05", and error is one of the reason
		// constants such as FREQUENCY_LIMIT.
		props.put("type_id", typeId)
		props.put("error", error)
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "popup_show_error", props)

	}

	/**
	 * 某个弹窗未展示时，为其后应展示的w05、w06弹窗上报错误
	 * 
	 */
	fun trackPopupErrorsForItems(error: String, globalDialogItems: MutableList<GlobalDialogItem>?, pos:Int) {
		// A null queue reports nothing.
		if (globalDialogItems == null) {
			return
		}
		// Only items after pos are checked. For example, with pos=2 and size 5, indices 3 and 4
		// are scanned. If pos is the last index, nothing is sent.
		if (pos + 1 < globalDialogItems.size) {
			for (i in pos + 1 until globalDialogItems.size) {
				// Only w05 and w06 items get an event. Each one carries the same error value.
				if (globalDialogItems[i].type == "w05" || globalDialogItems[i].type == "w06") {
					trackPopupError(globalDialogItems[i].type, error)
				}
			}
		}

	}
}

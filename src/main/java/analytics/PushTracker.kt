/*
 * Push analytics for notification clicks, settings page entry and settings toggles. Click events
 * pass the channel through resolveChannel, which falls back to the device manufacturer. Toggle
 * events pass the switch key through mapSwitchKeyToType and drop unknown keys. Each event is also
 * written to the debug log under the "push" tag.
 */
package analytics

import android.os.Build
import app.AppInitializer
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog

/**
 * 推送相关埋点：通知点击、推送设置开关。
 * 
 */
object PushTracker {

	/**
	 * 推送渠道转换：渠道为空时使用厂商名，厂商为华为且品牌为荣耀则返回 honor。
	 * 
	 */
	fun resolveChannel(channel: String?): String? {
		var realChannel: String? = channel
		// A non-empty channel is returned unchanged. Only a null or empty one falls back to the
		// device values.
		if (realChannel == null || realChannel.isEmpty()) {
			realChannel = Build.MANUFACTURER
			// The lowercase comparison ignores case. For example, MANUFACTURER "HUAWEI" with BRAND
			// "HONOR" gives "honor", while "HUAWEI" with any other brand stays "HUAWEI".
			if (realChannel.lowercase() == "huawei" && Build.BRAND?.lowercase() == "honor") {
				realChannel = "honor"
			}
		}
		return realChannel
	}

	/**
	 * 点击推送后的统计信息
	 * 
	 */
	fun trackPushClick(
		messageId: String?,
		channel: String?,
		eventType: Int?
	) {
		val realChannel = resolveChannel(channel)
		AppLog.logDebug("push", "pushClickTrack channel=$channel" + "getRealChannel=$realChannel")
		val props = HashMap<String, String>()
		// Null messageId or eventType are sent as the text "null".
		props.put("message_id", "${messageId}")
		props.put("channel", realChannel.toString())
		props.put("event_type", "${eventType}")
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "push_click_track", props)
	}

	/**
	 * 从不同页面进入页面后的埋点
	 * 
	 */
	fun trackPushSettingShow(page: String) {
		val props = HashMap<String, String>()
		props.put("page",  page) // 从哪里进入的推送设置页面
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "push_setting_show", props)
		AppLog.logDebug("push", "pushSettingShowTrack page=$page")
	}

	/**
	 * 各推送类型开关修改后的统计信息
	 * 
	 */
	fun trackPushSettingChange(key: String, status: String) {
		// An unmapped key returns early, so neither the event nor the debug log is produced.
		val type = mapSwitchKeyToType(key) ?: return
		val props = HashMap<String, String>()
		props.put("type", type) //推送类型
		props.put("status", status)
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "push_setting", props)
		AppLog.logDebug("push", "pushSettingTrack key=$key, type=$type, status=$status")
	}

	/**
	 * This turns a settings switch key into the push type name used in reports. For example,
	 * "notification_switch" maps to "rain". Null or unlisted keys give null.
	 */
	fun mapSwitchKeyToType(key: String?): String? = when (key) {
		"alert_switch" -> "alert"
		"notification_switch" -> "rain"
		"wind_notify_switch" -> "wind"
		"tmp_notify_switch" -> "temp_change"
		"aqi_notify_switch" -> "aqi"
		"day_notification_switch" -> "daily"
		"typh_notify_switch" -> "typhoon"
		"earth_quake_notify_switch" -> "earthquake"
		"glow_notify_switch" -> "glow"
		"week_push" -> "weekly"
		else -> null
	}
}

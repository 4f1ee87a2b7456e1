/*
 * Times the stages of home data loading. Each recordStep call reports the time since startTime and
 * since the previous call, then moves the step mark forward. Both marks start when the object is
 * first accessed.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 首页数据加载各环节耗时统计。
 * 
 */
object HomeDataTimingTracker {

	const val RECORD_TIME_HOME_DATA = "RECORD_TIME_HOME_DATA"

	/**
	 * This is public and mutable, so a caller can restart the total timer. Resetting it does not
	 * reset lastStepTime.
	 */
	var startTime = System.currentTimeMillis()
	private var lastStepTime = System.currentTimeMillis()

	/**
	 * 记录当前所在的环节与总耗时、当前环节耗时
	 * 
	 * @param currentStep 当前步骤标识
	 * @param locationType 定位类型
	 * @param accuracy 定位精度
	 * @param msg 自定义消息
	 */
	fun recordStep(
		currentStep: String,
		locationType: String = "",
		accuracy: String = "",
		msg: String = ""
	) {
		val currentTime = System.currentTimeMillis()
		val totalTime = currentTime - startTime
		// Example: if startTime=1000, the last step was at 1500 and now is 1800, the call reports
		// totalTime 800 and stepTime 300.
		val stepTime = currentTime - lastStepTime
		lastStepTime = currentTime

		val context = AppInitializer.context
		val props = HashMap<String, Any>()
		props["currentStep"] = currentStep
		props["totalTime"] = totalTime
		props["current stepTime"] = stepTime
		// Optional fields are added only when they are non-empty, so the default empty arguments
		// leave them out of the event.
		if (msg.isNotEmpty()) {
			props["msg"] = msg
		}
		if (locationType.isNotEmpty()) {
			props["locationType"] = locationType
		}
		if (accuracy.isNotEmpty()) {
			props["accuracy"] = accuracy
		}
		TrackEventHelper.trackEventWithAttributes(context, RECORD_TIME_HOME_DATA, props)
	}

}

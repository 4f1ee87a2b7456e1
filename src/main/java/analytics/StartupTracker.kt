/*
 * Reports the "startup_putin" event. It sends a source attribute, which is the product id or
 * "other" when that is null. It adds an identifiers attribute only when AppUtils.getOaid() returns
 * a non-empty value. scheduleStartupReport runs this on BackgroundTaskExecutor after 1500 ms.
 */
package analytics

import app.AppInitializer
import com.alnenor.differ.getProductId
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.AppUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog

/**
 * 启动相关埋点统一封装
 *
 * 包含启动事件上报等追踪方法
 */
object StartupTracker {
    
    /**
     * 上报启动事件
     */
    fun reportStartup() {
        val attributes = HashMap<String, String>().apply {
             put("source", getProductId(AppInitializer.context) ?: "other")
            AppLog.logDebug("initOAIDSdk", "AppUtils.getOaid()=${AppUtils.getOaid()}")
            // A null or empty id adds no key, so the map holds only non-null String values.
            if (!AppUtils.getOaid().isNullOrEmpty()) {
                put("identifiers", AppUtils.getOaid())
            }
        }
        TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "startup_putin", attributes)
    }
    
    /**
     * 延迟1.5秒上报启动事件
     */
    fun scheduleStartupReport() {
        BackgroundTaskExecutor.executeDelayed({
            reportStartup()
        }, 1500L)
    }
}

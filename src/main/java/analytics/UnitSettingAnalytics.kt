/*
 * Sends unit setting events through TrackEventHelper's simple calls, passing each caller string
 * unchanged as the status or type attribute.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * 单位设置统计（集中管理所有单位相关埋点）
 */
object UnitSettingAnalytics {
    /**
     * 单位设置事件
     */
    fun logUnitDecimalSet(status: String) {
        TrackEventHelper.trackEventWithAttributesSimple("unit_set_decimal", hashMapOf("status" to status))
    }

    /**
     * 统计Unit_Set事件
     */
    fun logUnitSet(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple("Unit_Set", hashMapOf("type" to type))
    }
}

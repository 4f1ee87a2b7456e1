/*
 * Holds the step names for map data loading and reports map layer clicks. recordStep is the only
 * method that writes the shared lastStepTime field. Both layer methods send the same
 * map_layer_click event, with the given string as button_type.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * 地图功能事件统计（集中管理地图相关埋点）
 */
object MapAnalytics {
    const val NO_PERMISSION = "no_permission"
    const val RETURN_DATA_EMPTY = "return_data_empty"
    const val PRE_DATA_REQUEST = "pre_data_request"
    const val DATA_REQUEST = "data_request"
    const val READ_TO_PLAY = "read_to_play"
    const val DATA_NET_ERROR = "data_net_error"
    const val DATA_ERROR = "data_error"
    const val REQUEST_IS_CANCEL = "request_is_cancel"
    const val IMAGE_DOWNLOAD_EXCEPTION = "image_download_exception"
    const val TILE_IMAGE_DOWNLOAD_EXCEPTION = "tile_image_download_exception"
    const val JOB_EXCEPTION = "job_exception"
    const val DOWNLOAD_IMAGE_START = "download_image_start"
    const val DOWNLOAD_IMAGE_END = "download_image_end"
    const val MAP_PROGRESS = "map_progress"

    // 最近一次数据请求步骤的时间
    @JvmField
    var lastStepTime: Long = System.currentTimeMillis()

    // ==================== 上报相关 ====================

    /**
     * 记录步骤，数据请求步骤时更新时间
     * @param currentStep 当前步骤（使用上述步骤常量）
     * @param text 描述文本
     * @param layerItemType 图层项类型
     */
    fun recordStep(currentStep: String, text: String? = "", layerItemType: Int = -1) {
        // Only DATA_REQUEST moves lastStepTime to the current clock time; any other step returns
        // without changing anything.
        if (currentStep == DATA_REQUEST) {
            lastStepTime = System.currentTimeMillis()
        }
    }

    /**
     * 图层点击上报
     */
    fun logMapLayerClick(buttonType: String) {
        TrackEventHelper.trackEventWithAttributesSimple("map_layer_click", hashMapOf("button_type" to buttonType))
    }

    /**
     * 地图图层事件上报
     * @param eventName 事件名称
     */
    fun logMapLayerEvent(eventName: String) {
        // Sends exactly what logMapLayerClick sends, so both calls count under one event.
        TrackEventHelper.trackEventWithAttributesSimple("map_layer_click", hashMapOf("button_type" to eventName))
    }
}

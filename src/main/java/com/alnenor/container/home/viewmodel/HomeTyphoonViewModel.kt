/*
 * Throttles typhoon data requests to the shared repository. A type 0 request that arrives within
 * one second of the last accepted request is logged and dropped; other types always pass.
 */
package com.alnenor.container.home.viewmodel

import androidx.lifecycle.ViewModel
import com.amap.api.maps.model.LatLng
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.utils.LogUtils
import java.util.concurrent.TimeUnit

class HomeTyphoonViewModel : ViewModel() {

    private val tag = "HomeTyphoonViewModel"

    private var lastRequestTime = 0L

    /**
     * 获取台风数据
     */
    fun requestTyphoonData(lng: LatLng?, requestType: Int = 0) {
        if (requestType == 0) {
            if (System.currentTimeMillis() - lastRequestTime < TimeUnit.SECONDS.toMillis(1)) {
                LogUtils.logDebug(tag, "request typhoon data too frequently")
                return
            }
        }

        // Non-zero types also set this stamp, so they restart the one-second window.
        lastRequestTime = System.currentTimeMillis()

        LogUtils.logDebug(tag, "request typhoon $lng")
        TyphoonDataRepo.instance.requestTyphoonData(lng, false)
    }
}

/*
 * Loads weather alerts for a map screen and publishes them through LiveData for observers. Both
 * loaders run in viewModelScope, wrap the network call in connect, and set LiveData only on
 * ApiResult.Success. On failure the earlier LiveData value stays and a toast may be shown.
 */
package com.alnenor.container.maplayer.alertmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resource.ResourceHelper
import com.amap.api.maps.model.Marker
import com.alnenor.alert.utils.AlertMarkerUtils
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.container.maplayer.model.AlertSiteClusterModel
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.ToastUtils2
import kotlinx.coroutines.launch
import java.util.ArrayList

class AlertMapViewModel : ViewModel() {
    val alertLiveData = MutableLiveData<WeatherAlertV2?>()
    val alertDetailData = MutableLiveData<WeatherAlertContent?>()
    val alertDetailCardClose = MutableLiveData<Boolean>() // 告警卡片 close
    /**
     * Assigned from outside; getData only reads it to unpin clusters when clearSelect is true.
     */
    var clusterList: List<AlertSiteClusterModel> = ArrayList()
    var markers: MutableList<Marker> = ArrayList()

    /**
     * Always toasts on failure, unlike getData, which toasts only when showToast is true.
     */
    fun getAlertDetail(region: String, area: String, id: String) {
        viewModelScope.launch {
            val result = connect {
                RestDataSource.starPluckerApiService
                    .getAlertDetail(region, area, id)
            }
            if (result is ApiResult.Success) {
                val data = result.value
                alertDetailData.value = data
            }
            if (result is ApiResult.Failure) {
                ToastUtils2.showToastRes(R.string.no_alert_data_available)
            }
        }
    }

    fun getData(lat: Double, lng: Double, showToast: Boolean, clearSelect: Boolean = false) {
        viewModelScope.launch {
            val result = connect {
                RestDataSource.starPluckerApiService.getAlertMap(
                    lat, lng
                )
            }
            if (result is ApiResult.Success) {
                val list = result.value
                // Receives a new mutable copy of the alerts, or null when the response or its
                // alerts list is null.
                AlertMarkerUtils.separateOverlappingAlerts(list?.alerts?.toMutableList())
                // Unpinning runs before alertLiveData is set, so observers get the new alerts with
                // no cluster pinned.
                if (clearSelect) {
                    // 取消所有已选中的 cluster
                    clusterList.filter {
                        it.pinned
                    }.forEach {
                        it.pinned = false
                    }
                }
                // Setting value directly is allowed because viewModelScope runs on the main
                // dispatcher.
                alertLiveData.value = list
            }
            if (result is ApiResult.Failure) {
                // With showToast false, a failed load leaves no visible trace.
                if (showToast){
                    ToastUtils2.showToast(ResourceHelper.getString(R.string.no_alert_data_available))
                }
            }
        }
    }
}

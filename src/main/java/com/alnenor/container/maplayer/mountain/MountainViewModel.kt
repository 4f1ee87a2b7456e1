/*
 * Holds the mountain layer's visibility, its drawn markers and its data, which is loaded once and
 * then cached.
 */
package com.alnenor.container.maplayer.mountain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.Marker
import com.alnenor.bean.mapdata.MountainDataEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import kotlinx.coroutines.launch

class MountainViewModel :ViewModel(){
    var mountainData: MountainDataEntity? = null
    var show: Boolean = false
    var mountainMarkers = arrayListOf<Marker>()

    fun getData(callBack: (MountainDataEntity?) -> Unit) {
        // A cached entity reaches the callback at once. Otherwise the request runs in
        // viewModelScope, and the callback fires only on success, so a failed load calls nothing
        // and is tried again on the next call.
        mountainData?.let {
            callBack(it)
            return
        }
        viewModelScope.launch {
            val result = connect {
                RestDataSource.starPluckerApiService.getMountainScenics()
            }
            if(result is ApiResult.Success){
                mountainData = result.value
                callBack(mountainData)
            }
        }
    }
}

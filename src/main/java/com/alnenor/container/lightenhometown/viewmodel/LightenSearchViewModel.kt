/*
 * Posts a chosen place to the hometown highlight service and reports the outcome through
 * lightenResponseInfo. goLighten builds the request body from the LocationResult and runs the call
 * through connect inside viewModelScope. It then sorts the ApiResult into three cases: a non-null
 * success, which also saves the place as a favorite; a failure whose message carries the limit
 * text; and every other outcome, which is reported as null.
 */
package com.alnenor.container.lightenhometown.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.LightenResponseInfo
import com.alnenor.entity.LocationResult
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AppLog
import kotlinx.coroutines.launch

/**
 *@Description: 被点亮地数据 viewModel
 */
class LightenSearchViewModel : ViewModel() {

    var clickBack: MutableLiveData<Boolean> = MutableLiveData()

    var lightenResponseInfo: MutableLiveData<LightenResponseInfo?> = MutableLiveData()

    fun goLighten(latLng: String?, locationResult: LocationResult) {
        // String templates turn a null location or detail into the literal text "null" instead of
        // leaving the entry out.
        val mapParams = mapOf(
            "name" to "${locationResult.location}",
            "address" to "${locationResult.detail}"
        )
        // The coroutine belongs to viewModelScope, so it is cancelled and sets nothing if the
        // ViewModel is cleared before the response arrives.
        viewModelScope.launch {
            val resultT: ApiResult<LightenResponseInfo?> = connect {
                RestDataSource.lightenHomeTownApiService.postHometownHighlights(latLng, mapParams)
            }
            when (resultT) {
                is ApiResult.Success -> {
                    // A null success sets the same null value as an ordinary failure, so observers
                    // cannot tell the two apart, and no favorite is saved.
                    if (resultT.value == null) {
                        lightenResponseInfo.value = null
                    } else {
                        lightenResponseInfo.value = resultT.value
                        LocationDataRepo.getInstance().addFavoriteLocation(locationResult)
                    }
                    AppLog.logDebug(
                        TAG,
                        "goLighten onSuccess=" + lightenResponseInfo.value?.ok
                    )
                }
                is ApiResult.Failure -> {
                    // orEmpty makes a null message count as no match; a match posts a response
                    // with isLimited = true instead of null.
                    if (resultT.message.orEmpty().contains("limited to 10")) {
                        lightenResponseInfo.value = LightenResponseInfo(isLimited = true)
                    } else {
                        lightenResponseInfo.value = null
                    }
                    AppLog.logDebug(
                        TAG,
                        "goLighten onError=" + resultT.status + "+" + resultT.message
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "LightenSearchViewModel"
    }

}

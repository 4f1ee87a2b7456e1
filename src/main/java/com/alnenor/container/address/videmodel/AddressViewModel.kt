/*
 * Runs the address screen's network calls in viewModelScope on the main dispatcher and hands each
 * outcome to callbacks or LiveData. Every call goes through connect, which yields either
 * ApiResult.Success or ApiResult.Failure. The batch weather flow filters locations through
 * LocationWeatherStore, starts one request per remaining location, saves each good reading back to
 * the store, and counts finished requests so that onAllComplete fires after the last one. The
 * address calls pass results straight to their callbacks. Search suggestions are published to two
 * LiveData fields, the second holding only type 1 entries.
 */
package com.alnenor.container.address.videmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.bean.home.SearchSuggestionsEntity
import com.alnenor.entity.LocationResult
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import org.json.JSONObject
import weather.LocationWeatherStore

class AddressViewModel : ViewModel() {
    //用于存储search推荐数据
    var searchSuggestionData = MutableLiveData<List<SearchSuggestionsEntity>?>()

    //type 为 1 的推荐数据
    var searchSuggestionShowData = MutableLiveData<List<SearchSuggestionsEntity>?>()

    /**
     * 批量请求多个位置的天气数据
     * @param locations 位置列表
     * @param onSingleSuccess 单个位置天气请求成功的回调
     * @param onAllComplete 所有位置天气请求完成的回调
     */
    fun requestWeatherDataBatch(
        locations: List<LocationResult>,
        onSingleSuccess: (LocationResult, String, Int) -> Unit = { _, _, _ -> },
        onAllComplete: () -> Unit = {},
    ) {

        // Only locations the store reports as valid are requested, and only they count toward
        // totalCount.
        val validLocations = locations.filter { location ->
            LocationWeatherStore.Instance.isValid(location)
        }

        // With nothing to request, onAllComplete runs at once, so callers still get their
        // completion signal.
        if (validLocations.isEmpty()) {
            // 如果没有有效位置，直接完成
            onAllComplete()
            return
        }

        // This counter is shared by every request's callbacks. They run on the main dispatcher, so
        // the increments happen one at a time. Success and error both increment, so a failed
        // request still moves the batch toward completion. For example, with 3 valid locations, 2
        // successes and 1 failure, the count reaches 3 only on the last callback, and
        // onAllComplete fires once.
        var completedCount = 0
        val totalCount = validLocations.size

        validLocations.forEach { location ->
            requestWeatherDataFromNetwork(
                location = location,
                onSuccess = { skycon, temperature ->
                    onSingleSuccess(location, skycon, temperature)
                    completedCount++
                    if (completedCount >= totalCount) {
                        onAllComplete()
                    }
                },
                onError = {
                    completedCount++
                    if (completedCount >= totalCount) {
                        onAllComplete()
                    }
                }
            )
        }
    }

    /**
     * 从网络请求天气数据
     */
    private fun requestWeatherDataFromNetwork(
        location: LocationResult,
        onSuccess: (String, Int) -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // The coordinate string puts longitude first, then latitude, separated by a comma.
            val latLng = "${location.longtitude},${location.latitude}"

            val result = connect(
                block = {
                    RestDataSource.normalWeatherService.getRealtimeWeather(
                        latLng = latLng
                    )
                },
            )

            when (result) {
                is ApiResult.Success -> {
                    val weather = result.value
                    try {
                        // The reading is used only when both the top-level status and the realtime
                        // status equal "ok", ignoring case. Any other status, or a missing part,
                        // leads to onError.
                        val realtime = weather?.takeIf { it.status.equals("ok", ignoreCase = true) }
                            ?.result?.realtime
                            ?.takeIf { it.status.equals("ok", ignoreCase = true) }
                        if (realtime != null) {
                            val skycon = realtime.skycon ?: ""
                            val temperature = WeatherUtil.toDisplayTemperature(realtime.temperature)
                            // The reading is stored before onSuccess runs, so anything the
                            // callback reads from the store already includes it.
                            LocationWeatherStore.Instance.saveWeather(location, skycon, temperature)
                            onSuccess(skycon, temperature)
                        } else {
                            onError()
                        }
                    } catch (e: Exception) {
                        // A thrown exception is reported as an error, so in a batch the completion
                        // count still advances.
                        onError()
                    }
                }

                is ApiResult.Failure -> {
                    onError()
                }
            }
        }
    }

    fun addCollectionAddress(
        body: RequestBody,
        onSuccess: (JSONObject) -> Unit,
        onResultError: (JSONObject) -> Unit,
        onError: (Any) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = connect(
                block = {
                    RestDataSource.addressApiService.addCollectionAddress(body, "application/json")
                },
            )

            when (result) {
                is ApiResult.Success -> {
                    val jsonObject: JSONObject? = GsonUtils.toJsonObject(result.value)
                    // When the body cannot be turned into a JSONObject, onError receives the
                    // result.
                    if (jsonObject != null) {
                        // optInt returns 0 when "rc" is absent or not numeric, so such a body goes
                        // to onSuccess. Any nonzero rc goes to onResultError with the parsed
                        // object.
                        val rc = jsonObject.optInt("rc")
                        if (rc == 0) {
                            onSuccess(jsonObject)
                        } else {
                            onResultError(jsonObject)
                        }
                    } else {
                        onError(result)
                    }
                }

                is ApiResult.Failure -> {
                    // Transport failures hand the whole ApiResult to onError, the same as a body
                    // that cannot be parsed.
                    onError(result)
                }
            }
        }
    }

    fun deleteCollectionAddress(
        id: String?,
        onSuccess: (Any?) -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val it = connect(
                block = {
                    RestDataSource.addressApiService.deleteCollectionAddress(id)
                },
            )
            when (it) {
                is ApiResult.Success -> {
                    // The raw response value is passed on without any status check, so callers
                    // must read it themselves.
                    onSuccess(it.value)
                }
                is ApiResult.Failure -> {
                    AppLog.logDebug("AddressViewModel", "it=$it")
                    onError()
                }
            }
        }
    }

    fun getCollectionAddresses(onSuccess: (Any?) -> Unit, onError: () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val it = connect(
                block = {
                    RestDataSource.addressApiService.getCollectionAddresses()
                },
            )
            when (it) {
                is ApiResult.Success -> {
                    // As with delete, success delivers the unparsed value and failure calls
                    // onError with no details.
                    onSuccess(it.value)
                }
                is ApiResult.Failure -> {
                    onError()
                }
            }
        }
    }

    fun getSearchSuggestion() {
        viewModelScope.launch(Dispatchers.Main) {
            val it = connect(
                block = {
                    RestDataSource.starPluckerApiService.getCardOrderConfig()
                },
            )
            when (it) {
                is ApiResult.Success -> {
                    // If the response value or its suggestions are null, both LiveData fields
                    // become null. Otherwise the second field keeps only entries whose type is 1.
                    searchSuggestionData.value = it.value?.suggestions
                    searchSuggestionShowData.value = it.value?.suggestions?.filter { it.type == 1 }
                    AppLog.logDebug("AddressViewModel", "getSearchSuggestion onSuccess it=${it.value}")
                }
                is ApiResult.Failure -> {
                    AppLog.logDebug("AddressViewModel", "getSearchSuggestion onError it=$it")
                    // On failure both fields are set to null, so observers see no data rather than
                    // the previous list.
                    searchSuggestionData.value = null
                    searchSuggestionShowData.value = null
                }
            }
        }
    }
}

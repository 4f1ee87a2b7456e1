/*
 * Holds the state for an alert detail screen in three LiveData fields that views observe: the
 * alert content handed in by the caller, a nearby alert fetched for the device location, and a
 * list of activity items. Each loader writes only its own field, so they can be called in any
 * order. Both network loaders report failure by writing null, which observers must handle as no
 * data.
 */
package com.alnenor.alert.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppInitializer
import app.common.UrlConfig
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.entity.ActivitiesBean
import com.alnenor.entity.ActivitiesInfo
import com.alnenor.network.ApiClient
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.orDefaultLatitude
import com.alnenor.utils.orDefaultLongitude
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

class AlertDetailViewModel : ViewModel() {

    var weatherAlertData = MutableLiveData<WeatherAlertContent>()
    var nearByAlert = MutableLiveData<WeatherAlertV2>()
    var activitiesList = MutableLiveData<List<ActivitiesBean>>()
    fun getActivitiesInfo(){
        AppLog.logDebug("AlertDetailViewModel", "getActivitiesInfo")
        // Only a zh language or an HK or TW country fetches activities; any other locale gets null
        // at once, so observers still receive an update.
        if (!(AppUtils.getLanguageCode(AppInitializer.context).equals("zh")
                || AppUtils.getCountryCode(AppInitializer.context).equals("HK")
                || AppUtils.getCountryCode(AppInitializer.context).equals("TW"))) {
            //非中文和TW HK不查询活动
            activitiesList.postValue(null)
            return
        }
        // Results inside this callback use postValue, which LiveData accepts from any thread,
        // unlike setting value.
        ApiClient.getAsync(
            UrlConfig.buildRequestQuery("F07", null),
            object : ApiClient.ApiCallback() {
                override fun onSuccess(jsonObject: JSONObject?) {
                    super.onSuccess(jsonObject)
                    // A null body or a missing activities array posts nothing, so observers keep
                    // whatever list they had before.
                    jsonObject?.let {
                        try {
                            val jsonObject = jsonObject?.optJSONArray("activities")
                            jsonObject?.let {
                                val dataList = GsonUtils.fromJsonSafeType<List<ActivitiesInfo>>(
                                    jsonObject?.toString(),
                                    object : TypeToken<List<ActivitiesInfo>>() {}.type
                                )
                                val dataList2 = ArrayList<ActivitiesBean>()
                                // Only alert_feed entries count, and their items are flattened
                                // into one list; two such entries with 2 and 3 items give 5 beans,
                                // and no match posts an empty list, not null.
                                dataList?.filter { it.type == "alert_feed" }
                                    ?.forEach { dataList2.addAll(it.items) }
                                activitiesList.postValue(dataList2)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse failure posts null, the same signal as a network error.
                            activitiesList.postValue(null)
                        }
                    }
                }

                override fun onError(message: String?, jsonObject: JSONObject?) {
                    super.onError(message, jsonObject)
                    activitiesList.postValue(null)
                }
            })
    }

    fun setWeatherAlertData(weatherAlertContent: WeatherAlertContent?) {
        AppLog.logDebug("AlertDetailViewModel","setWeatherAlertData weatherAlertContent=$weatherAlertContent")
        // Sets value directly, so this must run on the main thread, unlike the posts in
        // getActivitiesInfo.
        weatherAlertData.value = weatherAlertContent
    }

    fun getNearAlertContent() {
        // viewModelScope cancels the request when the ViewModel is cleared, and its main
        // dispatcher allows the result to be set with value.
        viewModelScope.launch {
            val location = LocationClient.instance.currentLocation
            // location and latLng may be null, so the coordinates are passed through
            // orDefaultLatitude and orDefaultLongitude before the call.
            val result = connect {
                RestDataSource.starPluckerApiService
                    .getNearbyAlerts(location?.latLng?.latitude.orDefaultLatitude(), location?.latLng?.longitude.orDefaultLongitude())
            }
            // Any ApiResult other than Success or Failure leaves nearByAlert unchanged.
            if (result is ApiResult.Success) {
                nearByAlert.value = result.value
            }
            if (result is ApiResult.Failure) {
                nearByAlert.value = null
            }
        }
    }

}

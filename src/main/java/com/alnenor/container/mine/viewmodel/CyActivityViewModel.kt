/*
 * Fetches activity and check-in settings from the server and publishes them to observers through
 * three LiveData fields. The A14 config and sign status calls run as coroutines in viewModelScope
 * and write with value, while the personalised dialog request runs as a blocking HTTP call on a
 * pool thread and writes with postValue. Failed or unsuccessful calls leave the fields unchanged,
 * so observers keep their last value. The model switch is read synchronously from the cache
 * provider and makes no request.
 */
package com.alnenor.container.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.UrlConfig
import com.alnenor.entity.ActivityStringEntity
import com.alnenor.entity.GlobalDialogInfo
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.network.ApiClient2
import com.alnenor.provider.DataProvider
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtil2
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ThreadPoolUtils
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.AppInitializer
import analytics.DailyCheckEvents

class CyActivityViewModel : ViewModel() {

    /**
     * Starts as false and is only rewritten when the server reports the user as eligible, so any
     * other outcome keeps it false.
     */
    var signEnable = MutableLiveData<Boolean>(false)
    var a14ActivityConfig = MutableLiveData<ActivityStringEntity>()
    var a15ActivityConfig = MutableLiveData<GlobalDialogItem>()

    /**
     * 请求A14活动配置
     */
    fun getA14Config() {
        // Only an ApiResult.Success updates the field, so a failed request keeps the previous
        // config.
        viewModelScope.launch {
            val result = connect {
                RestDataSource.apiDomainService.getActivityConfigString("")
            }
            if (result is ApiResult.Success) {
                a14ActivityConfig.value = result.value
            }
        }
    }

    /**
     * 请求服务个人化配置弹窗
     *
     */
    fun getServesPersonalConfig() {
        // The HTTP call below blocks, so this work runs on a pool thread and every result is
        // delivered with postValue.
        ThreadPoolUtils.execute(Runnable {
            try {
                val location = LocationClient.instance.lastLocation
                // With no known location, skycon is an empty string.
                val skycon = location?.skycon ?: ""
                val jsonObject = JSONObject()
                val installTime = PreferenceStore.getInstance()
                    .get("KEY_INSTALL_TIME", 0L)
                val location1 = LocationClient.instance.lastLocation
                val latLng = location1?.latLng
                val latlng = JSONObject()
                // With no location, both latitude and longitude are null, and JSONObject.put
                // removes a key given null, so latlng goes out as an empty object.
                latlng.put("latitude", latLng?.latitude)
                latlng.put("longitude", latLng?.longitude)

                jsonObject.put(
                    "install_time",
                    DateUtil2.formatUtcTime(
                        installTime,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    )
                )
                // This field is set from AppInitializer.installed.
                jsonObject.put("is_initial_startup_after_install", AppInitializer.installed)
                //今日启动APP次数
                val startupCount = PreferenceStore
                    .getInstance().get("today_start_application_times", 1)
                jsonObject.put("daily_startup_count", startupCount)
                //坐标
                jsonObject.put("latlng", latlng)
                //天气现象
                jsonObject.put("skycon", skycon)
                AppLog.logDebug(
                    "GlobalDialog",
                    "requestLoadDialogConfigData todayStartAppTimes =${
                        PreferenceStore
                            .getInstance().get("today_start_application_times", 1)
                    }"
                )

                val json = jsonObject.toString()
                val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val request = Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("App-Name", "weather") //App-Name
                    .post(requestBody)
                    .url(UrlConfig.GET_CONFIG_DIALOG_INFO().replace("{page_name}", "serves_personal"))
                    .build()
                // A missing response body becomes an empty string, which is then handed to the
                // safe parser.
                var responseStr = ApiClient2.getInstance()
                    .newCall(request).execute().body?.string() ?: ""
                var globalDialogInfo = GsonUtils.fromJsonSafe(
                    responseStr,
                    GlobalDialogInfo::class.java
                )
                // first item whose type value is empty, or null if none matches
                globalDialogInfo?.resolveItems()?.forEach {
                    if (it.type == "") {
                        a15ActivityConfig.postValue(it)
                        // Returning from the whole Runnable stops the loop and skips the null post
                        // below, so observers receive only the matching item.
                        return@Runnable
                    }
                }
                // Reached when the parse yields nothing or no item matches, so observers are told
                // that no dialog applies.
                a15ActivityConfig.postValue(null)
            } catch (e: Exception) {
                // Any failure, whether network, parse or JSON, is only logged, and
                // a15ActivityConfig keeps its old value.
                AppLog.logInfo("requestLoadDialogConfigData", "JSONException=${e}")
            }
        })
    }

    /**
     *
     * 获取签到用户信息
     */
    fun getSignUserInfo() {
        viewModelScope.launch {
            val result = connect {
                RestDataSource.bizApiService.getSignStatus()
            }
            if (result is ApiResult.Success) {
                val signStatusEntity = result.value
                // The == true comparison treats a null entity or a null flag as not eligible.
                if (signStatusEntity?.isEnabled == true) {
                    //符合签到资格
                    DailyCheckEvents.logDailyCheckQualified()
                    // Eligible users still get whatever the A/B test helper returns, so signEnable
                    // can stay false for them.
                    signEnable.value = AbTestUtils.isAndroidDailyCheckYes()
                }
            }
        }
    }

    /** The weather-model (CNCast) switch, which is kept on the device. */
    fun getCaiyunModel(): Boolean = DataProvider.weatherCacheProvider.caiyunModel
}

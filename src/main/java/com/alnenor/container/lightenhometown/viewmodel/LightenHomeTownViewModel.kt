/*
 * Holds the LiveData for a hometown-lighting map screen and fills it from REST calls launched in
 * viewModelScope. loadCountryData fetches the country data, may download its map image as a Bitmap
 * on the IO dispatcher, publishes the result, and only then asks for the user's own highlighted
 * place at the current location. getTrialCardInfo fetches trial card info. When the caller asks
 * for it and receive_status is 1, it claims the card through getTrialCard instead of publishing
 * the info. Each failure publishes null or false so observers can reset their state. lightenAction
 * and loadAgain are never written in this class.
 */
package com.alnenor.container.lightenhometown.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppInitializer
import com.bumptech.glide.Glide
import com.alnenor.entity.LightenCountryInfo
import com.alnenor.entity.LightenInfo
import com.alnenor.entity.TrialCardInfo
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LightenHomeTownViewModel : ViewModel() {

    /**
     * 点亮操作：开始点亮，分享
     */
    var lightenAction = MutableLiveData<Int>()

    /**
     * 重新加载地图数据和加载完毕地图数据
     */
    var loadAgain = MutableLiveData<Boolean>()

    /**
     * 所有点亮的国家数据，包括Bitmap图像
     */
    var allCountryLightenData = MutableLiveData<LightenCountryInfo>()

    /**
     * 我的点亮数据
     */
    var myLightenData = MutableLiveData<LightenInfo>()

    /**
     * 试用卡信息
     */
    var trialCardInfo = MutableLiveData<TrialCardInfo>()
    /**
     * Set to true only when the claim call succeeds with a non-null body. It is set to false on a
     * null body or on failure.
     */
    var getTrialCardIsSuccess = MutableLiveData<Boolean>()

    /**
     * 获取我的高亮的地点
     */
    private fun getMyHighlightsPlace() {
        // If currentLocation is null, each coordinate is written as the text null, so the query
        // becomes "null,null". At latitude 31.2 and longitude 121.5 it is "31.2,121.5".
        val latLngStr = "${LocationClient.instance.currentLocation?.latLng?.latitude},${LocationClient.instance.currentLocation?.latLng?.longitude}"
        viewModelScope.launch {
            connect {
                RestDataSource.lightenHomeTownApiService.getHometownHighlights(latLngStr)
            }.onSuccess {
                // Both branches assign it directly, so a null body reaches observers as null, the
                // same as on failure.
                if (it == null) {
                    myLightenData.value = null
                } else {
                    myLightenData.value = it
                }
                AppLog.logDebug(TAG, "getMyHighlightsPlace onSuccess")
            }.onFailure { failure -> val status = failure.status; val message = failure.message
                myLightenData.value = null
                AppLog.logDebug(TAG, "getMyHighlightsPlace onError=$status+$message")
            }
        }
    }

    /**
     * 获取试用卡
     * @param cardCode 由 getTrialCardInfo 返回获取
     */
    private fun getTrialCard(cardCode: String) {
        // The request body carries only the code, sent under the key trial_card_code.
        val params = mapOf("trial_card_code" to cardCode)
        viewModelScope.launch {
            connect {
                val userToken = UserManager.instance.token
                val imei = AppUtils.getUUID(AppInitializer.context)
                RestDataSource.activitiesCardApiService.getTrialCard(
                    userId = userToken,
                    deviceId = imei,
                    body = params
                )
            }.onSuccess {
                // A call that succeeds but returns an empty body still counts as a failed claim.
                getTrialCardIsSuccess.value = (it != null)
                AppLog.logDebug(TAG, "getTrialCard onSuccess=$it")
            }.onFailure { failure -> val status = failure.status; val message = failure.message
                getTrialCardIsSuccess.value = false
                AppLog.logDebug(TAG, "getTrialCard onError=$status+$message")
            }
        }
    }

    /**
     * 获取试用卡信息
     */
    fun getTrialCardInfo(isNeedAfterRequest: Boolean = false) {
        viewModelScope.launch {
            connect {
                val userToken = UserManager.instance.token
                val imei = AppUtils.getUUID(AppInitializer.context)
                RestDataSource.activitiesCardApiService.getTrialCardInfo(
                    userId = userToken,
                    deviceId = imei,
                    actCode = "light_up"
                )
            }.onSuccess {
                if (it == null) {
                    trialCardInfo.value = null
                } else {
                    // The claim runs only when isNeedAfterRequest is true and receive_status
                    // equals 1. In that case trialCardInfo is left unchanged, and the outcome
                    // arrives through getTrialCardIsSuccess instead.
                    if (isNeedAfterRequest && it.receive_status == 1) {
                        getTrialCard(it.trial_card_code)
                    } else {
                        trialCardInfo.value = it
                    }
                }
                AppLog.logDebug(TAG, "getTrialCardInfo onSuccess=$it+${it?.error}")
            }.onFailure { failure -> val status = failure.status; val message = failure.message
                trialCardInfo.value = null
                AppLog.logDebug(TAG, "getTrialCardInfo onError=$status+$message")
            }
        }
    }

    /**
     * 获取Bitmap
     */
    private suspend fun getMapImageBitmap(url: String): Bitmap? {
        // Glide's submit().get() blocks until the image loads, so it runs on the IO dispatcher.
        // Any exception returns null, and the country data is still published without an image.
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(AppInitializer.context).asBitmap().load(url).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 加载国家Bounding Box范围
     * 是否需要改变Map的放大倍数
     */
    fun loadCountryData(isChangeMapZoom: Boolean = false) {
        viewModelScope.launch {
            connect {
                RestDataSource.lightenHomeTownApiService.getHometownCountries()
            }.onSuccess { data ->
                if (data == null) {
                    allCountryLightenData.value = null
                } else {
                    // The zoom flag travels on a copy, and the bitmap below is set on that copy,
                    // not on the response object.
                    val copyInfo = data.copy(isChangeMapZoom = isChangeMapZoom)
                    // With no image URL or no bounding data there is nothing to draw, so the copy
                    // is published without a bitmap.
                    if (data.image.isNullOrEmpty() || data.bounding == null) { // 图片地址或bounding数据为空
                        allCountryLightenData.value = copyInfo
                    } else {
                        // This suspends until the download ends, so observers see the country data
                        // only once the bitmap is ready or has failed as null.
                        copyInfo.relaShowImage = getMapImageBitmap(data.image!!)
                        allCountryLightenData.value = copyInfo
                        AppLog.logDebug(TAG, "loadCountryData onSuccess mapImageBitmap:${allCountryLightenData.value?.relaShowImage}")
                    }
                    // The highlight request starts only after non-null country data is published,
                    // so myLightenData always arrives after the map data.
                    getMyHighlightsPlace()
                }
                AppLog.logDebug(TAG, "loadCountryData onSuccess")
            }.onFailure { failure -> val status = failure.status; val message = failure.message
                allCountryLightenData.value = null
                AppLog.logDebug(TAG, "loadCountryData onError=$status+$message")
            }
        }
    }

    companion object {
        const val TAG = "LightenHomeTownViewModel"
        /**
         * These values are meant for lightenAction, where observers compare against them to choose
         * between starting the lighting and sharing.
         */
        const val GO_LIGHTEN_ACTION = 1 // 开启点亮
        const val SHARE_LIGHTEN_ACTION = 2 // 分享点亮
    }
}

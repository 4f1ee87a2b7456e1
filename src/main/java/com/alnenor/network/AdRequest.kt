/*
 * Sends ad requests and an image upload to a backend and hands each outcome to an
 * OnRequestListener. The upload goes through an OkHttp call whose ResponseCallback parses the body
 * on the network thread and posts listener calls to the main thread through a Handler. requestAd
 * runs in a coroutine on the main dispatcher: it builds the request parameters, awaits connect
 * with a timeout, and converts the result into a JSONObject with Gson before calling the listener.
 * requestAdSync builds the same request but returns the JSON instead of calling a listener. Both
 * coroutine paths use getLatLonString, and a "status" of "ok" is what separates success from a
 * status error.
 */
package com.alnenor.network

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alnenor.entity.AdInfo
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.LocationClient
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import dao.LocationDao
import java.io.IOException

object AdRequest {

    @JvmStatic
    fun uploadImage(
        clienttype: String?,
        bitmap: Bitmap,
        lon: String?,
        lat: String?,
        pkg: String?,
        ver: String?,
        listener: OnRequestListener?
    ) {
        // The Handler is bound to the main looper, so listener calls from the OkHttp callback
        // thread and from the catch block below both run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        try {
            ApiClient2.getInstance()
                .uploadImage(clienttype, bitmap, lon, lat, pkg, ver)
                .enqueue(
                    createCallback(
                        listener,
                        handler
                    )
                )
        } catch (e: Exception) {
            // If building or enqueuing the call throws, the listener still receives onFailure,
            // posted to the main thread like the callback path.
            listener?.apply {
                handler.post { onFailure() }
            }
        }
    }

    /**
     * Fire-and-forget: a new CoroutineScope is made on each call and never stored, so the caller
     * cannot cancel the request; timeOut is in milliseconds and is passed to connect.
     */
    @JvmStatic
    fun requestAd(adType: String, splashType: Int, timeOut: Int = 10000, onRequestListener: OnRequestListener?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A non-positive splashType sends style as null; for example 0 gives null and 2 gives
            // 2.
            val splashTypePara = if (splashType > 0) splashType else null
            var adStrategyPara :String? =  null
            var dfSsid :String? =  null
            // 广告位以04开头 并且AB实验参数不为空 就发送adStrategyPara和dfSsid
            if (adType.isNotEmpty() && adType.startsWith("04")) {
                val str = AbTestUtils.getInterstitialAdConfig()
                if (!str.isNullOrEmpty()) {
                    adStrategyPara = str
                    dfSsid = api.AppLog.getSsid()
                }
            }

            // getLatLonString does its lookups on the IO dispatcher and resumes here on Main.
            val latLon = getLatLonString()
            withContext(Dispatchers.Main) {
                val result = connect(timeoutMillis = timeOut.toLong()) {
                    RestDataSource.adApiService.adRequest(dfSsid, adStrategyPara,
                            typeId = adType, lonlat = latLon, style = splashTypePara)
                }

                // 请求成功
                if (result is ApiResult.Success) {
                    AppLog.logDebug("AdRequest", "onSuccess isMainThread: ${Looper.getMainLooper() == Looper.myLooper()}")
                    runCatching {
                        // The result is serialized with Gson and re-parsed so the listener gets an
                        // org.json object; any exception here goes to onStatusError with the
                        // exception message and null JSON.
                        val jsonObj = JSONObject(GsonUtils.toJson(result.value).toString())
                        val status = jsonObj.optString("status")
                        if (status == "ok") {
                            onRequestListener?.onSuccess(jsonObj)
                        } else {
                            onRequestListener?.onStatusError(status, jsonObj)
                        }
                    }.onFailure {
                        onRequestListener?.onStatusError(it.message, null)
                    }
                }

                // 请求失败
                if (result is ApiResult.Failure) {
                    AppLog.logDebug("AdRequest", "onError isMainThread: ${Looper.getMainLooper() == Looper.myLooper()}")
                    AppLog.logDebug("AdRequest", result.message + "==" + result.reason)
                    // On this path the message is passed as the error code, and onFailure is not
                    // called.
                    onRequestListener?.onStatusError(result.message, null)
                }
            }
        }
    }


    /**
     * Uses the same parameter rules as requestAd but suspends the caller; it returns the JSON only
     * when status is "ok", and any failure, other status or parse error yields null.
     */
    suspend fun requestAdSync(adType: String, from: Int, timeOut: Int): JSONObject? {
        val splashTypePara = if (from > 0) from else null
        var adStrategyPara :String? =  null
        var dfSsid :String? =  null
        // 广告位以04开头 并且AB实验参数不为空 就发送adStrategyPara和dfSsid
        if (adType.isNotEmpty() && adType.startsWith("04")) {
            val str = AbTestUtils.getInterstitialAdConfig()
            if (!str.isNullOrEmpty()) {
                adStrategyPara = str
                dfSsid = api.AppLog.getSsid()
            }
        }


        val latLon = getLatLonString()
        val result= connect(timeoutMillis = timeOut.toLong()) {
            RestDataSource.adApiService.adRequest(dfSsid, adStrategyPara,
                typeId = adType, lonlat = latLon, style = splashTypePara)
        }

        var adJson: JSONObject? = null
        // 请求成功
        if (result is ApiResult.Success) {
            runCatching {
                val jsonObj = JSONObject(GsonUtils.toJson(result.value).toString())
                val status = jsonObj.optString("status")
                if (status == "ok") {
                    adJson = jsonObj
                }
            }
        }
        return adJson
    }


    /**
     * Every method defaults to doing nothing, so a caller overrides only the callbacks it needs.
     */
    open class OnRequestListener {
        /**
         * 成功
         */
        open fun onSuccess(jsonObject: JSONObject?) = Unit

        /**
         * 请求失败
         */
        open fun onFailure() = Unit

        fun onAdsLoaded(ads: List<AdInfo>?) = Unit

        /**
         * 服务器返回状态错误
         */
        open fun onStatusError(errorCode: String?, jsonObject: JSONObject?) = Unit
    }

    private fun createCallback(listener: OnRequestListener?, handler: Handler): Callback {
        return ResponseCallback(handler, listener)
    }

    class ResponseCallback(
        private val handler: Handler,
        private val listener: OnRequestListener?
    ) : Callback {

        /**
         * Runs on an OkHttp thread: the body is read and parsed here, and only the listener calls
         * are posted to the handler.
         */
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                val content = response.body?.string()
                if (content.isNullOrEmpty()) {
                    handler.post {
                        listener?.onFailure()
                    }
                } else {
                    try {
                        val jsonObject = JSONObject(content)
                        // getString throws when "status" is missing, which lands in the catch as
                        // onFailure; the coroutine path uses optString instead, so a missing
                        // status there becomes "" and goes to onStatusError.
                        val status = jsonObject.getString("status")
                        if (TextUtils.equals(status, "ok")) {
                            handler.post { listener?.onSuccess(jsonObject) }
                        } else {
                            handler.post { listener?.onStatusError(status, jsonObject) }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        handler.post { listener?.onFailure() }
                        // The raw body is tracked so that content which failed to parse can be
                        // inspected later.
                        TrackEventHelper.trackEventAttribute("api_catch_error", "error", content)
                    }
                }
            } else {
                // An unsuccessful response is closed without reading its body, and the listener
                // gets onFailure.
                response.close()
                handler.post { listener?.onFailure() }
            }
        }

        /**
         * Network errors, timeouts and cancellations all reach the listener as onFailure.
         */
        override fun onFailure(call: Call, e: IOException) {
            handler.post { listener?.onFailure() }
        }
    }


    /**
     * Prefers the last live location and appends its locationDescription as is; otherwise it
     * formats the cached location as longitude first, such as "116.4,39.9"; it returns an empty
     * string when neither location is available.
     */
    suspend fun getLatLonString(): String = withContext(Dispatchers.IO) {
        // 经纬度
        val strBuilder = StringBuffer()
        // 通过上次定位回调的经纬度获取
        if (LocationClient.getInstance().lastLocation != null && LocationClient.getInstance().lastLocation?.latLng != null) {
            strBuilder.append(LocationClient.getInstance().locationDescription)
        } else {
            // 通过缓存的经纬度获取
            val latLng = LocationDao().getLocation().getLatLng()
            if (latLng != null) {
                strBuilder.append(latLng.longitude).append(",").append(latLng.latitude)
            }
        }
        strBuilder.toString()
    }
}

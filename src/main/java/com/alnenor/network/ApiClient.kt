/*
 * Wraps the shared ApiClient2 client for the app's JSON API. Requests are enqueued, and
 * JsonResponseCallback reads each response on the network thread, checks its "status" field and
 * posts at most one ApiCallback method to the main looper. Failures thrown before a request is
 * enqueued are also posted to the main thread, so callers handle every outcome there.
 * buildQueryString and buildDeviceParams gather device, user and location data into a query string
 * and a JSON object. reportInBackground appends that query string to the log URL when it sends an
 * event.
 */
package com.alnenor.network

import app.api.AppLog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.AppInitializer
import com.alnenor.differ.getChannelType
import com.alnenor.entity.AdInfo
import com.alnenor.util.AppUtils
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import app.common.UrlConfig
import dao.LocationDao
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object ApiClient {
    @JvmField
    var enabled = false
    var firstPageCode = "P01"
    var secondPageCode = "P02"
    var thirdPageCode = "P03"
    var fifthPageCode = "P05"
    var featureCode = "F06"
    @JvmStatic
    fun getAsync(url: String?, callback: ApiCallback?): Call? {
        return enqueueGet(url, null, callback)
    }

    fun getAsync(url: String?, reqTimeout: Int, callback: ApiCallback?) {
        enqueuePost(url, null, reqTimeout, callback)
    }

    /**
     * Fire-and-forget: this runs on the background executor with a blocking execute(). The
     * response is closed unread and any exception is only printed, so the caller never learns the
     * outcome.
     */
    fun reportInBackground(eventJson: String?) {
        BackgroundTaskExecutor.execute(Runnable {
            try {
                ApiClient2.getInstance().postJson(UrlConfig.logUrl() + buildQueryString(), eventJson).execute().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * oaid, imei and android_id are added only when non-empty, while the device id, ssid and
     * channel are put without a check. A JSONException stops filling at that point, and the partly
     * filled object is still returned.
     */
    fun buildDeviceParams(context: Context): JSONObject {
        val jsonObject = JSONObject()
        try {
            val oaid = AppUtils.getOaid()
            if (!TextUtils.isEmpty(oaid)) {
                jsonObject.put("oaid", oaid)
            }
            val deviceId = SystemUtil.getImei(context)
            if (!TextUtils.isEmpty(deviceId)) {
                jsonObject.put("imei", deviceId)
            }
            val androidId = SystemUtil.getAndroidId(context)
            if (!TextUtils.isEmpty(androidId)) {
                jsonObject.put("android_id", androidId)
            }
            jsonObject.put("df_did", AppLog.getDeviceId())
            jsonObject.put("df_ssid", api.AppLog.getSsid())
            val channel = getChannelType(AppInitializer.getContext())
            jsonObject.put("channel", channel)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * The result starts with "?", so it is appended directly after a base URL, as
     * reportInBackground does. Values are appended as returned, and user_type is 1 for a VIP user
     * and 0 otherwise.
     */
    fun buildQueryString(): String {
        val buffer = StringBuffer()
        buffer.append("?os_type=")
        buffer.append("android_pro_huawei")
        buffer.append("&app_name=weather")
        buffer.append("&device_id=")
        buffer.append(AppUtils.getDeviceId(AppInitializer.getContext()))
        buffer.append("&version=")
        buffer.append(AppUtils.getAppVersionName())
        buffer.append("&os_version=")
        buffer.append(Build.VERSION.RELEASE)
        buffer.append("&model=")
        buffer.append(Build.BRAND)
        buffer.append("_")
        buffer.append(Build.MODEL)
        buffer.append("&user_id=")
        buffer.append(UserManager.getInstance().uuid)
        buffer.append("&user_type=")
        if (UserManager.getInstance().isVip) {
            buffer.append("1")
        } else {
            buffer.append("0")
        }
        // A live location with a latLng wins. Otherwise the cached location is written longitude
        // first, so a cached point at latitude 39.9, longitude 116.4 gives "lonlat=116.4,39.9".
        // With neither, the parameter ends with an empty value.
        buffer.append("&lonlat=")
        if (LocationClient.getInstance().lastLocation != null && LocationClient.getInstance().lastLocation!!.latLng != null) {
            buffer.append(LocationClient.getInstance().locationDescription)
        } else {
            val cacheLocation = LocationDao().getLocation()
            if (cacheLocation != null) {
                val latLng = cacheLocation.latLng
                if (latLng != null) {
                    buffer.append(latLng.longitude)
                    buffer.append(",")
                    buffer.append(latLng.latitude)
                }
            }
        }
        return buffer.toString()
    }

    fun enqueueGet(url: String?, headers: Headers?, callback: ApiCallback?): Call? {
        // Callbacks must run on the main thread, so every outcome is posted through this handler
        // rather than called directly.
        val handler = Handler(Looper.getMainLooper())
        var newCall: Call? = null
        // If creating or enqueueing the call throws, onFailure is posted instead; newCall stays
        // null only when creation itself failed.
        try {
            newCall = ApiClient2.getInstance().newGetCallWithHeaders(url, headers)
            newCall.enqueue(wrapCallback(callback, handler))
        } catch (e: Exception) {
            e.printStackTrace()
            if (callback != null) {
                handler.post(CallFailedRunnable(callback))
            }
        }
        return newCall
    }

    /**
     * Follows the same flow as enqueueGet, with a per-request timeout passed to ApiClient2;
     * nothing is returned, so the caller gets no Call to cancel.
     */
    fun enqueuePost(url: String?, headers: Headers?, reqTimeout: Int, callback: ApiCallback?) {
        val handler = Handler(Looper.getMainLooper())
        try {
            val call = ApiClient2.getInstance().newCallWithTimeout(url, headers, reqTimeout)
            call.enqueue(wrapCallback(callback, handler))
        } catch (e: Exception) {
            if (callback != null) {
                handler.post(SendFailedRunnable(callback))
            }
        }
    }

    private fun wrapCallback(callback: ApiCallback?, handler: Handler): Callback {
        return JsonResponseCallback(callback, handler)
    }

    /**
     * Every method is a no-op by default, so subclasses override only the outcomes they need.
     * onSuccess gets the parsed body when status is "ok", and onError gets any other status.
     * onFailure covers transport errors, non-2xx codes, empty bodies and unparsable JSON.
     */
    open class ApiCallback {
        open fun onSuccess(response: JSONObject?) {}
        open fun onError(status: String?, response: JSONObject?) {}
        open fun onFailure() {}
        open fun onAdList(adList: List<AdInfo?>?) {}
    }

    private class CallFailedRunnable(private val callback: ApiCallback) : Runnable {
        override fun run() {
            callback.onFailure()
        }
    }

    /**
     * Runs on OkHttp's callback thread and hands each result to the main thread via handler; with
     * a null callback the body is still read, but nothing is posted.
     */
    class JsonResponseCallback(private val callback: ApiCallback?, private val handler: Handler) :
        Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (callback != null) {
                handler.post(FailureRunnable(callback))
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            // string() consumes and closes the body, so only the non-success branch needs an
            // explicit close.
            if (response.isSuccessful) {
                val body = response.body
                val result = body?.string()
                if (TextUtils.isEmpty(result)) {
                    if (callback != null) {
                        handler.post(EmptyBodyRunnable(callback))
                    }
                } else {
                    // A body without a "status" key makes getString throw and lands in the catch,
                    // like malformed JSON. For example, {"status":"ok"} calls onSuccess,
                    // {"status":"expired"} calls onError("expired", ...) and "<html>" calls
                    // onFailure.
                    try {
                        val jsonObject = JSONObject(result)
                        val status = jsonObject.getString("status")
                        if (TextUtils.equals(status, "ok")) {
                            if (callback != null) {
                                handler.post(SuccessRunnable(callback, jsonObject))
                            }
                        } else {
                            if (callback != null) {
                                handler.post(ErrorStatusRunnable(callback, status, jsonObject))
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        if (callback != null) {
                            handler.post(ParseErrorRunnable(callback))
                        }
                        // The raw body text is attached to the tracking event under the "error"
                        // attribute.
                        TrackEventHelper.trackEventAttribute("api_catch_error", "error", result)
                    }
                }
            } else {
                response.close()
                if (callback != null) {
                    handler.post(HttpErrorRunnable(callback))
                }
            }
        }

        private class FailureRunnable(private val callback: ApiCallback) : Runnable {
            override fun run() {
                callback.onFailure()
            }
        }

        /**
         * An empty or missing body counts as a failure, not as a success with null data.
         */
        private class EmptyBodyRunnable(private val callback: ApiCallback) : Runnable {
            override fun run() {
                callback.onFailure()
            }
        }

        private class SuccessRunnable(private val callback: ApiCallback, private val jsonObject: JSONObject?) :
            Runnable {
            override fun run() {
                callback.onSuccess(jsonObject)
            }
        }

        private class ErrorStatusRunnable(
            private val callback: ApiCallback,
            private val status: String,
            private val jsonObject: JSONObject?
        ) : Runnable {
            override fun run() {
                callback.onError(status, jsonObject)
            }
        }

        private class ParseErrorRunnable(private val callback: ApiCallback) : Runnable {
            override fun run() {
                callback.onFailure()
            }
        }

        private class HttpErrorRunnable(private val callback: ApiCallback) : Runnable {
            override fun run() {
                callback.onFailure()
            }
        }
    }

    private class SendFailedRunnable(private val callback: ApiCallback) : Runnable {
        override fun run() {
            callback.onFailure()
        }
    }
}

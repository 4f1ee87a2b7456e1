/*
 * Builds a JSON description of a saved place and its push-notification preferences, then posts it
 * to the address service on a background coroutine. addFavoritePlacesChecked forwards straight to
 * addFavoritePlaces. That method reads the place from LocationResult, the current fix from
 * LocationClient, the user id from UserManager, and device, locale and timezone values from
 * AppUtils. The outcome is reported through an optional callback as true or false.
 */
package com.alnenor.service

import android.content.Context
import com.alnenor.entity.LocationResult
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class NotifyPushService {


    /**
     * Passes all arguments through unchanged; no extra check happens here.
     */
    fun addFavoritePlacesChecked(
        context: Context,
        locationResult: LocationResult, callBack: ((isOk: Boolean) -> Unit)? = null
    ) {
        addFavoritePlaces(context, locationResult, callBack)
    }

    fun addFavoritePlaces(
        context: Context,
        result: LocationResult,
        callBack: ((isOk: Boolean) -> Unit)? = null
    ) {
        val json = JSONObject()
        // A JSONException from any put stops filling the object, but the fields added before it
        // are still sent.
        try {
            // 当前为我的位置
            if (result.isCurrentLocation) {
                // For the user's current location the name comes from the last fix; if that is
                // null, JSONObject.put removes the key, so address_name is left out.
                json.put(
                    "address_name",
                    LocationClient.getInstance().lastLocation?.address
                )
            } else {
                json.put("address_name", result.location)
            }

            json.put("formatted_address", result.detail)

            // Labels starting with NoTag become an empty tag; a null label goes to put and leaves
            // tag out.
            if (result.label?.startsWith("NoTag") == true) {
                json.put("tag", "")
            } else {
                json.put("tag", result.label)
            }

            // Longitude comes first, so longitude 116.4 and latitude 39.9 give "116.4,39.9".
            json.put("lonlat", "${result.longtitude},${result.latitude}")
            json.put("timezone", AppUtils.getTimeZoneOffset())
            json.put("rainNotify", result.isReceiveRainPush)
            json.put("weatherRemind", result.isReceiveWeatherPush)
            json.put("alertNotify", result.isReceiveAlertPush)
            json.put("windNotify", result.isReceiveWindPush)
            json.put("aqiNotify", result.aqiNotify)
            json.put("tmpNotify", result.isReceiveTmpPush)
            json.put("typhNotify", result.isReceiveTyphPush)
            json.put("earthquakeNotify", result.isReceiveEarthQuakePush)
            json.put("user_id", UserManager.getSingleInstance().uuid)
            json.put("device_id", AppUtils.getDeviceId(context))
            // Missing reminder times default to 07:00 for morning and 19:00 for evening.
            json.put("morningRemindTime", result.morningRemindTime ?: "07:00")
            json.put("eveningRemindTime", result.eveningRemindTime ?: "19:00")
            json.put("lang", AppUtils.getLocaleTag(context))
            json.put("weatherNotifySound", result.weatherNotifySound)
            json.put("weatherRainingSound", result.weatherRainingSound)

            json.put("place_id", result.place_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body =
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // Each call starts its own scope on the IO dispatcher, so the callback runs on a
        // background thread, not the caller's.
        CoroutineScope(Dispatchers.IO).launch {
            val result = connect {
                RestDataSource.addressApiService
                    .addCollectionAddress(body, "application/json")
            }
            // The callback gets true on Success and false on Failure.
            if (result is ApiResult.Success) {
                val data = result.value
                callBack?.invoke(true)
            }
            if (result is ApiResult.Failure) {
                callBack?.invoke(false)
            }
        }
    }

    interface Callback2 {
        fun onComplete()
    }

}

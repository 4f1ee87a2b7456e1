/*
 * Fetches and saves notification sound choices through a remote API, exposed as one shared
 * instance. getNotifySounds sends the notify type with language, registration id and push channel,
 * parses the JSON reply into NotifySound objects and passes them to NotifySoundsListener.
 * savePushSound posts the chosen sid for a notify type and then signals PushSoundListener. Both
 * methods launch on a new IO coroutine and return at once, so callbacks run off the main thread. A
 * reply counts only when it parses and its "rc" is 0; otherwise the error is logged, or the reply
 * is dropped silently, and no callback is made.
 */
package com.alnenor.service

import android.content.Context
import app.AppInitializer
import com.alnenor.entity.NotifySound
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.SystemUtil
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.util.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class NotifySoundService private constructor() {

    /**
     * Returns immediately; the list arrives later through listener, or never if the request, the
     * parse or the rc check fails.
     */
    fun getNotifySounds(
        context: Context,
        notifyType: String,
        listener: NotifySoundsListener
    ) {
        // lang comes from the passed context, while reg_id is read through AppInitializer.context.
        val param = mapOf(
            "app_name" to "alnenor",
            "lang" to AppUtils.getLanguageCode(context),
            "notify_type" to notifyType,
            "reg_id" to NotificationPermissionDialogs.getRegId(AppInitializer.context),
            "brand" to SystemUtil.getPushChannel()
        )
        // Each call builds a fresh scope that nothing keeps a reference to, so nothing here can
        // cancel the request.
        CoroutineScope(Dispatchers.IO).launch {

            val result = connect {
                RestDataSource.bizApiService.addPushSound(param as MutableMap<String, String>)
            }
            when (result) {
                is ApiResult.Success -> {
                    // A null parse result ends the coroutine with no log and no callback.
                    val response = GsonUtils.toJsonObject(result.value) ?: return@launch
                    AppLog.logDebug(AppConstants.TAG, "reponse ->$response")
                    try {
                        // Any rc other than 0 drops the whole reply; a missing rc key throws
                        // JSONException, which is caught below.
                        if (response.getInt("rc") != 0) return@launch
                        val jsonArray = response.getJSONArray("result")
                        val sounds = ArrayList<NotifySound>()
                        val length = jsonArray.length()
                        // One missing field in any element throws and discards every element,
                        // because the list is only delivered after the loop ends.
                        for (i in 0 until length) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val s = NotifySound()
                            s.sid = jsonObject.getString("sid")
                            s.name = jsonObject.getString("name")
                            s.desc = jsonObject.getString("desc")
                            s.setUsing(jsonObject.getInt("using"))
                            s.notifyType = notifyType
                            // Extra fields depend on the type: "rain" reads the rain and snow
                            // sounds and r_users_count, "weather" reads the weather sound and
                            // w_users_count, and any other type, e.g. "wind", leaves those fields
                            // and usingCount unset.
                            if (notifyType == "rain") {
                                s.rainSound = jsonObject.getString("rain_notify_sound")
                                s.snowSound = jsonObject.getString("snow_notify_sound")
                                s.usingCount = jsonObject.getString("r_users_count")
                            } else if (notifyType == "weather") {
                                s.weatherSound = jsonObject.getString("weather_notify_sound")
                                s.usingCount = jsonObject.getString("w_users_count")
                            }
                            sounds.add(s)
                        }
                        // Runs on the IO coroutine and never passes null from here, though the
                        // interface allows it.
                        listener.onSoundsLoaded(sounds)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        AppLog.logError(
                            AppConstants.TAG,
                            e.message
                        )
                    }
                }
                is ApiResult.Failure -> {
                    AppLog.logError(
                        AppConstants.TAG,
                        "request error for:${result.message}"
                    )
                }
            }
        }
    }

    /**
     * Follows the same flow as getNotifySounds but sends the chosen sid; reg_id uses the passed
     * context here and no lang is sent.
     */
    fun savePushSound(
        context: Context,
        notifyType: String,
        sid: String,
        listener: PushSoundListener
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // LinkedHashMap keeps the keys in the order they are put.
            val param: MutableMap<String, String> = LinkedHashMap()
            param["app_name"] = "alnenor"
            param["sid"] = sid
            param["notify_type"] = notifyType
            param["reg_id"] = NotificationPermissionDialogs.getRegId(context)
            param["brand"] = SystemUtil.getPushChannel()
            val result = connect {
                RestDataSource.bizApiService.usePushSound(
                    param
                )
            }
            when (result) {
                is ApiResult.Success -> {
                    val response = GsonUtils.toJsonObject(result.value) ?: return@launch
                    AppLog.logDebug(
                        AppConstants.TAG,
                        "response ->$response"
                    )
                    try {
                        // Only rc 0 counts as saved; in every other case the listener gets no
                        // signal.
                        if (response.getInt("rc") != 0) return@launch
                        AppLog.logDebug("update push sound success")
                        listener.onPushSoundSaved()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        AppLog.logError(AppConstants.TAG, e.message)
                    }
                }
                is ApiResult.Failure -> {
                    AppLog.logError(
                        AppConstants.TAG,
                        "request error for:${result.message}"
                    )
                }
            }
        }
    }

    interface NotifySoundsListener {
        fun onSoundsLoaded(sounds: ArrayList<NotifySound>?)
    }

    interface PushSoundListener {
        fun onPushSoundSaved()
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance on first access even under concurrent
         * calls, and the private constructor leaves getInstance as the only way to reach it.
         */
        private val singleInstance: NotifySoundService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotifySoundService()
        }

        @JvmStatic
        fun getInstance(): NotifySoundService = singleInstance
    }
}

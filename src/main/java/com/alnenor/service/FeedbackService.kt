/*
 * Manages weather feedback as a process-wide singleton: it posts a user's report through
 * RestDataSource.privoVelService and fetches reports inside a map area. Submissions are
 * rate-limited by the shared lastSubmitTime, checked against a "feedback_interval" value in the
 * cloud preferences. submitFeedback records that time before its request runs, and callers are
 * expected to check isSubmitAllowed first. Both network calls run in a fresh IO-dispatcher
 * coroutine and return at once. Only queryFeedback reports results, through the single registered
 * FeedbackListener; submit results are only logged.
 */
package com.alnenor.service

import android.content.Context
import com.alnenor.util.AppConstants
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class FeedbackService private constructor() {

    companion object {
        private val singleInstance: FeedbackService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedbackService() }

        @JvmStatic
        val instance: FeedbackService
            get() = singleInstance

        /**
         * Shared by every caller in the process; -1 means nothing has been submitted yet. It is
         * held in memory only, although submitFeedback also writes the same time to preferences as
         * "lastReportTime".
         */
        private var lastSubmitTime: Long = -1

        /**
         * With the default 60000 ms interval and a submission 30 s ago, the elapsed 30000 is not
         * greater than 60000, so this returns false. A stored interval that is not numeric throws
         * from toLong.
         */
        @JvmStatic
        fun isSubmitAllowed(context: Context?): Boolean {
            val intervalTime = AppUtils.getCloudSp(context!!).getString("feedback_interval", "60000")?.toLong().orZero()
            return lastSubmitTime < 0 || System.currentTimeMillis() - lastSubmitTime > intervalTime
        }

        /**
         * Integer division truncates. For example, 60000 - 45500 elapsed = 14500 ms gives 14. The
         * result reaches zero or goes negative once the interval has passed.
         */
        @JvmStatic
        fun getRemainingIntervalSeconds(context: Context?): Int {
            val intervalTime = AppUtils.getCloudSp(context!!).getString("feedback_interval", "60000")?.toLong().orZero()
            val remaining = intervalTime - (System.currentTimeMillis() - lastSubmitTime)
            return (remaining / 1000).toInt()
        }
    }

    private var listener: FeedbackListener? = null

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setListener(listener: FeedbackListener?) {
        this.listener = listener
    }

    interface FeedbackListener {
        fun onFeedbackFailed()
        fun onFeedbackLoaded(feedbacks: JSONArray?)
    }

    fun submitFeedback(
        context: Context,
        content: String?,
        lng: LatLng?,
        skyCon: String,
        placeName: String,
        uploadId: String
    ) {
        // Content is expected as "type,text". For "3,heavy rain", commentType is "3" and
        // substring(2) leaves "heavy rain", which assumes a one-character type.
        if (content == null || "" == content.trim() || lng == null) {
            AppLog.logError(AppConstants.TAG, "can not get the weather info")
            return
        }
        val commentType = content.split(",").getOrNull(0)
        val commentContent = content.substring(2)
        val lon = lng.longitude
        val lat = lng.latitude
        // The rate-limit window starts here, before the request is sent, so it applies even if the
        // request fails.
        lastSubmitTime = System.currentTimeMillis()
        // The device location is read on the calling thread. Its coordinates fall back to 0 when
        // no fix is available.
        val lastLocation = LocationClient.getInstance().lastLocation
        AppUtils.getCloudSp(context).edit().putLong("lastReportTime", lastSubmitTime).apply()
        CoroutineScope(Dispatchers.IO).launch {
            val result = connect {
                val service = RestDataSource.privoVelService
                val uid = UserManager.getInstance().uuid
                val type = commentType ?: ""
                val locLat = lastLocation?.latLng?.latitude.orZero()
                val locLon = lastLocation?.latLng?.longitude.orZero()
                service.commitFeedBack(
                    uid,
                    commentContent,
                    type,
                    lon,
                    lat,
                    uploadId,
                    skyCon,
                    placeName,
                    locLon,
                    locLat
                )
            }
            if (result is ApiResult.Success) {
                AppLog.logDebug(AppConstants.TAG, "response ->${result.value}")
            }

            if (result is ApiResult.Failure) {
                AppLog.logDebug(AppConstants.TAG, "error ->${result.message}")
            }
        }
    }

    fun queryFeedback(bounds: LatLngBounds, zoom: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val sw = bounds.southwest
            val ne = bounds.northeast
            // Gives "swLon,swLat,neLon,neLat". For example, a southwest corner of (30.1, 120.0)
            // and a northeast corner of (30.3, 120.2) become "120.0,30.1,120.2,30.3".
            val swStr = java.lang.String.format("%s,%s", sw.longitude, sw.latitude)
            val neStr = java.lang.String.format("%s,%s", ne.longitude, ne.latitude)
            val boundsStr = "$swStr,$neStr"
            val result = connect {
                RestDataSource.privoVelService.getFeedBacks(zoom, boundsStr, "all")
            }

            if (result is ApiResult.Success) {
                val json = GsonUtils.toJsonObject(result.value)
                AppLog.logDebug(AppConstants.TAG, "response ->${json}")
                try {
                    // A null json makes the null-safe equals return false, so it is treated as a
                    // failed status.
                    if (json?.getString("status").equals("ok", ignoreCase = true).not()) {
                        AppLog.logError(AppConstants.TAG, "feedback query failed :$json")
                        return@launch
                    }
                    // Called on the IO thread, so listeners must switch threads before touching
                    // UI.
                    listener?.onFeedbackLoaded(json?.getJSONArray("data"))
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    AppLog.logError(AppConstants.TAG, "get feedback info error :" + ex.message)
                }
            }

            if (result is ApiResult.Failure) {
                AppLog.logError(AppConstants.TAG, "request error for:${result.message}")
            }
        }
    }
}

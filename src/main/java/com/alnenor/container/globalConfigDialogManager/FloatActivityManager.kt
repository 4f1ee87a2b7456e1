/*
 * Shows a floating native ad described by a GlobalDialogItem over a FragmentActivity through a
 * NativeFloatAdController, and turns the controller's callbacks into AdEventListener calls and
 * analytics. Ad events are buffered in a shared JSONArray and sent as one background report when
 * the ad is dismissed or fails, while show, click and close also fire an immediate tracking event.
 * Controller callbacks read the listener field rather than the original argument, so setListener
 * can redirect them after show. closeNative and isShowing only act once show has created a
 * controller.
 */
package com.alnenor.container.globalConfigDialogManager

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import analytics.ActivityTracker
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.network.ApiClient
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * adTypeId is mutable, and each appended or sent event reads its value at that moment.
 */
class FloatActivityManager(val activity: FragmentActivity, var adTypeId: String) {
    private var nativeFloatManager: NativeFloatAdController? = null
    /**
     * Shared by every callback of the current controller and swapped for a fresh array only in
     * flushEvents.
     */
    private var pendingEvents = JSONArray()
    private var listener: AdEventListener? = null

    /**
     * The listener is stored before validation, but the early returns notify the argument
     * directly.
     */
    fun show(item: GlobalDialogItem, listener: AdEventListener) {
        this.listener = listener
        val src = item.attributes?.image?.src
        val uri = item.attributes?.image?.uri
        AppLog.logDebug("NativeFloatActivitiesManager", "loadFloatActivities src=$src-uri=$uri")
        // Returns before any controller is created; onTimeout lets the dialog chain move on.
        if (activity.isFinishing || activity.isDestroyed) {
            listener.onTimeout()
            return
        }
        // Both src and uri are required. If either is missing, onTimeout lets the dialog chain
        // move on.
        if (src.isNullOrEmpty() || uri.isNullOrEmpty()) {
            listener.onTimeout()
            return
        }

        // A call creates a new controller and overwrites the field, so closeNative and isShowing
        // act on the latest one only.
        nativeFloatManager = NativeFloatAdController(object : NativeFloatAdController.Listener {
            override fun onAdDismissed(event: String, showTimeLength: Long) {
                this@FloatActivityManager.listener?.onClick()
                // The controller supplies the event key, counted once together with the display
                // length; for example, a showTimeLength of 3000 buffers {channel: item.name,
                // type_id, event: 1, impression_time: 3000}, and the flush that follows sends it
                // with all earlier entries.
                appendEvent(item.name, "", event to 1L, "impression_time" to showTimeLength)
                flushEvents()
                sendEvent(item.name, "ad_close")
            }

            override fun onAdShown() {
                // Buffered only, so it reaches the server with the next flush on dismiss or
                // failure.
                appendEvent(item.name, "", "served_impression" to 1L, "request_time" to 1L)
                sendEvent(item.name, "ad_show")
                this@FloatActivityManager.listener?.onShow()
            }

            override fun onAdClick() {
                ActivityTracker.trackActivityClick("a10", item.name)
                // A click is buffered twice, once under the item's channel and once under "cy".
                appendEvent(item.name, "", "click" to 1L)
                appendEvent("cy", "", "click" to 1L)
                sendEvent(item.name, "ad_click")
            }

            override fun onAdFailed() {
                // The timeout entry is flushed together with anything already buffered before the
                // listener moves on.
                appendEvent(item.name, "", "timeout" to 1L)
                flushEvents()
                this@FloatActivityManager.listener?.onTimeout()
            }
        })

        // A null closeable counts as true.
        nativeFloatManager?.showFloatAd(src, uri, item.name,
            item.closeable ?: true, activity)
    }

    /**
     * 广告事件先暂存，由 flushEvents 一次性提交
     */
    private fun appendEvent(channel: String, posId: String, vararg params: Pair<String, Long>) {
        val json = JSONObject()
        try {
            json.put("name", "ad")
            json.put("channel", channel)
            json.put("type_id", adTypeId)
            // pos_id is left out when posId is empty, and every caller in this class passes "".
            if (!TextUtils.isEmpty(posId)) {
                json.put("pos_id", posId)
            }
            for (e in params) {
                // JSONObject.put replaces an existing key, so a later pair with the same name
                // wins.
                json.put(e.first, e.second)
            }
            pendingEvents.put(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike appendEvent, this tracks right away, and a JSONException is only printed so the
     * callback continues.
     */
    private fun sendEvent(adChannel: String, eventName: String) {
        try {
            val json = JSONObject()
            json.put("ad_module", "float")
            json.put("ad_type_id", adTypeId)
            json.put("ad_channel", adChannel)
            TrackEventHelper.trackEventJson(eventName, json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun flushEvents() {
        // An empty buffer sends nothing, and replacing the array after sending keeps entries from
        // being reported twice.
        if (pendingEvents.length() > 0) {
            ApiClient.reportInBackground(pendingEvents.toString())
            pendingEvents = JSONArray()
        }
    }

    fun closeNative() {
        // Does nothing if show never created a controller.
        nativeFloatManager?.hideAd(true)
    }

    fun setListener(listener: AdEventListener) {
        this.listener = listener
    }

    /**
     * Whether ad is showing or not
     */
    val isShowing: Boolean
        get() = nativeFloatManager?.adShowing ?: false

    /**
     * Listener of events when interacting with ad
     */
    interface AdEventListener {
        fun onShow()
        fun onClick()
        fun onTimeout()
    }
}

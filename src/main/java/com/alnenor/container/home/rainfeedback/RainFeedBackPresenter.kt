/*
 * Shows a single floating rain feedback prompt at the bottom of an activity's content and removes
 * it again. showFeedBack waits ten seconds and checks shouldShowFeedBack, then stores the show
 * time, attaches the view and removes it ten seconds later. The view is held by a weak reference
 * and is reused only for the same activity. The click handlers remove the view and track the
 * click, and the background and feedback handlers also set showMapFeedBack to true. The showing
 * flag and the view reference are process-wide state that reset clears.
 */
package com.alnenor.container.home.rainfeedback

import analytics.FeedbackTracker
import analytics.FloatRainPushTracker
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import tracking.ClickTracker
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.nonNegative
import com.alnenor.huawei.R
import com.alnenor.util.DateUtil
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.viewmodel.WeatherViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RainFeedBackPresenter {

    /**
     * True only during the first ten-second wait, so a second showFeedBack call in that window
     * returns at once.
     */
    private var showing = false
    private var feedBackViewRef: WeakReference<View>? = null

    /**
     * A notification launch (needCheckAB true) skips every check. Otherwise a stamp from earlier
     * today returns false. With no stamp (0), the result depends only on the open count, so a
     * count of 0 gives false.
     */
    fun shouldShowFeedBack(needCheckAB: Boolean = false): Boolean {
        if (needCheckAB) return true // 推送进来，直接弹
        val lastShowTime =
            PreferenceStore.getInstance()
                .getLong(
                    "key_today_feed_back_showed",
                    0L
                ).nonNegative()
        val isSameDay =
            if (lastShowTime > 0) {
                DateUtil.isSameDayMillis(lastShowTime, System.currentTimeMillis())
            } else false
        if (isSameDay) return false
        val openCount = getOpenCount()
        AppLog.logDebug("GlobalDialog", "次数判断===$openCount")
        // At least one recorded open is needed before the prompt can appear.
        return openCount >= 1
    }

    /**
     * 获取打开的次数
     */
    private fun getOpenCount(): Int {
        // 0 when the stored value is missing or not an Int.
        return PreferenceStore.getInstance().get("KEY_OPEN_COUNT", 0)
    }

    fun reset() {
        clearViewRef()
        showing = false
    }

    /**
     * Behaves like onFeedbackClick but reports "bg". If the activity has been collected, only the
     * generic click tracking runs.
     */
    fun onBackgroundClick(
        reference: WeakReference<FragmentActivity>,
        weatherViewModel: WeatherViewModel,
        view: View
    ) {
        ClickTracker.trackClick(view)
        reference.get()?.let {
            removeFeedBackView(it)
            FloatRainPushTracker.trackFloatRainPushClick("bg")
            weatherViewModel.showMapFeedBack.value = true
            FeedbackTracker.trackPageShow("other")
        }
    }

    fun onFeedbackClick(
        reference: WeakReference<FragmentActivity>,
        viewModel: WeatherViewModel,
        view: View
    ) {
        ClickTracker.trackClick(view)
        reference.get()?.let {
            removeFeedBackView(it)
            FloatRainPushTracker.trackFloatRainPushClick("feedback")
            viewModel.showMapFeedBack.value = true
            FeedbackTracker.trackPageShow("other")
        }
    }

    fun onCloseClick(
        reference: WeakReference<FragmentActivity>,
        view: View
    ) {
        ClickTracker.trackClick(view)
        reference.get()?.let {
            FloatRainPushTracker.trackFloatRainPushClick("close")
            removeFeedBackView(it)
        }
    }

    fun clearViewRef() {
        feedBackViewRef?.clear()
        feedBackViewRef = null
    }

    /**
     * The view is found by id among the activity's views. If it is absent, nothing is removed, and
     * any exception is printed instead of thrown.
     */
    private fun removeFeedBackView(activity: Activity) {
        runCatching {
            val content = activity.findViewById<FrameLayout>(android.R.id.content)
            val feedView = activity.findViewById<View>(R.id.layoutAfterFeedBack)
            if (feedView != null) {
                content.removeView(feedView)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun isShownToday(): Boolean {
        val lastTime = PreferenceStore.getInstance().getLong(
            "key_today_feed_back_showed",
            0L
        ).nonNegative()
        // A missing stamp reads as 0 and is compared directly, without the > 0 guard that
        // shouldShowFeedBack uses.
        return DateUtil.isSameDayMillis(lastTime, System.currentTimeMillis())
    }

    /**
     * Ten seconds (10,000 ms), used both before showing and before removing, so removal comes
     * about twenty seconds after the call.
     */
    private val delayMillis = TimeUnit.SECONDS.toMillis(10)
    fun showFeedBack(
        activity: FragmentActivity,
        fromNotification: Boolean = false
    ) {
        activity.lifecycleScope.launch {
            if (showing) return@launch
            showing = true
            delay(delayMillis)
            // The flag is cleared before the checks, so a failing check still lets a later call
            // through.
            showing = false
            runCatching {
                // return@launch ends the whole coroutine, which also skips the final removal.
                if (!shouldShowFeedBack(fromNotification)) {
                    return@launch
                }
                // The stamp is written before the view is inflated or added, so a failure below
                // still counts as shown today.
                PreferenceStore.getInstance().put(
                    "key_today_feed_back_showed",
                    System.currentTimeMillis()
                )
                val viewModel: WeatherViewModel by activity.viewModels()
                val content = activity.findViewById<FrameLayout>(android.R.id.content)
                // The referenced view is reused if still alive and inflated for this activity.
                // Only a freshly inflated view gets listeners. The null parent means the
                // LayoutParams passed to addView apply.
                val view = feedBackViewRef?.get()?.takeIf { it.context === activity }
                    ?: LayoutInflater.from(activity)
                    .inflate(R.layout.layout_after_rain_feed_back, null)
                    .also {
                        this@RainFeedBackPresenter.feedBackViewRef = WeakReference(it)
                        bindClickListeners(it, activity, viewModel)
                    }
                val lpForTracker = FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    // 120 dp converted to pixels lifts the prompt above the bottom edge.
                    bottomMargin = 120.dipToPxInt(activity).toInt()
                }
                content.addView(
                    view,
                    lpForTracker
                )
                // Show tracking and visibility are applied together on the next frame after the
                // view is added.
                view.post {
                    FloatRainPushTracker.trackFloatRainPushShow()
                    view.visibility = View.VISIBLE
                }
            }.onFailure {
                it.printStackTrace()
            }
            delay(delayMillis)
            // Removal happens after the second wait even if a click already removed the view, in
            // which case nothing is found.
            removeFeedBackView(activity)
        }
    }

    private fun bindClickListeners(
        view: View,
        activity: FragmentActivity,
        weatherViewModel: WeatherViewModel
    ) {
        // The listeners hold the activity only through this weak reference, while the view model
        // is captured directly.
        val activityRef = WeakReference(activity)
        val background = view.findViewById<View>(R.id.content)
        val tvFeedback = view.findViewById<View>(R.id.clNo)
        val tvClose = view.findViewById<View>(R.id.closeLayout)
        background.setOnClickListener {
            onBackgroundClick(activityRef, weatherViewModel, it)
        }
        tvFeedback.setOnClickListener {
            onFeedbackClick(activityRef, weatherViewModel, it)
        }
        tvClose.setOnClickListener {
            onCloseClick(activityRef, it)
        }
    }
}

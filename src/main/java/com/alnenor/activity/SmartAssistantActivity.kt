/*
 * Full-screen assistant screen that shows a Lottie loading animation for a fixed time after
 * creation and then hides it. onCreate sets up the status bar, density and view binding, then
 * configures and starts the animation. A main-thread runnable posted with a 2000 ms delay stops
 * the animation. onDestroy removes that runnable and stops the animation, so the runnable cannot
 * fire after destruction. Clicks are only passed to the click tracker.
 */
package com.alnenor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.activity.databinding.ActivitySmartAssistantBinding
import com.alnenor.util.PixelUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.HandlerUtils
import app.common.UrlConfig
import app.sse.EventSource
import tracking.ClickTracker

class SmartAssistantActivity : BaseActivity(), View.OnClickListener {

    companion object {

        fun start(context: Activity) {
            val intent = Intent(context, SmartAssistantActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySmartAssistantBinding

    private var lvLoading: LottieAnimationView? = null

    private var eventSource: EventSource? = null

    /**
     * Held as a single instance so onDestroy can remove exactly the callback that
     * startLoadingAnimation posted.
     */
    private val loadingViewRunnable = object : Runnable {
        override fun run() {
            stopLoadingAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setTransparentStatusBar(this)
        PixelUtils.adjustDensity(this, applicationContext.resources)
        binding = ActivitySmartAssistantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarColor(this, R.color.smart_animation_bg_shape_top_half_start)
        // Must come after setContentView, because it reads the Lottie view from binding.
        initLodingView()
        startLoadingAnimation()
    }

    private fun initLodingView() {
        lvLoading = binding.lvLoading
        lvLoading?.speed = 1.5f
        lvLoading?.addAnimatorListener(LoadingAnimatorListener())
    }

    private fun startLoadingAnimation() {
        lvLoading?.visibility = View.VISIBLE
        lvLoading?.playAnimation()
        HandlerUtils.getMainHandler().postDelayed(loadingViewRunnable, 2000)
    }

    private fun stopLoadingAnimation() {
        if (lvLoading?.isAnimating == true || lvLoading == null) {
            lvLoading?.cancelAnimation()
        }
        // The view is hidden whether or not the animation was still running, for example when it
        // finished before the 2 s timer.
        lvLoading?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerUtils.getMainHandler().removeCallbacks(loadingViewRunnable)
        stopLoadingAnimation()
    }

    private fun initSSE() {
        eventSource = EventSource(UrlConfig.aiMessagesUrl(), LoggingEventSourceListener())
    }

    override fun onClick(v: View?) {
        ClickTracker.track(v)
    }

}

/*
 * Runs a one-time onboarding sequence: first a bubble hint for the end point, then a hint for
 * choosing the time, then an activity banner. checkShowGuide reads two stored flags and, only when
 * the network is available, schedules the first hint not yet dismissed or asks for the banner.
 * Click events from the shared view model either cancel a hint still waiting to appear or, if it
 * is visible, save its flag, hide it and request the banner. The banner data comes back through
 * the view model and is loaded with Glide, slid in and made clickable.
 */
package com.alnenor.container.solvefen.presenter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.FragmentSolveFenBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.solvefen.viewmodel.SolveFenViewModel
import com.alnenor.entity.ActivitiesBean
import com.alnenor.entity.isVisibleToUser
import com.alnenor.extension.Density
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.NetworkUtils
import com.alnenor.util.PreferenceStore
import analytics.DrivingTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.ClickTracker

class SolveFenGuidePresenter(
    val binding: FragmentSolveFenBinding,
    val context: Context = binding.root.context
) {
    /**
     * Holds the coroutine that reveals the end hint after a delay; showEndGuide(false) checks
     * whether it is still active to choose between cancelling and dismissing, and cancelJobs
     * cancels it.
     */
    private var endGuideJob: Job? = null
    private var timeGuideJob: Job? = null
    /**
     * The view model is scoped to the activity hosting the root view, so click events and banner
     * data are shared with other screens of that activity.
     */
    private val viewModel: SolveFenViewModel by binding.root.activityViewModels<SolveFenViewModel>()

    init {
        // 添加end引导气泡监听
        getFragmentActivity(binding.root)?.let {
            // Any emission counts as the user touching the end point; the emitted value is
            // ignored.
            viewModel.clickEndLocation.observe(it) {
                showEndGuide(false)
            }
            // 添加选择时间气泡监听
            viewModel.clickChooseTime.observe(it) {
                showTimeGuide(false)
            }
            // 活动横幅监听
            viewModel.bannerActivityInfo.observe(it) {
                // Here it is the emitted ActivitiesBean?, shadowing the activity used as lifecycle
                // owner above.
                showBanner(it)
            }
        }
    }

    /**
     * 检测是否显示Guide提示气泡
     */
    fun checkShowGuide() {
        // 是否已显示end点的引导气泡
        val showGuideEnd =
            PreferenceStore.getInstance().get("KEY_DRIVE_WEATHER_SHOW_END_GUIDE", false) as? Boolean ?: true
        // 是否已显示选择时间的引导气泡
        val showGuideTime =
            PreferenceStore.getInstance().get("KEY_DRIVE_WEATHER_SHOW_TIME_GUIDE", false) as? Boolean ?: true
        // 联网正常
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Without network nothing is scheduled, not even the banner request.
            return
        }
        // Order is fixed: end hint first, time hint only after the end flag is saved, banner only
        // when both are. For example, end=true and time=false shows the time hint. A stored value
        // that is not a Boolean counts as already shown.
        if (showGuideEnd && showGuideTime) {
            // showGuide end点引导气泡 和 选择时间引导气泡 都显示了，就显示活动横幅
            checkShowActivity()
        } else if (!showGuideEnd) {
            // 展示 end点引导气泡
            showEndGuide(true)
        } else if (!showGuideTime) {
            // 展示 选择时间引导气泡
            showTimeGuide(true)
        }
    }

    /**
     * 清除图片
     */
    fun clearBanner() {
        // Clearing cancels any pending Glide load for the view, so a late result cannot make the
        // banner reappear.
        Glide.with(binding.ivBanner.context).clear(binding.ivBanner)
        binding.ivBanner.setGone()
    }

    fun cancelJobs() {
        endGuideJob?.cancel()
        timeGuideJob?.cancel()
    }

    private fun showBanner(info: ActivitiesBean?) {
        // Non-null data that should not be shown hides the banner; null data leaves the view in
        // whatever state it has.
        if (info != null && !info.isVisibleToUser()) {
            binding.ivBanner.setGone()
            return
        }
        if (info == null) return
        val url =
            if (AppUtils.isDarkMode(context)) info.image_dark else info.image_light
        Glide.with(binding.ivBanner.context)
            .load(url)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(Density.dpToPx(20).toInt())))
            .addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 展示图片
                    binding.ivBanner.setVisible()
                    // 动画
                    val animator =
                        ObjectAnimator.ofFloat(
                            binding.ivBanner,
                            "translationX",
                            -binding.ivBanner.width.toFloat(),
                            0F
                        )
                    animator.duration = 1500
                    animator.start()
                    // 点击按钮
                    binding.ivBanner.setOnClickListener {
                        ClickTracker.trackClick(it)
                        DrivingTracker.clickBanner()

                        val link = info.link
                        // Links starting with "cy:" go through the in-app router; any other link,
                        // including null, opens the web activity.
                        if (link?.startsWith("cy:") == true) {
                            CRouter.openUrl(link ?: "", binding.root.context)
                        } else {
                            // open WebActivity
                            AdWebviewActivity.start(
                                binding.root.context,
                                link,
                                false,
                                ""
                            )
                        }
                    }
                    // Returning false lets Glide still put the drawable into the view itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false keeps Glide's default failure handling; the banner stays in
                    // its current visibility.
                    return false
                }
            }).into(binding.ivBanner)
    }

    /**
     * 展示end点引导气泡
     */
    private fun showEndGuide(isShow: Boolean) {
        if (isShow) {
            endGuideJob = CoroutineScope(Dispatchers.Main).launch {
                delay(2000)
                animateEndGuide()
            }
        } else {
            // The user acted before the hint appeared, so the countdown is cancelled but the flag
            // is not saved, and the hint will be scheduled again on the next checkShowGuide.
            if (endGuideJob?.isActive == true) {
                // 把倒计时Job取消
                endGuideJob?.cancel()
            } else {
                // If the hint was never made visible, the click changes nothing.
                if (binding.endGuide.visibility == View.VISIBLE) {
                    PreferenceStore.getInstance().put("KEY_DRIVE_WEATHER_SHOW_END_GUIDE", true)
                    binding.endGuide.clearAnimation()
                    binding.endGuide.setGone()
                    DrivingTracker.clickEndDrivingPrompt()
                    // Dismissing the end hint requests the banner rather than the time hint; the
                    // time hint only comes from a later checkShowGuide call.
                    checkShowActivity()
                }
            }
        }
    }

    private fun animateEndGuide() {
        binding.endGuide.setVisible()
        DrivingTracker.showEndDrivingPrompt()
        // 透明度的动画
        val alpha = ObjectAnimator.ofFloat(binding.endGuide, "alpha", 0.0F, 1.0F)
        // A zero duration makes the hint fully opaque at once.
        alpha.duration = 0
        alpha.start()
        // Y方向的位移动画
        val translateY = ObjectAnimator.ofFloat(binding.endGuide, "translationY", -20F, 20F)
        translateY.duration = 1000
        translateY.repeatMode= ValueAnimator.REVERSE
        // The hint bobs between -20 and 20 px, one second each way, repeating without end.
        translateY.repeatCount = ValueAnimator.INFINITE
        translateY.start()
    }

    /**
     * 展示time引导气泡
     */
    private fun showTimeGuide(isShow: Boolean) {
        if (isShow) {
            timeGuideJob = CoroutineScope(Dispatchers.Main).launch {
                delay(2000)
                animateTimeGuide()
            }
        } else {
            // Same rule as the end hint: cancel if still waiting, otherwise dismiss only a visible
            // hint.
            if (timeGuideJob?.isActive == true) {
                // 把倒计时Job取消
                timeGuideJob?.cancel()
            } else {
                if (binding.timeGuide.visibility == View.VISIBLE) {
                    PreferenceStore.getInstance().put("KEY_DRIVE_WEATHER_SHOW_TIME_GUIDE", true)
                    binding.timeGuide.clearAnimation()
                    binding.timeGuide.setGone()
                    DrivingTracker.clickDepartureTimePrompt()
                    checkShowActivity()
                }
            }
        }
    }

    private fun animateTimeGuide() {
        binding.timeGuide.setVisible()
        DrivingTracker.showDepartureTimePrompt()
        // 透明度的动画
        val alpha = ObjectAnimator.ofFloat(binding.timeGuide, "alpha", 0.0F, 1.0F)
        alpha.duration = 0
        alpha.start()
        // Y方向的位移动画
        val translateY = ObjectAnimator.ofFloat(binding.timeGuide, "translationY", -20F, 20F)
        translateY.duration = 1000
        translateY.repeatMode = ValueAnimator.REVERSE
        translateY.repeatCount = ValueAnimator.INFINITE
        translateY.start()
    }

    private fun checkShowActivity() {
        // After a 2 s delay asks the view model for the banner; the result arrives through the
        // bannerActivityInfo observer, which calls showBanner.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            viewModel.getActivityBanner()
        }
    }
}

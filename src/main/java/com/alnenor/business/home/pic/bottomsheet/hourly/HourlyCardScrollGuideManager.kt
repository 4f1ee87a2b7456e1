/*
 * Shows a looping Lottie hint over an hourly card list and hides it once the user scrolls that
 * list. showGuide stores the caller's callback, then stops if the guide was dismissed, the
 * experiment is off or the animation is already playing. Otherwise it waits for the composition to
 * load. On load it saves the shown flag, loops the animation and reports the show once per
 * process. It then checks the list's user-scroll flag on every frame. A detected scroll emits on
 * the shared companion flow, so every instance that collects it hides its own guide. The dismissed
 * flag is also shared across instances.
 */
package com.alnenor.business.home.pic.bottomsheet.hourly

import analytics.CommonEventTrack
import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.util.PreferenceStore
import com.alnenor.util.isVisible
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.view.HourlyRecyclerView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 小时卡片滑动引导动画管理器
 * 
 * 功能：
 * - 管理Lottie引导动画的显示和隐藏
 * - 检测用户滚动操作，隐藏引导动画
 * - 显示引导动画时自动更新持久化标记为true
 * 
 */
class HourlyCardScrollGuideManager(
    val lottieView: LottieAnimationView,
    val hourlyRecyclerView: HourlyRecyclerView?,
    val guideView: View?,
) {
    
    private var guideEnabled: Boolean = false
    /**
     * Starts as a no-op. Each showGuide call replaces it, so hideGuide always reports to the
     * latest caller.
     */
    private var showCallback: (Boolean) -> Unit = { }

    init {
        // 用户滑动卡片后，通过flow通知隐藏引导动画
        val lifecycleScope = getLifecycleScopeOrNull(lottieView)

        // Without a lifecycle scope this instance never collects the flow, so scrolls seen by
        // other instances won't hide it.
        lifecycleScope?.let {
            guideVisibilityFlow
                .onEach {
                    hideGuide()
                }.launchIn(it)
        }
    }

    companion object {

        /**
         * Held in memory only, so the show event is sent at most once per process.
         */
        var sessionGuideShown = false  //会话期间不重复埋点

        // 引导是否已消除，初始值取自持久化存储
        var guideDismissed = PreferenceStore.getInstance().get("key_show_hour_guide", false)

        // bool值，如果已经用户手动滑动，则隐藏动画，通过flow通知进行隐藏
        val guideVisibilityFlow = MutableSharedFlow<Boolean>(
            replay = 0,
            extraBufferCapacity = 1, // 留一个缓冲位供 tryEmit 使用
        )

        /**
         * guideDismissed is read from storage only once, when the companion is first initialized,
         * so this reloads it after the stored key changes.
         */
        fun restoreGuidePreference() {
            guideDismissed = PreferenceStore.getInstance().get("key_show_hour_guide", false)
        }
    }

    /**
     * 显示引导动画
     * 
     * @param guideEnable 随展示埋点上报的标记
     * @param showCallBack 显示状态回调
     */
    fun showGuide(guideEnable: Boolean, showCallBack: (Boolean) -> Unit) {
        // These are saved before the early returns, so a later hideGuide reports to this callback
        // even when the guide was skipped.
        guideEnabled = guideEnable
        showCallback = showCallBack
        
        // 如果引导已被消除，直接返回
        if (guideDismissed) return

        // 如果实验未开启，直接返回
        if (!AbTestUtils.isHourlyCardScrollGuideEnabled()) return
        
        // 如果正在播放动画，避免重复播放
        if (lottieView.isAnimating) return
        
        // 在 addLottieOnCompositionLoadedListener 之前创建一个局部引用
        val localManager = this
        
        lottieView.addLottieOnCompositionLoadedListener { composition ->
            onLottieLoaded(localManager, showCallBack, guideEnable, composition)
        }
        lottieView.setFailureListener { throwable ->
            onLottieLoadFailed(localManager, throwable)
        }
    }
    
    /**
     * 隐藏引导动画
     */
    fun hideGuide() {
        // Because of the visibility check, repeated hide calls invoke the callback only while the
        // guide is actually showing.
        if (lottieView.isVisible()) {
            // 隐藏动画视图
            lottieView.setInvisible()
            
            // 停止动画
            lottieView.cancelAnimation()
            
            // 显示引导视图
            guideView?.setVisible()
            
            // 回调通知
            showCallback(false)
        }
    }

    // Lottie动画加载完成监听
    private fun onLottieLoaded(
        manager: HourlyCardScrollGuideManager,
        showCallBack: (Boolean) -> Unit,
        guideEnable: Boolean,
        composition: LottieComposition,
    ) {
        AppLog.logDebug("Lottie", "✅ 加载成功，帧数=${composition.durationFrames}")
        // This writes the key that guideDismissed is loaded from. The next process skips the
        // guide, but this session keeps showing it until a scroll or restoreGuidePreference.
        PreferenceStore.getInstance().put("key_show_hour_guide", true) // 已经展示过动效
        manager.lottieView.setVisible()
        // Loops until a scroll or hideGuide cancels it.
        manager.lottieView.repeatCount = LottieDrawable.INFINITE
        manager.lottieView.playAnimation()
        showCallBack(true)
        if (!sessionGuideShown) {
            sessionGuideShown = true
            CommonEventTrack.trackSoftguideHourlyCardShow(guideEnable)
        }
        manager.lottieView.addAnimatorUpdateListener { animation ->
            // 动画播放中检查用户是否滑动，滑动后隐藏动画
            onGuideAnimationUpdate(manager, showCallBack, animation)
        }
    }

    // 动效展示中，监听用户是否进行滚动操作
    private fun onGuideAnimationUpdate(
        manager: HourlyCardScrollGuideManager,
        showCallBack: (Boolean) -> Unit,
        animation: ValueAnimator,
    ) {
        manager.hourlyRecyclerView?.let { recycleView ->
            // 用户是否滑动卡片，有滑动则隐藏动画并标记引导已消除
            if (recycleView.isUserScroll) {
                // With replay 0, only collectors active right now receive this. The single extra
                // buffer slot lets tryEmit succeed without suspending.
                guideVisibilityFlow.tryEmit(true)
                // Set in memory only, so later showGuide calls return early for the rest of the
                // process.
                guideDismissed = true
                manager.lottieView.setInvisible()
                manager.lottieView.cancelAnimation()
                showCallBack(false)
            }
        }
    }

    // Lottie动画加载失败监听
    private fun onLottieLoadFailed(manager: HourlyCardScrollGuideManager, throwable: Throwable) {
        AppLog.logError("Lottie", "❌ 加载失败：${throwable.message}")
        // No callback fires on failure, so the caller's shown state stays unchanged.
        manager.lottieView.setInvisible()
    }
}

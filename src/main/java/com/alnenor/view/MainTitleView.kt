/*
 * Builds the home screen title bar: it inflates its own layout asynchronously in the host
 * lifecycle scope, wires the buttons to an OnEventClickListener, and shows the current address, a
 * page indicator and a cache status line. Most public setters go through waitForJobAndExecute, so
 * they run only after the inflation job finishes and binding exists. setCacheStatus drives a small
 * state machine in currentCacheStatus that raises the location label, spins a loading icon, shows
 * success for one second or shows a tappable error. setAddress and onResume start a coroutine that
 * alternates the label between address and city; onPause stops it. setMode switches between light
 * and transparent styling and recolours the status line to match.
 */
package com.alnenor.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import analytics.CommonEventTrack
import analytics.PageTracker
import app.resource.ResourceHelper
import app.skin.SkinManager
import com.alnenor.activity.databinding.LayoutSignInBinding
import com.alnenor.activity.databinding.LayoutTitleInviteBinding
import com.alnenor.activity.databinding.MainTitlebarBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.UserInfo
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.orZero
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.util.TimeTranslator
import com.alnenor.util.isVisible as isViewVisible
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import dao.LocationDao
import tracking.ClickTracker

/**
 * Every child view lives in binding, which stays null until inflation completes, so view access is
 * null-safe and most entry points defer through waitForJobAndExecute.
 */
class MainTitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {


    /**
     * Coroutine that alternates the label text; setTimer replaces it and cancelTimer cancels it
     * and clears it to null.
     */
    private var locationJob: Job? = null
    /**
     * Colour applied by setBackAlpha when not in light mode; until a caller assigns it, it is 0,
     * which is fully transparent.
     */
    var bgColor = 0
    /**
     * Label text built by setAddress as app name, two spaces, then city; an empty string here
     * makes onResume skip restarting the timer.
     */
    private var city: String? = null
    private var isLocation = true
    private var currentPageIndex = 0
    /**
     * 1 lets the refresh button show and lets both modes restyle the current-location icon; other
     * values skip both.
     */
    private var homeType = 1

    /**
     * Written only by setMode; setLoadingResourceStatus reads it to pick status colours.
     */
    var isLight = false
        private set
    private var address: String? = null
    private var onEventClickListener: OnEventClickListener? = null
    /**
     * -1 means no override; otherwise a drawable id that setAddress puts on the current-location
     * button in place of the default triangle.
     */
    private var locationSign = -1
    /**
     * Chooses which text the next timer tick shows; flipped after every tick.
     */
    private var isShowingAddress = true
    internal var binding: MainTitlebarBinding? = null
    var layoutSignIn: LayoutSignInBinding? = null
    var layoutInvite: LayoutTitleInviteBinding? = null
    /**
     * Inflation job; null when no lifecycle scope is found, and then binding is never set.
     */
    private var job: Job? = null
    /**
     * The endless rotation of the loading icon; showLoading replaces it and stopLoading cancels
     * it.
     */
    private var animation: ValueAnimator? = null

    // Cache status: -1 none, 0 loading, 1 success, 2 load failed, 3 location failed, 4 data failed
    internal var currentCacheStatus = -1

    init {
        // The binding check keeps a relaunch from inflating twice. binding is assigned before
        // initView and addView, so actions waiting on the job find it set.
        job = getLifecycleScopeOrNull()?.launch {
            if (binding != null) return@launch
            val coroutineLayoutInflater = CoroutineLayoutInflater(context)
            val inflatedBinding = coroutineLayoutInflater.inflate(
                R.layout.main_titlebar,
                MainTitlebarBinding::bind,
                this@MainTitleView
            )
            if (inflatedBinding != null) {
                binding = inflatedBinding
                initView(inflatedBinding)
                addView(inflatedBinding.root)
            }
        }
    }

    /**
     * Runs the action synchronously on the caller's thread when inflation is done; otherwise it
     * queues the action on the main thread behind the job.
     */
    private fun waitForJobAndExecute(action: () -> Unit) {
        if (job?.isCompleted == true) {
            action()
        } else {
            // While the layout is still being inflated, the action waits for it on the main
            // thread; with no job, join returns at once.
            CoroutineScope(Dispatchers.Main).launch {
                job?.join()
                action()
            }
        }
    }

    /**
     * isShow true moves the location label and its icon frame from 0 up to -10 dp; false moves
     * them back down to 0. Both run for 200 ms with a linear curve. The end callback is attached
     * only to the label animator. On Android a cancelled animator also reports its end, so the
     * callback can fire early.
     */
    private fun addressAnimation(isShow: Boolean, end: () -> Unit) {
        val locationAnimator: Animator
        if (isShow) {
            locationAnimator = ObjectAnimator.ofFloat(
                binding?.location,
                "translationY",
                0f,
                (-10).dipToPxInt(context).toFloat()
            )
        } else {
            locationAnimator = ObjectAnimator.ofFloat(
                binding?.location,
                "translationY",
                (-10).dipToPxInt(context).toFloat(),
                0f
            )
        }

        val flLocationAnimator: Animator
        if (isShow) {
            flLocationAnimator = ObjectAnimator.ofFloat(
                binding?.flLocation,
                "translationY",
                0f,
                (-10).dipToPxInt(context).toFloat()
            )
        } else {
            flLocationAnimator = ObjectAnimator.ofFloat(
                binding?.flLocation,
                "translationY",
                (-10).dipToPxInt(context).toFloat(),
                0f
            )
        }
        flLocationAnimator.duration = 200
        flLocationAnimator.interpolator = LinearInterpolator()
        // The frame animator starts before its partner and has no listener; the two stay in step
        // only because they share the same duration and curve.
        flLocationAnimator.start()
        locationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                end.invoke()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        locationAnimator.duration = 200
        locationAnimator.interpolator = LinearInterpolator()
        locationAnimator.start()
    }

    private fun cancelTimer() {
        locationJob?.cancel()
        locationJob = null
    }

    /**
     * Statuses 0, 2, 3 and 4 keep the label raised by 10 dp to make room for the status line; -1
     * and 1 put it back at 0.
     */
    internal fun checkTranslationY() {
        if (currentCacheStatus == 0 || currentCacheStatus == 2
            || currentCacheStatus == 3 || currentCacheStatus == 4
        ) {
            binding?.location?.translationY = (-10).dipToPxInt(context).toFloat()
            binding?.flLocation?.translationY = (-10).dipToPxInt(context).toFloat()
        } else {
            binding?.location?.translationY = 0.dipToPxInt(context).toFloat()
            binding?.flLocation?.translationY = 0.dipToPxInt(context).toFloat()
        }
    }

    /**
     * Only the refresh variant of the current-location button (tag 1, set in setAddress) sends the
     * extra position-click event.
     */
    fun initView(binding: MainTitlebarBinding) {
        binding.shareButton.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventClickListener?.onShareClick()
        }
        layoutSignIn = binding.layoutSignIn
        layoutInvite = binding.layoutInvite
        binding.menuButton.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventClickListener?.onMenuClick()
        }
        binding.curLocButton.setOnClickListener {
            ClickTracker.trackClick(it)
            if (binding.curLocButton.tag is Int && binding.curLocButton.tag as Int == 1) {
                PageTracker.trackCurrentPosClick("pic")
            }
            onEventClickListener?.onCurLocClick()
        }

        binding.menuButton.visibility = View.GONE
        binding.menuButton.visibility = View.GONE

        // Sets a fixed 12.5 dp right margin; only applied when the params support margins.
        val shareParams = binding.shareButton.layoutParams
        if (shareParams is MarginLayoutParams) {
            shareParams.rightMargin = PixelUtils.dpToPxSystem(12.5f).toInt()
            binding.shareButton.layoutParams = shareParams
        }
        // The label text and the location button both report onLocationClick.
        binding.location.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventClickListener?.onLocationClick()
        }
        binding.locationButton.setOnClickListener {
            ClickTracker.trackClick(it)
            onEventClickListener?.onLocationClick()
        }
    }


    /**
     * Restarts the alternating label that onPause stopped, but only once setAddress has stored a
     * non-empty city.
     */
    fun onResume() {
        if (!TextUtils.isEmpty(city)) {
            setTimer()
        }
    }

    /**
     * Waits for inflation, then posts to the UI thread and locks on the view. Two updates are
     * dropped: 4 while 2 is showing, so the stale-cache message stays, and 1 while the status is
     * -1 or already 1, so success appears only after a loading or error state. For example, -1
     * then 1 changes nothing, while 0 then 1 shows success.
     */
    fun setCacheStatus(cacheStatus: Int, disTime: Long = -1) {

        AppLog.logDebug("setCacheStatus", cacheStatus)
        waitForJobAndExecute {
            post {
                synchronized(this) {
                    if (cacheStatus == 4 && currentCacheStatus == 2) {
                        return@post
                    }
                    if (cacheStatus == 1 &&
                        (currentCacheStatus == -1
                                || currentCacheStatus == 1)
                    ) {
                        return@post
                    }
                    // The new status is stored before the icon and colours are chosen, because
                    // setLoadingResourceStatus reads currentCacheStatus.
                    currentCacheStatus = cacheStatus
                    // For -1 this also hides the status line.
                    setLoadingResourceStatus()
                    when (cacheStatus) {
                        0 -> {
                            // 防止当前已经显示，重复加载   前一次点击reload, 从失败到loading, 重新reload, 动画要归原
                            if (binding?.loadingStatus?.isViewVisible() == true) {
                                binding?.addressIndicator?.setInvisible()
                                binding?.loadingStatus?.setVisible()
                                showLoading()
                                checkTranslationY()
                            } else {
                                addressAnimation(true) {
                                    // The status can change during the 200 ms raise, or the
                                    // animator can be cancelled and still report its end, so the
                                    // spinner is shown only if the status is still loading.
                                    if (currentCacheStatus == 0) {
                                        binding?.addressIndicator?.setInvisible()
                                        binding?.loadingStatus?.setVisible()
                                        showLoading()
                                        checkTranslationY()
                                    }
                                }
                            }
                            // The loading text is set right away in both branches, even before the
                            // raise animation finishes.
                            binding?.tvLoading?.text = ResourceHelper.getString(R.string.cache_loading)
                        }

                        1 -> {
                            // 这里需要延时处理下, 显示成功状态
                            AppLog.logDebug("setCacheStatus", "set success")
                            // Success shows the check icon and text at once, keeping the label
                            // raised, then waits one second.
                            stopLoading()
                            binding?.addressIndicator?.setInvisible()
                            binding?.loadingStatus?.setVisible()
                            binding?.tvLoading?.text = ResourceHelper.getString(R.string.cache_load_success)
                            // The delayed task is never cancelled; the status check inside it
                            // keeps it from hiding a loading or error line that arrived within
                            // that second.
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (currentCacheStatus != 1) return@postDelayed
                                binding?.loadingStatus?.setGone()
                                AppLog.logDebug("setCacheStatus", "set gone")
                                // The indicator comes back only after the label has slid down.
                                addressAnimation(false) {
                                    binding?.addressIndicator?.setVisible()
                                }
                            }, 1000L)
                        }

                        2, 3, 4 -> {
                            stopLoading()
                            binding?.addressIndicator?.setInvisible()
                            // The message depends on the status, and for 2 also on disTime; see
                            // getErrorDes.
                            val errorDes = getErrorDes(cacheStatus, disTime)
                            binding?.tvLoading?.text = errorDes
                            binding?.loadingStatus?.setVisible()
                            checkTranslationY()
                            stopLoading()
                            // The tap listener is set again for every error, so it always sees the
                            // latest cacheStatus. A tap goes back to loading, then reports the
                            // status to the listener, with an extra reload event for 2.
                            binding?.tvLoading?.setOnClickListener {
                                ClickTracker.trackClick(it)
                                when (cacheStatus) {
                                    2 -> {
                                        setCacheStatus(0)
                                        CommonEventTrack.trackReloadDataClick(true)
                                        onEventClickListener?.onCacheErrorClick(2)
                                    }

                                    3, 4 -> {
                                        setCacheStatus(0)
                                        onEventClickListener?.onCacheErrorClick(cacheStatus)

                                    }
                                }
                            }


                        }
                    }
                }
            }
        }

    }

    /**
     * For 2 it measures how old the cached weather is, in seconds: disTime in milliseconds when
     * positive, otherwise now minus cacheTime. For example, disTime 90000 passes 90 to
     * getDurationText. With no cache time the format gets a single space. 3 and 4 use fixed
     * strings, and any other status returns an empty string.
     */
    private fun getErrorDes(cacheStatus: Int, disTime: Long): String {
        var desc = ""
        when (cacheStatus) {
            // data 失败
            2 -> {
                val dataModel = DataProvider.getInstance().cachedWeather()
                val cacheTime = dataModel?.cacheTime.orZero()
                desc = if (cacheTime > 0) {
                    val duration = if (disTime > 0) disTime / 1000 else {
                        (System.currentTimeMillis() - cacheTime) / 1000
                    }
                    String.format(
                        ResourceHelper.getString(R.string.cache_load_fail),
                        TimeTranslator.getDurationText(
                            duration
                        )
                    )
                } else
                    String.format(ResourceHelper.getString(R.string.cache_load_fail), " ")
            }

            4 -> {
                desc = ResourceHelper.getString(R.string.cache_data_fail)

            }

            3 -> {
                desc = ResourceHelper.getString(R.string.cache_location_fail)
            }

            else -> {}
        }
        return desc
    }

    /**
     * The colour is applied at once if the view is already inflated, then again once inflation has
     * finished.
     */
    fun setLocationTextColor(color: Int) {
        binding?.location?.setTextColor(color)
        waitForJobAndExecute {
            binding?.location?.setTextColor(color)
        }
    }

    /**
     * The hide branch acts immediately without waiting for inflation. It leaves currentCacheStatus
     * unchanged, so the rejection rules in setCacheStatus still use the old value.
     */
    fun tryChangeToLoading(isLoading: Boolean) {
        AppLog.logDebug("tryChangeToLoading", "${this.hashCode()}set loading")
        if (isLoading) setCacheStatus(0)
        else {
            binding?.loadingStatus?.setGone()
            binding?.addressIndicator?.setVisible()
            binding?.location?.translationY = 0.dipToPxInt(context).toFloat()
            binding?.flLocation?.translationY = 0.dipToPxInt(context).toFloat()
        }
    }

    /**
     * Picks the status icon and text colour from currentCacheStatus and isLight. Loading also
     * checks the system dark mode, so light mode in dark theme uses the white spinner. Any other
     * status value changes nothing.
     */
    private fun setLoadingResourceStatus() {
        when (currentCacheStatus) {
            -1 -> {
                binding?.loadingStatus?.setGone()
            }

            3, 2, 4 -> {
                binding?.ivLoading?.setImageResource(R.drawable.icon_loading_error)
                if (isLight) binding?.tvLoading?.setTextColor(ResourceHelper.getColor(R.color.title_bar_loading_fail))
                else binding?.tvLoading?.setTextColor(ResourceHelper.getColor(R.color.title_bar_loading_fail_dark))
            }

            1 -> {
                binding?.ivLoading?.setImageResource(R.drawable.icon_check)
                if (isLight) binding?.tvLoading?.setTextColor(ResourceHelper.getColor(R.color.textAA))
                else binding?.tvLoading?.setTextColor(ResourceHelper.getColor(R.color.text_aa_dark))
            }

            0 -> {
                if (isLight && !AppUtils.isDarkMode(context)){
                    binding?.tvLoading?.setTextColor(ResourceHelper.getColor(R.color.textAA))
                    binding?.ivLoading?.setImageResource(R.drawable.grey_loading)
                }else{
                    binding?.tvLoading?.setTextColor(ResourceHelper.getColor(R.color.text_aa_dark))
                    binding?.ivLoading?.setImageResource(R.drawable.white_loading)
                }
            }
        }
    }


    /**
     * Any running spinner is cancelled first, so only one animator writes the rotation: a full
     * turn every 720 ms, repeating without end.
     */
    internal fun showLoading() {
        animation?.cancel()
        animation = ValueAnimator.ofFloat(0f, 360f)
        animation?.duration = 720
        animation?.repeatCount = ValueAnimator.INFINITE
        animation?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding?.ivLoading?.rotation = value
        }
        animation?.start()
    }

    /**
     * The rotation is reset to 0 so the check or error icon is drawn upright.
     */
    internal fun stopLoading() {
        animation?.cancel()
        binding?.ivLoading?.rotation = 0f
        binding?.ivLoading?.clearAnimation()
    }

    /**
     * The callback runs once the layout is inflated, right away if it already is.
     */
    fun initSuccess(callback: () -> Unit) {
        waitForJobAndExecute(callback)
    }

    /**
     * Only the label timer is stopped; the spinner and delayed success handling keep running.
     */
    fun onPause() {
        cancelTimer()

    }

    /**
     * The label alternates between address and city every 5 s, starting with the address. An
     * address that isAddressEnable rejects is replaced by the city. The scope is not tied to a
     * lifecycle, so onPause and each setAddress cancel it.
     */
    private fun setTimer() {
        cancelTimer()
        // Each restart shows the address first, even if the previous loop had just shown the city.
        isShowingAddress = true
        locationJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                // With a usable address A and city label C, the text is A at 0 s, C at 5 s and A
                // at 10 s. Without a usable address, every tick shows C.
                binding?.location?.text = if (isShowingAddress && isAddressEnable()) address else city
                isShowingAddress = !isShowingAddress
                delay(5000)
            }
        }
    }

    /**
     * Deferred until inflation. It stores the fields, persists the address only where
     * isOverseasChinese holds, then posts layout changes. On page 0 with a located place, the
     * button becomes an 18 dp triangle, or locationSign, with tag 0. Otherwise it is a 30 dp
     * refresh icon with tag 1, shown only when homeType is 1.
     */
    fun setAddress(address: String?, city: String?, isLocation: Boolean, pageIndex: Int) {
        waitForJobAndExecute {
            // If inflation never produced a binding, the whole update is dropped and no fields are
            // stored.
            val binding = binding ?: return@waitForJobAndExecute
            AppLog.logDebug("MainTitleView", "setAddress=$address")
            this.address = address
            this.isLocation = isLocation
            this.currentPageIndex = pageIndex
            if (AppUtils.isOverseasChinese(context)) {
                // A failure while saving is only printed; the display still updates.
                try {
                    LocationDao.getInstance().saveAddress(address)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            post {
                if (pageIndex == 0 && isLocation) {
                    // 当前位置
                    val buttonParams = binding.curLocButton.layoutParams
                    if (buttonParams is MarginLayoutParams) {
                        buttonParams.height = PixelUtils.dpToPxSystem(18f).toInt()
                        buttonParams.width = PixelUtils.dpToPxSystem(18f).toInt()
                        binding.curLocButton.layoutParams = buttonParams
                    }
                    val params = binding.flLocation.layoutParams
                    if (params is MarginLayoutParams) {
                        params.height = PixelUtils.dpToPxSystem(18f).toInt()
                        params.width = PixelUtils.dpToPxSystem(18f).toInt()
                        binding.flLocation.layoutParams = params
                    }
                    binding.curLocButton.setImageResource(R.drawable.triangle)
                    if (locationSign != -1) {
                        binding.curLocButton.setImageResource(locationSign)
                    }
                    binding.curLocButton.visibility = View.VISIBLE
                    binding.curLocButton.tag = 0
                } else {
                    val buttonParams = binding.curLocButton.layoutParams
                    if (buttonParams is MarginLayoutParams) {
                        buttonParams.height = PixelUtils.dpToPxSystem(30f).toInt()
                        buttonParams.width = PixelUtils.dpToPxSystem(30f).toInt()
                        binding.curLocButton.layoutParams = buttonParams
                    }
                    val params = binding.flLocation.layoutParams
                    if (params is MarginLayoutParams) {
                        params.height = PixelUtils.dpToPxSystem(30f).toInt()
                        params.width = PixelUtils.dpToPxSystem(30f).toInt()
                        binding.flLocation.layoutParams = params
                    }
                    // 刷新按钮
                    binding.curLocButton.setImageResource(R.drawable.icon_home_re_location)
                    binding.curLocButton.tag = 1
                    binding.curLocButton.applyVisibility(homeType == 1)
                }
                // An unusable address leaves the previous label text until a timer tick replaces
                // it with the city.
                if (isAddressEnable()) {
                    binding.location.text = this.address
                }
            }

            // 先取消定时器
            cancelTimer()
            // With no city the timer is not restarted, so the label keeps the text set in the
            // posted block.
            if (!TextUtils.isEmpty(city)) {
                this.city = context.getString(com.umeng.umzid.R.string.app_name) + "  " + city
                setTimer()
            } else this.city = ""


        }
    }

    /**
     * Returns false for null, blank, the literal word "null" after trimming, or a fixed
     * unknown-place label compared without case. For example, "  null " gives false. By the last
     * branch, address cannot be null because the earlier checks rejected it.
     */
    private fun isAddressEnable(): Boolean {
        return if ("null" == address?.trim()?.toString()) {
            false
        } else if (address?.trim()?.toString().isNullOrEmpty()) {
            false
        } else !address?.equals("未知地域", true)!!
    }

    /**
     * The indicator is toggled only when ivLoading is hidden; if the binding is missing, the
     * comparison with false fails and nothing changes.
     */
    fun setAddressIndicatorVisible(visible: Boolean) {
        waitForJobAndExecute {
            // Only toggle the indicator while the loading icon is hidden
            if (binding?.ivLoading?.isVisible == false) {
                binding?.addressIndicator?.applyVisibility(visible, visible)
            }
        }
    }

    /**
     * In light mode the background set by setLightMode is kept and only faded. alpha 0.5 gives
     * (0.5 * 255).toInt() = 127. Errors, for example when no background is set, are printed
     * instead of thrown.
     */
    fun setBackAlpha(alpha: Float) {
        waitForJobAndExecute {
            try {
                if (!isLight) {
                    setBackgroundColor(bgColor)
                }
                background.alpha = (alpha * 255).toInt()
                if (alpha == 1f) {
                    setAlpha(1.0f)
                }
                AppLog.logDebug("mainTitleView", "setBackAlpha alpha=$alpha")
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * The current background is faded to 0 before being replaced with the transparent colour.
     */
    fun setBgTans() {
        waitForJobAndExecute {
            background.alpha = 0
            setBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
        }
    }

    /**
     * Takes effect the next time setAddress, setLightMode or setTransparentMode runs.
     */
    fun setHomeType(homeType: Int) {
        this.homeType = homeType
    }

    fun setOnEventClickListener(onEventClickListener: OnEventClickListener?) {
        this.onEventClickListener = onEventClickListener
    }

    /**
     * Attaching is deferred until the indicator view exists.
     */
    fun setupWithViewpager(mainViewPager: ViewPager2) {
        waitForJobAndExecute {
            binding?.addressIndicator?.setupWithViewPager2(mainViewPager, true)
        }
    }

    /**
     * Takes effect on the next setAddress that shows the current-location button.
     */
    fun setMapLocationSign() {
        locationSign = R.drawable.icon_triangle_v2
    }

    /**
     * In dark mode this uses a solid skin colour, otherwise a drawable. The current-location icon
     * and locationSign change only when homeType is 1 on page 0 with a located place, so a later
     * setAddress keeps the same icon.
     */
    private fun setLightMode() {
        val binding = binding ?: return
        alpha = 1f
        if (AppUtils.isDarkMode(context)) {
            setBackgroundColor(ResourceUtil.getColor(context, R.color.white_skin))
        } else {
            background = ResourceUtils.getDrawable(context, R.drawable.title_background)
        }
        binding.location.setTextColor(ContextCompat.getColor(context, R.color.text33))
        if (AppUtils.isDarkMode(context)) {
            binding.locationButton.setImageResource(R.drawable.cur_location_new)
            binding.shareButton.setImageResource(R.drawable.share_white)
        } else {
            binding.locationButton.setImageResource(R.drawable.add_dark)
            binding.shareButton.setImageResource(R.drawable.share_dark)
        }
        if (homeType == 1) {
            if (currentPageIndex == 0 && isLocation) {
                locationSign = R.drawable.icon_triangle_v2
                binding.curLocButton.setImageResource(R.drawable.icon_triangle_v2)

            }
        }
    }

    /**
     * A skinned app gets the gradient background, otherwise a transparent one. The indicator is
     * shown only while the status line is hidden, so it does not overlap it.
     */
    private fun setTransparentMode() {
        val binding = binding ?: return
        if (SkinManager.getInstance().hasSkin()) {
            AppLog.logDebug("MainTitleView", "setTransparentMode isInUse")
            setBackgroundResource(R.drawable.main_titlebar_gradual_bg)
        } else {
            AppLog.logDebug(
                "MainTitleView",
                "setTransparentMode setBackgroundColor(Color.TRANSPARENT)"
            )
            setBackgroundColor(Color.TRANSPARENT)
        }
        binding.location.setTextColor(Color.WHITE)
        AppLog.logDebug("MainTitleView", "setTransparentMode 1")
        binding.locationButton.setImageResource(R.drawable.cur_location_new)
        if (!binding.loadingStatus.isViewVisible()) binding.addressIndicator.visibility = VISIBLE
        binding.shareButton.setImageResource(R.drawable.share_white)
        if (homeType == 1) {
            if (currentPageIndex == 0 && isLocation) {
                locationSign = R.drawable.triangle
                binding.curLocButton.setImageResource(R.drawable.triangle)
            }
        }
    }

    fun setUser(user: UserInfo?) {
    }

    /**
     * isLight is set before setLoadingResourceStatus so the status colours match the new mode.
     * Only the refresh variant (tag 1) switches to its green icon in light mode.
     */
    fun setMode(light: Boolean) {
        waitForJobAndExecute {
            isLight = light
            setLoadingResourceStatus()
            binding?.addressIndicator?.apply {
                applyTheme(light)
            }
            AppLog.logDebug("MainTitleView", "setMode isLight=$light")
            if (binding?.curLocButton?.tag == 1 == true) {
                binding?.curLocButton?.setImageResource(if (light) R.drawable.icon_home_re_location_green else R.drawable.icon_home_re_location)
            }
            if (light) {
                setLightMode()
            } else {
                setTransparentMode()
            }
        }

    }

    /**
     * onCacheErrorClick receives 2, 3 or 4, the status of the error line that was tapped.
     */
    interface OnEventClickListener {
        fun onMenuClick()
        fun onLocationClick()
        fun onCurLocClick()
        fun onShareClick()
        fun onCacheErrorClick(status: Int)
    }
}

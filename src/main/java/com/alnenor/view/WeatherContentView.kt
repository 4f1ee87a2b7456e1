/*
 * Builds the home screen's weather header. It shows the realtime temperature, the sky condition,
 * an animated rain layer, alert banners, a feedback entry, a restriction notice and a horizontal
 * strip of promotional banners. The constructor inflates the layout before configuring it, so
 * every lazily looked-up child view exists when it is first read. Callers push data through
 * setRealtimeData or updateRealtime and through the public setters, most of which hand their work
 * to waitForJobAndExecute to run later on the main thread. Three process-wide flags in the
 * companion are shared by all instances, and an A/B switch chooses which alert and feedback
 * widgets are shown.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ActivityTracker
import analytics.FeedbackTracker
import analytics.PicTracker
import app.AppInitializer
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.business.home.pic.weathercontent.newstyle.PicWeatherContentPresenter
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.view.HomeFeedBackView
import com.alnenor.container.home.view.WeatherWarningRotationV2
import com.alnenor.container.home.view.WeatherWarningRotationV3
import com.alnenor.container.weather.HomeBannerAdapter
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.entity.AdInfo
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.dipToPx
import com.alnenor.extension.hasItemDecoration
import com.alnenor.extension.orZero
import com.alnenor.extension.parseDouble
import com.alnenor.framework.view.ExposureView
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.DateUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.SkyconUtil
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TimeTranslator
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.view.card.LifeIndexCard
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ClickTracker

class WeatherContentView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * These flags live for the whole process, so every instance and every caller of the static
     * accessors sees the same values.
     */
    companion object {
        /**
         * Read and set by updateFeedbackVisibility, so the feedback Lottie plays only once per
         * process rather than once per view instance.
         */
        private var feedBackAnimated = false

        @JvmStatic
        fun isFeedBackAnimated() = feedBackAnimated

        /**
         * Only stored and exposed here; no code in this class reads it.
         */
        private var bannerExpanded = false

        @JvmStatic
        fun isBannerExpanded() = bannerExpanded

        @JvmStatic
        fun setFeedBackAnimated(isAnimated: Boolean) {
            feedBackAnimated = isAnimated
        }

        @JvmStatic
        fun setBannerExpanded(isExpanded: Boolean) {
            bannerExpanded = isExpanded
        }

        /**
         * Like bannerExpanded, this value is only kept and handed out here.
         */
        private var aqiAnimationPlayed = false

        @JvmStatic
        fun isAqiAnimationPlayed() = aqiAnimationPlayed

        @JvmStatic
        fun setAqiAnimationPlayed(isPlayed: Boolean) {
            aqiAnimationPlayed = isPlayed
        }
    }

    /**
     * Every view below is looked up on first use, which works only because init inflates the
     * layout before anything touches them.
     */
    private val layoutContentNewStyle by lazy { findViewById<ConstraintLayout>(R.id.layoutContentNewStyle) }
    val weatherBgImg: WeatherBackground by lazy {
        findViewById<WeatherBackground>(R.id.weatherbg_img)
    }
    val clActivities: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_activities) }
    /**
     * Created on the first updateRealtime call and bound to the new-style content block.
     */
    private val layoutNewStylePresenter by lazy {
        PicWeatherContentPresenter(layoutContentNewStyle)
    }

    /**
     * Filled in setupLayout with the two feedback entry views; this class never reads it back.
     */
    private val touchViews = mutableListOf<View>()

    private val weatherAlertV2 by lazy { findViewById<WeatherWarningRotationV2>(R.id.weatherAlertV2) }
    private val weatherAlertV3 by lazy { findViewById<WeatherWarningRotationV3>(R.id.weatherAlertV3) }
    /**
     * Holds the last data passed to setRealtimeData; nothing else here reads it.
     */
    private var realtimeInfo: WeatherRealtimeInfo? = null
    private val tvModelDes by lazy { findViewById<TextView>(R.id.tvModelDes) }
    private val dataTime by lazy { findViewById<TextView>(R.id.datatime) }
    private val temperature by lazy {
        findViewById<TextView>(R.id.temperature)
    }
    private val rvActivities by lazy { findViewById<RecyclerView>(R.id.rv_activities) }
    private val activityExposureView by lazy {
        findViewById<ExposureView>(R.id.activityExposureView)
    }
    private val ivArrow by lazy { findViewById<ImageView>(R.id.iv_arrow) }
    private val guideView by lazy { findViewById<View>(R.id.guideView) }
    private val reportWeather by lazy { findViewById<HomeFeedBackView>(R.id.report_weather) }
    private val temperatureMinus by lazy {
        findViewById<TextView>(R.id.temperature_minus)
    }
    private val temperatureUnit by lazy { findViewById<View>(R.id.temperature_unit) }
    private val ivRainBg by lazy { findViewById<ImageView>(R.id.ivRainBg) }
    /**
     * Bumped on every updateRealtime call. A background rain decode records the value it started
     * with and shows its drawable only if the counter still matches, so an older, slower decode
     * can't replace the current state. For example, call one takes 1 and starts decoding, then
     * call two for a clear sky takes 2 and clears the image. When call one's decode finishes, it
     * sees 1 != 2 and is dropped.
     */
    private var rainDecodeGeneration = 0
    private val skyconDesc by lazy {
        findViewById<TextView>(R.id.skycon_desc)
    }
    private val skyCon by lazy { findViewById<ImageView>(R.id.skyCon) }
    private val ivSkyConArrow by lazy { findViewById<ImageView>(R.id.ivSkyConArrow) }
    private val flArrow by lazy { findViewById<View>(R.id.fl_arrow) }
    private val layoutFeedBackTest by lazy { findViewById<ViewGroup>(R.id.layoutFeedBackTest) }
    private val feedBackLottie by lazy { findViewById<LottieAnimationView>(R.id.feedBackLottie) }
    private val feedBackTitle by lazy {
        findViewById<TextView>(R.id.feedBackTitle).apply {
            // The weight is applied once, when the title is first accessed.
            setFontWeight(this, 600)
        }
    }
    private val limitContent by lazy {
        findViewById<ViewGroup>(R.id.layoutLimit)
    }
    private val tvLimitTitle by lazy {
        findViewById<TextView>(R.id.tvLimitTitle).apply {
            setFontWeight(this, 500)
        }
    }
    private val tvLimitContent by lazy {
        findViewById<TextView>(R.id.tvLimitContent)
    }

    init {
        // Inflation must come before the calls below, since each of them reaches child views
        // through the lazy lookups.
        LayoutInflater.from(context).inflate(R.layout.weather_content_view2, this, true)
        setupLayout()
        adjustSkyconDescLayout()
        updateFeedbackVisibility()
        bindClickListeners()
    }

    /**
     * Skipped entirely when feature five is disabled; in that case setupLayout has already hidden
     * the banner container.
     */
    private fun setHomeBannerList(homeBanners: List<LifeEntranceInfo>?) {
        if (!AbTestUtils.isFeatureFiveDisabled()) {
            setHomeBannerUI(homeBanners, true)
        }
    }

    /**
     * With isNeedUpdate false nothing changes. Otherwise the container is shown, then hidden again
     * if the list is null or empty. A non-empty list gets a fresh horizontal adapter, an exposure
     * listener that reports all titles joined by commas, and a click handler.
     */
    private fun setHomeBannerUI(homeBanners: List<LifeEntranceInfo>?, isNeedUpdate: Boolean) {
        if (isNeedUpdate) {
            clActivities.visibility = View.VISIBLE
            val homeBannerArray = homeBanners
            if (homeBannerArray.isNullOrEmpty()) {
                clActivities.visibility = View.GONE
            } else {
                activityExposureView.exposureListener = object : ExposureView.OnExposureListener {
                    override fun onExposed() {
                        ActivityTracker.trackHomePicShow(homeBannerArray.joinToString(",") { it.title })
                    }
                }
                rvActivities.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val homeBannerAdapter = HomeBannerAdapter()
                rvActivities.adapter = homeBannerAdapter
                rvActivities.isNestedScrollingEnabled = false
                val padding = 4.dipToPx(context).toInt()
                val homeBannerItemDecoration = SpaceItemDecoration(padding, 0, padding, 0)
                // The adapter is replaced on every call but the decoration is added only once, so
                // repeated updates don't stack spacing.
                if (!rvActivities.hasItemDecoration) {
                    rvActivities.addItemDecoration(homeBannerItemDecoration)
                }
                homeBannerAdapter.setList(homeBannerArray)
                homeBannerAdapter.setOnItemClickListener { baseQuickAdapter, _, i ->
                    val item = baseQuickAdapter.getItem(i) as LifeEntranceInfo?
                        ?: return@setOnItemClickListener
                    val title = item.title
                    val targetUrl = item.url
                    val type = item.type
                    // Position is reported one-based, so the first banner is sent as 1.
                    ActivityTracker.trackHomePicClick(context, i + 1, title)
                    // Links starting with "http" open in the in-app web page, with sharing allowed
                    // only when the type is "article". Links starting with "cy:" go through
                    // CRouter, and any other url is tracked but otherwise ignored.
                    if (targetUrl.startsWith("http")) {
                        context.startActivity(
                            Intent(context, AdWebviewActivity::class.java).putExtra("targetUrl", targetUrl)
                                .putExtra("canShare", "article" == type).putExtra("title", title)
                        )
                    } else if (targetUrl.startsWith("cy:")) {
                        CRouter.openUrl(targetUrl, context)
                    }
                }
            }
        }
    }

    /**
     * All five temperature and sky views share one handler that tracks the click and opens the
     * push details screen.
     */
    private fun bindClickListeners() {
        val clickableViews = listOf(
            temperature,
            skyCon,
            skyconDesc,
            ivSkyConArrow,
            temperatureMinus
        )
        for (view in clickableViews) {
            view.setOnClickListener {
                ClickTracker.trackViewClick(it)
                PushDetailsActivity.start(context)
                PicTracker.trackPicViewClick("temp_pic")
            }
        }
    }

    private fun setupLayout() {
        weatherAlertV2.setPageName("alert_pic")
        weatherAlertV3.setPageName("alert_pic")
        val params = weatherBgImg.layoutParams as ConstraintLayout.LayoutParams
        // When the feature is on, the container is shown only if the stored preference asks for
        // it; otherwise its visibility is left as the layout set it.
        if (AbTestUtils.isFeatureFiveDisabled()) {
            clActivities.visibility = View.GONE
        } else {
            val isShowHomePic =
                PreferenceStore.getInstance().get("key_show_homepic_operational", false)
            if (isShowHomePic) {
                clActivities.visibility = View.VISIBLE
            }
        }
        // Extra-tall screens get the larger background height. The params object is written back
        // so the new height takes effect.
        if (PixelUtils.isExtraTallScreen) {
            params.height = resources.getDimension(R.dimen.main_weather_bg_height_max).toInt()
        } else {
            params.height = resources.getDimension(R.dimen.main_weather_bg_height).toInt()
        }
        weatherBgImg.layoutParams = params
        bindReportClicks()
        touchViews.add(reportWeather)
        touchViews.add(layoutFeedBackTest)
    }

    /**
     * Stores the current time under "guide_to_report_time"; updateReportAnimation reads it so the
     * prompt doesn't start again the same day.
     */
    private fun openWeatherFeedback() {
        context.startActivity(Intent(context, WeatherFeedbackActivity::class.java))
        MobclickAgent.onEvent(context, "reportWeather")
        PicTracker.trackPicViewClick("FeedbackPic")
        reportWeather.cancelAnimator()
        PreferenceStore.getInstance().put("guide_to_report_time", System.currentTimeMillis())
        FeedbackTracker.trackPageShow("pic")
    }

    private fun bindReportClicks() {
        layoutFeedBackTest.setOnClickListener {
            ClickTracker.trackViewClick(it)
            openWeatherFeedback()
        }
        reportWeather.setOnClickListener {
            ClickTracker.trackViewClick(it)
            openWeatherFeedback()
        }
        // Toggles the banner list, swaps the arrow icon and reports "fold" or "expand"; foldBanner
        // does the same without tracking.
        flArrow.setOnClickListener {
            ClickTracker.trackViewClick(it)
            if (rvActivities.visibility == View.VISIBLE) {
                rvActivities.visibility = View.GONE
                ivArrow.setImageResource(R.drawable.bg_arrow_down)
                ActivityTracker.trackHomePicSwitch("fold")
            } else {
                ivArrow.setImageResource(R.drawable.bg_arrow_up)
                rvActivities.visibility = View.VISIBLE
                ActivityTracker.trackHomePicSwitch("expand")
            }
        }
    }

    /**
     * Entry point for a new realtime reading: it renders the data via updateRealtime, then routes
     * the alert to whichever alert widget the A/B switch made visible.
     */
    fun setRealtimeData(
        realtimeData: WeatherRealtimeInfo,
        dataTimestamp: Long,
        weatherAlert: WeatherAlertV2?,
        isInvalidSatellite: Boolean
    ) {
        realtimeInfo = realtimeData
        updateRealtime(realtimeData, dataTimestamp)
        if (AbTestUtils.isPicHomeFeedBackTest) {
            // In the test arm the V3 widget is hidden when there are no alerts; in the other arm
            // V2 receives the alert even when it is null.
            if (weatherAlert?.alerts.isNullOrEmpty()) {
                setGone(weatherAlertV3)
            } else {
                setVisible(weatherAlertV3)
                weatherAlertV3.setData(weatherAlert, isPicAlert = true)
            }
        } else {
            weatherAlertV2.setData(weatherAlert, isPicAlert = true)
        }
        // The model note shows only for an invalid satellite reading, and a layout pass is
        // requested only in that case.
        tvModelDes.applyVisibility(isInvalidSatellite, requestLayoutAfter = isInvalidSatellite)
    }

    @SuppressLint("SetTextI18n")
    fun updateRealtime(realtimeData: WeatherRealtimeInfo, dataTimestamp: Long) {
        try {
            layoutNewStylePresenter.bindData(realtimeData)
            val temperatureText = WeatherUtil.formatTemperature(realtimeData.temperature)
            val skycon = realtimeData.skycon
            val windDirection = realtimeData.wind?.direction.orZero()
            val windSpeed = realtimeData.wind?.speed
            val temp = parseDouble(temperatureText).orZero()

            // Negative readings draw the minus sign as its own view, so "-3" becomes the text "3"
            // plus a visible minus. Text that fails to parse falls back to zero and is shown as
            // is.
            if (temp < 0) {
                temperature.text = temperatureText.replace("-", "")
                temperatureMinus.visibility = View.VISIBLE
            } else {
                temperature.text = temperatureText
                temperatureMinus.visibility = View.GONE
            }

            updateReportAnimation(realtimeData.skycon)

            weatherBgImg.refreshWeather(realtimeData.skycon, dataTimestamp)
            // The counter is taken before the rain check so that a non-rain update also
            // invalidates any decode still running.
            val rainGeneration = ++rainDecodeGeneration
            if (realtimeData.skycon?.contains("RAIN") == true) {
                // Animated decoding uses ImageDecoder, which exists from API 28; on older versions
                // the rain layer is left untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ivRainBg.setImageDrawable(null)
                    // Decode the animated rain drawable off the main thread, then show it on the main thread
                    ThreadPoolUtils.execute {
                        try {
                            // Light and moderate rain map to their own animations; any other
                            // skycon containing "RAIN" uses the heavy one.
                            val rainRes = when (realtimeData.skycon) {
                                "LIGHT_RAIN" -> R.drawable.animation_rainfall_light
                                "MODERATE_RAIN" -> R.drawable.animation_rainfall_moderate
                                else -> R.drawable.animation_rainfall_heavy
                            }
                            val source = ImageDecoder.createSource(resources, rainRes)
                            val drawable = ImageDecoder.decodeDrawable(source)
                            // Only an animated result is shown; a static drawable is discarded.
                            if (drawable is AnimatedImageDrawable) {
                                HandlerUtils.runOnMainThread {
                                    if (rainGeneration == rainDecodeGeneration) {
                                        setVisible(ivRainBg)
                                        ivRainBg.setImageDrawable(drawable)
                                        drawable.start()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                ivRainBg.setImageDrawable(null)
            }
            // Missing air-quality data becomes zero.
            val aqi = realtimeData.airQuality?.aqi?.chn.orZero()
            skyconDesc.text = SkyconUtil.getSkyconDescription(
                AppInitializer.context,
                skycon
            )
            skyCon.setImageResource(SkyconUtil.getSkyiconDrawable(skycon))
            // Copies the reading onto the shared current location if one exists. Humidity is
            // scaled to a whole number, so 0.65 becomes 65, and wind direction is truncated to an
            // int.
            LocationClient.getInstance().currentLocation?.apply {
                this.skycon = skycon
                this.temperature = WeatherUtil.toDisplayTemperature(
                    realtimeData.temperature
                )
                this.humidity = (realtimeData.humidity * 100).toInt()
                this.windDirection = windDirection.toInt()
                this.windSpeed = windSpeed.orZero()
                this.airQuality = aqi
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun adjustSkyconDescLayout() {
        // The anchor is made visible before skyconDesc's bottom is constrained to its top;
        // reassigning layoutParams applies the change.
        setVisible(layoutContentNewStyle)
        (skyconDesc.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            bottomToTop = layoutContentNewStyle.id
            skyconDesc.layoutParams = this
        }
    }

    /**
     * Clear and partly cloudy skies stop the report prompt. Any other sky starts it unless
     * feedback was opened earlier the same day. With no stored time the default of 0 never falls
     * on today, so the prompt starts.
     */
    private fun updateReportAnimation(skycon: String?) {
        if (skycon == "CLEAR_DAY" ||
            skycon == "CLEAR_NIGHT" ||
            skycon == "PARTLY_CLOUDY_DAY" ||
            skycon == "PARTLY_CLOUDY_NIGHT"
        ) {
            reportWeather.cancelAnimator()
        } else {
            val timeStamp = (PreferenceStore.getInstance().get("guide_to_report_time", 0L) as? Long).orZero()
            val isSameDayMillis = DateUtil.isSameDayMillis(System.currentTimeMillis(), timeStamp)
            if (!isSameDayMillis) {
                reportWeather.startAnimation()
            }
        }
    }

    /**
     * The A/B switch decides which pair is shown. The test arm uses the V3 alert and the test
     * feedback layout; the other arm uses the V2 alert and reportWeather. In the other arm
     * layoutFeedBackTest is invisible rather than gone, so it still takes up space.
     */
    private fun updateFeedbackVisibility() {
        if (AbTestUtils.isPicHomeFeedBackTest) {
            setGone(weatherAlertV2)
            setVisible(weatherAlertV3)
            setGone(reportWeather)
            setVisible(layoutFeedBackTest)
        } else {
            setVisible(weatherAlertV2)
            setGone(weatherAlertV3)
            setVisible(reportWeather)
            setInvisible(layoutFeedBackTest)
        }

        // Plays the Lottie once per process, guarded by the shared flag; a repeatCount of 2 means
        // three runs in total.
        if (AbTestUtils.isPicHomeFeedBackTest && !feedBackAnimated) {
            feedBackLottie.repeatCount = 2
            feedBackLottie.playAnimation()
            feedBackAnimated = true
        }
    }

    /**
     * Only the first ad entry is considered, and only when its indexName is "limit"; otherwise the
     * restriction block is hidden. Coordinates are passed as strings, which are empty when no
     * location is known.
     */
    fun setLimitWithFeedBackTest(lifeIndexCard: LifeIndexCard?, adInfos: List<AdInfo>) {
        waitForJobAndExecute {
            val location = LocationClient.getInstance().currentLocation
            val info = adInfos.firstOrNull()
            if (info != null && TextUtils.equals(info.indexName, "limit")) {
                lifeIndexCard?.getLimitData(
                    location?.latLng?.longitude?.toString().orEmpty(),
                    location?.latLng?.latitude?.toString().orEmpty()
                ) { it ->
                    if (TextUtils.isEmpty(it) || TextUtils.equals("W", it)) {
                        // An empty result or the value "W" hides the block; anything else is shown
                        // as its text.
                        setGone(limitContent)
                    } else {
                        setVisible(limitContent)
                        tvLimitContent.text = it
                    }
                }
                limitContent.setOnClickListener {
                    ClickTracker.trackViewClick(it)
                    try {
                        // Clicks do nothing unless the app's language check passes.
                        if (!AppUtils.isChineseOrTraditional(AdState.getAppContext()))
                            return@setOnClickListener
                        // Links containing "cy:" open through the router. Other targets store the
                        // ad in AppInitializer.homeAdInfo and open the web page by code with a
                        // slide-in transition. If the context is not an Activity, the cast throws
                        // after the page has started; the catch below handles it and tracking is
                        // skipped.
                        if (info.targetUrl.contains("cy:")) {
                            CRouter.openUrl(info.targetUrl, context)
                        } else {
                            AppInitializer.homeAdInfo = info
                            val intent = Intent(context, AdWebviewActivity::class.java)
                            intent.putExtra("code", info.code)
                            context.startActivity(intent)
                            (context as Activity).overridePendingTransition(
                                R.anim.slide_in_from_right,
                                R.anim.slide_vacant
                            )
                        }
                        ActivityTracker.trackButtonClick("PicActivityButton")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                setGone(limitContent)
            }
        }
    }

    /**
     * Background animation start and stop go through the same main-thread queue as the other
     * setters, so they take effect in call order.
     */
    fun starAnimation() {
        waitForJobAndExecute {
            weatherBgImg.startAnimating()
        }
    }

    fun stopAnimation() {
        waitForJobAndExecute {
            weatherBgImg.stopAnimating()
        }
    }

    /**
     * Places the guide view 48dp plus the status bar height below the top.
     */
    fun updateTopMargin() {
        waitForJobAndExecute {
            (guideView.layoutParams as? MarginLayoutParams)?.apply {
                topMargin =
                    (PixelUtils.dpToPx(context, 48f) + StatusBarUtil.getStatusBarHeight(context)).toInt()
                guideView.layoutParams = this
            }
        }
    }

    fun setHomeBannerData(list: List<LifeEntranceInfo>?) {
        waitForJobAndExecute {
            setHomeBannerList(list)
        }
    }

    /**
     * A stored timestamp of 0 clears the label. Otherwise the elapsed time is turned into whole
     * seconds, so 90,500 ms since publication gives 90.
     */
    fun changeDataTime(lonLat: String?) {
        waitForJobAndExecute {
            val dataTimestamp = ForecastDataRepo.getInstance().getDataTimestamp(lonLat ?: "")
            if (dataTimestamp == 0L) {
                dataTime.text = ""
            } else {
                val diff = (System.currentTimeMillis() - dataTimestamp) / 1000L
                val publishTimeLabel = TimeTranslator.getPublishTimeLabel(context, diff)
                dataTime.text = publishTimeLabel
            }
        }
    }

    /**
     * The value goes unchanged into the same parameter that changeDataTime fills with elapsed
     * seconds.
     */
    fun changeTime(time: Long) {
        waitForJobAndExecute {
            val publishTimeLabel = TimeTranslator.getPublishTimeLabel(context, time)
            dataTime.text = publishTimeLabel
        }
    }

    /**
     * Sets the list and arrow the same way as the arrow click handler, but sends no tracking
     * event.
     */
    fun foldBanner(fold: Boolean) {
        waitForJobAndExecute {
            if (fold) {
                rvActivities.visibility = GONE
                ivArrow.setImageResource(R.drawable.bg_arrow_down)
            } else {
                ivArrow.setImageResource(R.drawable.bg_arrow_up)
                rvActivities.visibility = VISIBLE
            }
        }
    }

    fun hideBanner() {
        waitForJobAndExecute {
            clActivities.visibility = View.GONE
        }
    }

    /**
     * Each call launches a new coroutine in a fresh scope on Dispatchers.Main. The action is
     * therefore posted and runs after the current main-thread work, even when called from the main
     * thread.
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            action()
        }
    }
}

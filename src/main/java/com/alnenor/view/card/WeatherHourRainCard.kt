/*
 * Shows a minute-level precipitation card: a hint text, an optional rain/snow curve, a login lock
 * overlay and a voice-broadcast button. The layout is inflated asynchronously in init, and
 * setData, onPause, onResume, setFeatureEnable, setType and setStopDrawable all go through
 * waitForJobAndExecute, which waits for that inflation job on the main dispatcher before touching
 * bindings. setData records the data and the rain/snow type, then drawCurveOnlyRain decides
 * between the curve layout and the dry layout, inflating view stubs lazily. The voice button
 * either opens the AI voice screen or plays an AI voice file, falling back to device TTS. Login
 * flows started from the card call setFeatureEnable when they finish, which redraws from the last
 * stored data.
 */
package com.alnenor.view.card

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.AppInitializer
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieCompositionFactory
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.HourRainCardBinding
import com.alnenor.activity.databinding.LayoutRainCardDisableBinding
import com.alnenor.activity.databinding.LayoutRainCurveViewBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.gone
import com.alnenor.container.ai.AiVoiceActivity
import com.alnenor.container.ai.videmodel.AiVoiceViewModel
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherMinutelyInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.toSafeDouble
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.framework.view.ExposureView
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient
import com.alnenor.util.LocationClient
import com.alnenor.util.TTSManager
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherInfoTTS
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.PermissionUtils
import com.alnenor.utils.ScreenUtils
import com.alnenor.view.BottomSheet
import com.alnenor.viewmodel.WeatherViewModel
import feature.FeatureToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common.UrlConfig
import analytics.VoicePackEvents
import java.net.URLDecoder
import org.json.JSONObject

class WeatherHourRainCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCard(context, attrs, defStyleAttr), CardPackage.SortableCard {

    /**
     * Last minutely data drawn; setData compares it by identity to skip redundant redraws, and
     * setFeatureEnable replays it.
     */
    private var lastData: WeatherMinutelyInfo? = null

    /**
     * Result of the last drawCurveOnlyRain run from setData; setRainUIClickAction does nothing
     * while it is false.
     */
    private var isRain: Boolean = false
    /**
     * Bound lazily from the curve ViewStub the first time rain is detected; null until then.
     */
    private var rainBinding: LayoutRainCurveViewBinding? = null
    /**
     * Assigned only when asynchronous inflation completes; stays null when no lifecycle scope is
     * available.
     */
    private var binding: HourRainCardBinding? = null
    /**
     * Bound from the disable ViewStub on the first initDisableView call.
     */
    private var disableBinding: LayoutRainCardDisableBinding? = null

    private var weatherViewModel: WeatherViewModel? = null

    /**
     * Changed only when skycon mentions RAIN or SNOW; any other skycon keeps the previous value.
     */
    private var precipitationType: Int = PRECIPITATION_TYPE_RAIN

    /**
     * Mirrors the view model flag and decides what the voice button does on click.
     */
    private var isShowCardbtnAivoice: Boolean = false

    private var mAiVoiceViewModel: AiVoiceViewModel? = null

    /**
     * Inflation job that waitForJobAndExecute joins; null when getLifecycleScopeOrNull returns
     * null, in which case deferred actions run at once.
     */
    private var job: Job? = null

    /**
     * Realtime data kept for the device-TTS path, which needs it to speak anything.
     */
    private var lastRealtimeData: WeatherRealtimeInfo? = null

    /**
     * Obtained on the first device-TTS playback and reused afterwards.
     */
    private var ttsManager: TTSManager? = null

    private var lottieDrawable: LottieDrawable? = null

    /**
     * Host type compared with BottomSheet.PIC_TYPE and MAP_TYPE for analytics; -1 matches neither
     * until setType runs.
     */
    private var type: Int = -1

    override var isHideByOrder = false

    /**
     * Caller-supplied flag; when true it suppresses the login lock overlay even if feature 14 is
     * disabled.
     */
    private var mIsShowDisableView: Boolean = false

    /**
     * Added to the TTS manager on every device-TTS playback, so it removes itself on stop to avoid
     * piling up registrations.
     */
    private val speakingProgressListener = object : TTSManager.PlaybackListener {
        override fun onStart() {

        }

        override fun onStop() {
            // Posted to the view's thread before resetting the icon and unregistering.
            post {
                setStopDrawable()
                ttsManager?.removeListener(this)
            }
        }
    }

    init {
        // 异步加载卡片布局，加载完成后再初始化
        job = getLifecycleScopeOrNull()?.launch {
            // Guards against binding the layout twice if this coroutine runs after binding was
            // already set.
            if (binding != null) {
                return@launch
            }
            CoroutineLayoutInflater(context).inflate(
                R.layout.hour_rain_card,
                HourRainCardBinding::bind,
                this@WeatherHourRainCard
            )?.let {
                // binding is assigned before init because init reads it to wire the button and
                // exposure view.
                binding = it
                init(context)
                addView(it.root)
            }
        }
    }

    override fun getCardLabel(): String {
        return "card_rain"
    }

    override fun getCardLaunchName(): String {
        return "RainCard"
    }

    override val uid: String
        get() = UID

    /**
     * View models exist only when the context is a FragmentActivity; otherwise the safe calls
     * below skip the observers, and their LifecycleOwner casts are never evaluated.
     */
    private fun init(context: Context) {
        if (context is FragmentActivity) {
            weatherViewModel = ViewModelProvider(context)[WeatherViewModel::class.java]
            mAiVoiceViewModel = AiVoiceViewModel()
        }
        // A repeat count of -1 makes the broadcast animation loop until cancelAnimation.
        lottieDrawable = LottieDrawable().apply {
            repeatCount = -1
        }
        binding?.ivNoti?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Three-way toggle: open the AI voice screen, stop a playing AI file, or start playback.
        binding?.ivNoti?.setOnClickListener {
            if (isShowCardbtnAivoice) {
                launchAIVoiceAction()
            } else {
                if (mAiVoiceViewModel?.isMediaPlayerPlaying() == true) {
                    mAiVoiceViewModel?.stopPlay()
                    setStopDrawable()
                } else {
                    playVoiceAction()
                }
            }
        }
        initListener()

        // An AI voice error falls back to the device TTS toggle.
        mAiVoiceViewModel?.showError?.observe(getContext() as LifecycleOwner) { it ->
            if (it) {
                judgeLocalTTSAction()
            }
        }
        // Resets the button icon once the AI side reports replay state.
        mAiVoiceViewModel?.showReplay?.observe(getContext() as LifecycleOwner) { show ->
            if (show) {
                post {
                    setStopDrawable()
                }
            }
        }
        // Each flag change re-runs setFeatureEnable so the overlay and curve match the new state.
        weatherViewModel?.isShowCardbtnAivoice?.observe(getContext() as LifecycleOwner) { show ->
            isShowCardbtnAivoice = show
            setFeatureEnable()
        }
        // Banner exposure is logged only when type is the picture or map type.
        binding?.aiExposureView?.exposureListener = object : ExposureView.OnExposureListener{
            override fun onExposed() {
                if(type == BottomSheet.PIC_TYPE){
                    VoicePackEvents.logPicviewBannerShow()
                }else if(type == BottomSheet.MAP_TYPE){
                    VoicePackEvents.logMaptabBannerShow()
                }
            }
        }
    }

    /**
     * Toggles device TTS: stops it if speaking, otherwise starts it; the icon is reset first and
     * playVoiceByLocalTTS sets the animated icon again.
     */
    private fun judgeLocalTTSAction() {
        setStopDrawable()
        if (ttsManager?.isSpeaking() == true) {
            ttsManager?.stopPlayback()
        } else {
            playVoiceByLocalTTS()
        }
    }

    /**
     * When weatherViewModel exists, its location value replaces the LocationClient location, even
     * if that value is null; nothing happens without coordinates.
     */
    private fun launchAIVoiceAction() {
        var cLocation: CLocation? = LocationClient.getInstance().currentLocation
        weatherViewModel?.let {
            cLocation = it.location?.value
        }
        if (cLocation?.latLng != null) {
            AiVoiceActivity.launch(
                context,
                cLocation?.latLng?.latitude.toSafeDouble(),
                cLocation?.latLng?.longitude.toSafeDouble()
            )
            if(type == BottomSheet.PIC_TYPE){
                VoicePackEvents.logPicviewBannerClick()
            }else if(type == BottomSheet.MAP_TYPE){
                VoicePackEvents.logMaptabBannerClick()
            }
        }
    }

    /**
     * Playback starts only inside the RECORD_AUDIO permission callback, which downloads the voice
     * file and starts the icon animation.
     */
    private fun playVoiceAction() {
        var cLocation: CLocation? = LocationClient.getInstance().currentLocation
        weatherViewModel?.let {
            cLocation = it.location?.value
        }
        val activity = context as? FragmentActivity
        if (cLocation?.latLng != null && activity != null) {
            mAiVoiceViewModel?.latitude = cLocation?.latLng?.latitude.toSafeDouble()
            mAiVoiceViewModel?.longitude = cLocation?.latLng?.longitude.toSafeDouble()
            PermissionUtils.requestPermissions(
                activity,
                arrayOf(Manifest.permission.RECORD_AUDIO)
            ) {
                mAiVoiceViewModel?.downLoadFile()
                setStartPlayDrawable()
            }
        } else {
            // Without coordinates or a FragmentActivity, playback falls back to the device TTS.
            judgeLocalTTSAction()
        }
    }

    private fun playVoiceByLocalTTS() {
        // Needs both the inflated layout and stored realtime data; if either is missing, nothing
        // is spoken.
        binding?.let { card ->
            lastRealtimeData?.let { realtimeData ->
                ttsManager = TTSManager.get(AppInitializer.getThisApplication()).apply {
                    addListener(speakingProgressListener)
                }
                setStartPlayDrawable()
                ttsManager?.let {
                    // Nearest precipitation farther than 100.0 away switches to the weather-info
                    // playback path. Otherwise the hint text is spoken as is. The utterance id is
                    // the button's view id as a string.
                    if (realtimeData.precipitation?.nearest != null && (realtimeData.precipitation?.nearest
                            ?.distanceField.toSafeDouble() > 100.0)
                    ) {
                        WeatherInfoTTS.weatherBroadcast(
                            it,
                            card.norainHint.text.toString(),
                            card.ivNoti.id.toString()
                        )
                    } else {
                        it.speak(card.norainHint.text.toString(), card.ivNoti.id.toString())
                    }
                }
            }
        }
    }


    /**
     * The first call inflates the stub and wires one listener to the overlay and its unlock
     * button; later calls only toggle visibility, because a ViewStub can be inflated once. Any
     * exception still leaves the overlay shown and the hint hidden.
     */
    private fun initDisableView() {
        try {
            if (disableBinding == null) {
                val inflate = binding?.stubDisable?.inflate()
                inflate?.let {
                    disableBinding = LayoutRainCardDisableBinding.bind(it)
                }
                // WeatherActivity hosts use its bottom login sheet; other hosts go through
                // LoginManager with a callback that re-runs setFeatureEnable.
                val click = View.OnClickListener { v ->
                    try {
                        if (context is WeatherActivity) {
                            (context as WeatherActivity).launchBottomLogin(
                                SCENE
                            )
                        } else {
                            findFragmentActivity()?.let {
                                LoginManager.login(
                                    it,
                                    LoginConfig().withOnKeyLoginConfig(AuthScene(5))
                                        .withOriginLoginConfig(LoginMode(2)).withPageName(SCENE)
                                        .withLoginCallBack(FeatureEnableLoginCallback(this))
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Tracked after the login attempt even if it threw; the label depends on
                    // whether the overlay or the button was clicked.
                    TrackEventHelper.trackEventAttribute(
                        PAGE_NAME_FORECAST_CLICK,
                        "page_name",
                        if (v.id == R.id.view_disable) "card_view" else "nlpcard_login_btn"
                    )
                }
                disableBinding?.root?.setOnClickListener(click)
                disableBinding?.btnUnlock?.setOnClickListener(click)
                disableBinding?.root?.visibility = View.VISIBLE
                binding?.norainLayout?.visibility = View.GONE
            }else{
                disableBinding?.root?.visibility = View.VISIBLE
                binding?.norainLayout?.visibility = View.GONE
            }
        } catch (e: Exception) {
            disableBinding?.root?.visibility = View.VISIBLE
            binding?.norainLayout?.visibility = View.GONE
        }
    }

    /**
     * Re-runs setFeatureEnable on every login result, whether it succeeded or not.
     */
    class FeatureEnableLoginCallback(card: WeatherHourRainCard) : LoginSuccessHandler() {

        private val rainCard: WeatherHourRainCard = card

        override fun onLoginResult(result: Boolean) {
            rainCard.setFeatureEnable()
        }
    }

    private fun initListener() {
        binding?.norainHint?.setOnClickListener {
            setRainUIClickAction()
        }
    }

    /**
     * 前往分钟会进操作
     */
    private fun setRainUIClickAction() {
        // isRain comes from the last setData, so the hint is clickable only after rain was found.
        if (!isRain) {
            return
        }
        if (UserManager.getInstance().isLoggedIn()) {
            // A logged-in user with showType 1 triggers the go-to-map flag on the view model;
            // other show types do nothing.
            if (weatherViewModel?.showType == 1) {
                weatherViewModel?.isNlpClickGoMap?.value = true
            }
        } else {
            //未登录时跳转到登录页面，登录完成之后刷新功能状态
            try {
                if (context is WeatherActivity) {
                    (context as WeatherActivity).launchBottomLogin(
                        SCENE,
                    ) {
                        setFeatureEnable()
                    }
                } else {
                    findFragmentActivity()?.let {
                        LoginManager
                            .login(
                                it,
                                LoginConfig().withOnKeyLoginConfig(AuthScene(5))
                                    .withOriginLoginConfig(LoginMode(2)).withPageName(SCENE)
                                    .withLoginCallBack(object : LoginSuccessHandler() {
                                        override fun onLoginResult(result: Boolean) {
                                            setFeatureEnable()
                                        }
                                    })
                            )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called after every setData; a no-op until the curve stub has been inflated.
     */
    private fun setRainUIClickListener() {
        rainBinding?.root?.setOnClickListener {
            setRainUIClickAction()
        }
    }

    fun setData(
        minutelyForecast: WeatherMinutelyInfo?,
        realtimeData: WeatherRealtimeInfo?,
        isShowDisable: Boolean,
    ) {
        // Runs after inflation, so data passed before the layout exists is still drawn.
        waitForJobAndExecute {
            // Null forecasts are ignored and keep the previous drawing.
            if (minutelyForecast == null) {
                return@waitForJobAndExecute
            }
            // The flag is stored before the identity check, so it updates even when the same data
            // object is passed again.
            mIsShowDisableView = isShowDisable
            if (lastData === minutelyForecast) return@waitForJobAndExecute
            lastData = minutelyForecast
            lastRealtimeData = realtimeData
            // A skycon containing both RAIN and SNOW counts as snow.
            realtimeData?.skycon?.let {
                if (it.isNotEmpty() && (it.contains("RAIN") || it.contains("SNOW"))) {
                    precipitationType =
                        if (it.contains("SNOW")) PRECIPITATION_TYPE_SNOW else PRECIPITATION_TYPE_RAIN
                }
            }
            // Only setData updates isRain; setFeatureEnable discards the redraw result.
            isRain = drawCurveOnlyRain(minutelyForecast)
            setRainUIClickListener()
        }
    }

    fun onPause() {
        // Pauses the precipitation animation and stops whichever voice playback is active,
        // resetting the icon.
        waitForJobAndExecute {
            disableBinding?.viewPrecipitation?.running = false
            if (mAiVoiceViewModel?.isMediaPlayerPlaying() == true) {
                mAiVoiceViewModel?.stopPlay()
                setStopDrawable()
            }
            if (ttsManager != null) {
                if (ttsManager?.isSpeaking() == true) {
                    ttsManager?.stopPlayback()
                    setStopDrawable()
                }
            }
        }
    }

    fun onResume() {
        // Restarts the animation only when it is flagged as rain and not already running.
        waitForJobAndExecute {
            val showPrecipitation = disableBinding?.viewPrecipitation
            if (showPrecipitation != null && showPrecipitation.rain && !showPrecipitation.running) {
                showPrecipitation.running = true
            }
        }
    }


    fun setFeatureEnable() {
        // Hides the overlay only when the feature is unlocked, then redraws with lastData, which
        // can show the overlay again through initDisableView.
        waitForJobAndExecute {
            if (FeatureToggles.getInstance().isUnlocked()) {
                disableBinding?.root?.visibility = View.GONE
            }
            drawCurveOnlyRain(lastData)

        }
    }


    /**
     * 是否显示锁屏
     */
    val isShowDisableView: Boolean
        get() = !FeatureToggles.getInstance().isEnabled(14) && !mIsShowDisableView

    /**
     * 只显示雨的曲线，包括雪
     * @param minutelyInfo
     */
    private fun drawCurveOnlyRain(minutelyInfo: WeatherMinutelyInfo?): Boolean {
        // Returns true only for radar or gfs data with a value above 0.03; e.g. [0.0, 0.02, 0.05]
        // matches on the third entry, while [0.01, 0.03] does not, since 0.03 is not above the
        // threshold. Null entries count as 0.0.
        if (minutelyInfo == null) return false
        val card = binding
        if (card == null) return false
        //只展示雨状态显示雨的曲线
        if (TextUtils.equals(minutelyInfo.datasource, "radar") || TextUtils.equals(minutelyInfo.datasource, "gfs")) {
            // A missing precipitation list returns false without changing the UI.
            val precipitation = minutelyInfo.precipitation ?: return false
            //是否下雨-这是曲线的判定
            precipitation.forEach {
                if ((it ?: 0.0) > 0.03) {
                    val description = minutelyInfo.description
                    card.norainLayout.visibility = View.VISIBLE
                    card.norainHint.text = URLDecoder.decode(description)
                    // The rain layout uses a 95dp bottom margin on the hint; the dry branch resets
                    // it to 0.
                    setNoRainLayoutParams(ScreenUtils.dpToPx(context, 95f))
                    // The curve stub is inflated once; later rain only makes it visible again.
                    if (rainBinding == null) {
                        try {
                            val inflate = card.stubHourRainCurve.inflate()
                            rainBinding = LayoutRainCurveViewBinding.bind(inflate)
                        } catch (e: Exception) {
                            card.stubHourRainCurve.visibility = View.VISIBLE
                            e.printStackTrace()
                        }
                    } else {
                        card.stubHourRainCurve.visibility = View.VISIBLE
                    }

                    // Same condition as isShowDisableView.
                    if (!FeatureToggles.getInstance().isEnabled(14) && !mIsShowDisableView) {
                        initDisableView()
                        setDisableViewText()
                    }
                    // The first time rain turns on, onResume starts the animation; onResume is
                    // itself deferred through waitForJobAndExecute.
                    disableBinding?.viewPrecipitation?.run {
                        rainCloud.setType(precipitationType)
                        if (!rain) {
                            rain = true
                            this@WeatherHourRainCard.onResume()
                        }
                    }

                    // SVIP users get a second series fetched with the "LON,LAT" placeholder
                    // replaced by the location description; others see only the local series.
                    if (UserManager.getInstance().isSvip) {
                        val url = UrlConfig.RAIN_FALL()
                        ApiClient.getAsync(
                            url.replace(
                                "LON,LAT",
                                LocationClient.getInstance().locationDescription
                            ),
                            object :
                                ApiClient.ApiCallback() {
                                // Failures and errors plot only the local series.
                                override fun onFailure() {
                                    rainBinding?.root?.setRainData(precipitation
                                        .toTypedArray(), null)
                                }

                                override fun onError(error: String?, result: JSONObject?) {
                                    super.onError(error, result)
                                    onFailure()
                                }

                                override fun onSuccess(response: JSONObject?) {
                                    super.onSuccess(response)
                                    try {
                                        val data: WeatherDataInfo? = GsonUtils.fromJsonSafe(
                                            "$response",
                                            WeatherDataInfo::class.java
                                        )
                                        val result: WeatherResultInfo? = data?.result
                                        val minute: WeatherMinutelyInfo? = result?.minutely
                                        // The remote series is used only when data, result and
                                        // minutely all parsed; otherwise null is passed.
                                        val gfsData: List<Double?>? =
                                            if (data != null && result != null && minute != null) {
                                                minute.precipitation
                                            } else {
                                                null
                                            }
                                        rainBinding?.root?.setRainData(
                                            precipitation.toTypedArray(),
                                            gfsData
                                        )
                                    } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                    }


                                }
                            })
                    } else {
                        rainBinding?.root?.setRainData(precipitation
                            .toTypedArray(), null)
                    }
                    // Returns on the first value above the threshold, even while the SVIP request
                    // is still pending.
                    return true
                }
            }
        }
        //未来2小时无降水
        card.norainLayout.visibility = View.VISIBLE
        // Dry state: hides the curve and the overlay and clears the rain flag, so onResume will
        // not restart the animation.
        rainBinding?.root?.visibility = View.GONE
        if (disableBinding?.root != null) {
            disableBinding?.root?.visibility = View.GONE
        }
        card.norainHint.text = URLDecoder.decode(minutelyInfo.description)
        setNoRainLayoutParams(0)
        disableBinding?.viewPrecipitation?.rain = false
        return false
    }

    /**
     * Margins are applied only for FrameLayout params; other layout param types leave the layout
     * unchanged.
     */
    private fun setNoRainLayoutParams(bottomMargin: Int) {
        val layoutParams: ViewGroup.LayoutParams? = binding?.norainLayout?.layoutParams
        if (layoutParams != null && layoutParams is FrameLayout.LayoutParams) {
            (layoutParams).setMargins(0, 0, 0, bottomMargin)
            binding?.norainLayout?.layoutParams = layoutParams
        }
    }

    /**
     * Fills the overlay with login-unlock texts and hides the VIP label.
     */
    private fun setDisableViewText() {
        disableBinding?.let {
            it.labelVipFeature?.gone()
            it.tvFeatureDisableTitle?.setText(R.string.minute_level_info)
            it.tvFeatureDisableDesc?.setText(R.string.login_unlock_2h_rain_forecast)
            it.btnUnlock.setText(R.string.hour_rain_card_login_bt)
            it.btnUnlock.setBackgroundResource(R.drawable.bg_button_unlock_login)
            it.btnUnlock.setTextColor(Color.WHITE)
        }
    }

    private fun setStartPlayDrawable() {
        // The animation is loaded asynchronously and starts when the listener receives the
        // composition.
        LottieCompositionFactory.fromAsset(
            context,
            "lottie/tts_anim/data.json"
        )
            .addListener {
                lottieDrawable?.setComposition(it)
                binding?.ivNoti?.setImageDrawable(lottieDrawable)
                lottieDrawable?.playAnimation()
            }
        // The click is tracked right away, without waiting for the animation to load.
        trackEventBroadcastClick()
    }

    private fun trackEventBroadcastClick() {
        // Only map and picture hosts are tracked, each with its own button label.
        if(type == BottomSheet.MAP_TYPE ||  type == BottomSheet.PIC_TYPE) {
            TrackEventHelper.trackEventAttribute(
                PAGE_NAME_BROADCAST_CLICK,
                "button_type",
                if (type == BottomSheet.MAP_TYPE) "map_broadcast_btn" else "pic_broadcast_btn"
            )
        }
    }

    private fun setStopDrawable() {
        // Deferred so it cannot run before the button exists.
        waitForJobAndExecute {
            lottieDrawable?.cancelAnimation()
            binding?.ivNoti?.setImageDrawable(null)
        }
    }

    /**
     * 等待布局加载完成后在主线程执行
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        // Each call launches in a new main-thread scope that is not tied to the view's lifecycle;
        // join returns at once when the job is finished or null.
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            action.invoke()
        }
    }


    fun setType(type: Int) {
        // The type is stored before exposure is rechecked, so a resulting banner event uses the
        // new type.
        waitForJobAndExecute {
            this.type = type
            binding?.aiExposureView?.recheckExposure()
        }
    }

    /**
     * Precipitation type codes passed to rainCloud.setType, the login scene name, analytics event
     * names and the card uid.
     */
    companion object {
        private const val PRECIPITATION_TYPE_RAIN = 0
        private const val PRECIPITATION_TYPE_SNOW = 1
        private const val SCENE = "nlp_card_btn"

        private const val PAGE_NAME_FORECAST_CLICK = "nlpcard_forecast_click"
        private const val PAGE_NAME_BROADCAST_CLICK = "broadcast_click"
        private const val UID = "C02"
    }
}

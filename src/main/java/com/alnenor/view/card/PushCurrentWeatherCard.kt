/*
 * Displays one of three states for a weather card: current conditions (temperature, sky, AQI,
 * feels-like temperature, humidity), a two-hour rain curve, or a locked panel with a login button.
 * The constructors inflate the layout and then apply the unlock toggle, which may already show the
 * locked panel. setData then decides which view group is visible, based on whether the minutely
 * precipitation shows rain. A login attempt replays setData with the stored data, so the card
 * re-evaluates once the feature unlocks.
 */
package com.alnenor.view.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.alnenor.activity.databinding.LayoutRainCardDisableBinding
import com.alnenor.activity.databinding.PushCurrentWeatherCardBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.OneKeyLoginConfig
import com.alnenor.container.login.manager.OriginLoginConfig
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherMinutelyInfo
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.nullToZero
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.WeatherUtil
import feature.FeatureToggles

class PushCurrentWeatherCard : BaseCard {

    /**
     * Both constructors run init, so layout inflation and the toggle check happen before any data
     * arrives.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Recomputed on every setData; true only when a radar or gfs two-hour series has a value above
     * 0.03.
     */
    private var isRain: Boolean = false

    private lateinit var binding: PushCurrentWeatherCardBinding

    /**
     * Stays null until the ViewStub is inflated by initDisableView, so every access to it is
     * null-safe.
     */
    private var disableBinding: LayoutRainCardDisableBinding? = null

    private fun init(context: Context) {
        val view = PushCurrentWeatherCardBinding.inflate(
            LayoutInflater.from(context), this, true)
        this.binding = view
        setRadius(8.dpToPxInt())

        val dinProRegular = FontUtil.getDINProRegular(context)
        binding.temp.typeface = dinProRegular
        binding.aqi.typeface = dinProRegular
        binding.somatosensoryTemp.typeface = dinProRegular
        binding.humidity.typeface = dinProRegular

        // Inflates the locked panel at construction time when the feature is still locked.
        setRainForecastFeatureEnable()
    }

    /**
     * On the first call, inflates the stub, binds it and attaches one listener to both the panel
     * and its unlock button. Later calls only re-show the panel. Every path ends with the panel
     * visible and the no-rain views hidden.
     */
    private fun initDisableView() {
        var binding = disableBinding
        if (binding == null) {
            try {
                val viewStub = this.binding.stubDisable
                val view: View? = viewStub?.inflate()
                view?.let {
                    disableBinding = LayoutRainCardDisableBinding.bind(it)
                }
                // A click starts a login whose callback refreshes this card. The tracking event is
                // sent even if the login threw, tagged card_view for a tap on view_disable and
                // nlpcard_login_btn otherwise.
                val listener = View.OnClickListener { v: View ->
                    try {
                        val activity = findFragmentActivity()
                        // Login is attempted only when a hosting FragmentActivity can be found.
                        if (activity != null) {
                            LoginManager.login(
                                activity,
                                LoginConfig()
                                    .withOnKeyLoginConfig(OneKeyLoginConfig(5))
                                    .withOriginLoginConfig(OriginLoginConfig(2))
                                    .withPageName("nlp_card_btn")
                                    .withLoginCallBack(LoginRefreshCallback(this@PushCurrentWeatherCard))
                            )
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    TrackEventHelper.trackEventAttribute(
                        "nlpcard_forecast_click", "page_name", if (v.id == R.id.view_disable) {
                            "card_view"
                        } else {
                            "nlpcard_login_btn"
                        })
                }
                disableBinding?.root?.setOnClickListener(listener)
                disableBinding?.btnUnlock?.setOnClickListener(listener)
                disableBinding?.root?.isVisible = true
                this.binding.norainViews?.isVisible = false
            } catch (ex: java.lang.Exception) {
                disableBinding?.root?.isVisible = true
                this.binding.norainViews?.isVisible = false
            }
        } else {
            binding.root?.isVisible = true
            this.binding.norainViews?.isVisible = false
        }
    }

    /**
     * Does nothing when the panel was never inflated, so callers run initDisableView first.
     */
    private fun setDisableViewText() {
        val binding = disableBinding ?: return
        binding.labelVipFeature?.setGone()
        binding.tvFeatureDisableTitle?.setText(R.string.minute_level_info)
        binding.tvFeatureDisableDesc?.setText(R.string.login_unlock_2h_rain_forecast)
        binding.btnUnlock?.setText(R.string.hour_rain_card_login_bt)
        binding.btnUnlock?.setBackgroundResource(R.drawable.bg_button_unlock_login)
        binding.btnUnlock?.setTextColor(0xffffffff.toInt())
    }

    private fun showWeatherValue(minutely: WeatherMinutelyInfo, data: WeatherDataInfo?) {
        // The rain views are hidden before the realtime check, so missing realtime data still
        // leaves the no-rain layout showing, with its previous text.
        binding.rainViews.isVisible = false
        binding.norainViews.isVisible = true
        binding.norainHint.setVisible()

        val realtime = data?.result?.realtime ?: return
        val temperature = WeatherUtil.formatTemperature(realtime.temperature)
        binding.temp.text = "$temperature°"
        binding.weather.text = SkyconUtil.getSkyconDescription(context, realtime.skycon)
        binding.skyIcon.setImageResource(SkyconUtil.getSkyiconDrawable(realtime.skycon))
        // Prefers the minutely keypoint, then the overall one, then an empty string.
        binding.norainHint.text = run {
            if (minutely.forecastKeypoint.isNullOrEmpty()) {
                data?.result?.forecastKeypoint ?: ""
            } else {
                minutely.forecastKeypoint
            }
        }
        // Uses the chn AQI value, with null treated as 0.
        val aqi = realtime.airQuality?.aqi?.chn.nullToZero()
        binding.aqi.text = "$aqi ${WeatherUtil.getPmLevelText(aqi)}"
        binding.somatosensoryTemp.text = "${WeatherUtil.toDisplayTemperature(realtime.apparentTemperature)}°"
        // Humidity is a fraction truncated to a percent: 0.639 × 100 = 63.9, shown as 63%.
        val humidity = (realtime.humidity * 100).toInt()
        binding.humidity.text = "$humidity%"

        // Reached only when realtime data exists; this hides the locked panel even while the
        // feature is locked.
        disableBinding?.root?.isVisible = false
    }

    /**
     * Starts the precipitation animation only if it is flagged as rain and not already running.
     */
    fun onResume() {
        val rainCloud = disableBinding?.viewPrecipitation
        if (rainCloud != null &&
            rainCloud.rain &&
            !rainCloud.running) {
            rainCloud.running = true
        }
    }

    /**
     * Kept so LoginRefreshCallback can replay the last data.
     */
    private var data: WeatherDataInfo? = null

    fun setData(data: WeatherDataInfo?) {
        this.data = data
        // With a null result, the data is stored but no view changes.
        val weather = data?.result ?: return
        setCaiyunModel(data?.cncast ?: false)
        isRain = false
        // Only radar or gfs minutely data is checked for rain. For example, [0.0, 0.02, 0.05]
        // contains 0.05 > 0.03, so isRain becomes true. Null entries count as 0. Without a
        // minutely block, the views stay as they were.
        weather.minutely?.let { minutely ->
            if (TextUtils.equals(minutely.datasource, "radar") ||
                TextUtils.equals(minutely.datasource, "gfs")) {
                minutely.precipitation2h?.let {
                    val any = it.any { it2 -> (it2 ?: 0.0) > 0.03 }
                    if (any) {
                        isRain = true
                    }
                }

                // Clearing the flag first means the !it.rain check below sees false, so the
                // animation is re-flagged and restarted.
                disableBinding?.viewPrecipitation?.rain = false

                // 下雨了再显示
                if (isRain) {
                    // Locked: show the panel with login text, set cloud type 0 and start the rain
                    // animation.
                    if (!(FeatureToggles.getInstance().isUnlocked())) {
                        initDisableView()
                        setDisableViewText()
                        disableBinding?.viewPrecipitation?.let {
                            it.rainCloud.setType(0)
                            if (!it.rain) {
                                it.rain = true
                                onResume()
                            }
                        }
                    } else {
                        // Unlocked: swap to the rain views and feed the two-hour series to the
                        // curve.
                        binding.norainViews.isVisible = false
                        binding.rainViews.isVisible = true
                        disableBinding?.root?.isVisible = false

                        binding.rainHint.text = minutely.forecastKeypoint
                        binding.hourRainCurve.setRainData(
                            minutely.precipitation2h?.toTypedArray(), null)
                    }
                }
            }


            // Other data sources, or no value above the threshold, fall through to the
            // current-conditions view.
            if (!isRain) {
                showWeatherValue(minutely, data)
            }
        }
    }

    /**
     * Hides the panel when unlocked; otherwise inflates or re-shows it and fills its text.
     */
    fun setRainForecastFeatureEnable() {
        if (FeatureToggles.getInstance().isUnlocked()) {
            disableBinding?.root?.isVisible = false
        } else {
            initDisableView()
            setDisableViewText()
        }
    }

    /**
     * Re-runs setData for any login result, successful or not.
     */
    class LoginRefreshCallback(private val card: PushCurrentWeatherCard) : LoginSuccessHandler() {
        override fun onLoginResult(success: Boolean) {
            card.setData(card.data)
        }

    }

    override fun getCardLaunchName() = ""
}

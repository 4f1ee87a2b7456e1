/*
 * Shows either the current conditions or one forecast day on a card: temperature, a feels-like,
 * wind and humidity line, a sky icon and text, an AQI badge and weather alerts. The layout is
 * inflated asynchronously in the view's lifecycle scope when the card is built. Every setData and
 * setPageName call waits for that job through waitForJobAndExecute, so data passed before
 * inflation ends is drawn afterwards on the main thread. The realtime setData caches its data and
 * sets showingRealtime, which onResume uses to redraw the temperature line; the daily setData
 * clears that flag. An exposure listener plays an AQI warning animation once per process, tracked
 * through WeatherContentView.
 */
package com.alnenor.view.card

import analytics.EventTracker
import com.alnenor.framework.view.ExposureView
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppInitializer
import com.alnenor.activity.databinding.MapRealTimeCardBinding
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.air.AirActivity
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.weather.WeatherDailyInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.view.BottomSheet
import com.alnenor.view.WeatherContentView
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ClickTracker

/**
 * Acts as a lifecycle observer only so that onResume can refresh the realtime text; isHideByOrder
 * comes from CardPackage.SortableCard.
 */
class MapRealTimeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCard(context, attrs), CardPackage.SortableCard, DefaultLifecycleObserver {

    /**
     * Stays null until asynchronous inflation succeeds, so every view access is a safe call and
     * has no effect before then.
     */
    private var binding: MapRealTimeCardBinding? = null
    /**
     * Stays -1 until setType is called; the exposure listener compares it with
     * BottomSheet.MAP_TYPE.
     */
    private var type = -1
    override var isHideByOrder: Boolean = false
    private var mPageName: String = "other"
    /**
     * Stays null when no lifecycle scope is found; waitForJobAndExecute then skips the join and
     * runs its block at once, while binding is still null.
     */
    private var job: Job? = null

    /**
     * Written only by the realtime setData, and read by onResume and the exposure listener's AQI
     * check.
     */
    private var realtimeData: WeatherRealtimeInfo? = null
    /**
     * True after the realtime setData and false after the daily one, so onResume never writes
     * realtime values over a forecast day.
     */
    private var showingRealtime = false

    /**
     * One shared instance: init and the realtime setData install it, and the daily setData removes
     * it.
     */
    private val aqiClickListener = View.OnClickListener {
        ClickTracker.trackViewClick(it)
        val intent = Intent(context, AirActivity::class.java)
        context.startActivity(intent)
        MobclickAgent.onEvent(context, "AQI2Click")
        EventTracker.trackEvent("AQIMapView_Click")
    }

    init {
        this.job = this.getLifecycleScopeOrNull()?.launch() {
            // Keeps a second run from inflating and adding the layout a second time.
            if (binding != null) return@launch
            // A null result leaves the card empty, with binding still null.
            CoroutineLayoutInflater(context).inflate(
                R.layout.map_real_time_card,
                { view -> MapRealTimeCardBinding.bind(view) },
                this@MapRealTimeCard
            )?.let {
                binding = it
                // Runs before addView, so fonts, the click listener and the exposure listener are
                // in place before the views are shown.
                init()
                // Registers here because onAttachedToWindow skips registration while binding is
                // null; LifecycleRegistry ignores a repeat add of the same observer.
                findFragmentActivity()?.lifecycle?.addObserver(this@MapRealTimeCard)
                addView(it.root)
            }
        }
    }

    private fun init() {
        val binding = binding ?: return
        // The typeface arrives through a callback, which may run after this method returns.
        FontUtil.getDINProRegular(AppInitializer.getContext()) { typeface ->
            binding.realtimeTemperature?.typeface = typeface
            binding.aqiText.typeface = typeface
        }

        binding.aqiText.setOnClickListener(aqiClickListener)

        binding.exposureView.exposureListener = object : ExposureView.OnExposureListener {
            override fun onExposed() {
                if (type == BottomSheet.MAP_TYPE) {
                    // The Lottie warning plays only when the exposed card is the map-page one (type
                    // MAP_TYPE), the CHN AQI is above 150 (missing parses to 0), and no card has
                    // played it yet in this process.
                    if (realtimeData?.airQuality?.aqi?.chn.toIntOrZero() > 150 && !WeatherContentView.isAqiAnimationPlayed()) {
                        binding.aqiLottie.visibility = View.VISIBLE
                        // The listener sets the shared played flag as soon as the animation
                        // starts.
                        binding.aqiLottie.addAnimatorListener(AnimationStartListener())
                        binding.aqiLottie.playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the temperature line from the last realtime data each time the activity resumes,
     * while the realtime data is the one shown.
     * Before the realtime setData has run there is nothing cached and the views are left as they
     * are.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        realtimeData?.takeIf { showingRealtime }?.let { realtimeInfo ->
            val currentTemperature = WeatherUtil.formatTemperature(realtimeInfo.temperature)
            val wind = realtimeInfo.wind
            val currentWindDirectionAlias = wind?.direction
            val currentWindSpeedAlias = wind?.speed
            binding?.realtimeTemperature?.text = "$currentTemperature°"
            // Wind direction and speed parse to 0 when missing, and only the first text from
            // windLevelTexts is used. Humidity is a fraction, so 0.63 shows as "63%".
            binding?.feeltemperatureWindHumidity?.text =
                resources.getString(R.string.felt_temp) + " " + WeatherUtil.toDisplayTemperature(
                    realtimeInfo.apparentTemperature
                ) + "°" + "    " +
                        WeatherUtil.windDirectionName(
                            context,
                            currentWindDirectionAlias.toDoubleOrZero()
                        ) + " " + WeatherUtil.windLevelTexts(
                    context,
                    currentWindSpeedAlias.toDoubleOrZero()
                )[0] + "    " +
                        resources.getString(R.string.humidity) + " " + (realtimeInfo.humidity * 100).toInt() + "%"
        }
    }


    /**
     * The alert page name is applied at once without waiting for inflation, so it takes effect
     * only when binding already exists.
     */
    fun setData(
        alertV2: WeatherAlertV2?,
        realtimeData: WeatherRealtimeInfo?,
        caiyunModel: Boolean,
        alertPageName: String,
    ) {
        binding?.weatherWarning?.setPageName(alertPageName)
        waitForJobAndExecute {
            // Null data leaves the cached data, the flag and the views as they were.
            if (realtimeData == null) return@waitForJobAndExecute
            setCaiyunModel(caiyunModel)
            // The data is cached before drawing so that onResume can redraw the same values later.
            this@MapRealTimeCard.realtimeData = realtimeData
            showingRealtime = true
            // Any exception stops the rest of the update; views set before it keep their new
            // values.
            try {
                val currentTemperature = WeatherUtil.formatTemperature(realtimeData.temperature)
                val currentSkyCon = realtimeData.skycon
                // The direction is truncated to Int for the location record, while the text uses
                // the full double.
                val currentWindDirectionAlias: Int? =
                    realtimeData.wind?.direction?.toInt()
                val currentWindSpeedAlias: Double? = realtimeData.wind?.speed
                binding?.realtimeTemperature?.text = "$currentTemperature°"
                binding?.feeltemperatureWindHumidity?.text =
                    resources.getString(R.string.felt_temp) + " " + WeatherUtil.toDisplayTemperature(
                        realtimeData.apparentTemperature
                    ) + "°" + "    " +
                            WeatherUtil.windDirectionName(
                                context,
                                realtimeData.wind?.direction.toDoubleOrZero()
                            ) + " " + WeatherUtil.windLevelTexts(
                        context,
                        currentWindSpeedAlias.toDoubleOrZero()
                    )[0] + "    " +
                            resources.getString(R.string.humidity) + " " + (realtimeData.humidity * 100).toInt() + "%"
                // A missing or unparseable CHN AQI becomes 0 and hides the badge; for example
                // "180" shows as 180 with its level text and color.
                val aqi = realtimeData.airQuality?.aqi?.chn.toIntOrZero()
                if (aqi == 0) {
                    binding?.aqiText?.visibility = View.GONE
                } else {
                    binding?.aqiText?.visibility = View.VISIBLE
                    binding?.aqiText?.setData(
                        "$aqi ${WeatherUtil.getPmLevelText(aqi)}",
                        WeatherUtil.getAqiColor(aqi)
                    )
                }
                // Installed again because a daily setData may have removed it.
                binding?.aqiText?.setOnClickListener(aqiClickListener)

                binding?.realtimeSkyIcon?.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        SkyconUtil.getSkyiconDrawable(currentSkyCon)
                    )
                )
                binding?.realtimeWeather?.text =
                    SkyconUtil.getSkyconDescription(AppInitializer.getContext(), currentSkyCon)

                // Copies the current conditions into the shared current location when one exists,
                // with humidity stored as a percentage.
                LocationClient.getInstance().currentLocation?.apply {
                    skycon = currentSkyCon
                    temperature = WeatherUtil.toDisplayTemperature(realtimeData.temperature)
                    humidity = (realtimeData.humidity * 100).toInt()
                    windDirection = currentWindDirectionAlias.toIntOrZero()
                    windSpeed = currentWindSpeedAlias.toDoubleOrZero()
                    airQuality = aqi
                }

                // Alerts show only for a non-empty list, but setData always receives alertV2, even
                // when it is null.
                if (alertV2 != null && !alertV2?.alerts.isNullOrEmpty()) {
                    binding?.weatherWarning?.setVisible()
                } else {
                    binding?.weatherWarning?.setGone()
                }
                binding?.weatherWarning?.setData(alertV2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setData(
        daily: WeatherDailyInfo?,
        position: Int,
        caiyunModel: Boolean,
        alertPageName: String,
    ) {
        binding?.weatherWarning?.setPageName(alertPageName)
        waitForJobAndExecute {
            if (daily == null) return@waitForJobAndExecute
            setCaiyunModel(caiyunModel)
            // Nothing is cached here, so onResume leaves the forecast values alone.
            showingRealtime = false
            try {
                val temperatureAvg =
                    WeatherUtil.toDisplayTemperature(
                        daily.temperature?.get(position)?.avg.toDoubleOrZero()
                    )
                // The icon comes from getWidgetSkyiconDrawable here, whereas the realtime setData
                // uses getSkyiconDrawable.
                val skyconAvg = daily.skycon?.get(position)?.value
                val windAvg = daily.wind?.get(position)?.avg
                binding?.realtimeTemperature?.text = "$temperatureAvg°"
                // The daily line has no feels-like part and shows only wind and average humidity.
                binding?.feeltemperatureWindHumidity?.text =
                    "${
                        WeatherUtil.windDirectionName(
                            context,
                            windAvg?.direction.toDoubleOrZero()
                        )
                    } ${
                        WeatherUtil.windLevelTexts(
                            context,
                            windAvg?.speed.toDoubleOrZero()
                        )[0]
                    }    ${
                        resources.getString(
                            R.string.humidity
                        )
                    } ${(daily.humidity?.get(position)?.avg.toDoubleOrZero() * 100).toInt()}%"

                // An AQI of 0 hides the badge, as in the realtime setData.
                val aqi =
                    daily.airQuality?.aqi?.get(position)?.avg?.chn.toIntOrZero()
                if (aqi == 0) {
                    binding?.aqiText?.visibility = View.GONE
                } else {
                    binding?.aqiText?.visibility = View.VISIBLE
                    binding?.aqiText?.setData(
                        "$aqi ${WeatherUtil.getPmLevelText(aqi)}",
                        WeatherUtil.getAqiColor(aqi)
                    )
                }

                binding?.realtimeSkyIcon?.setImageDrawable(
                    ResourceUtils.getDrawable(
                        context,
                        SkyconUtil.getWidgetSkyiconDrawable(skyconAvg)
                    )
                )
                binding?.realtimeWeather?.text =
                    SkyconUtil.getSkyconDescription(AppInitializer.getContext(), skyconAvg)
                // Forecast days never show alerts. The AQI click is removed here, and a later
                // realtime setData installs it again.
                binding?.weatherWarning?.visibility = View.GONE
                binding?.aqiText?.setOnClickListener(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Until inflation has finished, registration is left to the coroutine in init.
        if (binding != null) findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer on detach stops onResume redraws while the card is off screen.
        findFragmentActivity()?.lifecycle?.removeObserver(this)
    }

    /**
     * Gives a fixed launch name, label and uid that identify this card.
     */
    override fun getCardLaunchName(): String = "RealtimeCard"

    override fun getCardLabel(): String {
        return "card_realtime"
    }

    override val uid: String
        get() = "C03"

    /**
     * The played flag is set when the animation starts, not when it ends, so cards exposed during
     * playback do not start it again.
     */
    class AnimationStartListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            WeatherContentView.setAqiAnimationPlayed(true)
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    // Runs the block on the main thread once the layout inflation job has finished.
    private fun waitForJobAndExecute(block: suspend () -> Unit) {
        // Each call launches its own coroutine in a fresh Main scope that is not tied to the view,
        // so detaching the card does not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            block()
        }
    }

    /**
     * Unlike the direct call in setData, this waits for inflation, so the page name reaches the
     * warning view even when it is set early.
     */
    fun setPageName(pageName: String) {
        waitForJobAndExecute {
            mPageName = pageName
            binding?.weatherWarning?.setPageName(pageName)
        }
    }

    /**
     * This setter is not deferred; the new type is used at the next exposure callback.
     */
    fun setType(type: Int) {
        this.type = type
    }
}

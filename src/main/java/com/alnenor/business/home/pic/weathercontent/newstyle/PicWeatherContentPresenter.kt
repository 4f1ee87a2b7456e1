/*
 * Fills a four-tile realtime weather panel (felt temperature, wind, humidity, air quality) from a
 * WeatherRealtimeInfo and wires each tile's tap to a detail screen. The presenter looks up its
 * child views lazily inside the given ConstraintLayout and paints skin-specific tile backgrounds
 * at construction. Each bindData call rewrites the texts and click handlers and picks the
 * air-quality icon. Levels above 150 play a Lottie warning once per process, gated by a flag in
 * the companion object. The companion's openAirDetail holds the air-tile tap logic.
 */
package com.alnenor.business.home.pic.weathercontent.newstyle

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.AppStateFlows
import app.resource.ResourceHelper
import app.skin.SkinManager
import analytics.PicTracker
import com.airbnb.lottie.LottieAnimationView
import com.alnenor.business.weather.wind.activity.WindActivity
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.container.air.AirActivity
import com.alnenor.container.humidity.HumidityDetailActivity
import com.alnenor.container.temp.TempDetailActivity
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AbTestUtils
import com.alnenor.entity.weather.WeatherRealtimeInfo
import tracking.ClickTracker

/**
 * Owns no data between binds except the last AQI level; all views belong to the passed layout.
 */
class PicWeatherContentPresenter(val layoutContentNewStyle: ConstraintLayout) {

    /**
     * Each view is found on first access. The init block touches the four tile icons, so those
     * lookups happen during construction.
     */
    private val newStyleIcon1 by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivNewStyle1)
    }
    private val newStyleIcon2 by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivNewStyle2)
    }
    private val newStyleIcon3 by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivNewStyle3)
    }
    private val newStyleIcon4 by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivNewStyle4)
    }
    private val feltTempIcon by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivFeltTempV2)
    }
    private val feltTempText by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvFeltTempV2)
    }
    private val feltTempTitle by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvFeltTempV2Title)
    }
    private val windIcon by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivWindV2)
    }
    private val windText by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvWindV2)
    }
    private val windTitle by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvWindV2Title)
    }
    private val humidityIcon by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivHumidityV2)
    }
    private val humidityText by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvHumidityV2)
    }
    private val humidityTitle by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvHumidityV2Title)
    }
    private val airIcon by lazy {
        layoutContentNewStyle.findViewById<ImageView>(R.id.ivAirV2)
    }
    private val airText by lazy {
        layoutContentNewStyle.findViewById<TextView>(R.id.tvAirV2)
    }
    private val aqiLottie by lazy {
        layoutContentNewStyle.findViewById<LottieAnimationView>(R.id.aqiLottieV2)
    }
    /**
     * Read by the animation-end listener, so an animation that finishes after a newer bind shows
     * the icon for the newest level, not the level that started it.
     */
    private var latestAqiLevel = 0

    /**
     * Only red and green skins override the tile backgrounds; any other skin keeps whatever the
     * layout XML sets.
     */
    init {
        val icons = listOf(newStyleIcon1, newStyleIcon2, newStyleIcon3, newStyleIcon4)
        if (SkinManager.getInstance().isRedSkin()) {
            for (icon in icons) {
                icon.setBackgroundResource(R.drawable.bg_pic_red_skin_bac)
            }
        } else if (SkinManager.getInstance().isGreenSkin()) {
            for (icon in icons) {
                icon.setBackgroundResource(R.drawable.bg_pic_green_skin_bac)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(realtimeData: WeatherRealtimeInfo) {
        val context = layoutContentNewStyle.context
        // A missing wind block or speed becomes 0.0 through doubleOrZero, which yields the calm
        // wind level instead of a crash.
        val windLevel = WeatherUtil.windLevelOf(realtimeData.wind?.speed.doubleOrZero())
        val wind = WeatherUtil.formatWindLevel(windLevel)
        val windDirection =
            WeatherUtil.windDirectionName(context, realtimeData.wind?.direction.doubleOrZero())

        windText.text = String.format(
            ResourceHelper.getString(R.string.wind_lev_des_v2),
            wind,
            windDirection
        )

        // Humidity arrives as a fraction and is truncated, not rounded: 0.657 gives 65.7 and shows
        // "65%".
        humidityText.text =
            "${(realtimeData.humidity * 100).toInt()}%"

        feltTempText.text =
            "${WeatherUtil.toDisplayTemperature(realtimeData.apparentTemperature)}°"


        newStyleIcon1.setOnClickListener {
            ClickTracker.trackViewClick(it)
            PicTracker.trackPicViewClick("atemp_pic")
            TempDetailActivity.start(context)
        }
        newStyleIcon2.setOnClickListener {
            ClickTracker.trackViewClick(it)
            val intent = Intent(context, WindActivity::class.java)
            val location = LocationClient.getInstance().currentLocation
            intent.putExtra("address", location?.address ?: "")
            context.startActivity(intent)
            PicTracker.trackPicViewClick("wind_pic")
        }
        newStyleIcon3.setOnClickListener {
            ClickTracker.trackViewClick(it)
            val location = LocationClient.getInstance().currentLocation
            HumidityDetailActivity.start(context, location?.address ?: "")
            PicTracker.trackHumiViewClick("pic")
        }
        newStyleIcon4.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // Uses the icon's own context for the launch; the other tiles use the layout's context
            // captured above.
            openAirDetail(newStyleIcon4.context)
        }

        // A missing air-quality block, aqi or chn value yields 0, which lands in the low-level
        // branch below.
        val aqiLevel = realtimeData.airQuality?.aqi?.chn.intOrZero()
        latestAqiLevel = aqiLevel

        airText.text = "$aqiLevel ${WeatherUtil.getPmLevelText(aqiLevel)}"
        // Above 150 the warning animation plays once, then the level icon is shown
        if (animationPlayed.not() && aqiLevel > 150) {
            aqiLottie.visible()
            airIcon.setImageResource(R.drawable.icon_air_v2)
            aqiLottie.setAnimation(WeatherUtil.getAqiLottiePath(aqiLevel))
            // Registered only on the run that starts the animation, because the flag set below
            // blocks this branch afterwards.
            aqiLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    aqiLottie.invisible()
                    airIcon.setImageResource(WeatherUtil.getAqiIconRes(latestAqiLevel))
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            aqiLottie.playAnimation()
            // The flag lives in the companion, so it is shared by every presenter instance for the
            // life of the process; once any panel has played the animation, no other panel will
            // play it.
            animationPlayed = true
        } else if (aqiLevel > 150) {
            airIcon.setImageResource(WeatherUtil.getAqiIconRes(aqiLevel))
        } else {
            aqiLottie.cancelAnimation()
            aqiLottie.invisible()
            airIcon.setImageResource(R.drawable.icon_air_v2)
        }
    }

    companion object {
        var animationPlayed = false

        fun openAirDetail(context: Context) {
            // When the test flag is on, the tap emits 1 on mapZoomFlow for some collector to
            // handle, no activity opens and no PicTracker event is sent. Otherwise it opens
            // AirActivity with the current address, or an empty string when there is no location.
            if (AbTestUtils.isAqiLaunchEnabled()) {
                AppStateFlows.mapZoomFlow.tryEmit(1)
            } else {
                val intent = Intent(context, AirActivity::class.java)
                val location = LocationClient.getInstance().currentLocation
                intent.putExtra("address", location?.address ?: "")
                context.startActivity(intent)
                PicTracker.trackPicViewClick("AQIPic")
            }
        }
    }
}

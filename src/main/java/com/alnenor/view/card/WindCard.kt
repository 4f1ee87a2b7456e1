/*
 * Shows the wind level, direction and speed on a card, colouring the text and spinning a fan
 * faster as the level rises. The constructor inflates the layout in a coroutine and registers the
 * card as an observer of the hosting activity's lifecycle. setData, setRoundCorner and
 * startWindAnimation all route their work through waitForJobAndExecute, so it runs on the main
 * thread only after inflation has finished. setData stores the last shown speed, and onResume uses
 * it to redraw the speed in whatever unit is selected at that moment.
 */
package com.alnenor.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.WindCardBinding
import com.alnenor.activity.WindActivity
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.orZero
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.FontUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads
import tracking.ClickTracker

class WindCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCard(context, attrs), CardPackage.SortableCard, DefaultLifecycleObserver {

    private var hideByOrder = false

    override var isHideByOrder: Boolean
        get() = hideByOrder
        set(value) {
            hideByOrder = value
        }
    private var binding: WindCardBinding? = null
    /**
     * Stays 0.0 until setData shows the card, so onResume's check for a value above zero skips
     * cards that never displayed a speed.
     */
    private var lastWindSpeed: Double = 0.0
    /**
     * Milliseconds per full turn of the fan, where a smaller value means a faster spin. setData
     * picks it from the wind level and startWindAnimation reads it when building the animation.
     */
    private var animationDuration = 2000L
    /**
     * This is null when there is no lifecycle scope. In that case nothing is inflated, binding
     * stays null and every deferred action returns early.
     */
    private var job: Job? = null


    companion object {
        //展示风力等级大于4 级
        const val SHOW_LEVEL = 5
    }

    init {
        job = getLifecycleScopeOrNull()?.launch {
            val coroutineLayoutInflater = CoroutineLayoutInflater(context)
            coroutineLayoutInflater.inflate(
                R.layout.wind_card,
                WindCardBinding::bind, this@WindCard)?.let {
                binding = it
                if (binding != null) {
                    // Fonts and the click listener are applied before the root view is attached.
                    init(context)
                }
                addView(it.root)
            }
        }
        // Registering here delivers onResume and onDestroy to this card, and onDestroy unregisters
        // it again.
        findFragmentActivity()?.lifecycle?.addObserver(this)
    }

    private fun init(context: Context) {
        val binding = binding ?: return
        try {
            // The typeface callback may pass null, which leaves the default font in place. Any
            // exception is printed and ignored, so the card still gets its click listener.
            FontUtil.getDINProBold(
                this@WindCard.context
            ) { typeface: Typeface? ->
                binding.windDescribe.typeface = typeface
                binding.windLeve.typeface = typeface
                binding.windSpeed.typeface = typeface
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cardElevation = 0f

        // 设置圆角半径，单位为像素
        radius = 0f
        setOnClickListener {
            ClickTracker.trackClick(it)
            val intent = Intent(this@WindCard.context, WindActivity::class.java)
            val c = LocationClient.instance.currentLocation
            // The extra is null when no current location is known.
            intent.putExtra("address", c?.address)
            this@WindCard.context.startActivity(intent)
        }
    }

    private fun setWindTextColor(color: String) {
        // The colour string must parse with Color.parseColor, otherwise it throws; setData catches
        // that exception.
        binding?.windLeve?.setTextColor(Color.parseColor(color))
        binding?.windSpeed?.setTextColor(Color.parseColor(color))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        findFragmentActivity()?.lifecycle?.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This redraws the speed in the current unit setting, for example after the user changed
        // units on another screen. A unit code of 1 gives the km string, 2 gives mph, and any
        // other value gives the meters string.
        if (visibility == View.VISIBLE && lastWindSpeed > 0) {
            val windSpeed =
                WeatherUtil.formatDecimal(WeatherUtil.toWindSpeedUnit(lastWindSpeed).toString())
            //风速单位
            val windSpeedUnit =
                when (DataProvider.instance.getWindSpeedUnit()) {
                    1 -> ResourceHelper.getString(R.string.wind_speed_unit_km)
                    2 -> ResourceHelper.getString(R.string.unit_wind_mph)
                    else -> ResourceHelper.getString(R.string.unit_wind_meters)
                }
            binding?.windSpeed?.text = "$windSpeed $windSpeedUnit"
        }
    }

    fun setData(realtimeData: WeatherRealtimeInfo?, caiyunModel: Boolean) {
        waitForJobAndExecute {
            // A missing realtime object or wind value becomes 0.0, and the level is then computed
            // from that zero speed.
            val windSpeed: Double = realtimeData?.wind?.speed.orZero()
            val windDirection: Double = realtimeData?.wind?.direction.orZero()
            // isAlwaysShow is always false here, so the level threshold decides visibility and the
            // fan animation starts.
            setData(windSpeed, windDirection, false, caiyunModel)
        }

    }


    @SuppressLint("SetTextI18n")
    fun setData(windSpeed: Double, windDirection: Double, isAlwaysShow: Boolean, caiyunModel: Boolean) {
        waitForJobAndExecute {
            setCaiyunModel(caiyunModel)
            // setCaiyunModel still runs even when the layout was never inflated.
            val binding = binding ?: return@waitForJobAndExecute
            try {
                val windLevel = WeatherUtil.windLevelOf(windSpeed)
                // Example: with level 4 and isAlwaysShow false the card becomes GONE. With
                // isAlwaysShow true the visibility is left alone, the text is filled in and no
                // animation starts.
                if (windLevel < SHOW_LEVEL && !isAlwaysShow) {
                    visibility = View.GONE
                } else {
                    if (!isAlwaysShow) {
                        visibility = View.VISIBLE
                    }
                    binding.windDescribe.text = WeatherUtil.windDirectionName(context, windDirection)
                    // Text colour and spin period by level: below 6 gives 2000 ms, 6 gives 625, 7
                    // gives 370, 8 gives 264, 9 gives 204, and 10 or more gives 167.
                    when {
                        windLevel < 6 -> {
                            setWindTextColor("#1ACCD7")
                            animationDuration = 2000
                        }

                        windLevel == 6 -> {
                            setWindTextColor("#00C780")
                            animationDuration = 625
                        }

                        windLevel == 7 -> {
                            setWindTextColor("#D8D600")
                            animationDuration = 370
                        }

                        windLevel == 8 -> {
                            setWindTextColor("#FFA71A")
                            animationDuration = 264
                        }

                        windLevel == 9 -> {
                            setWindTextColor("#FA7868")
                            animationDuration = 204
                        }

                        else -> {
                            setWindTextColor("#D4311E")
                            animationDuration = 167
                        }
                    }
                    binding.windLeve.text = WeatherUtil.formatWindLevel(windLevel) + context.getString(R.string.wind_level)

                    // The raw speed is stored before unit conversion, so onResume can convert it
                    // again later.
                    lastWindSpeed = windSpeed
                    //风速
                    val windSpeedText =
                        WeatherUtil.formatDecimal(WeatherUtil.toWindSpeedUnit(windSpeed).toString())
                    //风速单位
                    val windSpeedUnit =
                        when (DataProvider.instance.getWindSpeedUnit()) {
                            1 -> ResourceHelper.getString(R.string.wind_speed_unit_km)
                            2 -> ResourceHelper.getString(R.string.unit_wind_mph)
                            else -> ResourceHelper.getString(R.string.unit_wind_meters)
                        }
                    binding.windSpeed.text = "$windSpeedText $windSpeedUnit"
                    // Always-show callers must call startWindAnimation themselves to spin the fan.
                    if (!isAlwaysShow) {
                        startWindAnimation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    // 等待布局加载完成后再在主线程执行
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        // Each call launches its own main-thread coroutine. join suspends until inflation ends and
        // returns at once when the job has already finished or is null.
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            action()
        }
    }
    override fun getCardLaunchName(): String {
        return ""
    }

    override val uid: String
        get() = "C15"

    fun setRoundCorner() {
        waitForJobAndExecute {
            // post defers the change to the view's message queue. It turns off elevation and
            // applies 5.76 dp corners converted to pixels.
            post {
                cardElevation = PixelUtils.dpToPx(context, 0f)
                // 设置圆角半径，单位为像素
                radius = PixelUtils.dpToPx(context, 5.76f)
            }
        }
    }

    //开始风车的动画
    fun startWindAnimation() {
        waitForJobAndExecute {
            // 创建旋转动画
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // The fan rotates about its own centre, one full turn per animationDuration, repeating
            // forever. The linear interpolator keeps the speed steady, and fillAfter keeps the
            // final transform.
            rotateAnimation.duration = animationDuration
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.fillAfter = true
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            // Starting a new animation replaces any rotation already running on the fan. Nothing
            // happens when the layout is missing.
            binding?.fanIv?.startAnimation(rotateAnimation)
        }

    }

}

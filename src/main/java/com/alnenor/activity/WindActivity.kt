/*
 * Shows wind direction, wind level and a wind-speed chart for either the address passed in the
 * intent or the current location. The address is resolved first: an empty extra falls back to
 * LocationClient, and with no location the screen starts WeatherActivity and closes. The realtime
 * values come from ForecastParser reading the repository's current weather data as JSON, while the
 * speed view gets that data's raw result object. A JSONException skips only the wind fields, and
 * the time-change button is shown either way.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alnenor.activity.databinding.ActivityWindLegacyBinding
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AqiColorUtil
import com.alnenor.util.ForecastParser
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarHelper
import com.alnenor.utils.GsonUtils
import com.alnenor.view.CommonToolbar
import org.json.JSONException

/**
 * 风向风速视图
 */
class WindActivity : BaseActivity() {

    /**
     * Assigned in onCreate after inflation; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWindLegacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // All setup is wrapped so that any Exception stops the screen where it got to, and the
        // exception is logged.
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityWindLegacyBinding.inflate(layoutInflater)
            setContentView(binding.root)
            StatusBarHelper.setup(this)
            binding.toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
                override fun onLeftClick(v: View?) {
                    finish()
                }
            })
            // TextUtils.isEmpty treats both a missing extra (null) and an empty string as no
            // address.
            var address = intent.getStringExtra("address")
            if (TextUtils.isEmpty(address)) {
                if (LocationClient.getInstance().currentLocation == null) {
                    //无定位信息
                    val intent = Intent(this, WeatherActivity::class.java);
                    startActivity(intent)
                    finish()
                    // Returning here stops the rest of setup from reading weather data for a
                    // screen that is already finishing.
                    return;
                } else {
                    binding.addressTv.setText(LocationClient.getInstance().currentLocation?.address)
                }
            } else {
                binding.addressTv.setText(address)
            }
            // The same weather object feeds both the parser, as JSON, and windSpeedView, through
            // its result field, so the text fields and the chart describe the same data.
            val weather = ForecastDataRepo.instance.currentWeatherData
            val forecast = GsonUtils.toJsonObject(weather)
            try {
                val realtime = ForecastParser.parseRealtime(this, forecast)
                val direction = realtime.windDirection
                val speed = realtime.windSpeed
                binding.windDirectionTv.setText(AqiColorUtil.windDirection(this, direction))
                val level = AqiColorUtil.windLevel(speed)
                binding.windLeveTv.setText(level.toString() + " " + getString(R.string.wind_level))
                // View rotation is in degrees clockwise, so a direction value of 90 turns the
                // arrow a quarter turn.
                binding.windArrow.rotation = direction.toFloat()
                binding.windSpeedView.setData(weather!!.result)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // This call sits outside the inner try, so the button still appears when the wind data
            // fails to parse.
            binding.windSpeedView.showTimeChangeButton()
        } catch (e: Exception) {
            Log.e("WindActivity", "setup failed", e)
        }
    }
}

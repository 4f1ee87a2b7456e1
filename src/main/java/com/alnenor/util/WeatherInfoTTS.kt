/*
 * Builds a spoken Chinese weather report and hands it to a TTSManager. weatherBroadcast is the
 * entry point: for Chinese service languages it composes the text on BackgroundTaskExecutor and
 * then speaks it, otherwise it speaks the caller's text unchanged. buildWeatherBroadcast looks up
 * the forecast for LocationClient's current location in ForecastDataRepo. It joins a greeting, the
 * address, the date, day and night weather, temperature and wind, and then either a traffic
 * restriction or an air quality sentence. The caller's text always comes last. If the forecast is
 * missing or any step throws, only the caller's text is returned.
 */
package com.alnenor.util

import android.content.Context
import android.text.TextUtils
import app.AppInitializer
import com.alnenor.entity.weather.DailyWindBean
import com.alnenor.extension.orZero
import com.alnenor.extension.orZeroInt
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Description: 拼接天气预报播报
 */
object WeatherInfoTTS {

    /** 获取今天日期（例如：2024年5月3日） */
    private fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy年M月d日", Locale.ROOT).format(Date())
    }

    /**
     * 根据当前小时获取问候语
     */
    private fun getBjGreeting(): String {
        // The hour comes from Calendar.getInstance in the default time zone. Hours 19 through 4
        // fall to the else branch, so 19 gives 晚上好.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 5..9 -> "早上好"
            in 10..11 -> "上午好"
            in 12..18 -> "下午好"
            else -> "晚上好"
        }
    }

    /**
     * 格式化温度
     */
    private fun formatTemperature(temp: Double): String {
        // toInt truncates toward zero, so -3.7 becomes -3 and is spoken as 零下3摄氏度, and 25.9
        // becomes 25摄氏度.
        val intTemp = temp.toInt()
        return if (intTemp < 0) {
            "零下${-intTemp}摄氏度"
        } else {
            "${intTemp}摄氏度"
        }
    }

    /**
     * 拼接风向风力文本：风力为 0 级时返回空串，否则返回"风向+等级"
     */
    private fun formatWind(context: Context, windInfo: DailyWindBean?): String {
        // A null windInfo passes 0 for both the direction and the speed.
        val direction = WeatherUtil.windDirectionName(
            context,
            windInfo?.direction.orZero()
        )
        val level = WeatherUtil.windLevelOf(windInfo?.speed.orZero())
        return when {
            level == 0 -> ""
            // Level 2 is spelled out as 二级, while other levels keep the digit, so level 3 gives
            // the direction followed by 3级.
            level == 2 -> "${direction}二级"
            else -> "${direction}${level}级"
        }
    }

    /**
     * 获取空气质量等级描述
     */
    private fun getAirQualityLevel(aqi: Int): String {
        // The upper bounds are inclusive and checked in order, so 100 gives 良 and 120 gives 轻度污染.
        // Negative values fall into 优.
        return when {
            aqi <= 50 -> "优"
            aqi <= 100 -> "良"
            aqi <= 150 -> "轻度污染"
            aqi <= 200 -> "中度污染"
            aqi <= 300 -> "重度污染"
            else -> "严重污染"
        }
    }

    /**
     * 将尾号限行代码转换为TTS播报文本。
     */
    private fun getTrafficRestriction(restricNumber: String?): String = when (restricNumber) {
        // null, "W" and empty give no text, which makes the caller speak air quality instead. Any
        // other unlisted code becomes the format argument of tts_limit_number.
        null, "W", "" -> ""
        "D" -> AppInitializer.getContext().getString(R.string.tts_even_restriction)
        "S" -> AppInitializer.getContext().getString(R.string.tts_odd_restriction)
        "N" -> AppInitializer.getContext().getString(R.string.tts_no_traffic)
        else -> AppInitializer.getContext().getString(R.string.tts_limit_number, restricNumber)
    }

    /**
     * 构建TTS播报内容
     */
    private fun buildWeatherBroadcast(broadcastContent: CharSequence): CharSequence {
        // builder is set only after the full text is assembled and is reset in the catch. The
        // result is therefore either the whole composed text or just broadcastContent, never a
        // partial report.
        var builder: StringBuilder? = null
        val forecastData = ForecastDataRepo.instance
            .getWeatherData(LocationClient.instance.locationDescription)

        // 构建完整的播报
        val weatherInfo = forecastData?.result
        if (weatherInfo != null) {
            try {
                val context = AppInitializer.getContext()
                val address = LocationClient.instance.currentLocation?.address ?: ""

                // 提取天气信息
                val daySkycon = weatherInfo.daily?.realSkyCons?.get(1)?.skycon08h20hValue
                    .orEmpty()
                val dayWeather = SkyconUtil.getSkyconDescription(
                    context,
                    daySkycon,
                )
                val nightWeather =
                    SkyconUtil.getSkyconDescription(
                        context,
                        weatherInfo.daily?.realSkyCons?.get(1)?.skycon20h32hValue.orEmpty(),
                    )
                val maxTemp = formatTemperature(
                    weatherInfo.daily?.temperature08h20h?.get(1)?.max.orZero(),
                )
                val minTemp = formatTemperature(
                    weatherInfo.daily?.temperature20h32h?.get(1)?.min.orZero(),
                )
                val dayWind =
                    formatWind(context, weatherInfo.daily?.wind08h20h?.get(1)?.avg)
                val nightWind =
                    formatWind(context, weatherInfo.daily?.wind20h32h?.get(1)?.avg)
                val aqi = weatherInfo.daily?.airQuality?.aqi?.get(1)?.avg?.chn.orZeroInt()
                // 构建完整播报文本
                val fullBroadcast = "${getBjGreeting()}，晴语为您播报${address}天气。" +
                        "今天是${getCurrentDate()}，今天白天${dayWeather}，最高温度${maxTemp}，$dayWind，" +
                        "今天夜间$nightWeather，最低温度${minTemp}，$nightWind，"
                val builder1 = StringBuilder(fullBroadcast).also {
                    builder = it
                }
                val restriction =
                    getTrafficRestriction(ForecastDataRepo.instance.textCache[LocationClient.instance.locationDescription])
                // The restriction sentence and the air quality sentence are alternatives, so air
                // quality is only spoken when there is no restriction text.
                if (!TextUtils.isEmpty(restriction)) {
                    builder1.append("$restriction，")
                } else {
                    builder1.append("空气质量，${getAirQualityLevel(aqi)}，")
                }
                builder1.append(broadcastContent)
            } catch (e: Exception) {
                e.printStackTrace()
                builder = null
            }
            return builder ?: broadcastContent
        } else {
            return broadcastContent
        }
    }

    fun weatherBroadcast(ttsManager: TTSManager, rainInfo: CharSequence, id: String) {
        val serviceLanguageCode =
            AppUtils.getLanguageCode(AppInitializer.getContext())
        // Only service languages whose code begins with zh get the composed report. Any other
        // language speaks rainInfo unchanged on the calling thread.
        if (serviceLanguageCode.startsWith("zh", ignoreCase = true)) {
            // Composing reads ForecastDataRepo and LocationClient, so it runs inside the executor
            // block, and speak is called there only once the text is ready.
            BackgroundTaskExecutor.execute {
                val builder = buildWeatherBroadcast(rainInfo)
                ttsManager.speak(builder, id)
            }
        } else {
            ttsManager.speak(rainInfo, id)
        }
    }
}

package com.alnenor.business.cards.hour

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alnenor.activity.databinding.HourlyCardBinding
import com.alnenor.adapter.HourlyWeatherAdapter
import com.alnenor.bean.HourlyWeather
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.LanguageUtils
import com.alnenor.utils.AppLog
import fb.ScrollEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.AppStateFlows
import app.resource.ResourceHelper
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Card showing the hourly forecast list. Incoming data is applied on the main thread inside the
 * view's lifecycle scope.
 */
class HourlyCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private companion object {
        private const val TAG = "HourlyCard"
    }

    private var binding: HourlyCardBinding? = null

    private var lastHourlyForecast: WeatherHourlyInfo? = null

    private var caiyunModel: Boolean = false

    /**
     * 上次修改布局时间戳
     */
    private var lastUpdateTime: Long = 0

    /**
     * 当前graph类型，默认是曲线图
     */
    private var lineType = 0

    private var hourlyAdapter: HourlyWeatherAdapter? = null

    @SuppressLint("SimpleDateFormat")
    private val sourceDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // hourly 列表可横向滑动的距离
    private var hourlyScrollWidth = 0f

    private var scrollCollectJob: Job? = null

    /**
     * 传入请求到的数据设置ui
     */
    fun setData(
        hourlyForecast: WeatherHourlyInfo?,
        caiyunModel: Boolean,
        tzShift: Long,
        page: String = "",
        callBack: () -> Unit = {},
    ) {
        setDataInternal(HourlyCardData(hourlyForecast, caiyunModel, tzShift, page, callBack))
    }

    private fun setDataInternal(data: HourlyCardData) {
        // If no lifecycle scope is available, the call does nothing and no data is stored.
        getLifecycleScopeOrNull()?.launch {
            withContext(Dispatchers.Main) {
                val currentTimeMillis = System.currentTimeMillis()
                lastHourlyForecast = data.hourlyForecast
                lastUpdateTime = currentTimeMillis
                setCaiyunModel(data.caiyunModel)
                caiyunModel = data.caiyunModel
                innerSetData(data.hourlyForecast, data.tzShift, data.callBack)

                // Horizontal scroll range, computed after innerSetData so the adapter width
                // reflects the new data. For example, 1200 px of content in a 360 px view gives
                // 840. A null adapter or view counts as 0.
                hourlyScrollWidth = hourlyAdapter?.getContentWidth().orZero() - binding?.hourlyHscroll?.width.orZero()

                // 重新订阅 daily 卡片的滑动事件
                scrollCollectJob?.cancel()
                // Cancelling the previous job first keeps a single collector; otherwise every
                // setData call would add another one.
                scrollCollectJob = getLifecycleScopeOrNull()?.launch {
                    ScrollEventBus.scrollFlow.collect {
                        scrollFromDaily(it)
                    }
                }
            }
        }
    }

    private fun setupInfoPresenter() {
        // Deferred with post so the listener is registered on the UI thread after the current
        // message.
        post {
            infoPresenter?.setOnSettingChangedListener { type: Int, layoutChanged: Boolean ->
                if (layoutChanged) {
                    AppStateFlows.refreshCountFlow.update(this@HourlyCard.hashCode())
                    updateLayoutType()
                    hourlyAdapter?.notifyDataSetChanged()
                }
                // React only to an actual type change; 0 selects the curve, any other value the
                // scatter view.
                if (lineType != type) {
                    if (type == 0) {
                        switchToCurveType()
                    } else {
                        switchToScatterType()
                    }
                    updateDataAfterLineTypeChange()
                }
            }
        }
    }

    private suspend fun prepareWeatherInfo(data: List<HourlyWeather>, positionOfHour: Int): WeatherDisplayInfo =
        withContext(Dispatchers.Default) {
            try {
                // An index outside data throws and ends in the fallback below.
                val weather = data[positionOfHour]
                val temp = weather.temp
                val yesterdayTemp = weather.yesterdayTemp
                // 只取第一段时间，并把 ISO 格式中的 T 替换为空格
                val datetime = weather.datetime?.split(Regex("/+"))?.firstOrNull()?.replace("T", " ")
                // A null or unparsable datetime makes parse throw, so the catch returns an empty
                // WeatherDisplayInfo.
                val date = sourceDateFormat.parse(datetime ?: "")
                val calendar = Calendar.getInstance()
                if (date != null) {
                    calendar.time = date
                }
                val weatherDesc = weather.weatherDesc ?: ""
                val tempText = "$temp°"
                val minTempText = String.format(
                    ResourceHelper.getString(R.string.hourly_temp_day_min),
                    weather.dayMinTemp.toString()
                )
                val maxTempText = String.format(
                    ResourceHelper.getString(R.string.hourly_temp_day_max),
                    weather.dayMaxTemp.toString()
                )
                val comparison = createTemperatureComparisonSpannable(temp, yesterdayTemp, positionOfHour)
                val dateText = formatDateForLocale(date, calendar)
                val enDate = if (LanguageUtils.isEnglish(context)) {
                    // Without a date, epoch 0 is formatted.
                    enDateFormat1.format(date?.time ?: 0L)
                } else {
                    ""
                }
                val jpDate = if (LanguageUtils.isJapanese(context)) {
                    jpDateFormatShort.format(calendar.timeInMillis)
                } else {
                    ""
                }
                val weekDay = getWeekDay(date?.time ?: 0L)
                val hourDes = String.format(
                    ResourceHelper.getString(R.string.hourly_point_hour_des),
                    calendar.get(Calendar.HOUR_OF_DAY)
                )
                WeatherDisplayInfo(
                    date,
                    calendar,
                    weatherDesc,
                    temp,
                    yesterdayTemp,
                    tempText,
                    minTempText,
                    maxTempText,
                    comparison,
                    dateText,
                    enDate,
                    jpDate,
                    weekDay,
                    hourDes
                )
            } catch (e: Throwable) {
                // Any failure yields a default WeatherDisplayInfo instead of propagating to the
                // caller.
                AppLog.error(TAG, "Exception in prepareWeatherInfo: " + e.message)
                e.printStackTrace()
                WeatherDisplayInfo()
            }
        }

}

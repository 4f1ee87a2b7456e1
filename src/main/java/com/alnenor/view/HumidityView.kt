/*
 * Shows a humidity curve in a horizontal list that can switch between an hourly series and a
 * 15-entry daily series, with a pointer view that follows the scroll position. setData turns the
 * forecast result into HumidityCurveInfo items whose y coordinates come from
 * convertTemperatureToY. It then either builds a new adapter and places the list and pointer on
 * the current entry, or refreshes the existing adapter and pointer. The scroll listener maps each
 * offset to an item index stored in position, which a later setData reuses to redraw the pointer.
 * The chosen mode is kept in PreferenceStore, and switching it drops the adapter and reloads the
 * data held by ForecastDataRepo.
 */
package com.alnenor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.HumidityViewBinding
import com.alnenor.adapter.HumidityViewAdapter
import com.alnenor.entity.HumidityCurveInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import analytics.HumidityTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.floor

class HumidityView : ConstraintLayout {
    companion object{
        const val TAG = "HumidityView"
        /**
         * Modes are strings because they are stored under key_humidity_curve_type and compared
         * with TextUtils.equals; init and setData treat any stored value other than
         * LINE_TYPE_HOURLY as daily.
         */
        const val LINE_TYPE_HOURLY = "0"
        const val LINE_TYPE_DAY = "1"
    }
    /**
     * Set by the first scroll callback, so the drag event is tracked at most once per view
     * instance.
     */
    private var isUploadedDragEvent: Boolean = false
    private lateinit var binding: HumidityViewBinding
    private var humidityList: MutableList<HumidityCurveInfo> = mutableListOf()
    private var humidityAdapter: HumidityViewAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Fixed range of 0.0 to 1.0 that convertTemperatureToY maps onto; nothing in this class
     * changes it.
     */
    private var minHumidity: Double = 0.0
    private var maxHumidity: Double = 1.0
    private var maxHumidityText = "100"
    private var minHumidityText = "0"
    /**
     * Top of the curve area in pixels and its height; init replaces the -1 start value before any
     * setData can run.
     */
    private var speedBaseY:Float = -1f
    private var speedHeight:Float = 0f
    private var lineType = LINE_TYPE_HOURLY
    /**
     * Largest horizontal offset, content width minus the list's own width, measured in the post
     * after a new hourly adapter is set.
     */
    private var canScrollX: Int = 0
    private var itemWidth: Int = 0
    private var lastScrollX: Int = 0
    /**
     * Target pixel offset of the current entry, computed in initHourScroll and read by
     * setInitHourlyScroll.
     */
    private var inithourlyWeatherScroll: Int = 0
    /**
     * Index the pointer currently shows. The scroll listener writes it, and setData reuses it when
     * the adapter already exists, so it survives data reloads.
     */
    private var position: Int = 0

    constructor(context: Context): super(context){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        init(context)
    }

    //将湿度值转换为在Canvas上的坐标
    private fun convertTemperatureToY(humidity: Double): Float {
        // With equal bounds every value sits on the top line instead of dividing by zero.
        return if (maxHumidity == minHumidity){
            speedBaseY
        }else{
            // Higher humidity gives a smaller y: 0.25 in the 0 to 1 range lands at speedBaseY +
            // 0.75 * speedHeight.
            val speedY = speedBaseY+speedHeight*((maxHumidity-humidity)/(maxHumidity-minHumidity)).toFloat()
            // Only the bottom is clamped, so values below minHumidity stop at the baseline while
            // values above maxHumidity end up above speedBaseY.
            if (speedY>speedBaseY+speedHeight) speedBaseY+speedHeight else speedY
        }
    }

    //获取当前时间对应的index
    private val srcDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
    private fun getNowIndex(): Int {
        // Compares the current GMT hour with each item's hour read in GMT, and the first match
        // wins, so with more than 24 entries an earlier item with the same hour is chosen over a
        // later one.
        val c = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        val hour = c[Calendar.HOUR_OF_DAY]
        AppLog.logDebug(TAG, "Calendar.HOUR_OF_DAY =$hour")
        for(i in humidityList.indices){
            val curList = humidityList[i]
            val datetime = curList.date
            try {
                val startTimeCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
                startTimeCal.time = srcDateFormat.parse(datetime)
                val hourFromItem = startTimeCal[Calendar.HOUR_OF_DAY]
                if (hourFromItem == hour){
                    AppLog.logDebug(TAG, "getNowIndex =$i")
                    return i
                }
            } catch (e: Exception) {
                AppLog.logDebug(TAG, "getNowIndex=${e.message}")
                return 0
            }
        }

        AppLog.logDebug(TAG, "getNowIndex=dddd")
        // When no hour matches, it also falls back to the first entry.
        return 0
    }

    /**
     * Runs from each constructor after the property initializers, so srcDateFormat and
     * onScrollClickListener already exist. It sets up the list, reads the stored mode and wires
     * the three mode controls; data arrives later through setData.
     */
    private fun init(context: Context){
        // Inflates with attachToParent true, so the layout's views live inside this view.
        binding = HumidityViewBinding.inflate(LayoutInflater.from(context), this, true)
        linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        binding.hrlScroll.layoutManager = linearLayoutManager
        // With nested scrolling off, the horizontal list does not hand its scroll to an enclosing
        // scrolling parent.
        binding.hrlScroll.isNestedScrollingEnabled = false
        binding.hrlScroll.setOnScrollClickListener(onScrollClickListener)
        //读取配置
        lineType = PreferenceStore.getInstance().get("key_humidity_curve_type",LINE_TYPE_HOURLY)
        // Highlights the tab of the stored mode; any value other than LINE_TYPE_HOURLY highlights
        // the daily tab.
        if (TextUtils.equals(LINE_TYPE_HOURLY, lineType)){
            binding.tvCardHourType.setTextColor(context.getColor(R.color.weekly_card_type))
            binding.tvCardDayType.setTextColor(context.getColor(R.color.textAA))
        } else {
            binding.tvCardDayType.setTextColor(context.getColor(R.color.weekly_card_type))
            binding.tvCardHourType.setTextColor(context.getColor(R.color.textAA))
        }
        // Both tips use the same format string and show the fixed ends of the range, 100 and 0.
        binding.tvCardMaxTempTip.text = String.format(ResourceUtil.getString(R.string.humidity_detail_current_value),maxHumidityText)
        binding.tvCardMinTempTip.text = String.format(ResourceUtil.getString(R.string.humidity_detail_current_value),minHumidityText)
        // The curve area has its top at 43.2/7.5 = 5.76 dp and is 70 dp tall, so y runs from about
        // 5.76 dp to 75.76 dp.
        speedBaseY = PixelUtils.dpToPx(context,43.2f/7.5f)
        speedHeight = PixelUtils.dpToPx(context,70f)

        // Each tab acts only when the other mode is active, so tapping the active tab neither
        // reloads nor tracks an event.
        binding.tvCardHourType.setOnClickListener {
            if (TextUtils.equals(LINE_TYPE_DAY,lineType)) {
                turnTimeShow(binding.tvCardHourType, binding.tvCardDayType,LINE_TYPE_HOURLY)
                HumidityTracker.trackHumiPage("24h_humi_click")
            }
        }

        binding.tvCardDayType.setOnClickListener {
            if (TextUtils.equals(LINE_TYPE_HOURLY,lineType)) {
                turnTimeShow(binding.tvCardDayType, binding.tvCardHourType,LINE_TYPE_DAY)
                HumidityTracker.trackHumiPage("15day_humi_click")
            }
        }

        // The toggle button flips the mode in either direction and sends no tracking event.
        binding.ivCardTransBtn.setOnClickListener {
            if (TextUtils.equals(LINE_TYPE_HOURLY,lineType)){
                turnTimeShow(binding.tvCardDayType,binding.tvCardHourType,LINE_TYPE_DAY)
            }else{
                turnTimeShow(binding.tvCardHourType,binding.tvCardDayType,LINE_TYPE_HOURLY)
            }
        }
    }

    /**
     * Computes the pixel offset of the given entry, scrolls there and places the pointer on it. It
     * is called from the post in setData, after itemWidth and canScrollX have been measured.
     */
    private fun initHourScroll(position:Int){
        try {
            humidityAdapter?.let {
                if (lineType == LINE_TYPE_HOURLY){
                    inithourlyWeatherScroll = if (position<1){
                        0
                    }else{
                        // Scales the scrollable range by position/size in Int arithmetic, so the
                        // division truncates before ceil: xInterval 100, 40 items, width 1000 and
                        // position 10 give 10 * 3000 / 40 = 750.
                        ceil(((position * (it.xInterval * humidityList.size - itemWidth)) / humidityList.size).toDouble()).toInt()
                    }
                }else{
                    inithourlyWeatherScroll = ceil((position * it.xInterval).toDouble()).toInt()
                }
            }

            AppLog.logDebug(TAG,"inithourlyWeatherScroll="+inithourlyWeatherScroll + " binding.hrlScroll.xScrollOffset="+binding.hrlScroll.xScrollOffset)
            if (inithourlyWeatherScroll > 0) {
                // Already at the target offset, so the list stays where it is and only the pointer
                // is placed on the current hour.
                if (lineType == LINE_TYPE_HOURLY && inithourlyWeatherScroll == binding.hrlScroll.xScrollOffset){
                    AppLog.logDebug(TAG,"inithourlyWeatherScroll position="+position)
                    binding.hrlScroll.scrollToX(inithourlyWeatherScroll)
                    binding.humidityPointer.setCurveData(humidityAdapter!!.xInterval,humidityList.get(position),humidityList.get(position),null, position, inithourlyWeatherScroll, humidityList.size,lineType)
                }else{
                    // Offsets at or beyond canScrollX cause no scroll at all.
                    if (inithourlyWeatherScroll < canScrollX) {
                        setInitHourlyScroll()
                    }
                }
            } else {
                // With a zero or negative offset, the list jumps to the item after layout, and the
                // pointer shows that item with itself as its neighbour.
                binding.hrlScroll.post{
                    if (humidityList.isEmpty()) return@post
                    binding.hrlScroll.scrollToPosition(position)
                    binding.humidityPointer.setCurveData(humidityAdapter?.xInterval?:0,humidityList.get(position),humidityList.get(position),null, position, inithourlyWeatherScroll, humidityList.size,lineType)
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
            binding.hrlScroll.smoothScrollToPosition(0)
        }
    }

    /**
     * Smoothly scrolls to inithourlyWeatherScroll plus a fraction of half an item interval, chosen
     * by the local hour of day rather than the GMT hour used in getNowIndex. For example,
     * xInterval 100 at 12:00 gives 50 * 0.74 = 37 extra pixels.
     */
    private fun setInitHourlyScroll() {
        AppLog.logDebug(TAG,"setInitHourlyScroll() inithourlyWeatherScroll =" + inithourlyWeatherScroll)
        val currentTime = Calendar.getInstance()
        val index = currentTime.get(Calendar.HOUR_OF_DAY)
        AppLog.logDebug(TAG, "HOUR_OF_DAY index=$index")
        val details = (humidityAdapter?.xInterval?:0) * 0.5
        val multiplyf = if (index >= 16 ) {
            0.80
        } else if (index >= 10) {
            0.74
        } else if (index >= 8) {
            0.67
        } else if (index >= 6) {
            0.62
        } else if (index >= 4) {
            0.61
        } else {
            0.58
        }
        val location = (details * multiplyf).toInt()
        binding.hrlScroll.postSmoothScrollToX(inithourlyWeatherScroll + location)

    }


    /**
     * Recolours the tabs, stores curveType and resets the list to offset 0. It also clears the
     * adapter, so setData creates a new one and repeats the initial positioning for the new mode.
     */
    private fun turnTimeShow(activeTab: TextView, inactiveTab: TextView, curveType:String) {
        activeTab.setTextColor(context.getColor(R.color.weekly_card_type))
        inactiveTab.setTextColor(context.getColor(R.color.textAA))
        lineType = curveType
        PreferenceStore.getInstance().put("key_humidity_curve_type", lineType)

        try {
            binding.hrlScroll.scrollToX(0)
            humidityAdapter = null
            // With no current data, setData receives null and does nothing, and the old adapter
            // stays attached to the list.
            val currentWeatherData = ForecastDataRepo.instance.currentWeatherData
            setData(currentWeatherData?.result)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    //更新视图
    fun setData(weatherData: WeatherResultInfo?) {
        // A null result leaves the list and the pointer untouched.
        weatherData?.apply {
            try {
                humidityList.clear()
                if (TextUtils.equals(LINE_TYPE_HOURLY,lineType)){
                    // Hourly mode takes entries 24 up to 47 plus the current local hour: at 09:00,
                    // subList(24, 57) gives 33 items, the first 9 flagged true. A source list
                    // shorter than 48 plus the hour throws into the catch below.
                    val nowIndex = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    val humiditys = hourly?.humidity?.subList(24, 24 + 24 + nowIndex)
                    if (!humiditys.isNullOrEmpty()) {
                        for ((i, curInfo) in humiditys.withIndex()) {
                            val humidityY = convertTemperatureToY(curInfo.value)
                            humidityList.add(
                                HumidityCurveInfo(
                                    curInfo.value,
                                    curInfo.datetime?:"",
                                    humidityY,
                                    0.0,
                                    0.0,
                                    if (i < nowIndex) true else false
                                )
                            )
                        }
                    }
                }else{
                    // Daily mode skips entry 0 and takes the next 15; fewer than 16 entries throws
                    // into the catch below.
                    val dailyHumiditys = daily?.humidity?.subList(1,16)
                    if(!dailyHumiditys.isNullOrEmpty()) {
                        for (curInfo in dailyHumiditys) {
                            humidityList.add(
                                HumidityCurveInfo(
                                    curInfo.avg,
                                    curInfo.date?:"",
                                    convertTemperatureToY(curInfo.avg),
                                    curInfo.max,
                                    curInfo.min
                                )
                            )
                        }
                    }
                }

                // A null adapter means first load or a mode switch, so the adapter is created and
                // the list positioned afresh.
                if (humidityAdapter == null) {
                    humidityAdapter = HumidityViewAdapter(context,humidityList,lineType)
                    binding.hrlScroll.adapter = humidityAdapter

                    if (TextUtils.equals(LINE_TYPE_HOURLY,lineType)){
                        // Posted so the list is laid out and its width is known before canScrollX
                        // = xInterval * size - width is computed.
                        binding.hrlScroll.post{
                            binding?.apply {
                                itemWidth = hrlScroll.width // RecyclerView的宽度
                                val nowIndex = getNowIndex()
                                canScrollX = (humidityAdapter?.xInterval?:0) * humidityList.size - itemWidth // 计算最大可滑动距离
                                initHourScroll(nowIndex)
                            }
                        }
                    } else {
                        // Daily mode always starts at the first entry, with the pointer on it.
                        binding.hrlScroll.post {
                            if (humidityList.isEmpty()) return@post
                            binding.hrlScroll.scrollToPosition(0)
                            binding.humidityPointer.setCurveData(
                                humidityAdapter!!.xInterval,
                                humidityList[0],
                                humidityList[0],
                                null, 0, 0, humidityList.size,
                                lineType
                            )
                        }
                    }

                } else {
                    // When the mode and adapter stay the same, the new data is pushed in and the
                    // pointer is redrawn at the index the last scroll left in position, without
                    // scrolling.
                    humidityAdapter?.notifyDataChanged(humidityList, lineType)
                    binding.hrlScroll.post {
                        if (humidityList.isEmpty()) return@post
                        // 刷新当前需要展示的指针
                        if (position == 0) {
                            // The second argument is the neighbour before and the third the
                            // neighbour after, with the entry itself used where there is none at
                            // either end.
                            binding.humidityPointer.updateCurves(
                                humidityList[position],
                                humidityList[position],
                                humidityList[position + 1]
                            )
                        } else if ( position >= humidityList.size - 1) {
                            binding.humidityPointer.updateCurves(
                                humidityList[humidityList.size - 1],
                                humidityList[humidityList.size - 2],
                                humidityList[humidityList.size - 1]
                            )
                        } else {
                            binding.humidityPointer.updateCurves(
                                humidityList[position],
                                humidityList[position - 1],
                                humidityList[position + 1]
                            )
                        }
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
                AppLog.logError(TAG,"setData Exception=${e.message}")
            }
        }
    }

    /**
     * This only makes the group visible; the view has no call that hides it.
     */
    fun showTimeChangeButton(){
        binding.cardDailyGroup.visibility = View.VISIBLE
    }

    /**
     * Created by a property initializer, so it already exists when init registers it.
     */
    private var onScrollClickListener = object :HourlyRecyclerView.OnScrollClickListener {

        // dx is passed to the pointer as the list's offset, the same slot initHourScroll fills
        // with inithourlyWeatherScroll, and is kept in lastScrollX.
        override fun onScrolled2(
            dx: Int,
            fromSettingsPage: Boolean
        ) {
            if (humidityAdapter == null) {
                return
            }
            AppLog.logDebug(TAG, "onScroll=${dx.toFloat()}")
            try {
                humidityAdapter!!.let {
                    val maxScrollOffset: Int = it.xInterval * (humidityList.size)
                    // pX 以半个间隔为单位，偶数落在数据点上，奇数落在两点之间
                    val pX = floor(((humidityList.size * 2 * dx) / (maxScrollOffset - binding?.humidityPointer!!.width)).toDouble())
                    position = floor(pX / 2).toInt()
                    AppLog.logDebug(TAG, "pX=${pX}")
                    // The clamp keeps a small list or an overscroll from indexing outside
                    // humidityList.
                    if (position >= humidityList.size) {
                        position = humidityList.size - 1
                    } else if (position < 0) {
                        position = 0
                    }
                    AppLog.logDebug(TAG, "position=$position")
                    // On a point, the pointer gets the entry before it as third argument (itself
                    // at index 0); between points it gets null there and the following entry as
                    // fourth argument (itself at the end).
                    if ((pX) % 2 == 0.0) {
                        if (position == 0) {
                            binding?.humidityPointer!!.setCurveData(
                                it.xInterval,
                                humidityList[position],
                                humidityList[position],
                                null, position, dx, humidityList.size,
                                lineType
                            )
                        } else {
                            binding?.humidityPointer!!.setCurveData(
                                it.xInterval,
                                humidityList[position],
                                humidityList[position - 1],
                                null, position, dx, humidityList.size,
                                lineType
                            )
                        }
                    } else {
                        if (position == humidityList.size - 1) {
                            binding?.humidityPointer!!.setCurveData(
                                it.xInterval,
                                humidityList[position],
                                null,
                                humidityList[position], position, dx, humidityList.size,
                                lineType
                            )
                        } else {
                            binding?.humidityPointer!!.setCurveData(
                                it.xInterval,
                                humidityList[position],
                                null,
                                humidityList[position + 1], position, dx, humidityList.size,
                                lineType
                            )
                        }
                    }
                    lastScrollX = dx
                }
                // Tracked once per view instance after the pointer update; an exception above
                // skips it.
                if (!isUploadedDragEvent) {
                    isUploadedDragEvent = true
                    HumidityTracker.trackHumiPage("curve_humi_drag")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onScrollStateChanged2(newState: Int) {

        }
    }
}

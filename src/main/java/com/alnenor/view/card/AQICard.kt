/*
 * Renders an air-quality card: a headline AQI with dial, icon and level text, two pollutant slots,
 * and an optional scrollable hourly forecast chart. The layout is inflated asynchronously in init.
 * All four setData overloads and the forecast paths queue their work through waitForJobAndExecute,
 * which waits for that inflation job, so views are touched only after it ends. The weather-based
 * setData can call requestAqi, which asks AqiViewModel for station forecast data. A result goes
 * through setAqiForecastData; otherwise bindHourlyAqiInfo falls back to the hourly list inside the
 * stored WeatherDataInfo, and both paths end in bindAqiData, which scales the chart and scrolls it
 * to the current hour.
 */
package com.alnenor.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.databinding.AqiCardBinding
import com.alnenor.adapter.HourlyAQIAdapter
import com.alnenor.bean.AQIContaminants
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleIf
import com.alnenor.container.air.AirViewModel
import com.alnenor.container.air.utils.SizeBucketer
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.home.card.viewmodel.AqiViewModel
import com.alnenor.entity.AQISite
import com.alnenor.entity.aqi.AqiForecastEntity
import com.alnenor.entity.aqi.AqiSiteEntityDetail
import com.alnenor.entity.weather.AqiBean
import com.alnenor.entity.weather.HourlyAqiInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.Density
import com.alnenor.extension.formatFixed
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZeroDouble
import com.alnenor.extension.orZeroInt
import com.alnenor.extension.orZeroLong
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.framework.view.ExposureView
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.FontUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import com.alnenor.utils.orDefaultLatitude
import com.alnenor.utils.orDefaultLongitude
import com.alnenor.view.HourlyRecyclerView
import analytics.TrackAqiEvent
import app.resource.ResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.OffsetDateTime
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Implements the editable and sortable card contracts; the JvmOverloads constructor lets the card
 * be created from XML with an AttributeSet.
 */
class AQICard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCard(context, attrs), CardPackage.EditAbleCard, CardPackage.SortableCard {

    companion object {
        private const val TAG = "AQICard"
        /**
         * Chart ceiling: a bucketized maximum above it is labelled "500+", and the adapter and
         * pointer are scaled to 500.
         */
        private const val MAX_AQI_DISPLAY_VALUE = 500
        /**
         * The weather-based setData hides the card when the realtime CHN AQI is below this, unless
         * forceShow is set.
         */
        private const val MIN_AQI_THRESHOLD = 150
        /**
         * Primary pollutants are picked only when the highest per-pollutant index reaches this;
         * below it the slots show PM2.5 and PM10.
         */
        private const val MIN_CONTAMINANT_THRESHOLD = 50
        /**
         * Cap on hourly entries passed to the chart; entries past it are dropped from the end of
         * the list.
         */
        private const val MAX_HOURLY_DATA_COUNT = 384
        /**
         * Placeholder text for zero or non-positive readings.
         */
        private const val DEFAULT_EMPTY_VALUE = "-"
    }

    override val uid: String = "C14"

    /**
     * Set by the weather-based setData and reported with the exposure tracking event.
     */
    private var forceShow = false
    /**
     * Kept so requestAqi can fall back to this object's hourly data when the station request
     * returns nothing.
     */
    private var weatherDataInfo: WeatherDataInfo? = null
    private var dragTrack = false

    /**
     * Null until the async inflation in init finishes; every view access goes through it.
     */
    private var binding: AqiCardBinding? = null
    override var isUserEdit: Boolean = false
    override var isDataHide: Boolean = false
    override var isHideByOrder: Boolean = false
    /**
     * Invoked after the close button has hidden the card; cleared on detach.
     */
    var closeListener: (() -> Unit)? = null
    var pageName: String = ""
    /**
     * -1 applies the card background colour and shows the forecast regardless of
     * aqiViewModel.isShowAqiForecast. Any other value makes the weather-based setData request
     * station data. Values 1 and 2 select the "pic" and "map" tracking page names.
     */
    var type: Int = -1
    /**
     * Used here only for requestAqi and the isShowAqiForecast flag.
     */
    private val aqiViewModel: AqiViewModel by activityViewModels()
    /**
     * Main-thread scope used by waitForJobAndExecute; nothing in this class cancels it.
     */
    private val cardScope = CoroutineScope(Dispatchers.Main)
    /**
     * The inflation job; null when no lifecycle scope was found, in which case waiters run at once
     * and binding stays null.
     */
    private var job: Job? = null

    init {
        job = getLifecycleScopeOrNull()?.launch {
            // Keeps a second launch from inflating again.
            if (binding != null) return@launch
            val inflater = CoroutineLayoutInflater(context)
            binding = inflater.inflate(R.layout.aqi_card, AqiCardBinding::bind, this@AQICard)
            if (binding == null) return@launch
            // Listeners and fonts are set up before the root is added, so the card never appears
            // without them.
            init(context)
            addView(binding!!.root)
        }
    }

    override fun getCardLaunchName(): String = ""

    /**
     * Each call launches its own coroutine on cardScope, suspends until the inflation job
     * completes, then runs action with any Exception logged and swallowed.
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        cardScope.launch {
            job?.join()
            safeExecute { action() }
        }
    }

    /**
     * Turns any Exception from block into a logged warning and a null result; Errors still
     * propagate. Because it is inline, block may call suspend functions when the caller is itself
     * a suspend lambda.
     */
    private inline fun <T> safeExecute(block: () -> T?): T? {
        return try {
            block()
        } catch (e: Exception) {
            Log.w(TAG, "Error in AQI card operation", e)
            null
        }
    }

    /**
     * Only the close callback is dropped on detach; the inflation job and cardScope are left as
     * they are.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        safeExecute {
            closeListener = null
        }
    }

    private fun init(context: Context) {
        binding?.run {
            // The card hides itself before notifying the listener, so the listener already sees it
            // GONE.
            closeButton.setOnClickListener {
                setVisibility(View.GONE)
                closeListener?.invoke()
            }
            aqiValue.typeface = FontUtil.getDINProRegular(this@AQICard.context)
            // Pointer sizes are given in dp and converted to pixels for the current screen
            // density.
            aqiPointer.aqiHeight = Density.dipToPxInt(50,context)
            aqiPointer.aqiBottom = Density.dipToPxInt(92,context)
            // Exposure is tracked only for type 1 and 2; other types report nothing.
            exposureView.exposureListener = object : ExposureView.OnExposureListener {
                override fun onExposed() {
                    if (type == 1) {
                        TrackAqiEvent.trackAqiCardShow(pageName = "pic", forceShow)
                    } else if (type == 2) {
                        TrackAqiEvent.trackAqiCardShow(pageName = "map", forceShow)
                    }
                }
            }

        }
    }

    /**
     * Binds realtime AQI and pollutant readings from a weather result. It stores forceShow and
     * weatherDataInfo, hides the card below the AQI threshold unless forced, may start a station
     * request for the chart, then fills the dial and the two pollutant slots.
     */
    @SuppressLint("SetTextI18n")
    fun setData(
        weatherDataInfo: WeatherDataInfo?,
        showArrowAndTitle: Boolean = false,
        forceShow: Boolean = false,
        animation: Boolean = true
    ) {
        waitForJobAndExecute {
            setCaiyunModel(weatherDataInfo?.cncast.orFalse())
            this@AQICard.forceShow = forceShow
            this@AQICard.weatherDataInfo = weatherDataInfo
            // With no realtime airQuality the views keep what they showed before, although
            // forceShow and weatherDataInfo are already updated.
            val aqiData = weatherDataInfo?.result?.realtime?.airQuality ?: return@waitForJobAndExecute
            // A missing CHN value counts as 0, which is below the threshold, so such data hides
            // the card unless forced.
            val maxAQI = aqiData.aqi?.chn.orZeroInt()

            if (aqiData.aqi?.chn.orZeroInt() < MIN_AQI_THRESHOLD && !forceShow) {
                setGone()
                return@waitForJobAndExecute
            }

            // location is read as first element latitude, last element longitude; missing entries
            // become 0.0.
            if (type != -1) {
                val lat = weatherDataInfo?.location?.firstOrNull().orZeroDouble()
                val lng = weatherDataInfo?.location?.lastOrNull().orZeroDouble()
                requestAqi(null, lat, lng, animation, showArrowAndTitle = showArrowAndTitle)
            }

            binding?.run {
                if (showArrowAndTitle) {
                    btnDetail.setVisible()
                    // The whole card opens the AQI page only when the detail arrow is shown;
                    // otherwise this method sets no click listener.
                    root.setOnClickListener {
                        CRouter.openUrl("page_aqi_view", context)
                        if (type == 1) {
                            TrackAqiEvent.trackAqiCardClick(pageName = "pic")
                        } else if (type == 2) {
                            TrackAqiEvent.trackAqiCardClick(pageName = "map")
                        }
                    }
                } else {
                    tvTitle.setGone()
                    tvSiteDis.setGone()
                }
                setVisible()
                // An AQI of 0 hides the icon and shows the placeholder instead of "0".
                aqiIcon.setVisibleIf(maxAQI > 0)
                aqiIcon.setImageResource(WeatherUtil.getAqiIconRes(maxAQI))
                aqiValue.text = maxAQI.toString().ifZero()
                aqiDial.setData(maxAQI)
                aqiDescribe.text = WeatherUtil.getPmLevelText(maxAQI)

                val contaminants = listOf(
                    AQIContaminants("pm25", aqiData.pm25, aqiData.pm25IAqi),
                    AQIContaminants("pm10", aqiData.pm10, aqiData.pm10IAqi),
                    AQIContaminants("o3", aqiData.o3, aqiData.o3IAqi),
                    AQIContaminants("no2", aqiData.no2, aqiData.no2IAqi),
                    AQIContaminants("so2", aqiData.so2, aqiData.so2IAqi),
                    AQIContaminants("co", aqiData.co, aqiData.coIAqi)
                )
                
                // Highest of the six per-pollutant indexes.
                val maxAqiValue = contaminants.maxOfOrNull { it.aqiScore }.orZeroInt()
                // partition puts the pollutants tied at the maximum in first and the rest in
                // second. Example: pm25 80, pm10 80, o3 30 gives first = [pm25, pm10]; pm25 80
                // alone gives first = [pm25], second = [pm10, o3, no2, so2, co].
                val twoContaminants = if (maxAqiValue >= MIN_CONTAMINANT_THRESHOLD) {
                    contaminants.partition { it.aqiScore == maxAqiValue }
                } else {
                    null
                }

                // Slot 1 shows the first tied pollutant in list order (pm25, pm10, o3, no2, so2,
                // co), tagged as primary.
                twoContaminants?.let { (maxAqiContaminants) ->
                    pm25Value.setText(maxAqiContaminants[0].value.formatFixed(1).ifZero())
                    pm25Name.setText(AirViewModel.aqiTypeTitle[maxAqiContaminants[0].type])
                    tvPrimaryTag1.setVisible()
                    tvUnit1.setText(AirViewModel.typeUnit.getOrDefault(maxAqiContaminants[0].type, ""))
                }

                when {
                    // Below the threshold both slots fall back to raw PM2.5 and PM10 and both
                    // primary tags are hidden; units are not reassigned in this branch.
                    twoContaminants == null -> {
                        tvPrimaryTag1.setInvisible()
                        tvPrimaryTag2.setInvisible()
                        pm25Value.setText(aqiData.pm25.formatFixed(1).ifZero())
                        pm25Name.setText(AirViewModel.aqiTypeTitle["pm25"])
                        pm10Value.setText(aqiData.pm10.formatFixed(1).ifZero())
                        pm10Name.setText(AirViewModel.aqiTypeTitle["pm10"])
                    }
                    // A tie: slot 2 shows the second tied pollutant and is also tagged primary.
                    twoContaminants.first.size > 1 -> {
                        tvPrimaryTag2.setVisible()
                        pm10Value.setText(twoContaminants.first[1].value.formatFixed(1).ifZero())
                        pm10Name.setText(AirViewModel.aqiTypeTitle[twoContaminants.first[1].type])
                        tvUnit2.setText(AirViewModel.typeUnit.getOrDefault(twoContaminants.first[1].type, ""))
                    }
                    // One clear maximum: slot 2 shows the first remaining pollutant in list order,
                    // not the next highest, and carries no primary tag.
                    twoContaminants.first.size == 1 -> {
                        tvPrimaryTag2.setInvisible()
                        pm10Value.setText(twoContaminants.second[0].value.formatFixed(1).ifZero())
                        pm10Name.setText(AirViewModel.aqiTypeTitle[twoContaminants.second[0].type])
                        tvUnit2.setText(AirViewModel.typeUnit.getOrDefault(twoContaminants.second[0].type, ""))
                    }
                }
            }
        }
    }

    /**
     * Binds one monitoring site's detail: title, distance from currentPosition, dial and
     * PM2.5/PM10 slots. A null detail leaves the card untouched.
     */
    fun setData(aqiSiteDetail: AqiSiteEntityDetail?, currentPosition: LatLng?) {
        waitForJobAndExecute {
            if (aqiSiteDetail == null) return@waitForJobAndExecute

            safeExecute {
                binding?.let {
                    val siteName = aqiSiteDetail.positionName
                    visibility = View.VISIBLE
                    it.closeButton.setVisible()
                    it.tvTitle.text = siteName
                    // With a null currentPosition this returns at once, so the distance text and
                    // the title and divider visibility stay as they were.
                    setNameAndDis(
                        it.tvSiteDis,
                        aqiSiteDetail.toLatLng(),
                        currentPosition,
                        aqiSiteDetail.positionName
                    )
                    it.aqiValue.text = aqiSiteDetail.aqi.toString().ifZero()
                    it.aqiDial.setData(aqiSiteDetail.aqi)
                    it.aqiDescribe.text = WeatherUtil.getPmLevelText(aqiSiteDetail.aqi)
                    it.aqiIcon.setVisibleIf(aqiSiteDetail.aqi > 0)
                    it.aqiIcon.setImageResource(WeatherUtil.getAqiIconRes(aqiSiteDetail.aqi))
                    // Slot 1 gets PM2.5 and slot 2 gets PM10; a value of 0 or less hides that
                    // slot.
                    updateContaminantDisplay( it,aqiSiteDetail.pm25.toDouble(),AirViewModel.aqiTypeTitle["pm25"],
                        AirViewModel.typeUnit.getOrDefault("pm25", ""), false, true
                    )
                    updateContaminantDisplay( it,aqiSiteDetail.pm10.toDouble(),AirViewModel.aqiTypeTitle["pm10"],
                        AirViewModel.typeUnit.getOrDefault("pm10", ""), false, false
                    )
                }
            }
        }
    }

    /**
     * Binds bare AQI and PM readings with title and close button hidden. Unlike the other
     * overloads, an AQI of 0 is shown as "0" rather than the placeholder.
     */
    fun setData(aqi: Int, pm25: Int, pm10: Int, caiyunModel: Boolean = false) {
        waitForJobAndExecute {
            safeExecute {
                setCaiyunModel(caiyunModel)
                binding?.let {
                    it.tvTitle.visibility = View.GONE
                    it.closeButton.visibility = View.GONE
                    it.aqiValue.text = aqi.toString()
                    it.aqiDial.setData(aqi)
                    it.aqiDescribe.text = WeatherUtil.getPmLevelText(aqi)
                    it.aqiIcon.setVisibleIf(aqi > 0)
                    it.aqiIcon.setImageResource(WeatherUtil.getAqiIconRes(aqi))
                    updateContaminantDisplay(it,pm25.toDouble(), AirViewModel.aqiTypeTitle["pm25"],
                        AirViewModel.typeUnit.getOrDefault("pm25", ""), false, true
                    )
                    updateContaminantDisplay( it,pm10.toDouble(),AirViewModel.aqiTypeTitle["pm10"],
                        AirViewModel.typeUnit.getOrDefault("pm10", ""), false, false
                    )
                }
            }
        }
    }

    /**
     * Same display as the site-detail overload but without a distance; the title is always made
     * visible.
     */
    fun setData(aqiSite: AQISite) {
        waitForJobAndExecute {
            safeExecute {
                binding?.let {
                    val siteName = aqiSite.positionName
                    visibility = VISIBLE
                    it.closeButton.setVisible()
                    it.tvTitle.setVisible()
                    it.tvTitle.text = siteName
                    it.aqiValue.text = aqiSite.aqi.toString().ifZero()
                    it.aqiDial.setData(aqiSite.aqi)
                    it.aqiDescribe.text = WeatherUtil.getPmLevelText(aqiSite.aqi)
                    it.aqiIcon.setVisibleIf(aqiSite.aqi > 0)
                    it.aqiIcon.setImageResource(WeatherUtil.getAqiIconRes(aqiSite.aqi))
                    updateContaminantDisplay(it,aqiSite.pm25.toDouble(),AirViewModel.aqiTypeTitle["pm25"],
                        AirViewModel.typeUnit.getOrDefault("pm25", ""), false, true
                    )
                    updateContaminantDisplay(it,aqiSite.pm10.toDouble(),AirViewModel.aqiTypeTitle["pm10"],
                        AirViewModel.typeUnit.getOrDefault("pm10", ""), false, false
                    )
                }
            }
        }
    }

    /**
     * Fills or hides one of the two pollutant slots: isPrimary selects slot 1 (pm25 views, bg1,
     * dividing1) or slot 2 (pm10 views, bg2). Only a positive value shows the slot; zero or below
     * sets the placeholder and hides the slot's views.
     */
    private fun updateContaminantDisplay(
        aqiCardBinding: AqiCardBinding,
        value: Double,
        name: String?,
        unit: String?,
        isMainTag: Boolean,
        isPrimary: Boolean
    ) {
        if (isPrimary) {
            if (value > 0) {
                aqiCardBinding.pm25Value.text = value.formatFixed(1).ifZero()
                aqiCardBinding.pm25Name.text = name
                aqiCardBinding.tvUnit1.text = unit
                aqiCardBinding.tvPrimaryTag1.setVisibleIf(isMainTag)
                // 显示PM25相关数据
                aqiCardBinding.pm25Value.visibility = View.VISIBLE
                aqiCardBinding.pm25Name.visibility = View.VISIBLE
                aqiCardBinding.tvUnit1.visibility = View.VISIBLE
                aqiCardBinding.bg1.visibility = View.VISIBLE
                aqiCardBinding.dividing1.visibility = View.VISIBLE
            } else {
                aqiCardBinding.pm25Value.text = DEFAULT_EMPTY_VALUE
                // 隐藏PM25相关数据
                aqiCardBinding.pm25Value.visibility = View.GONE
                aqiCardBinding.pm25Name.visibility = View.GONE
                aqiCardBinding.tvUnit1.visibility = View.GONE
                aqiCardBinding.bg1.visibility = View.GONE
                aqiCardBinding.dividing1.visibility = View.GONE
            }
        } else {
            if (value > 0) {
                aqiCardBinding.pm10Value.text = value.formatFixed(1).ifZero()
                aqiCardBinding.pm10Name.text = name
                aqiCardBinding.tvUnit2.text = unit
                aqiCardBinding.tvPrimaryTag2.setVisibleIf(isMainTag)
                // 显示PM10相关数据
                aqiCardBinding.pm10Value.visibility = View.VISIBLE
                aqiCardBinding.pm10Name.visibility = View.VISIBLE
                aqiCardBinding.tvUnit2.visibility = View.VISIBLE
                // Slot 2 has no divider view to toggle.
                aqiCardBinding.bg2.visibility = View.VISIBLE
            } else {
                aqiCardBinding.pm10Value.text = DEFAULT_EMPTY_VALUE
                // 隐藏PM10相关数据
                aqiCardBinding.pm10Value.visibility = View.GONE
                aqiCardBinding.pm10Name.visibility = View.GONE
                aqiCardBinding.tvUnit2.visibility = View.GONE
                aqiCardBinding.bg2.visibility = View.GONE
            }
        }
    }

    /**
     * A non-positive AQI shows the placeholder and hides the icon; the dial and level text get the
     * raw value either way.
     */
    private fun updateAqiDisplay(binding: AqiCardBinding, aqi: Int) {
        binding.aqiValue.text = if (aqi > 0) aqi.toString() else DEFAULT_EMPTY_VALUE
        binding.aqiDial.setData(aqi)
        binding.aqiDescribe.text = WeatherUtil.getPmLevelText(aqi)
        binding.aqiIcon.setVisibleIf(aqi > 0)
        binding.aqiIcon.setImageResource(WeatherUtil.getAqiIconRes(aqi))
    }

    /**
     * Replaces only the exact text "0" with the placeholder; any other string passes unchanged.
     */
    private fun String.ifZero(): String {
        return if (this == "0") DEFAULT_EMPTY_VALUE else this
    }

    /**
     * Fallback chart source: turns the hourly AQI list in the weather result into chart entries
     * and hands them to bindAqiData.
     */
    private fun bindHourlyAqiInfo(weatherDataInfo: WeatherDataInfo?, animation: Boolean) {
        waitForJobAndExecute {
            // For typed cards the forecast section follows the view-model flag; type -1 always
            // shows it.
            if (!aqiViewModel.isShowAqiForecast && type != -1)  {
                binding?.clAqiForecast?.setGone()
                return@waitForJobAndExecute
            }
            val binding = binding ?: return@waitForJobAndExecute
            // post defers the background changes to a later UI pass.
            post {
                if (type == -1) setCardBackgroundColor(ResourceHelper.getColor(R.color.aqi_card_bg))
                binding.bg1.setBackgroundResource(R.drawable.shape_air_card_bg_2)
                binding.bg2.setBackgroundResource(R.drawable.shape_air_card_bg_2)
            }
            binding.clAqiForecast.setVisible()
            val hourlyAqis = ArrayList<HourlyAqiInfo>()
            weatherDataInfo?.result?.hourly?.airQuality?.aqi?.forEach {
                // Writes the CHN score as a double into the entries of weatherDataInfo itself.
                it.aqiDetailScore = it.value?.chn?.toDouble().orZeroDouble()
                val time = try {
                    // ISO offset datetime parsed to epoch milliseconds; missing or unparsable
                    // values become 0 rather than aborting the list.
                    OffsetDateTime.parse(it.datetime.orEmpty())
                        .toInstant()
                        .toEpochMilli()
                } catch (_: Throwable) {
                    0L
                }
                it.timestamp = time
                hourlyAqis.add(it)
            }

            // With no hourly entries the section stays visible and bindAqiData is not called.
            if (hourlyAqis.isEmpty()) {
              return@waitForJobAndExecute
            }

            // 数据量优化：限制小时预报数据的最大数量
            val filterData = hourlyAqis.take(MAX_HOURLY_DATA_COUNT)
            val maxAQI = filterData.maxOfOrNull { it.value?.chn.orZeroInt() }

            // The highest hourly CHN value is passed through SizeBucketer to get the chart's top
            // value.
            val bucketizedMaxAQI = SizeBucketer.INSTANCE.bucketize(maxAQI.orZeroInt())
            bindAqiData(binding, bucketizedMaxAQI, filterData, animation)
        }
    }

    /**
     * Scales and fills the hourly chart, then scrolls it to the current hour. The top label is the
     * bucketized max ("500+" above 500), and the middle label is half of it rounded half up: 300
     * gives 150, 125 gives 63. weBinding chooses a smooth scroll over an instant jump for the
     * first position.
     */
    private fun bindAqiData(
        binding: AqiCardBinding,
        bucketizedMaxAQI: Int,
        hourlyAqis: List<HourlyAqiInfo>,
        weBinding: Boolean
    ) {
        binding.apply {
            detailMedium.text = (bucketizedMaxAQI / 2f).roundToInt().toString()
            detailMax.text = if (bucketizedMaxAQI > MAX_AQI_DISPLAY_VALUE) "500+" else bucketizedMaxAQI.toString()
            aqiDataRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = HourlyAQIAdapter(context,
                hourlyAqis,
                (if (bucketizedMaxAQI > MAX_AQI_DISPLAY_VALUE) MAX_AQI_DISPLAY_VALUE else bucketizedMaxAQI).toDouble(), true
            )
            adapter.cardStyle = true
            this@AQICard.binding?.aqiPointer?.isCardStyle = true
            aqiDataRecyclerView.adapter = adapter
            aqiPointer.setData(hourlyAqis, (if (bucketizedMaxAQI > MAX_AQI_DISPLAY_VALUE) MAX_AQI_DISPLAY_VALUE else bucketizedMaxAQI).toDouble(), true, true, "aqi")
            // Total content width at 12dp per hour: 48 entries at density 3 give 36 * 48 = 1728
            // px.
            val itemWidth = (Density.dipToPxInt(12, context) * (hourlyAqis.size)).toFloat()
            clNow.setGone()
            val currentPosition = calculateCurrentPosition(hourlyAqis)
            // Resets to the start before the delayed scroll to the current hour.
            aqiDataRecyclerView.scrollToX(0)
            // Offset past which the "now" button appears. Example: position 38, width 1728,
            // pointer 300 px, 48 entries gives ceil((38 * 1728 - 300) / 47) = ceil(1390.7) = 1391.
            val target = ceil((currentPosition * itemWidth - aqiPointer.width) / (hourlyAqis.size -1 )).toInt()
            // The wrapper is installed only when the pointer exposes a scroll listener; it tracks
            // drags, toggles the now button and forwards every scroll to the pointer so both stay
            // in step.
            this@AQICard.binding?.aqiPointer?.scrollListener?.let { pointerListener ->
                aqiDataRecyclerView.setOnScrollClickListener(object : HourlyRecyclerView.OnScrollClickListener {
                    override fun onScrollStateChanged2(newState: Int) {}
                    override fun onScrolled2(x: Int, isDrag: Boolean) {
                        if (type == 1) {
                            if (isDrag) {
                                TrackAqiEvent.trackAqiCardDrag(pageName = "pic")
                            }
                        } else if (type == 2) {
                            if (isDrag) {
                                TrackAqiEvent.trackAqiCardDrag(pageName = "map")
                            }
                        } else {
                            if (isDrag) {
                                TrackAqiEvent.trackAqiPageBigmapClick("drag", pageName)
                            }
                        }
                        if (x - target > 0) this@AQICard.binding?.clNow?.setVisible() else this@AQICard.binding?.clNow?.setGone()
                        pointerListener.onScrolled2(x, isDrag)
                    }
                })
            }
            clNow.setOnClickListener {
                // Scrolls back to the current hour: ceil(position * (itemWidth - pointerWidth +
                // 12dp) / size). With 38, 1728, 300 px and 36 px for 12dp over 48 entries: ceil(38
                // * 1464 / 48) = 1159.
                aqiDataRecyclerView.postSmoothScrollToX(ceil(currentPosition * (itemWidth - aqiPointer.width.toFloat() + Density.dpToPxInt(12)) / hourlyAqis.size).toInt())
            }
            // Posted so it runs on a later UI pass, after layout has had a chance to set the
            // pointer width used in the offset.
            aqiDataRecyclerView.post {
                if (weBinding) {
                    aqiDataRecyclerView.postSmoothScrollToX(ceil(currentPosition * (itemWidth - aqiPointer.width.toFloat() + Density.dpToPxInt(12)) / hourlyAqis.size).toInt())
                } else {
                    aqiDataRecyclerView.scrollToX(ceil(currentPosition * (itemWidth - aqiPointer.width.toFloat() + Density.dpToPxInt(12)) / hourlyAqis.size).toInt())
                }
            }
        }
    }

    /**
     * Index of the current hour in the hourly list, counted from the first entry's day. It is 24
     * per whole day plus today's hour: first entry yesterday and now 14:xx gives 24 + 14 = 38.
     * DAY_OF_YEAR is compared, counting across a single year boundary. A negative difference is
     * clamped to 0.
     */
    private fun calculateCurrentPosition(hourlyAqis: List<HourlyAqiInfo>): Int {
        val currentDate = Calendar.getInstance()
        val firstDate = Calendar.getInstance().apply {
            // An empty list gives timestamp 0, so days are counted from the epoch date in the
            // device time zone.
            timeInMillis = hourlyAqis.firstOrNull()?.timestamp.orZeroLong()
        }
        // Crossing a year adds the first year's length: Dec 31 to Jan 1 in a non-leap year gives 1
        // - 365 + 365 = 1.
        val dateOffset = (
            currentDate.get(
                Calendar.DAY_OF_YEAR
            ) - firstDate.get(Calendar.DAY_OF_YEAR) +
                (if (currentDate.get(Calendar.YEAR) == firstDate.get(Calendar.YEAR) + 1) firstDate.getActualMaximum(Calendar.DAY_OF_YEAR) else 0)
        ).coerceAtLeast(0)
        return dateOffset * 24 + currentDate.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Binds a station forecast. With no entries or no positive AQI it hides the section and shows
     * the no-site title. Otherwise it sets the nearest station's name and distance if needSetName,
     * then, when this type allows the forecast, converts the entries and hands them to
     * bindAqiData.
     */
    @SuppressLint("SetTextI18n")
    private fun setAqiForecastData(
        data: AqiForecastEntity?,
        binding: AqiCardBinding,
        currentPosition: LatLng?,
        animation: Boolean = true,
        isNearSite: Boolean,
        needSetName:Boolean
    ) {
        waitForJobAndExecute {
            if (data == null || data.data.isNullOrEmpty()) {
                binding.clAqiForecast.setGone()
                binding.tvTitle.text = ResourceHelper.getString(R.string.aqi_no_site)
                binding.tvSiteDis.setGone()
                return@waitForJobAndExecute
            }

            // Only the largest aqi matters, so an all-zero forecast is treated like no data.
            data.data.orEmpty().map { it.aqi }.maxOrNull().orZeroDouble().let {
                if (it <= 0) {
                    binding.clAqiForecast.setGone()
                    binding.tvTitle.text = ResourceHelper.getString(R.string.aqi_no_site)
                    binding.tvSiteDis.setGone()
                    return@waitForJobAndExecute
                }
            }
            if (needSetName) {
                // Missing station coordinates fall back to orDefaultLatitude/orDefaultLongitude;
                // isNearSite replaces the distance with the near-site title.
                setNameAndDis(
                    binding.tvSiteDis, LatLng(
                        data.nearestStation?.latitude.orDefaultLatitude(),
                        data.nearestStation?.longitude.orDefaultLongitude()
                    ), currentPosition, data.nearestStation?.positionName, isNearSite
                )
            }
            // Name and distance are set before this check, so they update even when this type does
            // not show the chart.
            if (!aqiViewModel.isShowAqiForecast && type != -1)  return@waitForJobAndExecute
            post {
                if (type == -1) setCardBackgroundColor(ResourceHelper.getColor(R.color.aqi_card_bg))
                binding.bg1.setBackgroundResource(R.drawable.shape_air_card_bg_2)
                binding.bg2.setBackgroundResource(R.drawable.shape_air_card_bg_2)
            }
            binding.clAqiForecast.setVisible()
            val hourlyAqis = ArrayList<HourlyAqiInfo>()
            data.data?.map {
                // The timestamp is multiplied by 1000 to get the milliseconds used by the other
                // chart source; aqi goes in both truncated to Int inside AqiBean and as the raw
                // double.
                HourlyAqiInfo(
                    "",
                    AqiBean(it.aqi.toInt(), 0),
                    it.timestamp * 1000,
                    it.aqi
                )
            }?.let { hourlyAqis.addAll(it) }

            hourlyAqis.apply {

                // 数据量优化：限制小时预报数据的最大数量
                val filterData = take(MAX_HOURLY_DATA_COUNT)
                val maxAQI = filterData.maxOfOrNull { it.value?.chn.orZeroInt() }

                val bucketizedMaxAQI = SizeBucketer.INSTANCE.bucketize(maxAQI.orZeroInt())
                bindAqiData(binding, bucketizedMaxAQI, filterData, animation)
            }
        }
    }

    /**
     * Shows the title, divider and distance views and fills the distance text; a null start leaves
     * all of them unchanged.
     */
    private fun setNameAndDis(textView: TextView?, toPoint: LatLng, start: LatLng?, positionName: String?, aqiBySearch:Boolean = false) {
        if (start == null) {
            return
        }
        binding?.tvTitle?.setVisible()
        binding?.viewDivider?.setVisible()
        binding?.tvSiteDis?.setVisible()
        if (aqiBySearch){
            textView?.text = ResourceHelper.getString(R.string.aqi_map_near_title)
        }else{
            // Straight-line distance in metres: 850.4 gives "850" through the metre string, 2300
            // gives "2.3" through the km string.
            val dis = AMapUtils.calculateLineDistance(start, toPoint)
            if (dis < 1000) {
                textView?.text = String.format(ResourceHelper.getString(R.string.aqi_site_distance_m), dis.roundToInt())
            } else {
                textView?.text = String.format(ResourceHelper.getString(R.string.aqi_site_distance_km), (dis / 1000.0).formatFixed(1))
            }
        }

        AppLog.d("positionName", positionName)
        // A null name keeps the current title.
        if (positionName != null) {
            binding?.tvTitle?.text = positionName
        }
    }

    /**
     * Asks the view model for forecast data at lat/lng. The callback gets true when station data
     * was bound and false when it fell back to the weather result's hourly list. currentLocation,
     * when given, is the origin for the distance text; otherwise the queried point is used.
     */
    fun requestAqi(currentLocation: LatLng? = null, lat: Double, lng: Double, animation: Boolean = true, isNearSite:Boolean = false, needSetName: Boolean = true, showArrowAndTitle: Boolean = false, callBack: (Boolean) -> Unit = {}) {

        // 获取或加载数据
        aqiViewModel.requestAqi(lat,lng) { aqiData ->
            val binding = binding
            // binding is read once, so a card that is not yet inflated also takes the fallback
            // branch.
            if (aqiData != null && binding != null) {
                setAqiForecastData(aqiData,binding,currentLocation ?: LatLng(lat, lng),animation,isNearSite, needSetName)
                callBack.invoke(true)
            } else {
                // 显示默认状态
                binding?.tvTitle?.text = ResourceHelper.getString(R.string.aqi_no_site)
                // With the arrow and title shown, the distance keeps its space as INVISIBLE;
                // otherwise it collapses.
                if (showArrowAndTitle) binding?.tvSiteDis?.setInvisible() else binding?.tvSiteDis?.setGone()
                // Uses the weatherDataInfo stored by setData; with none stored, the section is
                // still made visible if the flag allows, but is left unfilled.
                bindHourlyAqiInfo(weatherDataInfo, animation)
                callBack.invoke(false)
            }
        }
    }

}

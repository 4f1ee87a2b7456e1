/*
 * Drives the air-quality forecast panel: from one forecast entity it builds the pollutant tabs
 * that have data, draws the selected pollutant's hourly series in a horizontal chart with a
 * pointer, and scrolls that chart to the current hour. setData or bindAqiData runs setCategory,
 * which rebuilds the categories list and wires the tab adapter and the score/concentration toggle,
 * then updateDetail, which fills the chart for one type and mode. The categories list and the
 * isSelect flags on its items are the shared state: tab clicks, the toggle and the next rebuild
 * all read and change them. Scroll listeners are registered once and reused by later calls.
 */
package com.alnenor.container.air.presenter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.TrackAqiEvent
import com.alnenor.activity.databinding.AirActivityBinding
import com.alnenor.adapter.HourlyAQIAdapter
import com.alnenor.bean.AQIContaminants
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleIf
import com.alnenor.container.air.AirViewModel
import com.alnenor.container.air.adapter.AqiCategoryItemAdapter
import com.alnenor.entity.aqi.AqiForecastEntity
import com.alnenor.entity.weather.AqiBean
import com.alnenor.entity.weather.HourlyAqiInfo
import com.alnenor.extension.dp
import com.alnenor.extension.dpToPxInt
import com.alnenor.extension.orZero
import com.alnenor.extension.toDecimalText
import com.alnenor.extension.toFloatDecimalText
import com.alnenor.util.ScreenUtils
import com.alnenor.view.HourlyRecyclerView
import com.alnenor.view.SpaceItemDecoration
import kotlin.math.ceil
import kotlin.math.roundToInt
import tracking.ClickTracker

/**
 * context defaults to the binding root's context; binding is public so ScrollClickListener can
 * reach the views through the presenter.
 */
class AqiCategoriesPresenter(
    val binding: AirActivityBinding,
    val context: Context = binding.root.context
) {

    /**
     * Replaced with a new adapter on every setCategory call.
     */
    private var categoryAdapter: AqiCategoryItemAdapter? = null
    /**
     * Current tabs in display order; the isSelect flag on these items is where bindAqiData, the
     * toggle callback and each rebuild read the selected type from.
     */
    private val categories = mutableListOf<AQIContaminants>()
    /**
     * Kept so the spacing decoration is added only once to the tab list.
     */
    private var spaceDecoration: SpaceItemDecoration? = null
    /**
     * Holds the now-button threshold of the latest updateDetail call; the RecyclerView forwarder
     * reads this field each time it fires.
     */
    private var scrollClickListener: ScrollClickListener? = null
    /**
     * Makes addSortScrollListener idempotent across repeated setCategory calls.
     */
    private var sortScrollListenerAdded = false

    /**
     * A null entity, or one whose data list is empty, leaves the panel unchanged; a null data list
     * still reaches bindAqiData, where buildCategories yields no tabs and updateDetail returns
     * early.
     */
    fun setData(entity: AqiForecastEntity?) {
        entity?.let {
            if (it.data?.size == 0) {
                return
            }
            bindAqiData(it)
        }
    }

    /**
     * setCategory must run first: it rebuilds categories, so the selected type looked up here is
     * the one that survived the rebuild, and the mode is the toggle's current state.
     */
    fun bindAqiData(entity: AqiForecastEntity) {
        setCategory(entity)
        updateDetail(
            entity,
            categories.find { it.isSelect }?.type.orEmpty(),
            binding.includeAirDetail.transView.isAqiScore()
        )
    }

    // 构建AQI分类数据
    private fun buildCategories(entity: AqiForecastEntity) {
        // The mode decides which hourly field marks a pollutant as present: its IAqi score when
        // scores are shown, its raw concentration otherwise; the aqi tab checks aqi in both modes.
        val showAqiScore = binding.includeAirDetail.transView.isAqiScore()
        // 获取当前选中的分类类型，默认为"aqi"
        val selectedType = categories.find { it.isSelect }?.type ?: "aqi"

        // 过滤有效数据
        val aqiDatas = entity.data?.filter { data -> data.aqi > 0 }
        // pm25过滤
        val pm25Datas = entity.data?.filter { data ->
            if (showAqiScore) {
                data.pm25IAqi > 0
            } else {
                data.pm25 > 0
            }
        }
        // pm10过滤
        val pm10Datas = entity.data?.filter { data ->
            if (showAqiScore) {
                data.pm10IAqi > 0
            } else {
                data.pm10 > 0
            }
        }
        // no2过滤
        val no2Datas = entity.data?.filter { data ->
            if (showAqiScore) {
                data.no2IAqi > 0
            } else {
                data.no2 > 0
            }
        }
        // o3过滤
        val o3Datas = entity.data?.filter { data ->
            if (showAqiScore) {
                data.o3IAqi > 0
            } else {
                data.o3 > 0
            }
        }
        // so2过滤
        val so2Datas = entity.data?.filter { data ->
            if (showAqiScore) {
                data.so2IAqi > 0
            } else {
                data.so2 > 0
            }
        }
        // co过滤
        val coDatas = entity.data?.filter { data ->
            if (showAqiScore) {
                data.coIAqi > 0
            } else {
                data.co > 0
            }
        }
        // Tabs are added in the fixed order aqi, pm25, pm10, o3, no2, so2, co, each only when at
        // least one hour has a positive value; selectedType was read before categories is cleared,
        // so the previous selection carries across the rebuild.
        val categoriesTemp = mutableListOf<AQIContaminants>()

        // 清空列表并重新添加分类
        categories.clear()
        // 如果aqi数据不为空，则添加到列表中
        if (aqiDatas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("aqi", 0.0, isSelect = selectedType == "aqi")
            )
        }
        // 如果pm25数据不为空，则添加到列表中
        if (pm25Datas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("pm25", 0.0, 0, isSelect = selectedType == "pm25")
            )
        }
        // 如果pm10数据不为空，则添加到列表中
        if (pm10Datas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("pm10", 0.0, 0, isSelect = selectedType == "pm10")
            )
        }
        // 如果o3数据不为空，则添加到列表中
        if (o3Datas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("o3", 0.0, 0, isSelect = selectedType == "o3")
            )
        }
        // 如果no2数据不为空，则添加到列表中
        if (no2Datas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("no2", 0.0, 0, isSelect = selectedType == "no2")
            )
        }
        // 如果so2数据不为空，则添加到列表中
        if (so2Datas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("so2", 0.0, 0, isSelect = selectedType == "so2")
            )
        }
        // 如果co数据不为空，则添加到列表中
        if (coDatas?.size.orZero() > 0) {
            categoriesTemp.add(
                AQIContaminants("co", 0.0, 0, isSelect = selectedType == "co")
            )
        }
        categories.addAll(categoriesTemp)
        // 如果当前选中的分类类型不在列表中，则选中第一个分类
        categories.find { it.isSelect } ?: categories.firstOrNull()?.apply {
            isSelect = true
        }
    }

    // 设置AQI分类数据
    fun setCategory(entity: AqiForecastEntity) {
        // Each call builds a new adapter and replaces the toggle callback, both capturing this
        // entity, so later clicks work on the latest forecast.
        buildCategories(entity)
        addSortScrollListener()
        categoryAdapter = AqiCategoryItemAdapter(context) {
            // Clicks on the tab already selected do nothing; otherwise the clicked item is marked
            // first, then every other selected item is cleared, leaving exactly one selection, and
            // all rows are rebound to redraw the highlight.
            if (!it.isSelect) {
                it.isSelect = true
                categories.filter { data ->
                    data.type != it.type && data.isSelect
                }.forEach { data ->
                    data.isSelect = false
                }
                binding.includeAirDetail.sortRecyclerView.adapter?.notifyItemRangeChanged(
                    0, categories.size
                )
                updateDetail(entity, it.type, binding.includeAirDetail.transView.isAqiScore())
                // The tracked title falls back to the raw type key when AirViewModel.aqiTypeTitle
                // has no entry for it.
                TrackAqiEvent.trackAqiPageForecastClick(
                    AirViewModel.aqiTypeTitle.getOrDefault(it.type, it.type),
                    binding.includeAirDetail.transView.isAqiScore()
                )
            }
        }
        binding.includeAirDetail.sortRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.includeAirDetail.sortRecyclerView.adapter = categoryAdapter
        // Guarded so repeated setCategory calls do not stack another 8dp spacing decoration on the
        // same RecyclerView.
        if (spaceDecoration == null) {
            spaceDecoration = SpaceItemDecoration(0, 0, 8.dp(context).toInt(), 0)
            binding.includeAirDetail.sortRecyclerView.addItemDecoration(spaceDecoration!!)
        }
        // Called again after every rebuild so the adapter shows the tabs valid for the current
        // mode.
        categoryAdapter?.setData(categories)

        // Switching between score and concentration rebuilds the tabs, because which pollutants
        // count as present depends on the mode; the selection stays if that type still has data,
        // and the chart is redrawn with the mode the callback reports.
        binding.includeAirDetail.transView.setClickCallBack {
            buildCategories(entity)
            val typeValue = categories.find { it.isSelect }?.type.orEmpty()
            categoryAdapter?.setData(categories)
            updateDetail(entity, typeValue, it)
        }
    }

    /**
     * Fills the unit, scale labels, hourly bars and pointer for one type. Returning when there is
     * no hourly data guarantees that every maxOf below runs on a non-empty list.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDetail(entity: AqiForecastEntity, typeValue: String, showAqiScore: Boolean) {
        if (entity.data.isNullOrEmpty()) {
            return
        }
        // Units appear only for a pollutant's concentration; scores and the aqi tab are unitless,
        // and a type missing from typeUnit gets empty text.
        val showUnit = typeValue != "aqi" && !showAqiScore
        binding.includeAirDetail.tvUnit.setVisibleIf(showUnit)
        binding.includeAirDetail.clUnit.setVisibleIf(showUnit)
        binding.includeAirDetail.tvUnit.text =
            AirViewModel.typeUnit.getOrDefault(typeValue, "")
        // Per-hour item width; multiplied by the hour count it gives maxScrollX, the chart length
        // used for the scroll targets below.
        val width = 12.dp(context)
        val dataList = mutableListOf<HourlyAqiInfo>()
        // Each branch turns every hour into HourlyAqiInfo holding the type's score in an AqiBean,
        // the timestamp converted from seconds to milliseconds and the raw value; dMax becomes the
        // chart's top value. Score mode rounds the largest chn up with roundToScale, e.g. 132
        // becomes 150; concentration mode takes the largest aqiDetailScore.
        val dMax = when (typeValue) {
            "co" -> {
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.coIAqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.co
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                if (showAqiScore) {
                    roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                        .toDouble()
                } else {
                    // co keeps the fractional maximum here, since its labels below are printed
                    // with one decimal; the other pollutants round it to a whole number.
                    dataList.maxOf { it.aqiDetailScore }
                }
            }

            "o3" -> {
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.o3IAqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.o3
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                if (showAqiScore) {
                    roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                        .toDouble()
                } else {
                    dataList.maxOf { it.aqiDetailScore }
                        .roundToInt().toDouble()
                }
            }

            "aqi" -> {
                // aqi always uses the banded score, whatever the mode.
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.aqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.aqi
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                    .toDouble()
            }

            "no2" -> {
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.no2IAqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.no2
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                if (showAqiScore) {
                    roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                        .toDouble()
                } else {
                    dataList.maxOf { it.aqiDetailScore }
                        .roundToInt().toDouble()
                }
            }

            "so2" -> {
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.so2IAqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.so2
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                if (showAqiScore) {
                    roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                        .toDouble()
                } else {
                    dataList.maxOf { it.aqiDetailScore }
                        .roundToInt().toDouble()
                }
            }

            "pm10" -> {
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.pm10IAqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.pm10
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                if (showAqiScore) {
                    roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                        .toDouble()
                } else {
                    dataList.maxOf { it.aqiDetailScore }
                        .roundToInt().toDouble()
                }
            }

            "pm25" -> {
                dataList.clear()
                val hourlyAqiListLocal = entity.data?.map {
                    HourlyAqiInfo(
                        "",
                        AqiBean(it.pm25IAqi.toInt(), 0),
                        it.timestamp * 1000,
                        it.pm25
                    )
                }?.toMutableList()
                dataList.addAll(hourlyAqiListLocal.orEmpty())
                if (showAqiScore) {
                    roundToScale(dataList.maxOf { it.value?.chn.orZero() })
                        .toDouble()
                } else {
                    dataList.maxOf { it.aqiDetailScore }
                        .roundToInt().toDouble()
                }
            }

            else -> {
                // Unknown types leave dataList empty, so the check below returns before the chart
                // is touched.
                0.0
            }
        }
        if (dataList.isEmpty()) return
        // Labels show half of dMax and dMax itself. Example: pm25 concentrations peaking at 87.4
        // round to 87, giving a middle label of 44 (43.5 rounded up) and a top of 87; any top
        // above 500 is shown as 500+.
        if (typeValue == "co") {
            binding.includeAirDetail.detailMedium.text = (dMax.toFloat() / 2).toFloatDecimalText(1)
            binding.includeAirDetail.detailMax.text =
                if (dMax <= 500) dMax.toDecimalText(1) else "500+"
        } else {
            val dMaxInt = dMax.roundToInt()
            binding.includeAirDetail.detailMedium.text =
                (dMaxInt.toFloat() / 2).roundToInt().toString()
            binding.includeAirDetail.detailMax.text = if (dMaxInt <= 500) dMaxInt.toString() else {
                "500+"
            }
        }
        binding.includeAirDetail.aqiDataRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // In score mode the scale given to the bars and the pointer is capped at 500 to match the
        // 500+ label; concentration mode passes dMax uncapped.
        val adapter = HourlyAQIAdapter(
            context, dataList, if (showAqiScore && dMax > 500) 500.0 else dMax,
            showAqiScore
        )
        binding.includeAirDetail.aqiDataRecyclerView.adapter = adapter
        binding.includeAirDetail.aqiPointer.setData(
            dataList,
            if (showAqiScore && dMax > 500) 500.0 else dMax,
            showAqiScore,
            typeValue == "aqi",
            typeValue
        )
        // Scroll events of the hourly list are passed on to the pointer's scrollListener.
        binding.includeAirDetail.aqiDataRecyclerView.setOnScrollClickListener(
            binding.includeAirDetail.aqiPointer.scrollListener
        )
        val maxScrollX = width * dataList.size.toFloat()
        binding.includeAirDetail.clNow.setGone()
        var originTime = -1
        // Finds the first hour later than now; the hour before it counts as current. Example:
        // hours at 10:00, 11:00, 12:00 with now at 11:20 give originTime 2 and lastTimePosition 1.
        // With no future hour originTime stays -1 and the position clamps to 0, the first hour.
        for (i in dataList.indices) {
            if (dataList[i].timestamp > System.currentTimeMillis()) {
                originTime = i
                break
            }
        }
        val lastTimePosition = (originTime - 1).coerceAtLeast(0)
        // Resets the list to the start before the new scroll targets are computed and the delayed
        // scroll runs.
        binding.includeAirDetail.aqiDataRecyclerView.scrollToX(0)
        // Scroll position beyond which the now button appears. Example: 24 hours of 36 px items
        // (maxScrollX 864), lastTimePosition 5 and a 100 px pointer give ceil((4320 - 100) / 23) =
        // 184.
        val origin = ceil(
            (lastTimePosition * maxScrollX - binding.includeAirDetail.aqiPointer.width) /
                    (dataList.size - 1)
        ).toInt()
        // 点击区域改变滚动事件
        val firstScrollClick = scrollClickListener == null
        // The listener object is replaced on every update with the new threshold, but only the
        // first update registers a forwarder on the RecyclerView; the forwarder reads the field
        // when it fires, so listeners never pile up and the latest threshold applies.
        scrollClickListener = ScrollClickListener(origin, this)
        if (firstScrollClick) {
            binding.includeAirDetail.aqiDataRecyclerView.addOnScrollClickListener(
                object : HourlyRecyclerView.OnScrollClickListener {
                    override fun onScrolled2(i: Int, j: Boolean) {
                        scrollClickListener?.onScrolled2(i, j)
                    }

                    override fun onScrollStateChanged2(i: Int) {
                        scrollClickListener?.onScrollStateChanged2(i)
                    }
                }
            )
        }
        // Each update replaces this handler, which captures the current hour position, item count
        // and maxScrollX.
        binding.includeAirDetail.clNow.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            // Target offset for the current hour. With the numbers above and dpToPxInt(12) = 36:
            // ceil(5 × (864 - 100 + 36) / 24) = ceil(166.7) = 167.
            val scrollToNowX = ceil(
                (lastTimePosition * (maxScrollX - binding.includeAirDetail.aqiPointer.width +
                        dpToPxInt(12)
                        )) / dataList.size
            ).toInt()
            binding.includeAirDetail.aqiDataRecyclerView.postSmoothScrollToX(scrollToNowX)
        }
        // 滚动到初始位置
        binding.includeAirDetail.aqiDataRecyclerView.postDelayed({
            // Same target as the now button, computed inside the delayed block so it uses the
            // pointer width as it is 300 ms later rather than when updateDetail ran.
            val scrollToNowX = ceil(
                (lastTimePosition * (maxScrollX - binding.includeAirDetail.aqiPointer.width +
                        dpToPxInt(12)
                        )) / dataList.size
            ).toInt()
            binding.includeAirDetail.aqiDataRecyclerView.postSmoothScrollToX(scrollToNowX)
        }, 300)
    }

    /**
     * Rounds a score up to the nearest band ceiling of 50, 100, 150, 200, 300 or 500, e.g. 0 → 50,
     * 101 → 150, 260 → 300. Scores above 500 come back unchanged, e.g. 620, and the labels then
     * read 500+.
     */
    fun roundToScale(score: Int): Int {
        return when {
            score <= 50 -> 50
            score <= 100 -> 100
            score <= 150 -> 150
            score <= 200 -> 200
            score <= 300 -> 300
            score <= 500 -> 500
            else -> score
        }
    }

    /**
     * Nested rather than inner, so it reaches the views only through the presenter it is given.
     */
    class ScrollClickListener(
        private val threshold: Int,
        private val presenter: AqiCategoriesPresenter
    ) : HourlyRecyclerView.OnScrollClickListener {
        override fun onScrolled2(i: Int, j: Boolean) {
            // Shows the now button once i is past the threshold and hides it at or below it, so it
            // only appears after scrolling beyond the current hour's position.
            if (i - threshold > 0) {
                // 显示"现在"按钮
                presenter.binding.includeAirDetail.clNow.setVisible()
            } else {
                presenter.binding.includeAirDetail.clNow.setGone()
            }
        }

        override fun onScrollStateChanged2(i: Int) {
        }
    }

    /**
     * Runs at most once per presenter; later setCategory calls return here, so the tab list keeps
     * a single scroll listener.
     */
    fun addSortScrollListener() {
        if (sortScrollListenerAdded) return
        sortScrollListenerAdded = true
        binding.includeAirDetail.sortRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Maps the tab list's scroll progress onto the custom scroll bar. Example:
                    // range 400 px and offset 100 give progress 0.25; with a 1080 px screen, 28dp
                    // = 84 px and a 120 px bar, the track is 876 px and the bar moves 219 px.
                    val scrollRange =
                        recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                    // 内容未超出宽度时不可滚动，进度按0处理
                    val vScrollProgress = if (scrollRange > 0) {
                        recyclerView.computeHorizontalScrollOffset() / scrollRange.toFloat()
                    } else {
                        0f
                    }
                    binding.includeAirDetail.scrollBars.translationX = vScrollProgress * (
                            ScreenUtils.getSafeScreenWidth(context) -
                                    (28).dp(context) -
                                    binding.includeAirDetail.scrollBars.getMeasuredWidth()
                            )
                }
            }
        )
    }
}

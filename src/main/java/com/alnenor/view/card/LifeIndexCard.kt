/*
 * Shows a card with a paged grid of life-index tiles, eight per page, and fills each tile's text
 * from several sources: cached or fetched index data, traffic-restriction data, a photography
 * index built from sun and glow data, and a lunar-calendar label. Construction launches a
 * coroutine that inflates the layout. After that, init builds the tile list from the saved order
 * and makes one LifeIndexLayout page for every eight tiles. setData, onNewOrder, disableClick and
 * setDataInternal run their work through waitForJobAndExecute, while setSun and updateGlowInfo
 * merge new values into currentData and pass it to setDataWithQueue. The shared state is
 * lifeIndexData, where each item's position decides its page and slot, together with limitDataDesc
 * and the registered OnLimitDataListener. Descriptions are changed in place on LifeIndex objects
 * and pushed to the pages through their setData calls.
 */
package com.alnenor.view.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import app.home.share.SkinTitleBarUtils
import app.interpolation.SunTimeEventUtils
import analytics.TrackLifeIndexEvent
import com.privovel.lunar.LunarCalendar
import com.privovel.lunar.SolarCalendar
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.LifeIndexCardLayoutNewBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.bean.lifeindex.LifeIndexDesc
import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.bean.lifeindex.LifeIndexInnerData
import com.alnenor.business.lifeindex.activity.LifeIndexActivity
import com.alnenor.cache.LifeIndexNetworkCache
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.container.lifeindex.layout.LifeIndexLayout
import com.alnenor.entity.LocationResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeDetailEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.popwindow.LifeIndexSortWindow
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.AddressIndicator
import com.alnenor.viewmodel.WeatherViewModel
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resource.ResourceHelper
import tracking.ClickTracker

class LifeIndexCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AsyncQueueableBaseCard<LifeIndexCardData>(context, attrs), CardPackage.SortableCard {
    /**
     * Stays null until the inflating coroutine succeeds, and every use goes through a safe call,
     * so code that runs before inflation touches nothing in the layout.
     */
    private var binding: LifeIndexCardLayoutNewBinding? = null
    var trackTag = ""
    /**
     * A copy-on-write list, so the Default-dispatcher coroutines in updatePhotoIndex and
     * notifySunEvent can iterate it while main-thread code sorts or edits it. Its order is the
     * display order: item i sits on page i / onePageCount in slot i % onePageCount.
     */
    var lifeIndexData = CopyOnWriteArrayList<LifeIndex>()
    /**
     * Comma-separated index ids, loaded in init or replaced in onNewOrder, and handed to the sort
     * window.
     */
    private var order: String = ""
    private var adapter: PagerAdapter? = null
    /**
     * One LifeIndexLayout per page, created once in init. The adapter gives the ViewPager these
     * same instances, so later setData calls on them repaint the pages directly.
     */
    val views = mutableListOf<LifeIndexLayout>()
    var city: String? = null
    var isInit = true
        internal set
    /**
     * Cleared by disableClick; while it is false, tile clicks return at once.
     */
    private var canClick = true
    var editButton: TextView? = null
        private set
    private val onePageCount = 8
    /**
     * The ceiling of lifeIndexData.size / onePageCount; for example, 19 ids give 2 full pages plus
     * 1, so 3.
     */
    private var pageCount = 0
    /**
     * Read by getPhotoIndexText; setSun stores its argument in currentData, not here.
     */
    var sunInfo: SunTimeEntity? = null
    /**
     * Read by getPhotoIndexText before it falls back to ForecastDataRepo; updateGlowInfo writes to
     * currentData, not here.
     */
    var glowEntity: PhotoMapLjEntity? = null
    private var indicator: AddressIndicator? = null
    /**
     * The short restriction label from LifeIndexDataRepo.getLimitName, or empty when there is no
     * data or the lookup failed. A non-empty value lets getLimitData and
     * updateLimitDataUIWhenReady act without a request.
     */
    private var limitDataDesc: String? = null
    /**
     * The last listener passed to getLimitData; each call replaces the previous one.
     */
    private var onLimitDataListener: OnLimitDataListener? = null

    // 数据依赖管理

    private var currentData: LifeIndexCardData = LifeIndexCardData(LocationResult(), null)
    /**
     * Stays null when no FragmentActivity is found, and then loadCarLimitData and
     * loadLifeIndexData make no network request.
     */
    private var weatherViewModel: WeatherViewModel? = null

    init {
        AppLog.logDebug(getCardLaunchName(), "类初始化")
        
        // The job is kept in initJob; when no lifecycle scope is available, nothing is launched
        // and initJob is null.
        initJob = (getLifecycleScopeOrNull()?.launch {
            // A binding that already exists means inflation ran before, so only completion is
            // signalled.
            if (binding != null) {
                onInitializationComplete()
                return@launch
            }

            AppLog.logDebug(getCardLaunchName(), "布局初始化调用")
            
            val viewInflater = CoroutineLayoutInflater(context)
            // Inflates through CoroutineLayoutInflater with this card as parent. A null result
            // skips init and addView, but onInitializationComplete is still called, which leaves
            // the card empty.
            val inflatedBinding = viewInflater.inflate(
                R.layout.life_index_card_layout_new,
                LifeIndexCardLayoutNewBinding::bind,
                this@LifeIndexCard
            )
            if (inflatedBinding != null) {
                // binding is assigned before init because init reads the view pager, indicator and
                // edit button from it.
                binding = inflatedBinding
                init(context)
                addView(inflatedBinding.root)
            }
            onInitializationComplete()
        })
    }


    private fun init(context: Context) {
        (getFragmentActivity())?.let {
            weatherViewModel = ViewModelProvider(it).get(WeatherViewModel::class.java)
        }
        binding?.lifeIndexEditBt?.let { SkinTitleBarUtils.applySkinStyle(it, null) }
        binding?.lifeViewpager?.setNestedScrollingEnabled(false)
        indicator = binding?.indicator
        // 优先使用用户拖动后的生活指数
        val userMovedIndexNames: String = PreferenceStore.getInstance()
            .get("KEY_LIFE_INDEX_LIST_USER_MOVE", "") as String
        // The saved order falls back to LifeIndexDataRepo.indexNames; when a user-moved list
        // exists, mergeIndexNames combines it with that order.
        order = PreferenceStore.getInstance()
            .get("LIFE_INDEX_LIST", LifeIndexDataRepo.indexNames) as String
        if (!TextUtils.isEmpty(userMovedIndexNames)) {
            order = LifeIndexDataRepo.mergeIndexNames(userMovedIndexNames, order)
        }

        // Splits on commas and drops only trailing empty entries, so "a,b,," yields a and b. An
        // empty order yields no ids, because indexOfLast returns -1 and subList(0, 0) is empty. An
        // inner empty entry, as in "a,,b", stays as an id.
        val list: List<String> =
            Regex(",").split(order, 0).let { array ->
                if (array.isNotEmpty()) {
                    val lastNonEmptyIndex = array.indexOfLast { it.isNotEmpty() }
                    array.subList(0, lastNonEmptyIndex + 1)
                } else {
                    emptyList()
                }
            }
        list.forEach {
            // Each id becomes a LifeIndex styled by applyIndexStyle; its description is filled in
            // later by processLifeIndexData and by the limit and photo updates.
            val idx = LifeIndex()
            idx.id = it
            LifeIndexDataRepo.applyIndexStyle(idx)
            lifeIndexData.add(idx)
        }
        pageCount = lifeIndexData.size / onePageCount
        if (lifeIndexData.size % onePageCount != 0) {
            pageCount += 1
        }

        // Each page gets its own listener. The listener checks canClick at the moment of the
        // click, so disableClick also affects pages built earlier.
        for (i in 0 until pageCount) {
            views.add(LifeIndexLayout(context).apply {
                setOnEventListener(object : LifeIndexLayout.OnEventListener {
                    override fun onItemClick(lifeIndex: LifeIndex) {
                        try {
                            if (canClick.not()) return

                            // The Calendar tile opens a web page in AdWebviewActivity, titled from
                            // a string resource; every other id starts LifeIndexActivity with the
                            // id in the "id" extra. Any exception is printed and the click is
                            // dropped.
                            if (lifeIndex.id == "Calendar") {
                                TrackLifeIndexEvent.trackLifeIndexClick("Calendar", "")
                                AdWebviewActivity.start(
                                    context, "https://h5.app.example/calender",
                                    false,
                                    ResourceHelper.getString(R.string.life_index_calendar)
                                )

                            } else {
                                val intent = Intent(context, LifeIndexActivity::class.java)
                                intent.putExtra("id", lifeIndex.id)
                                context.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            })
        }

        // Serves the prebuilt pages: instantiateItem attaches views[position] and returns it as
        // the key, destroyItem detaches it, and isViewFromObject compares by identity, so pages
        // are never recreated.
        adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(views[position])
                return views[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(views[position])
            }

            override fun getCount(): Int {
                return pageCount
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }
        }
        binding?.lifeViewpager?.setAdapter(adapter)
        // The indicator is bound after the adapter is set, so it sees pageCount pages.
        binding?.lifeViewpager?.let { indicator?.setupWithViewpager(it) }
        editButton = binding?.lifeIndexEditBt
        editButton?.setOnClickListener(View.OnClickListener { v ->
            ClickTracker.trackClick(v)
            TrackLifeIndexEvent.trackCardLifeIndexClick()
            // The sort window gets a copy of the list, so its reordering does not change
            // lifeIndexData directly.
            LifeIndexSortWindow(context as Activity, ArrayList(lifeIndexData), order)
        })
    }

    /**
     * 单独预加载限行数据
     */
    fun loadCarLimitData(lng: String, lat: String) {
        // If either coordinate is empty, the method returns without a request and without
        // notifying the listener.
        if (lat.isEmpty() || lng.isEmpty()) return
        // The key is the day of the year followed by the coordinates; day 45 at "116.4","39.9"
        // gives "45=116.4,39.9". Cached restriction text is therefore reused only on the same day
        // at the same position.
        val cacheKey = "${Calendar.getInstance()[Calendar.DAY_OF_YEAR]}=$lng,$lat"
        ForecastDataRepo.getInstance().lifeIndexCache[cacheKey] = lifeIndexData

        // 检查是否已缓存
        if (ForecastDataRepo.getInstance().textCache[cacheKey] != null) {
            AppLog.logDebug(getCardLaunchName(), "限行数据已缓存，跳过预加载: $cacheKey")
            limitDataDesc = LifeIndexDataRepo.getLimitName(
                ForecastDataRepo.getInstance().textCache[cacheKey] ?: ""
            )
            onLimitDataListener?.onLimitData(limitDataDesc ?: "")
            notifyLimitData()
            return
        }
        AppLog.logDebug(getCardLaunchName(), "预加载限行数据: $cacheKey")

        weatherViewModel?.getCardLimitData(lng, lat) { entity ->
            val handled = entity != null && try {
                if ((entity.result?.size ?: 0) > 0) {
                    var limitData = ""
                    val item = lifeIndexData.firstOrNull { it.id == "limit" }
                    // Only the first result's first limit is read; any missing level gives an
                    // empty limitData.
                    limitData = entity.result?.firstOrNull()?.limits?.firstOrNull()?.limitNumber ?: ""
                    limitDataDesc = LifeIndexDataRepo.getLimitName(limitData)
                    val limitTextDesc = LifeIndexDataRepo.getLimitFullName(limitData)
                    item?.desc = limitTextDesc
                    // Only a non-empty result is cached, so an empty result leaves textCache unset
                    // and the next call requests again.
                    ForecastDataRepo.getInstance().textCache[cacheKey] = limitDataDesc ?: ""
                    onLimitDataListener?.let {
                        it.onLimitData(limitDataDesc ?: "")
                        true
                    } ?: false
                } else {
                    // With no results, the limit item gets the full "no restriction" text, and
                    // listeners receive "".
                    var limitTextDesc: String = context.getString(R.string.traffic_restriction_none_full)
                    val item = lifeIndexData.firstOrNull { it.id == "limit" }
                    item?.desc = limitTextDesc

                    limitDataDesc = ""
                    onLimitDataListener?.let {
                        it.onLimitData("")
                        true
                    } ?: false
                }
            } catch (_: Throwable) {
                limitDataDesc = ""
                onLimitDataListener?.let {
                    it.onLimitData("")
                    true
                } ?: false
            }
            // Both branches end in notifyLimitData. The else branch also sends "" to the listener,
            // which does nothing when the listener is null, and a null entity clears
            // limitDataDesc.
            if (handled) {
                notifyLimitData()
            } else {
                if (entity == null) limitDataDesc = ""
                onLimitDataListener?.onLimitData("")
                notifyLimitData()
            }
        }
    }

    /**
     * Joins the numeric ids of the known indexes, so ids 3 and 7 give "3,7". Names that
     * getIdByName maps to -1 are left out.
     */
    private fun activeIds(): String =
        lifeIndexData.map { LifeIndexDataRepo.getIdByName(it.id) }.filter { it != -1 }.joinToString(",")

    /**
     * 加载生活指数数据
     */
    fun loadLifeIndexData(
        rt: WeatherRealtimeInfo?,
        lng: Double,
        lat: Double,
        onComplete: () -> Unit
    ) {
        // activeId is also the cache key part.
        val activeId = activeIds()
        // 检查是否已缓存
        val cachedEntity = LifeIndexNetworkCache.getCachedData(lng, lat, activeId)

        // A cached entity is processed synchronously, so onComplete runs before this method
        // returns.
        if (cachedEntity != null) {
            AppLog.logDebug(getCardLaunchName(), "使用缓存的生活指数数据")
            processLifeIndexData(cachedEntity, rt, onComplete)
            return
        }
        AppLog.logDebug(getCardLaunchName(), "缓存未命中，发起网络请求")

        // On a cache miss, the request goes through weatherViewModel with the literal 3 and a
        // LoadLifeIndexDataCallback holding the coordinates, ids, this card, rt and onComplete.
        // Without a view model, neither processing nor onComplete happens here.
        weatherViewModel?.getLifeIndexData(
            lng, lat, activeId, 3,
            LoadLifeIndexDataCallback(lng, lat, activeId, this, rt, onComplete)
        )
    }

    /**
     * 预加载所有卡片数据
     */
    private fun preloadAllCardData(lng: Double, lat: Double) {
        // The ids are computed on the calling thread; then the four-argument preloadAllCardData is
        // launched on the main dispatcher with this card.
        val activeId = activeIds()
        AppLog.logDebug(getCardLaunchName(), "预加载生活指数数据: $lng,$lat")

        getLifecycleScopeOrNull()?.launch(Dispatchers.Main) {
            preloadAllCardData(this@LifeIndexCard, lng, lat, activeId)
        }
    }

    /**
     * Fills the descriptions of every index except "limit" from the first day of entity.data, then
     * repaints all pages. Null or empty data, and a missing first-day list, still end in
     * updateUIWithData and then onComplete.
     */
    fun processLifeIndexData(
        entity: LifeIndexEntity?,
        rt: WeatherRealtimeInfo?,
        onComplete: () -> Unit
    ) {
        if (entity?.data.isNullOrEmpty()) {
            updateUIWithData()
            onComplete()
            return
        }

        val todayDescList: List<LifeIndexDesc>? = entity?.data?.firstOrNull()?.descList
        if (todayDescList == null) {
            updateUIWithData()
            onComplete()
            return
        }

        // 处理每个生活指数项
        for (index in lifeIndexData) {
            // The limit tile is skipped because its text comes from loadCarLimitData and
            // updateCarLimitUI.
            if (!isLimitIndex(index.id)) {
                processSingleLifeIndex(index, todayDescList, entity?.data, rt)
            }
        }

        updateUIWithData()
        onComplete()
    }

    private fun isLimitIndex(indexId: String?): Boolean {
        return TextUtils.equals(indexId, "limit")
    }


    private fun processSingleLifeIndex(
        index: LifeIndex,
        todayDescList: List<LifeIndexDesc>,
        allInnerDataList: List<LifeIndexInnerData>?,
        rt: WeatherRealtimeInfo?
    ) {

        try {
            // 查找匹配的数据
            val todayItem = findMatchingIndexItem(todayDescList, LifeIndexDataRepo.getIdByName(index.id))
            if (todayItem == null) {
                return
            }

            // This position in today's list is also used as the position in the other days' lists
            // by buildThreeDaysDataList.
            val todayItemIndex = todayDescList.indexOf(todayItem)

            // For UV, the realtime ultraviolet text takes priority over the forecast description
            // when it is present.
            if (index.id == "UltravioletIndex") {
                index.desc = rt?.lifeIndex?.ultraviolet?.desc ?: todayItem.description

            } else {
                index.desc = todayItem.description
            }

            // 一次性构建三天数据
            val tmr2ListSize2 = buildThreeDaysDataList(allInnerDataList, todayItemIndex, rt)
            index.threeDaysList = tmr2ListSize2
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查找匹配的索引项
     */
    private fun findMatchingIndexItem(
        descList: List<LifeIndexDesc>,
        targetId: Int
    ): LifeIndexDesc? {
        // Returns the first entry whose type equals targetId, or null if none does.
        return descList.firstOrNull { it.type == targetId }
    }

    /**
     * 更新UI显示
     */
    private fun updateUIWithData() {
        // Page i shows items i*8 up to i*8+8, and the last page takes everything to the end; 19
        // items give pages 0–7, 8–15 and 16–18. The counter is incremented as the page argument,
        // so each page receives its own number.
        var i = 0
        views.forEach {
            it.setData(
                lifeIndexData.subList(
                    i * onePageCount,
                    if (i == views.size - 1) lifeIndexData.size else i * onePageCount + onePageCount
                ),
                i++
            )
        }
    }

    /**
     * 更新限行UI（当数据准备好时调用）
     */
    fun updateLimitDataUIWhenReady() {
        // Repaints only when a non-empty label is already known; otherwise nothing happens.
        if (!limitDataDesc.isNullOrEmpty()) {
            updateCarLimitUI()
        }
    }


    /**
     * 构建三天数据列表
     */
    private fun buildThreeDaysDataList(
        allInnerDataList: List<LifeIndexInnerData>?,
        todayItemIndex: Int,
        rt: WeatherRealtimeInfo?
    ): List<LifeIndexDesc>? {
        // Collects up to three entries, today and the next two days, all at todayItemIndex.
        // Missing entries are skipped, so the list may be shorter or empty but is never null.
        val list = mutableListOf<LifeIndexDesc>()

        // 添加今天数据
        val todayData = allInnerDataList?.getOrNull(0)?.descList?.getOrNull(todayItemIndex)
        todayData?.let {
            // The UV entry's description is overwritten in place with the realtime text, which
            // also changes the same object inside entity.data.
            if (it.type == LifeIndexDataRepo.getIdByName("UltravioletIndex")) {
                it.description = rt?.lifeIndex?.ultraviolet?.desc ?: it.description

            }
            list.add(it)
        }

        // 添加明天和后天数据
        if (allInnerDataList != null && allInnerDataList.size > 2) {
            val tmr1 =
                allInnerDataList.getOrNull(1)?.descList?.getOrNull(todayItemIndex)
            val tmr2 =
                allInnerDataList.getOrNull(2)?.descList?.getOrNull(todayItemIndex)

            tmr1?.let { list.add(it) }
            tmr2?.let { list.add(it) }
        }

        return list
    }

    /**
     * 获取限行数据
     */
    fun getLimitData(lng: String, lat: String, onLimitDataListener: OnLimitDataListener) {
        // Registers the listener, replacing any earlier one, and answers at once when a label is
        // already known; otherwise the answer comes from loadCarLimitData.
        this.onLimitDataListener = onLimitDataListener
        if (!limitDataDesc.isNullOrEmpty()) {
            onLimitDataListener.onLimitData(limitDataDesc ?: "")
        } else {
            // 如果数据未准备好，加载数据
            loadCarLimitData(lng, lat)
        }
    }

    /**
     * 获取农历描述
     */
    suspend fun getLunaDes(cur: Date): String? {
        // Tries fixed rules in order and returns the first that applies: lunar month 2 day 2, the
        // first lunar festival, the first solar festival, the solar term, a one-day holiday, the
        // first day of a lunar month, lunar 7/15, 12/23 and 12/24, and finally the month and day.
        val calendar = LunarCalendar(cur)
        val solar = SolarCalendar(cur)

        // 农历二月初二
        if (calendar.month == 2 && (calendar.day == 2)) {
            return ResourceHelper.getString(R.string.lunar_0202)
        }

        // 农历节日
        if (calendar.festivals.firstOrNull() != null) {
            return calendar.festivals.firstOrNull().toString()
        }

        // 公历节日
        if (solar.festivals.firstOrNull() != null) {
            var message: CharSequence = solar.festivals.firstOrNull().toString()
            // Solar festivals containing certain names are shortened to a fixed name, and others
            // are blanked; a blank result falls through to the later rules instead of being
            // returned.
            if (message.contains("元旦")) {
                message = "元旦"
            } else if (message.contains("消费者") || message.contains("平安夜") || message.contains("万圣节前夜")) {
                message = ""
            }
            if (message.isNotEmpty()) {
                return message.toString()
            }
        }

        // 节气
        val msg: CharSequence = calendar.jieQi
        if (msg.length > 0) {
            return calendar.jieQi.toString()
        }

        // 节假日
        if (!calendar.holiday?.text.isNullOrEmpty()) {
            // A holiday whose dayCount is not 1 falls through to the later rules.
            if (calendar.holiday?.dayCount == 1) {
                return calendar.holiday.text + "天"
            }
        }
        // 初一显示月份
        if ((calendar.chineseDay == ResourceUtil.getString(R.string.lunar_first_day))) {
            return String.format(
                ResourceUtil.getString(R.string.lunar_month),
                calendar.chineseMonth
            )
        }
        //七月十五
        if (calendar.month == 7 && calendar.day == 15) {
            return ResourceHelper.getString(R.string.lunar_715)
        }
        // 腊月二十三
        if (calendar.month == 12 && calendar.day == 23) {
            return ResourceHelper.getString(R.string.lunar_north_nian)
        }
        // 腊月二十四
        if (calendar.month == 12 && calendar.day == 24) {
            return ResourceHelper.getString(R.string.lunar_south_nian)
        }
        // The fallback joins chineseMonth, the month character and chineseDay.
        return calendar.chineseMonth + "月" + calendar.chineseDay
    }

    /**
     * A single-method interface, so callers can pass a lambda. It receives the short restriction
     * label, or "" when none is available.
     */
    fun interface OnLimitDataListener {
        fun onLimitData(desc: String)
    }

    /**
     * 刷新限行UI
     */
    fun notifyLimitData() {
        try {
            // Page and slot come from the list position: position 10 gives page 10 / 8 = 1 and
            // slot 10 % 8 = 2. Without a "limit" item nothing is repainted, and any error is
            // printed.
            val limit = lifeIndexData.firstOrNull { it.id == "limit" }
            val indexOf: Int = lifeIndexData.indexOf(limit)
            if (limit != null) {
                views[indexOf / onePageCount].setData(limit, indexOf % onePageCount)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 卡片分离时的清理
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理过期缓存
        LifeIndexNetworkCache.cleanExpiredCache()
        AppLog.logDebug(getCardLaunchName(), "卡片分离，清理缓存")
    }

    override fun getCardLaunchName(): String {
        return "LifeindexCard"
    }

    override var isHideByOrder: Boolean = false
    /**
     * Fixed identifiers returned for this card: uid "C09" and label "card_lifeindex".
     */
    override val uid: String
        get() = "C09"
    override fun getCardLabel(): String {
        return "card_lifeindex"
    }

    /**
     * 处理排序变更
     */
    fun onNewOrder(newOrder: String, orderList: ArrayList<LifeIndex>) {
        // The block goes through waitForJobAndExecute because lifeIndexData and views are only
        // filled by init.
        waitForJobAndExecute {
            this.order = newOrder
            val indexItems = ArrayList<String>()
            for (lifeIndex in orderList) {
                // Null ids become "" in the list handed to OrderComparator.
                indexItems.add(lifeIndex.id.orEmpty())
            }
            // Lists with zero or one item are not sorted.
            if (lifeIndexData.size > 1) {
                lifeIndexData.sortWith(OrderComparator(indexItems))
            }
            // Uses the same slicing as updateUIWithData, with the last page taking the remainder,
            // so each item moves to the page that matches its new position.
            for (i in 0 until views.size) {
                if (i == views.size - 1) {
                    views[i].setData(
                        lifeIndexData.subList(
                            i * onePageCount,
                            lifeIndexData.size
                        ), i
                    )

                } else {
                    views[i].setData(
                        lifeIndexData.subList(
                            i * onePageCount,
                            i * onePageCount + onePageCount
                        ), i
                    )
                }
            }
            // notifySunEvent is posted to run later on the UI thread, after the pages have their
            // new items, so the photo and calendar text is recomputed and handed on after the
            // reorder.
            post {
                notifySunEvent()
            }
        }
    }

    /**
     * 刷新太阳事件，在Default线程执行
     */
    fun notifySunEvent() {
        // Both texts are computed on the Default dispatcher, and each result is applied on Main as
        // soon as it is ready: the photo text first, then the lunar label for the current time.
        getLifecycleScopeOrNull()?.launch(Dispatchers.Default) {
            // 刷新Photo指数
            val photoDesc = getPhotoIndexText()
            withContext(Dispatchers.Main) {
                notifySunEventPhotoText(this@LifeIndexCard, photoDesc)
            }

            // 刷新农历
            val currentTime =
                Calendar.getInstance().time
            val lunaDes = getLunaDes(currentTime)
            withContext(Dispatchers.Main) {
                notifySunEventCalendarText(this@LifeIndexCard, lunaDes)

            }
        }
    }

    /**
     * 设置日出日落信息
     */
    fun setSun(sunTimeEntity: SunTimeEntity?, tag: String) {
        // Merges the new sun data and tag into currentData, recomputes the photography text in the
        // background and queues currentData. updatePhotoIndex reads the sunInfo property, not
        // currentData.
        currentData = currentData.copy(sunInfo = sunTimeEntity, tag = tag)
        updatePhotoIndex()
        this.setDataWithQueue(currentData)
    }

    fun updateGlowInfo(glowInfo: PhotoMapLjEntity?) {
        // The same flow as setSun, applied to glow data.
        currentData = currentData.copy(glowEntity = glowInfo)
        updatePhotoIndex()
        this.setDataWithQueue(currentData)
    }


    /**
     * 更新限行UI
     */
    private fun updateCarLimitUI() {
        waitForJobAndExecute {
            // 根据限行类型更新详细描述
            val limitIndex = lifeIndexData.firstOrNull { it.id == "limit" }
            val indexOf = lifeIndexData.indexOf(limitIndex)
            limitIndex?.let { limitItem ->
                // 根据具体的限行类型设置更详细的描述
                val STR_CAR_LIMIT_NONE = context.getString(R.string.traffic_restriction_none)
                val STR_CAR_LIMIT_ODD = context.getString(R.string.traffic_restriction_odd)
                val STR_CAR_LIMIT_EVEN = context.getString(R.string.traffic_restriction_even)
                val STR_CAR_LIMIT_NO = context.getString(R.string.traffic_restriction_no)
                when (limitDataDesc) {
                    STR_CAR_LIMIT_NONE -> {
                        limitItem.desc = context.getString(R.string.traffic_restriction_none_full)
                    }

                    STR_CAR_LIMIT_ODD -> {
                        limitItem.desc = context.getString(R.string.traffic_restriction_odd_full)
                    }

                    STR_CAR_LIMIT_EVEN -> {
                        limitItem.desc = context.getString(R.string.traffic_restriction_even_full)
                    }

                    STR_CAR_LIMIT_NO -> {
                        limitItem.desc = context.getString(R.string.traffic_restriction_no_full)
                    }

                    else -> {
                        limitItem.desc = limitDataDesc
                    }
                }

                // Repaints only the limit tile, at page indexOf / 8 and slot indexOf % 8.
                if (indexOf < lifeIndexData.size) {
                    views[indexOf / onePageCount].setData(limitItem, indexOf % onePageCount)
                    AppLog.logDebug(getCardLaunchName(), "限行UI更新完成: ${limitItem.desc}")
                }
            }
        }

    }

    /**
     * 更新摄影指数
     */
    fun updatePhotoIndex() {
        // Runs on Default and only sets desc on the in-memory "PhotographyIndex" item and on the
        // matching item in lifeIndexCache under currentData's "lng,lat". It calls no setData, so
        // no page is repainted here; failures are logged.
        getLifecycleScopeOrNull()?.launch(Dispatchers.Default) {
            try {
                val desc = getPhotoIndexText()
                val photoIndex = lifeIndexData.firstOrNull { it.id == "PhotographyIndex" }
                photoIndex?.let { it.desc = desc }

                val locationKey =
                    "${currentData.location.longtitude},${currentData.location.latitude}"
                val cachedPhotoIndex = ForecastDataRepo.getInstance().lifeIndexCache[locationKey]
                    ?.firstOrNull { it.id == "PhotographyIndex" }
                cachedPhotoIndex?.let { it.desc = desc }
            } catch (e: Exception) {
                AppLog.logError(getCardLaunchName(), "updatePhotoIndex failed", e)
            }
        }
    }

    /**
     * 获取摄影指数文本
     */
    private fun getPhotoIndexText(): String {
        // 取日出日落列表中下标为1的数据
        val currentSunTimeDetail: SunTimeDetailEntity? = sunInfo?.days?.getOrNull(1)
        // Weather data and, when glowEntity is null, glow info are looked up by the location
        // description from LocationClient.
        val locationKey = LocationClient.getInstance().locationDescription
        val currentRealtimeInfo = ForecastDataRepo.getInstance().getWeatherData(locationKey)
        val currentGlowInfo = glowEntity ?: ForecastDataRepo.getInstance().getGlowInfo(locationKey)
        
        return if (currentSunTimeDetail != null) {
            val glow = SunTimeEventUtils.glowFlags(currentSunTimeDetail)
            val isGlowMorning = glow.first
            val isGlowEvening = glow.second
            val level = SunTimeEventUtils.glowLevels(currentRealtimeInfo, currentSunTimeDetail)
            // The morning level is used on a morning glow, otherwise the evening level on an
            // evening glow, otherwise 4.
            val glowLevel = when {
                isGlowMorning -> level.first
                isGlowEvening -> level.second
                else -> 4
            }
            
            val glowIndexValue = SunTimeEventUtils.buildPhotoIndex(
                0,
                currentRealtimeInfo,
                currentSunTimeDetail,
                currentGlowInfo
            )
            // When the photo index value is 4, the glow level is not 4 and isSecondFlag is false,
            // morning or evening text for levels 1–3 is shown, and any other level gives the
            // no-data text. In all other cases the text comes from photoIndexStyle.
            if (glowIndexValue.first.firstValue == 4 && glowLevel != 4 && !glowIndexValue.first.isSecondFlag) {
                when {
                    isGlowMorning && glowLevel == 1 -> ResourceHelper.getString(R.string.light_index_morning_1)
                    isGlowMorning && glowLevel == 2 -> ResourceHelper.getString(R.string.light_index_morning_2)
                    isGlowMorning && glowLevel == 3 -> ResourceHelper.getString(R.string.light_index_morning_3)
                    isGlowEvening && glowLevel == 1 -> ResourceHelper.getString(R.string.light_index_night_1)
                    isGlowEvening && glowLevel == 2 -> ResourceHelper.getString(R.string.light_index_night_2)
                    isGlowEvening && glowLevel == 3 -> ResourceHelper.getString(R.string.light_index_night_3)
                    else -> ResourceHelper.getString(R.string.photo_index_no_data)
                }
            } else {
                SunTimeEventUtils.photoIndexStyle(glowIndexValue.first).text
            }
        } else {
            // Without sun data at index 1, the no-data text is returned.
            ResourceHelper.getString(R.string.photo_index_no_data)
        }
    }

    /**
     * 停用点击事件
     */
    fun disableClick() {
        waitForJobAndExecute {
            // Clearing canClick blocks clicks in the listeners built in init, and each page also
            // disables its own clicks.
            canClick = false
            for (lifeIndexLayout in views) {
                lifeIndexLayout.disableClick()
            }
        }
    }


    /**
     * 设置数据 - 使用队列管理
     */
    fun setData(location: LocationResult, realtimeData: WeatherRealtimeInfo?) {
        waitForJobAndExecute {
            try {
                // Location and realtime data go into currentData before the preload starts, and
                // then the updated data is queued. A throwable is printed and skips whatever steps
                // remain.
                currentData = currentData.copy(
                    location = location,
                    realtimeData = realtimeData
                )
                // 预加载所有卡片数据
                preloadAllCardData(location.longtitude, location.latitude)
                setDataWithQueue(currentData)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 在初始化完成后处理卡片数据
     */
    override fun setDataInternal(data: LifeIndexCardData?) {
        waitForJobAndExecute {
            // Delegates to the two-argument setDataInternal with this card, from inside
            // waitForJobAndExecute.
            setDataInternal(this@LifeIndexCard, data)
        }
    }

}

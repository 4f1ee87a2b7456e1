/*
 * A FrameLayout that inflates the bottom-sheet layout and acts as the hub for the weather cards
 * held in a CardPackage. It switches them between a picture mode and a map mode through the type
 * property. Weather updates enter through updateWeatherData, which drops a repeat of the same data
 * object or a call without a location, stores what it gets, and then passes the result to the
 * hourly, daily, AQI, real-time, life-index and wind cards. Three ad slots are wrapped in proxies
 * at construction and share the load, pause, resume and destroy calls; their slot ids depend on
 * type, so type should be set before loadAdCards. Scroll requests find a visible card by label and
 * report a pixel offset to an OnEventListener after layout.
 */
package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alnenor.ad.proxy.AdCardProxy
import com.alnenor.activity.EarthquakeListActivity
import com.alnenor.bean.Typhoon
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.business.cards.hour.HourlyCard
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cardorder.CardOrderActivityV2
import com.alnenor.container.cards.BaseCard
import com.alnenor.container.cards.cardLabelOrEmpty
import com.alnenor.container.cards.weeklycard.WeekWeatherCardNew
import com.alnenor.container.histroy.HistoryWeatherActivity
import com.alnenor.container.histroy.HomeHistoryTempCard
import com.alnenor.container.invite.InviteCardV2
import com.alnenor.container.tide.view.WeekTideCard
import com.alnenor.entity.LocationResult
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.view.card.AQICard
import com.alnenor.view.card.AlertDetailCard
import com.alnenor.view.card.CardPackage
import com.alnenor.view.card.EarthquakeCard
import com.alnenor.view.card.BrineVoCardV2
import com.alnenor.view.card.FunctionListCard
import com.alnenor.view.card.GlowInfoCard
import com.alnenor.view.card.HomeActivityCard
import com.alnenor.view.card.LifeIndexCard
import com.alnenor.view.card.MapRealTimeCard
import com.alnenor.view.card.NotificationCard
import com.alnenor.view.card.SolarCard
import com.alnenor.view.card.SpecialtyCard
import com.alnenor.view.card.ThreeDaysCard
import com.alnenor.view.card.TyphoonListCard
import com.alnenor.view.card.WeatherHourRainCard
import com.alnenor.view.card.WeeklyWeatherView
import com.alnenor.view.card.WindCard
import app.event.LocationIndexEvent
import com.alnenor.bean.LifeIndex
import com.alnenor.entity.Earthquake
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.viewmodel.WeatherViewModel
import tracking.ClickTracker
import u4.EmptyAdCard
import v4.IAdCard

class BottomSheet(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Obtained in initViews only when the view's context is a FragmentActivity; it stays null
     * otherwise.
     */
    private var weatherViewModel: WeatherViewModel? = null
    /**
     * Last location accepted by updateWeatherData; the weekly card's listener reads it to open
     * history weather.
     */
    private var location: LocationResult? = null

    // 广告卡片列表
    private var adCard1: AdCardProxy? = null
    private var adCard2: AdCardProxy? = null
    private var adCard3: AdCardProxy? = null
    /**
     * The setter passes the mode to each mode-aware card. The guide line is shown only when the
     * map-menu test is on and the new value equals MAP_TYPE; no branch here hides it again.
     */
    var type: Int = 0
        set(value) {
            field = value
            aqiCard.type = value
            mAlertDetailCard.type = value
            weekWeatherCard?.setType(value)
            glowInfoCard?.type = value
            applyTypeToCards()
            cardPackage?.type = value
            if (AbTestUtils.isMapMenuTest && value == MAP_TYPE) {
                findViewById<View>(R.id.viewGuideLine)?.setVisible()
            }
        }

    /**
     * Compared by reference in shouldSkipUpdate, so the same instance passed twice is ignored;
     * onLocationIndexChanged clears it to force a rebind, and setAqiCardIndex reuses it.
     */
    private var weatherInfo: WeatherDataInfo? = null

    /**
     * Set only in bindWeatherCards, once data has actually reached the cards; weatherInfo is set
     * earlier, before the realtime check.
     */
    private var displayedWeatherInfo: WeatherDataInfo? = null

    private var eventListener: OnEventListener? = null

    /**
     * Each card is looked up once by id on first access; the lookups are lazy so they run after
     * init has inflated the layout.
     */
    private val weekTideCard: WeekTideCard by lazy { findViewById(R.id.weekTideCard) }
    private val bottomLy: CardPackage by lazy { findViewById(R.id.bottom_ly) }
    private val layoutActivityCards: HomeActivityCard by lazy { findViewById(R.id.layout_activity_cards) }
    private val hourRainCardView: WeatherHourRainCard by lazy { findViewById(R.id.hour_rain_card) }
    private val weekWeatherCardView: WeekWeatherCardNew by lazy { findViewById(R.id.weekWeatherCard) }
    private val lifeIndexCardView: LifeIndexCard by lazy { findViewById(R.id.life_index_card) }
    private val invitationalShareCardView: InviteCardV2 by lazy { findViewById(R.id.invitational_share_card) }
    private val typhoonCardListView: TyphoonListCard by lazy { findViewById(R.id.typhoon_card_list) }
    private val functionListCardView: FunctionListCard by lazy { findViewById(R.id.functionListCard) }
    private val historyTempCardView: HomeHistoryTempCard by lazy { findViewById(R.id.historyTempCard) }
    private val mapHourlyCardView: HourlyCard by lazy { findViewById(R.id.map_hourly_card) }
    private val solarCardView: SolarCard by lazy { findViewById(R.id.solar_card) }
    private val brineVoCardV2View: BrineVoCardV2 by lazy { findViewById(R.id.brineVoCardV2) }
    private val earthquakeCardView: EarthquakeCard by lazy { findViewById(R.id.earthquake_card) }
    private val mAlertDetailCard: AlertDetailCard by lazy { findViewById(R.id.alertDetailCard) }

    /**
     * The notification card stays in a ViewStub until inflateNotificationCard runs, so
     * notificationCard is null before then.
     */
    private val stubNotificationCard: ViewStub by lazy { findViewById(R.id.stub_notification_card) }
    var notificationCard: NotificationCard? = null
        private set
    private val threeDaysCard: ThreeDaysCard by lazy { findViewById(R.id.three_days_card) }
    private val aqiCard: AQICard by lazy { findViewById(R.id.aqiCard) }
    private val realTimeCard: MapRealTimeCard by lazy { findViewById(R.id.real_time_card) }
    private val specialtyCard: SpecialtyCard by lazy { findViewById(R.id.specialty_card) }
    private val windCard: WindCard by lazy { findViewById(R.id.wind_card) }
    private val btnCardOrder: TextView by lazy { findViewById(R.id.btn_card_order) }
    private val mGlowInfoCard: GlowInfoCard by lazy { findViewById(R.id.glowInfoCard) }

    /**
     * Last layer value passed to onLayerChanged.
     */
    var currentLayer: Int = 0

    /**
     * Inflation must come before initViews, because every findViewById and lazy card lookup below
     * needs the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.bottom_sheet_layout, this, true)
        initViews()
    }

    /**
     * 初始化视图
     */
    fun initViews() {
        context.let {
            if (it is FragmentActivity) {
                weatherViewModel = ViewModelProvider(it).get(WeatherViewModel::class.java)
            }
        }
    
        // A slot view that does not implement IAdCard, including a null one from findViewById,
        // gets a proxy over an EmptyAdCard. This keeps all three proxies non-null for the forEach
        // calls later.
        val cards = listOf(
            findViewById<View>(R.id.ad_card1),
            findViewById<View>(R.id.ad_card2),
            findViewById<View>(R.id.ad_card3)
        )
        val proxies = cards.map { view ->
            if (view is IAdCard) AdCardProxy(view) else AdCardProxy(
                EmptyAdCard()
            )
        }
        
        // List order binds the proxies to slot positions 0 to 2, which AdCardConfig.applyToCards
        // pairs with card1 to card3.
        adCard1 = proxies[0]
        adCard2 = proxies[1]
        adCard3 = proxies[2]
    
        bindCardListeners()
        
        brineVoCardV2?.visibility = View.VISIBLE
    }
    
    // 初始化时绑定监听器
    fun bindCardListeners() {
        // Event 0 opens history weather for the last accepted location; nothing happens before
        // updateWeatherData has stored one.
        weekWeatherCard?.setEventListener { event ->
            if (event == 0) {
                location?.let { loc ->
                    HistoryWeatherActivity.openIfCached(context, loc.toCLocation())
                }
            }
        }
        
        btnCardOrder.setOnClickListener {
            ClickTracker.onViewClicked(it)
            // The sort screen is told whether it came from picture mode, and the tracked page name
            // uses the same check, so any type other than PIC_TYPE, including 0, is reported as
            // map view.
            CardOrderActivityV2.start(context, type == PIC_TYPE)
            TrackEventHelper.trackEventAttribute(
                EVENT_CARD_SORT_CLICK,
                "page_name",
                if (type == PIC_TYPE) PAGE_PIC_VIEW else PAGE_MAP_VIEW
            )
        }
        
        // A notification card inflated later receives the type current at inflation time, not the
        // type at binding time.
        stubNotificationCard.setOnInflateListener { _, inflated ->
            (inflated as? NotificationCard)?.setCurrentViewType(type)
        }
        
        // This runs during construction while type still holds its default 0; applyPicLayout and
        // applyAlertMapLayout repeat the call with the real mode.
        typhoonCard?.setCurrentViewType(type)
        
        earthquakeCard?.setOnClickListener {
            ClickTracker.onViewClicked(it)
            // Until the card holds a current earthquake, a click is only recorded by ClickTracker;
            // no screen opens and the earthquake event is not tracked.
            earthquakeCard?.currentEarthquake?.let { current ->
                EarthquakeListActivity.start(
                    context,
                    current,
                    "from_page_card"
                )
                TrackEventHelper.trackEventAttribute(EVENT_CARD_EARTHQUAKE_CLICK, "type", TYPE_CARD)
            }
        }
    }
    
    /**
     * Moves the alert detail card to index 0 and marks it as user-edited, the same pattern used by
     * showEarthquakeCard and showGlowInfoCard.
     */
    fun showAlertDetailCard() {
        alertDetailCard.let {
            cardPackage?.moveCardTo(it, 0)
            markUserEdit(it)
        }
    }
    
    /**
     * 更新天气数据，参数有定位信息、天气信息、预警信息
     */
    fun updateWeatherData(
        location: LocationResult?,
        weatherInfo: WeatherDataInfo?,
        weatherAlertV2: WeatherAlertV2?,
        tzShift: Long,
        needChangeAqi: Boolean
    ) {
        // A second call with the same data instance, or any call without a location, returns
        // before anything is stored or bound.
        if (shouldSkipUpdate(weatherInfo, location)) return
        
        // Location and data are stored even when the realtime block is missing, so sending that
        // same instance again is skipped by the reference check.
        updateLocation(location, weatherInfo)
        if (!hasRealTimeInfo(weatherInfo)) return
        
        // An exception thrown while binding is printed and swallowed: the cards after the failing
        // one stay unbound for this pass, but the caller does not crash.
        try {
            dispatchWeatherData(
                weatherInfo,
                weatherAlertV2,
                tzShift,
                needChangeAqi,
                location
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    fun showEarthquakeCard() {
        earthquakeCard?.let {
            cardPackage?.moveCardTo(it, 0)
            markUserEdit(it)
        }
    }
    
    fun showGlowInfoCard() {
        glowInfoCard?.let {
            cardPackage?.moveCardTo(it, 0)
            markUserEdit(it)
        }
    }
    
    fun initCards(isInit: Boolean, isSelected: Boolean = false) {
        // Both setInit calls share one try, so if the hourly card throws, the three-days card is
        // not initialised by this call.
        try {
            hourlyCard?.setInit(isInit)
            threeDaysCard.setInit(isInit)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    
    fun setTyphoonData(typhoonData: Typhoon?) {
        // A null typhoon leaves the card's current data in place.
        typhoonCard?.let {
            if (typhoonData != null) {
                it.setData(typhoonData)
            }
        }
    }
    
    fun onInitComplete() {
    }
    
    fun applyTypeToCards() {
        // Called from the type setter, so both cards follow every mode change.
        hourRainCard?.setType(type)
        functionListCard?.setType(type)
    }
    
    /**
     * 重置广告
     */
    fun resetAds(type: Int, initData: Boolean) {
        AppLog.logDebug("testResetAd", "resetAd")
        // The type parameter shadows the property, so the proxies receive the caller's value, not
        // this.type.
        adCards.forEach { it?.setVisible(type, initData) }
    }
    
    /**
     * 初始化广告
     */
    fun loadAdCards() {
        // Picture mode uses the A slot set; every other type, including the default 0, uses the B
        // set.
        val config = if (type == PIC_TYPE) {
            AdCardConfig.PIC_CONFIG
        } else {
            AdCardConfig.MAP_CONFIG
        }
        config.applyToCards(adCards)
    }
    
    fun markUserEdit(card: CardPackage.EditAbleCard?) {
        // Accepts null so callers can pass the nullable card accessors directly.
        card?.isUserEdit = true
    }
    
    /**
     * 重置卡片排序
     */
    fun resetCardPackage() {
        // Delegates to CardPackage.refreshOrder; setCardOrder reaches the same call.
        bottomLy.refreshOrder()
    }
    
    fun reloadCards() {
        initCards(true)
    }
    
    /**
     * 销毁广告卡片及逐小时卡片
     */
    fun destroyAds() {
        adCards.forEach { it?.onDestroy() }
        // Destroy also covers the hourly card, pause also covers the rain card, and resume covers
        // the ads only.
        hourlyCard?.onDestroy()
    }
    
    /**
     * 广告及降水卡片暂停
     */
    fun pauseAds() {
        adCards.forEach { it?.onPause() }
        hourRainCard?.onPause()
    }
    
    /**
     * 广告恢复
     */
    fun resumeAds() {
        adCards.forEach { it?.onResume() }
    }
    
    // region 私有方法
    fun applyAlertMapLayout() {
        // The first child is the root of the inflated bottom_sheet_layout. Unlike applyPicLayout,
        // this method does not change type; it applies the type already set to the real-time,
        // typhoon and notification cards.
        getChildAt(0).let { content ->
            content.setBackgroundResource(R.drawable.main_map_bootm_sheet_bg_test_a)
            realTimeCard.setType(type)
            realTimeCard.setPageName("alert_map")
            realTimeCard.visibility = View.VISIBLE
        }
        typhoonCard?.setCurrentViewType(type)
        notificationCard?.setCurrentViewType(type)
    }
    
    fun initThreeDaysCard(isInit: Boolean, isSelected: Boolean = false) {
        try {
            // Same as initCards, but without the hourly card.
            threeDaysCard.setInit(isInit)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    
    /**
     * 更新台风卡片逻辑
     */
    fun updateTyphoonCard() {
        // Picture mode always gets SORT_NONE. Map mode goes first only when the stored
        // user_initiative_typhoon_action flag is true. moveCardTo takes the value as an index, so
        // MAP_TYPE with the flag false puts the card at position 4.
        val targetSort = if(type == PIC_TYPE) SORT_NONE
        else if(PreferenceStore.getInstance().get("user_initiative_typhoon_action", false)) SORT_FIRST
        else SORT_NONE
        typhoonCard?.let {
            markUserEdit(it)
            cardPackage?.moveCardTo(it, targetSort)
        }
    }

    fun applyPicLayout() {
        // Type is set through its setter first, so every mode-aware card switches before the
        // layout changes below.
        type = PIC_TYPE
        getChildAt(0).setBackgroundResource(R.drawable.main_map_bootm_sheet_bg)
        realTimeCard.visibility = View.GONE
        typhoonCard?.setCurrentViewType(type)
        notificationCard?.setCurrentViewType(type)
        (btnCardOrder.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The margin is converted from dp on each call and truncated; at density 2.0, 30 dp
            // gives 60 px.
            bottomMargin = CARD_MARGIN_DP.dpToPx(context).toInt()
            btnCardOrder.layoutParams = this
        }
    }
    
    fun dispatchWeatherData(
        info: WeatherDataInfo?,
        alert: WeatherAlertV2?,
        tzShift: Long,
        needChangeAqi: Boolean,
        location: LocationResult?
    ) {
        // Returns without binding when the data has no result or there is no location.
        // updateWeatherData has already rejected a null location, so the location check matters
        // only for direct callers.
        info?.result?.let { result ->
            location ?: return
            val realtimeInfo = result.realtime
            
            bindWeatherCards(location, result, info, tzShift)
            bindRealTimeAndLifeCards(alert, realtimeInfo, info, needChangeAqi, location)
            updateWindCard(realtimeInfo, info)
        }
    }
    
    fun bindWeatherCards(
        location: LocationResult,
        result: WeatherResultInfo,
        info: WeatherDataInfo,
        tzShift: Long
    ) {
        // Recorded before any card is bound, so it holds this data even if a card below throws.
        this.displayedWeatherInfo = info
        // 历史时间
        historyTempCard?.setLocation(location)
        hourRainCard?.setData(result.minutely, result.realtime, false)
        // 三天预报
        threeDaysCard.setData(info, info.cncast)
        // 辐照度
        solarCard?.setData(result.hourly)
        // 逐小时预报
        hourlyCard?.setData(result.hourly, info.cncast, tzShift, if (type == MAP_TYPE) {
            // Only MAP_TYPE gets the TYPE_MAP label; any other type, including 0, is labelled
            // TYPE_PIC.
            TYPE_MAP
        } else {
            TYPE_PIC
        })
        // 七天预报
        weekWeatherCard?.bindWeekData(info, info.cncast)
        // hashCode here is View's identity hash, so the value follows this instance rather than
        // its contents.
        hourlyCard?.parentHashCode = hashCode()
        weekWeatherCard?.parentHashCode = hashCode()
        // AQI
        aqiCard.setData(info, true, aqiCard.isUserEdit.orFalse(), false)
    }
    
    fun bindRealTimeAndLifeCards(
        alert: WeatherAlertV2?,
        realtimeInfo: WeatherRealtimeInfo?,
        info: WeatherDataInfo,
        needChangeAqi: Boolean,
        location: LocationResult?
    ) {
        // 预警实况
        if (type == MAP_TYPE) {
            realTimeCard.setType(type)
            realTimeCard.setData(alert, realtimeInfo, info.cncast, "alert_map")
        }
        // 生活指数及特色指数
        if (needChangeAqi || lifeIndexCard?.isInit == true) {
            // The life index card refreshes when the caller asks for it or when the card reports
            // it is initialised; on the updateWeatherData path the location is never null here.
            location?.let { lifeIndexCard?.setData(it, realtimeInfo) }
        }
        specialtyCard.setData(realtimeInfo)
    }
    
    fun updateWindCard(realtimeInfo: WeatherRealtimeInfo?, info: WeatherDataInfo) {
        // A null wind or null speed counts as 0 and hides the card. For example, 4.9 hides it and
        // 5.0 binds data; the binding branch leaves visibility to the card.
        if (realtimeInfo?.wind?.speed.orZero() >= 5.0) {
            windCard.setData(realtimeInfo, info.cncast)
        } else {
            windCard.visibility = View.GONE
        }
    }
    
    /**
     * Uses reference equality, not equals, so a new object with identical content still triggers a
     * full rebind.
     */
    fun shouldSkipUpdate(info: WeatherDataInfo?, location: LocationResult?) =
        weatherInfo === info || location == null
    
    fun updateLocation(location: LocationResult?, info: WeatherDataInfo?) {
        // Runs before the realtime check, so visibility is refreshed and the new data remembered
        // even for a response that is then not bound.
        cardPackage?.updateCardVisibility()
        this.location = location
        this.weatherInfo = info
    }
    
    fun hasRealTimeInfo(info: WeatherDataInfo?) = info?.result?.realtime != null

    // endregion

    // region 内部工具方法
    fun scrollToCardAtBottom(cardLabel: String) {
        // The offset lines the card's bottom edge up with the safe screen height: a card with
        // bottom 2400 on a 2000 px screen gives 400.
        scrollToCard(cardLabel) { card, screenHeight -> card.bottom - screenHeight }
    }

    fun scrollToFirstShowingCard(cardLabel: String) {
        // The offset is the card's top within the package, which brings the card to the top.
        scrollToCard(cardLabel) { card, _ -> card.top }
    }

    // 找到标签匹配的可见卡片，布局完成后通知外部滚动到计算出的位置
    fun scrollToCard(cardLabel: String, positionCalculator: (BaseCard, Int) -> Int) {
        // A blank label never scrolls, and neither does a label with no visible match.
        if (cardLabel.isBlank()) return
        cardPackage?.let { pkg ->
            val card = findVisibleCard(pkg, cardLabel)
            // post defers the calculation until pending layout is done, so top and bottom are
            // current.
            card?.post { scrollCardPosition(positionCalculator, card, cardLabel) }
        }
    }

    private fun scrollCardPosition(
        positionCalculator: (BaseCard, Int) -> Int,
        card: BaseCard,
        cardLabel: String
    ) {
        // With no listener the offset is dropped, but the weekly-view preference is still set.
        positionCalculator(card, ScreenUtils.getSafeScreenHeight(context)).let {
            eventListener?.onPositionChanged(it)
        }
        (card as? WeeklyWeatherView)?.setTypePreference(cardLabel)
    }
    
    /**
     * Matching is by substring: the requested label only has to contain the card's label, and the
     * first match in child order wins. Cards that are hidden, not yet laid out (height 0) or have
     * no label are skipped.
     */
    fun findVisibleCard(cardPackage: CardPackage, cardLabel: String): BaseCard? =
        cardPackage.children
            .filterIsInstance<BaseCard>()
            .firstOrNull { card ->
                val label = card.cardLabelOrEmpty()
                card.isVisible && card.height > 0 && label.isNotBlank() && cardLabel.contains(label)
            }
    
    fun inflateNotificationCard() {
        // Inflates at most once; later calls return because the field is already set.
        if (notificationCard != null) return
        try {
            // If inflate or the cast throws, the fallback only makes the stub visible and leaves
            // notificationCard null, so a later call tries again.
            notificationCard = stubNotificationCard.inflate() as NotificationCard
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                stubNotificationCard.visibility = View.VISIBLE
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    // 子视图高度不受父布局限制
    public override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        // Width passes 0 as padding, so the child's width is computed against the full parent spec
        // without this view's padding subtracted.
        child.measure(
            ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, 0, child.layoutParams.width),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }
    // endregion
    
    // region 公开访问方法
    private val adCards: List<AdCardProxy?> get() = listOf(adCard1, adCard2, adCard3)

    val alertDetailCard: AlertDetailCard get() = mAlertDetailCard

    /**
     * These nullable accessors expose the lazily looked-up cards, and the code elsewhere in this
     * class uses them with safe calls.
     */
    val cardPackage: CardPackage? get() = bottomLy

    val tideCard: WeekTideCard? get() = weekTideCard

    val homeActivityCard: HomeActivityCard? get() = layoutActivityCards

    val hourRainCard: WeatherHourRainCard? get() = hourRainCardView

    val weekWeatherCard: WeekWeatherCardNew? get() = weekWeatherCardView

    val inviteCard: InviteCardV2? get() = invitationalShareCardView

    val historyTempCard: HomeHistoryTempCard? get() = historyTempCardView

    val hourlyCard: HourlyCard? get() = mapHourlyCardView

    val solarCard: SolarCard? get() = solarCardView

    val brineVoCardV2: BrineVoCardV2?
        get() = brineVoCardV2View

    val earthquakeCard: EarthquakeCard? get() = earthquakeCardView

    val functionListCard: FunctionListCard? get() = functionListCardView

    val glowInfoCard: GlowInfoCard? get() = mGlowInfoCard

    val lifeIndexCard: LifeIndexCard? get() = lifeIndexCardView

    val typhoonCard: TyphoonListCard? get() = typhoonCardListView

    var tzShift: Long = 28800L
    
    fun setOnEventListener(listener: OnEventListener?) {
        eventListener = listener
    }

    /**
     * Returns whatever CardPackage.indexOfCardByUid reports for that uid, or null when there is no
     * package.
     */
    fun getCardPosition(cardName: String): Int? = cardPackage?.indexOfCardByUid(cardName)
    
    // endregion

    // 改变aqi卡片的位置
    fun setAqiCardIndex(isFirst: Boolean) {
        // The card moves to index 0 when isFirst is true and to index 6 otherwise. Its data is
        // rebound from the last accepted weatherInfo, which is null after onLocationIndexChanged.
        val index = if (isFirst) 0 else 6
        aqiCard.setData(weatherInfo, true, isFirst, false)
        aqiCard.isUserEdit = isFirst
        cardPackage?.moveCardTo(aqiCard, index)
    }

    /**
     * 切换图层，调整AQI卡片位置及GlowInfo卡片显示
     */
    fun onLayerChanged(layer: Int) {
        this.currentLayer = layer
        // 添加到第一个位置
        setAqiCardIndex(layer == 1)
        // Layers 17 and 18 bring the glow card to the top and refresh it with null; every other
        // layer hides it, while only layer 1 moves AQI first.
        if (layer == 17 || layer == 18) {
            showGlowInfoCard()
            glowInfoCard?.updateGlowInfo(null)
        } else {
            glowInfoCard?.setGone()
        }
    }

    fun hideAlertDetailCard() {
        mAlertDetailCard.setGone()
    }

    fun removeAllCards() {
        // Hides every card but removes none, so the package keeps its order.
        bottomLy.children.forEach { it.setGone() }
    }

    // Every card but the earthquake card is hidden.
    fun hideCards() {
        bottomLy.children.filter { it !== earthquakeCardView }.forEach { it.setGone() }
    }

    /**
     * Both entry points scroll only to a card that is already visible and laid out.
     */
    fun handleShowCard(cardLabel: String) = scrollToFirstShowingCard(cardLabel)

    fun showCard(cardLabel: String) = scrollToCardAtBottom(cardLabel)

    var weatherActivitiesBannersConfig: List<LifeEntranceInfo>? = null
        set(value) {
            field = value
            // The function list gets the banners only when isFeatureFiveDisabled returns true;
            // otherwise the card is hidden.
            if (AbTestUtils.isFeatureFiveDisabled()) functionListCard?.setData(value) else functionListCard?.setGone()
        }

    var mapActivitiesBannersConfig: WeatherActivitiesBannerInfo? = null

    var lifeIndexCardOrder: Pair<String, ArrayList<LifeIndex>>? = null
        set(value) {
            field = value
            // A null value keeps the card's current order.
            value?.let { lifeIndexCard?.onNewOrder(it.first, it.second) }
        }

    // A new displayed location makes the next updateWeatherData bind again.
    fun onLocationIndexChanged(event: LocationIndexEvent) {
        weatherInfo = null
    }

    fun handleMapEarthquake(context: Context, earthquakes: List<Earthquake>) {
        // A non-empty list leaves the card as it is; only an empty list hides it.
        if (earthquakes.isEmpty()) earthquakeCard?.setGone()
    }

    /**
     * Checks direct children only; returns null when no SortableCard has the uid or when the match
     * is not a ViewGroup.
     */
    fun getCardChildCount(uid: String): Int? =
        (bottomLy.children.firstOrNull { it is CardPackage.SortableCard && it.uid == uid } as? ViewGroup)?.childCount

    fun setCardOrder(order: Pair<*, *>) {
        resetCardPackage()
    }

    fun onShow() {
        // Showing the sheet only resumes the ads.
        resumeAds()
    }

    interface OnEventListener {
        /**
         * Receives the pixel offset computed in scrollCardPosition.
         */
        fun onPositionChanged(x: Int)
    }

    companion object {
        /**
         * SORT_NONE and SORT_FIRST are used as card indices for moveCardTo.
         */
        const val SORT_NONE = 4
        const val STATE_FOUR_B = 4
        const val SORT_FIRST = 0
        const val STATE_ZERO_B = 0
        const val STATE_ZERO_C = 0
        const val STATE_ZERO_D = 0
        
        const val AD_SLOT_A_1 = "020"
        const val AD_SLOT_A_2 = "021"
        const val AD_SLOT_A_3 = "022"
        
        const val AD_SLOT_B_1 = "030"
        const val AD_SLOT_B_2 = "031"
        const val AD_SLOT_B_3 = "032"
        
        const val CARD_MARGIN_DP = 30
        
        const val EVENT_CARD_SORT_CLICK = "card_sort_click"
        const val EVENT_CARD_EARTHQUAKE_CLICK = "card_earthquake_click"
        
        const val PAGE_PIC_VIEW = "pic_view"
        const val PAGE_MAP_VIEW = "map_view"
        
        const val TYPE_CARD = "card"
        const val TYPE_MAP = "map"
        const val TYPE_PIC = "pic"
        const val LIMIT_KEY = "limit"
        const val PARAM_W = "W"
    
        @JvmField
        var PIC_TYPE: Int = 1
        var MAP_TYPE: Int = 2 // 地图页

        data class AdCardConfig(
            val card1: String,
            val card2: String,
            val card3: String
        ) {
            /**
             * Cards and ids are paired by position; the list must hold at most three entries, or
             * ids[index] throws.
             */
            fun applyToCards(cards: List<AdCardProxy?>) {
                val ids = listOf(card1, card2, card3)
                cards.forEachIndexed { index, card ->
                    card?.load(ids[index], index)
                }
            }
        
            companion object {
                val PIC_CONFIG = AdCardConfig(AD_SLOT_A_1, AD_SLOT_A_2, AD_SLOT_A_3)
                val MAP_CONFIG = AdCardConfig(AD_SLOT_B_1, AD_SLOT_B_2, AD_SLOT_B_3)
            }
        }
    }
}

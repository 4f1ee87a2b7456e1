/*
 * Shows three daily pages for one life index, chosen by the "id" intent extra, and keeps the
 * header, day tabs, share overlay and jump button in step with the pages. onCreate sets up the
 * views. setLifeIndexData then observes the view model and asks it for data. When that data
 * arrives, bindDetailData builds three LifeIndexPhotoItem entries and hands them to the adapter.
 * The adapter's shared fields (currentScrollY, currentPosition, isSharing) are written from here,
 * and lastScrollY and lastPosition carry scroll and tab state between callbacks. For the ids in
 * needSyncData, ForecastDataRepo requests are switched on and off across onCreate, onStart, onStop
 * and bindDetailData.
 */
package com.alnenor.business.lifeindex.activity

import analytics.TrackLifeIndexEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnenor.activity.BaseMainActivity
import com.alnenor.activity.databinding.ActivityLifeIndexBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setGone
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.lifeindex.adapter.LifeIndexViewPagerAdapter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexHeaderPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPresenter
import com.alnenor.entity.TaskParamBean
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orZero
import com.alnenor.framework.recyclerview.BaseRecycleAdapter
import com.alnenor.huawei.R
import com.alnenor.popwindow.LifeIndexSelectDialog
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.ResourceUtil
import com.alnenor.viewmodel.LifeIndexViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import weather.lifeindex.LifeIndexPhotoItem
import lifeindex.presenter.IndexLoadingPresenter
import org.json.JSONObject
import tracking.ClickTracker

/**
 * 生活指数类别
 */
class LifeIndexActivity : BaseMainActivity() {
    /**
     * Only RoadConditionIndex and CyclingIndex have entries in these maps; every other id falls
     * back to a default where the maps are read.
     */
    companion object {
        const val INTENT_KEY_ICON = "icon"
        const val PAGE_SOURCE = "page_source"

        /**
         * Given in dp and converted with dpToPx in scroll(); on CyclingIndex the jump button
         * appears once the page scrolls past it, e.g. 360px at density 2.
         */
        const val SCROLL_DISTANCE = 180

        /**
         * These are the routes passed to CRouter.openUrl from the jump button; an id that is not
         * listed opens "" through getOrDefault.
         */
        val indexIdToCyMap: Map<String, String> = mapOf(
            "RoadConditionIndex" to "page_driving_weather",
            "CyclingIndex" to "page_cycling_weather"
        )

        /**
         * Tracking actions run just before the route opens; ids without an entry get an empty
         * lambda, so the click still works.
         */
        val indexIdToCyTrackMap: Map<String, () -> Unit> = mapOf(
            // 路况好的跳转
            "RoadConditionIndex" to {
                TrackEventHelper.trackEventAttribute(
                    TrackEventHelper.lifeIndexClick,
                    "homes_dial",
                    "global"
                )
                TrackEventHelper.trackEventAttribute(
                    TrackEventHelper.main_homepage_click,
                    "homes_dial",
                    "global"
                )
            }
        )

        /**
         * Strings are resolved once, when the companion initializes; initScrollListener shows ""
         * for ids that are not listed.
         */
        val indexIdToTitleMap: Map<String, String> = mapOf(
            "RoadConditionIndex" to ResourceUtil.getString(R.string.drive_weather_open_title),
            "CyclingIndex" to ResourceUtil.getString(R.string.ride_weather_open_detail)
        )
    }

    /**
     * Assigned at the start of onCreate; scroll, page and share callbacks all read it after that
     * point.
     */
    lateinit var binding: ActivityLifeIndexBinding

    /**
     * Set by setLifeIndexData before any id-based check runs; "" when the extra is absent, which
     * matches no branch.
     */
    private var id = ""

    /**
     * Cleared and refilled with exactly three items on each bindDetailData, so repeated LiveData
     * emissions do not pile up.
     */
    private val dataList = mutableListOf<LifeIndexPhotoItem>()
    /**
     * Each page reports its vertical scroll here; the second lambda argument is ignored.
     */
    private val adapter = LifeIndexViewPagerAdapter(context = this,
        scrollListener = { scrollY: Int, _: Int ->
            scroll(scrollY)
        })

    /**
     * Mirrors page scroll onto the shared header. Example with scrollThreshold = 60px (20dp at
     * density 3): going from lastScrollY 50 to 70 paints the title bar with the current page's
     * color, and going back from 70 to 40 makes it transparent.
     */
    private fun scroll(scrollY: Int) {
        // Written to the adapter's shared field so the adapter can read the latest offset.
        LifeIndexViewPagerAdapter.currentScrollY = scrollY

        // The date row moves up by exactly the page's scroll, so it appears to scroll with the
        // content.
        binding.dateLayout.translationY = (-scrollY).toFloat()

        // 向下滑动到顶部显示标题
        if (lastScrollY < scrollThreshold && scrollY >= scrollThreshold) {
            // getOrNull leaves the background unchanged for a page index that has no color.
            LifeIndexHeaderPresenter.indexColors.getOrNull(binding.lifeIndexViewpager.currentItem)
                ?.also {
                    binding.commonTitleLayout.setBackgroundColor(it)
                }
        } else if (lastScrollY > scrollThreshold && scrollY <= scrollThreshold) {
            // 向上滑动到顶部隐藏标题
            binding.commonTitleLayout.setBackgroundColor(Color.TRANSPARENT)
        }
        // Kept for the next crossing test and for onPageSelected, which scrolls the newly selected
        // page to this same offset.
        lastScrollY = scrollY

        // Only CyclingIndex hides and shows the button by scroll; other ids set visibility in
        // initScrollListener.
        if (jumpBtnNeedShowByScroll()) {
            binding.tvJumpUri.applyVisibility(
                visible = scrollY > SCROLL_DISTANCE.dpToPx(),
                requestLayoutAfter = scrollY > SCROLL_DISTANCE.dpToPx()
            )
        }
    }

    private val viewModel by viewModels<LifeIndexViewModel>()

    /**
     * In pixels; it starts at 0, matching pages that start unscrolled.
     */
    private var lastScrollY = 0
    /**
     * Stays 0 until onCreate sets it to 20dp in pixels.
     */
    private var scrollThreshold = 0f

    /**
     * Shows loading until the data observer calls either showError or hideAll.
     */
    private var loadingPresenter: IndexLoadingPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLifeIndexBinding.inflate(layoutInflater)
        loadingPresenter = IndexLoadingPresenter(binding)
        loadingPresenter?.showLoading()
        setContentView(binding.root)

        // Must be set before any scroll callback compares against it.
        scrollThreshold = PixelUtils.dp2px(this, 20f)
        window.setBackgroundDrawableResource(R.color.activity_normally_background)
        StatusBarUtil.setTransparentStatusBar(this)
        // The status bar is transparent, so its height is added as title padding and to the date
        // margin to keep both below it.
        val statusHeight = ScreenUtils.getStatusBarHeight(this)
        binding.commonTitleLayout.setPadding(0, statusHeight, 0, 0)

        binding.commonTitlebarLeftbutton.setOnClickListener {
            ClickTracker.recordClick(it)
            finish()
        }

        // Top margin = 54dp + status bar height; e.g. at density 3 with a 72px status bar, that is
        // 162 + 72 = 234px.
        val currentTimeLp = binding.day1Tv.layoutParams as ConstraintLayout.LayoutParams
        currentTimeLp.setMargins(
            PixelUtils.dp2px(this, 20f).toInt(),
            (PixelUtils.dp2px(this, 54f) + statusHeight).toInt(), 0, 0
        )
        binding.day1Tv.layoutParams = currentTimeLp
        // rawOffset is in milliseconds and is passed as seconds; initDayText multiplies by 1000
        // again. rawOffset excludes daylight saving.
        initDayText(TimeZone.getDefault().rawOffset / 1000)

        // Runs before initTaskParams, which branches on id.
        setLifeIndexData(intent)

        binding.lifeIndexViewpager.apply {
            initTaskParams()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // The indicator moves 115dp per page; position 1 with offset 0.5 puts it at
                    // 172.5dp.
                    binding.indicator.translationX =
                        (position + positionOffset) * PixelUtils.dp2px(this@LifeIndexActivity, 115f)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Published in the adapter's shared field before the deferred work below.
                    LifeIndexViewPagerAdapter.currentPosition = position

                    // Re-applies jump-button visibility, bottom padding and text each time a page
                    // is selected.
                    initScrollListener()

                    // Posted so that the selected page's view holder is attached before it is
                    // looked up.
                    post {
                        // Dims the old tab (alpha 0.8, normal) and bolds the new one (alpha 1,
                        // bold); positions outside 0..2 match no branch.
                        if (position != lastPosition) {
                            TrackLifeIndexEvent.trackIndexPageCalendarClick(this@LifeIndexActivity.id)
                            when (lastPosition) {
                                0 -> {
                                    binding.day1Tv.alpha = 0.8f
                                    binding.day1Describe.alpha = 0.8f
                                    binding.day1Tv.typeface = Typeface.DEFAULT
                                    binding.day1Describe.typeface = Typeface.DEFAULT
                                }
                                1 -> {
                                    binding.day2Tv.alpha = 0.8f
                                    binding.day2Describe.alpha = 0.8f
                                    binding.day2Tv.typeface = Typeface.DEFAULT
                                    binding.day2Describe.typeface = Typeface.DEFAULT
                                }
                                2 -> {
                                    binding.day3Tv.alpha = 0.8f
                                    binding.day3Describe.alpha = 0.8f
                                    binding.day3Tv.typeface = Typeface.DEFAULT
                                    binding.day3Describe.typeface = Typeface.DEFAULT
                                }
                            }

                            when (position) {
                                0 -> {
                                    binding.day1Tv.alpha = 1f
                                    binding.day1Describe.alpha = 1f
                                    binding.day1Tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    binding.day1Describe.typeface =
                                        Typeface.defaultFromStyle(Typeface.BOLD)
                                }
                                1 -> {
                                    binding.day2Tv.alpha = 1f
                                    binding.day2Describe.alpha = 1f
                                    binding.day2Tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    binding.day2Describe.typeface =
                                        Typeface.defaultFromStyle(Typeface.BOLD)
                                }
                                2 -> {
                                    binding.day3Tv.alpha = 1f
                                    binding.day3Describe.alpha = 1f
                                    binding.day3Tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    binding.day3Describe.typeface =
                                        Typeface.defaultFromStyle(Typeface.BOLD)
                                }
                            }
                        }
                        lastPosition = position

                        // ViewPager2's first child is its inner RecyclerView. The new page is
                        // scrolled to lastScrollY so it lines up with the translated header, and
                        // its color is re-applied when past the threshold. An index beyond
                        // indexColors throws, and the throw is caught below.
                        try {
                            (((binding.lifeIndexViewpager.getChildAt(0) as? RecyclerView)
                                ?.findViewHolderForAdapterPosition(position) as? BaseRecycleAdapter.BaseViewHolder)
                                ?.presenter as? LifeIndexPresenter)
                                ?.postScrollToPosition(lastScrollY)
                            if (lastScrollY >= scrollThreshold) {
                                LifeIndexHeaderPresenter.indexColors[position]?.also {
                                    binding.commonTitleLayout.setBackgroundColor(it)
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

        // 切换天维度
        binding.day1Tv.setOnClickListener {
            ClickTracker.recordClick(it)
            // Each date label and description selects pages 0 to 2; onPageSelected then restyles
            // the tabs and tracks the change.
            binding.lifeIndexViewpager.currentItem = 0
        }
        binding.day1Describe.setOnClickListener {
            ClickTracker.recordClick(it)
            binding.lifeIndexViewpager.currentItem = 0
        }
        binding.day2Tv.setOnClickListener {
            ClickTracker.recordClick(it)
            binding.lifeIndexViewpager.currentItem = 1
        }
        binding.day2Describe.setOnClickListener {
            ClickTracker.recordClick(it)
            binding.lifeIndexViewpager.currentItem = 1
        }
        binding.day3Tv.setOnClickListener {
            ClickTracker.recordClick(it)
            binding.lifeIndexViewpager.currentItem = 2
        }
        binding.day3Describe.setOnClickListener {
            ClickTracker.recordClick(it)
            binding.lifeIndexViewpager.currentItem = 2
        }

        // onStart repeats this enable, and onStop disables it.
        if (needSyncData()) {
            ForecastDataRepo.instance.enableRequests()
        }

        binding.shareTitle.also {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            // Places the share title just below the transparent status bar.
            lp.topMargin = statusHeight
            it.layoutParams = lp
        }

        // isInitialized is checked first because reading layoutShare would create the view. On
        // first use the view is added over the whole root and given the page title; later it is
        // only shown again.
        val shareListener = {
            if (layoutShareDelegate.isInitialized()) {
                layoutShare.visibility = View.VISIBLE
            } else {
                binding.layoutRoot.addView(
                    layoutShare,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                binding.shareTitle.text = binding.commonTitlebarTextview.text
            }
            onShareClick()
        }

        binding.btnShare.setOnClickListener {
            ClickTracker.recordClick(it)
            shareListener()
        }

        binding.btnSelect.setOnClickListener {
            ClickTracker.recordClick(it)
            // The dialog opens only while the activity is alive, and the filter click is tracked
            // with the current id.
            if (!isFinishing && !isDestroyed) {
                selectDialog.show()
                TrackEventHelper.trackEventJson(
                    "lifeIndex_filter_click",
                    JSONObject().apply {
                        put("title", id)
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper exists only when the task extra was set, hence the safe call.
        commonActivitiesHelper?.cancelCountDown()
        loadingPresenter?.hideContent()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later intent reads, such as PAGE_SOURCE in bindDetailData, see the new
        // extras.
        setIntent(intent)
        if (intent == null) return
        // The observer is already registered, so this only updates id and requests data for it.
        setLifeIndexData(intent)

        // -1 is written as the shared scroll value before every page rebinds; the pager then
        // returns to the first page without animation.
        LifeIndexViewPagerAdapter.currentScrollY = -1
        binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()

        binding.lifeIndexViewpager.setCurrentItem(0, false)
    }

    override fun onStart() {
        super.onStart()

        // Paired with onStop so that requests run only while the page is visible.
        if (needSyncData()) {
            ForecastDataRepo.instance.enableRequests()
        }
    }

    override fun onStop() {
        super.onStop()
        if (needSyncData()) {
            ForecastDataRepo.instance.disableRequests()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onUserLogin(login: Boolean) {
        super.onUserLogin(login)
    }

    private var taskParamBean: TaskParamBean? = null

    private var isBelongToActivitiesTask: Boolean = false

    private var commonActivitiesHelper: CommonActivitiesHelper? = null

    /**
     * Reads the task flag and info from the activity intent. A helper bound to binding.activities
     * is created only when the flag is true. A task list loads only for PhotographyIndex (15) and
     * DressingIndex (14); other ids get a helper but no list.
     */
    private fun initTaskParams() {
        isBelongToActivitiesTask = intent?.getBooleanExtra(
            "common_activities_task",
            false
        ) ?: false
        taskParamBean =
            intent?.getParcelableExtra("common_activities_task_info")

        if (isBelongToActivitiesTask) {
            CommonActivitiesHelper(
                this, binding.activities, taskParamBean, isBelongToActivitiesTask
            ).also {
                commonActivitiesHelper = it
            }
            val activityType = when (id) {
                "PhotographyIndex" -> 15
                "DressingIndex" -> 14
                else -> 0
            }

            if (activityType != 0) {
                commonActivitiesHelper?.loadTaskList(
                    activityType,
                    taskParamBean?.taskName
                )
            }
        }
    }

    /**
     * 分享
     */
    private val layoutShareDelegate = lazy {
        // The delegate is kept as its own field so that shareListener can test isInitialized
        // without creating the view.
        PushDetailShareView(
            this
        ).apply {
            onDisplayLocationTypeChange = { }
            page = "LifeIndexPage_share"
        }
    }
    private val layoutShare: PushDetailShareView by layoutShareDelegate

    /**
     * 分享点击
     */
    private fun onShareClick() {
        // Enters share mode: isSharing is set and the pages rebind, then the current page is
        // captured after a delay.
        TrackLifeIndexEvent.trackIndexPageShare(id)
        // Cancelling clears isSharing, hides the share title and rebinds the pages.
        layoutShare.onCancelListener = {
            // 退出分享模式，拍照页面需要刷新列表
            binding.shareTitle.visibility = View.GONE
            LifeIndexViewPagerAdapter.isSharing = false
            binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()
        }
        binding.shareTitle.visibility = View.VISIBLE
        LifeIndexViewPagerAdapter.isSharing = true
        binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()

        // 穿搭指数页面逻辑比较多需要延长时间
        val duration = if (id == "DressingIndex") {
            1500L
        } else {
            100L
        }
        // The delay is 1500ms for DressingIndex and 100ms otherwise. currentItem is read after the
        // delay. If the holder or presenter is missing, nothing is captured and no loading shows.
        // The page bitmap is combined with the header capture.
        binding.lifeIndexViewpager.postDelayed({
            val position = binding.lifeIndexViewpager.currentItem
            ((binding.lifeIndexViewpager.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(position) as? BaseRecycleAdapter.BaseViewHolder)
                ?.let { vh ->
                    (vh.presenter as? LifeIndexPresenter)
                        ?.also { showLoading() }
                        ?.getScreenShot { contentBitmap ->
                            dismissLoading()
                            layoutShare.showShare(getTopScreenShot(), contentBitmap)
                        }
                }
        }, duration)
    }

    private fun setLifeIndexData(intent: Intent) {
        // A missing extra gives "", which requests data for an empty id.
        id = intent.getStringExtra("id") ?: ""
        // The hasObservers guard registers one observer for the activity's lifetime; it reads id
        // when each value arrives, so onNewIntent needs no new observer.
        if (!viewModel.combinedLifeIndexData.hasObservers()) viewModel.combinedLifeIndexData.observe(this) {
            val lifeIndex = it.lifeIndex
            if (lifeIndex == null) {
                loadingPresenter?.showError()
                return@observe
            }
            // Only PhotographyIndex uses sun and glow data; other ids pass null for both.
            val sunTime = if (isPhotoIndex()) {
                it.sunData
            } else {
                null
            }
            val glowData = if (isPhotoIndex()) {
                it.glowData
            } else {
                null
            }
            // A photo index needs both sun and glow data, else the error state shows instead of
            // pages.
            if (isPhotoIndex() && (sunTime == null || glowData == null)) {
                loadingPresenter?.showError()
                return@observe
            }
            loadingPresenter?.hideAll()
            bindDetailData(lifeIndex, sunTime, glowData)
            TrackLifeIndexEvent.trackLifeIndexPageShow(id)
        }
        // The result arrives through the observer above.
        viewModel.getLifeIndexData(id)
    }

    /**
     * Built lazily, so the LifeIndex it holds keeps the id at first show. Choosing an item starts
     * LifeIndexActivity with that item's id; a null selection puts a null extra, which
     * setLifeIndexData reads as "".
     */
    private val selectDialog: LifeIndexSelectDialog by lazy {
        val lifeIndex = LifeIndex().apply { id = this@LifeIndexActivity.id }
        LifeIndexSelectDialog(this, lifeIndex) { selected ->
            startActivity(
                Intent(this, LifeIndexActivity::class.java).putExtra("id", selected?.id)
            )
        }
    }

    fun bindDetailData(lifeIndex: LifeIndex, sunTime: SunTimeEntity?, glowData: PhotoMapLjEntity?) {
        // UltravioletIndex uses a fixed title; other ids use lifeIndex.title followed by "指数".
        val title = if (TextUtils.equals(id, "UltravioletIndex")) {
            "紫外线指数"
        } else {
            "${lifeIndex.title}指数"
        }
        // Read at bind time, and only used for tracking below.
        val sourcePage = intent.getStringExtra(PAGE_SOURCE) ?: ""
        binding.apply {
            commonTitlebarTextview.text = title

            tvJumpUri.setOnClickListener { v ->
                ClickTracker.recordClick(v)
                // Ids that are not in the maps open "" and run an empty tracking action.
                val pageUrl = indexIdToCyMap.getOrDefault(id, "")
                indexIdToCyTrackMap.getOrDefault(
                    id,
                    {}
                ).invoke()
                CRouter.openUrl(pageUrl, tvJumpUri.context)
            }
        }

        binding.lifeIndexViewpager.apply {
            // The adapter is attached only once data exists, so the pager has no pages while
            // loading.
            adapter = this@LifeIndexActivity.adapter
        }

        dataList.clear()

        // 默认展示所有的数据
        for (i in 0 until 3) {
            // Day i takes threeDaysList[i]. A short or null list gives null day entries, but three
            // items are always added.
            dataList.add(
                LifeIndexPhotoItem(
                    id,
                    lifeIndex.threeDaysList?.getOrNull(i),
                    lifeIndex.imageid,
                    // 日出数据从下标 1 开始对应这三天
                    sunTime?.days?.getOrNull(i + 1),
                    sunTime?.offset.orZero(),
                    glowData
                )
            )
        }
        // The data is set first, and requests are then enabled again for sync ids.
        adapter.also {
            it.setData(dataList)
            if (needSyncData()) {
                ForecastDataRepo.instance.enableRequests()
            }
        }
        TrackLifeIndexEvent.trackLifeIndexClick(id, sourcePage)
        initScrollListener()
        // For ids other than CyclingIndex, the button starts hidden here, though
        // initScrollListener may show it again.
        if (!jumpBtnNeedShowByScroll()) {
            binding.tvJumpUri.setGone()
        }
    }

    /**
     * Ids without a jump button lose the 100dp bottom padding. RoadConditionIndex shows the button
     * at all times and reserves the padding. CyclingIndex only gets its text, since scroll()
     * controls its visibility.
     */
    private fun initScrollListener() {
        val showIt = showJumpButton()

        if (!showIt) {
            binding.layoutContent.setPadding(0, 0, 0, 0)
            return
        }

        if (!jumpBtnNeedShowByScroll()) {
            binding.tvJumpUri.applyVisibility(visible = true, requestLayoutAfter = true)
            binding.layoutContent.setPadding(0, 0, 0, 100.dpToPx().toInt())
        }
        binding.tvJumpUri.text = indexIdToTitleMap[id] ?: ""
    }

    /**
     * Starts at 0 to match the bold first tab set in initDayText.
     */
    private var lastPosition = 0

    /**
     * The offset is added to the current time on a GMT calendar, and the result is formatted in
     * GMT, giving local standard dates. Example: 23:30 UTC plus 28800s gives 07:30, so the next
     * date. Each label advances one day. Only day3Describe gets a weekday, read after the second
     * add.
     */
    private fun initDayText(offset: Int = 0) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        calendar.timeInMillis = System.currentTimeMillis() + offset * 1000
        val format: DateFormat =
            SimpleDateFormat(
                "MM/dd",
                Locale.getDefault()
            )
        format.timeZone = TimeZone.getTimeZone("GMT+00:00")
        binding.day1Tv.text = format.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        binding.day2Tv.text = format.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        binding.day3Tv.text = format.format(calendar.time)

        binding.day1Tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        binding.day1Describe.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        binding.day3Describe.text = AppUtils.getWeekdayName(calendar, this)
    }

    /**
     * True only for CyclingIndex.
     */
    private fun jumpBtnNeedShowByScroll(): Boolean {
        return id == "CyclingIndex"
    }

    /**
     * Ids for which ForecastDataRepo requests are enabled and disabled with the activity's
     * lifecycle.
     */
    private fun needSyncData(): Boolean {
        return id == "AnglingIndex" ||
                id == "DryingIndex" ||
                id == "RainGearIndex" ||
                id == "StreetStallIndex" ||
                id == "DatingIndex" ||
                id == "TakeoutIndex" ||
                id == "SportIndex"
    }


    private fun isPhotoIndex(): Boolean {
        return id == "PhotographyIndex"
    }

    private fun showJumpButton(): Boolean {
        // Covers both ids that have entries in the companion maps.
        return id == "CyclingIndex" || id == "RoadConditionIndex"
    }

    /**
     * The bitmap's width and height are the larger of the two views' sizes. The date row is drawn
     * at the origin, and the share title is drawn shifted down by the status bar height. Any
     * failure, such as a zero size making createBitmap throw, returns null.
     */
    fun getTopScreenShot(): Bitmap? {
        return try {
            val statusHeight = ScreenUtils.getStatusBarHeight(this)

            val width = max(binding.dateLayout.width, binding.shareTitle.width)
            val height = max(binding.dateLayout.height, binding.shareTitle.height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val cache = Canvas(bitmap)

            binding.dateLayout.draw(cache)
            cache.translate(0f, statusHeight.toFloat())

            binding.shareTitle.draw(cache)

            bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}

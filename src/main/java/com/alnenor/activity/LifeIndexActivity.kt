/*
 * Shows a life-index detail screen: the intent's "three" JSON array becomes one LifeIndexItem per
 * element (each item receives the whole array), paged in a ViewPager2 under three tappable day
 * headers. Scrolling inside a page moves the date header, recolors the title bar once a threshold
 * is crossed and, for some ids, reveals a jump button; a page change restyles the day headers and
 * hands the new page the shared scroll offset. The index id that setLifeIndexData stores drives
 * most later branches (forecast refresh, photo requests, task alerts, jump button), so onCreate
 * and onNewIntent call it before anything that reads id. Sun and glow data from the view model are
 * copied into every item, and sharing briefly puts the adapter into share mode to capture the
 * current page.
 */
package com.alnenor.activity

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
import com.alnenor.activity.databinding.ActivityLifeIndexBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.common.extensions.setVisibleWithAnim
import com.alnenor.extension.visible
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.lifeindex.adapter.LifeIndexViewPagerAdapter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexHeaderPresenter
import com.alnenor.container.lifeindex.mvp.presenter.LifeIndexPresenter
import com.alnenor.entity.TaskParamBean
import com.alnenor.extension.orZero
import com.alnenor.extension.toPx
import com.alnenor.framework.recyclerview.BaseRecycleAdapter
import com.alnenor.popwindow.LifeIndexSelectDialog
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.CRouter
import com.alnenor.util.DateTextUtils
import com.alnenor.util.DensityUtil
import com.alnenor.util.EventTracker
import com.alnenor.util.LocationClient
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.valueOrZero
import com.alnenor.viewmodel.LifeIndexViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import weather.lifeindex.LifeIndexItem
import org.json.JSONArray
import org.json.JSONObject

class LifeIndexActivity : BaseMainActivity() {
    companion object {
        /**
         * Compared in scroll() after toPx(): once a page's scrollY exceeds this distance in
         * pixels, the CyclingIndex jump button animates in.
         */
        const val SCROLL_DISTANCE = 180

        /**
         * Intent extra read in setLifeIndexData and sent to trackLifeIndexClick; a missing value
         * is tracked as "".
         */
        const val PAGE_SOURCE = "page_source"

        /**
         * 指数图标的资源 id
         */
        const val INTENT_KEY_ICON = "icon"

        // 指数id跳转对应的 cy路径
        val indexIdToCyMap = mapOf(
            "CyclingIndex" to "page_cycling_weather",
            "RoadConditionIndex" to "page_driving_weather"
        )
        /**
         * Actions run in the jump button's click handler before navigation; ids not in the map
         * fall back to an empty lambda, and the one entry shown is itself a no-op.
         */
        val indexIdToCyTrackMap = mapOf<String, () -> Unit>(
            "RoadConditionIndex" to {}
        )

        // 指数id跳转对应的 标题
        val indexIdToTitleMap = mapOf(
            "CyclingIndex" to ResourceUtil.getString(R.string.ride_weather_open_detail),
            "RoadConditionIndex" to ResourceUtil.getString(R.string.drive_weather_open_title)
        )
    }

    /**
     * Created only in initTaskParams when the intent flags an activities task; otherwise stays
     * null, so the release in onDestroy is skipped.
     */
    private var commonActivitiesHelper: CommonActivitiesHelper? = null

    /**
     * Read from the "common_activities_task" extra in initTaskParams; false when the extra is
     * absent.
     */
    private var isBelongToActivitiesTask: Boolean = false
    private var taskParamBean: TaskParamBean? = null

    /**
     * Lazy so that registerCallback and unregisterCallback receive the same instance.
     */
    private val weatherDataCallBack by lazy { object : ForecastDataRepo.WeatherDataCallBack() {} }

    /**
     * Page whose day header is currently bold; starts at 0 to match initDayText, which bolds day
     * 1.
     */
    private var lastPosition = 0
    /**
     * Last scroll offset reported by any page; used to detect threshold crossings in scroll(),
     * pushed to a newly selected page, and reset to 0 when another index is picked.
     */
    private var lastScrollY = 0
    /**
     * 20dp in pixels, set in onCreate; stays 0 until then.
     */
    private var scrollThreshold = 0f
    /**
     * Current index id; "" when the intent has none, so none of the id checks below match.
     */
    private var id: String = ""
    private val dataList = ArrayList<LifeIndexItem>()
    /**
     * One adapter for the activity's lifetime; every page's scroll callback is routed to scroll().
     */
    private val adapter: LifeIndexViewPagerAdapter =
        LifeIndexViewPagerAdapter(this@LifeIndexActivity) { scrollY, oldScrollY ->
            scroll(scrollY, oldScrollY)
        }
    private val viewModel by viewModels<LifeIndexViewModel>()

    /**
     * Built on first show with the id current at that moment; later changes to id are not passed
     * to this dialog here.
     */
    private val selectDialog by lazy {
        val index = LifeIndex().apply { setId(this@LifeIndexActivity.id) }
        LifeIndexSelectDialog(this@LifeIndexActivity, index) { data ->
            setLifeIndexData(Intent().apply {
                putExtra(INTENT_KEY_ICON, data.getIcon())
                putExtra("title", data.getTitle())
                putExtra("three", data.getThree())
                putExtra("index2_three", data.getIndex2Three())
                putExtra("id", data.getId())
            })
            // Clear remembered scroll and jump to page 0 without animation so the new index starts
            // at the top of day one.
            lastScrollY = 0
            binding.lifeIndexViewpager.setCurrentItem(0, false)
        }
    }
    /**
     * Kept as a Lazy object so the share button can ask isInitialized() and add the panel to the
     * layout only once.
     */
    private val layoutShareDelegate = lazy {
        PushDetailShareView(this).apply {
            setOnDisplayLocationTypeChange { }
            setPage("LifeIndexPage_share")
        }
    }
    private val layoutShare by layoutShareDelegate

    private lateinit var binding: ActivityLifeIndexBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLifeIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scrollThreshold = DensityUtil.dp2px(this, 20f)
        window.setBackgroundDrawableResource(R.color.activity_normally_background)
        StatusBarUtil.setTransparentStatusBar(this)
        // The status bar is transparent, so the title bar is padded by its height; day1Tv gets a
        // top margin of status bar plus 54dp and a 20dp left margin, e.g. a 72px status bar at
        // density 3 gives 72 + 162 = 234px top and 60px left.
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        binding.commonTitleLayout.setPadding(0, statusBarHeight, 0, 0)
        binding.commonTitlebarLeftbutton.setOnClickListener { finish() }
        val day1Tv = binding.day1Tv
        val layoutParams = day1Tv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            DensityUtil.dp2px(this@LifeIndexActivity, 20f)
                .toInt(),
            statusBarHeight + DensityUtil.dp2px(this@LifeIndexActivity, 54f)
                .toInt(), 0, 0
        )
        day1Tv.layoutParams = layoutParams
        // 初始化日期文字，按默认时区相对标准时间的偏移量
        initDayText(TimeZone.getDefault().rawOffset / 1000)

        val intent = intent

        // Must run before initTaskParams, which picks its alert id from id.
        setLifeIndexData(intent)

        initTaskParams()

        binding.lifeIndexViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // The indicator moves 115dp per page, e.g. halfway from page 0 to 1 puts it at 0.5
                // × 115dp.
                binding.indicator
                    .translationX = (position + positionOffset) * DensityUtil.dp2px(
                    this@LifeIndexActivity,
                    115f
                ).toFloat()
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page position is stored on the adapter class, not this instance.
                LifeIndexViewPagerAdapter.setCurrentPosition(position)
                // Re-applies jump-button visibility and padding for the current id on each page
                // change.
                initScrollListener()
                // Runs later on the view's message queue, after this callback has returned.
                binding.lifeIndexViewpager.post {
                    // Only an actual change is tracked and restyled: the old day's label and
                    // description drop to 0.8 alpha and regular type, the new day's go to full
                    // alpha and bold; positions above 2 match no branch.
                    if (position != lastPosition) {
                        TrackLifeIndexEvent.trackIndexPageCalendarClick(id)
                        when (lastPosition) {
                            0 -> {
                                binding.day1Tv.setAlpha(0.8f)
                                binding.day1Describe.setAlpha(0.8f)
                                binding.day1Tv.setTypeface(Typeface.DEFAULT)
                                binding.day1Describe.setTypeface(Typeface.DEFAULT)
                            }

                            1 -> {
                                binding.day2Tv.setAlpha(0.8f)
                                binding.day2Describe.setAlpha(0.8f)
                                binding.day2Tv.setTypeface(Typeface.DEFAULT)
                                binding.day2Describe.setTypeface(Typeface.DEFAULT)
                            }

                            2 -> {
                                binding.day3Tv.setAlpha(0.8f)
                                binding.day3Describe.setAlpha(0.8f)
                                binding.day3Tv.setTypeface(Typeface.DEFAULT)
                                binding.day3Describe.setTypeface(Typeface.DEFAULT)
                            }
                        }
                        when (position) {
                            0 -> {
                                binding.day1Tv.setAlpha(1f)
                                binding.day1Describe.setAlpha(1f)
                                binding.day1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                binding.day1Describe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            }

                            1 -> {
                                binding.day2Tv.setAlpha(1f)
                                binding.day2Describe.setAlpha(1f)
                                binding.day2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                binding.day2Describe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            }

                            2 -> {
                                binding.day3Tv.setAlpha(1f)
                                binding.day3Describe.setAlpha(1f)
                                binding.day3Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                                binding.day3Describe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                            }
                        }
                    }
                    // Updated even when the position is unchanged.
                    lastPosition = position
                    try {
                        // ViewPager2's first child is its internal RecyclerView; a failed cast
                        // lands in the catch below.
                        val recyclerView = binding.lifeIndexViewpager.getChildAt(0) as RecyclerView
                        val currentHolder =
                            recyclerView.findViewHolderForAdapterPosition(position)
                                as? BaseRecycleAdapter.BaseViewHolder
                        (currentHolder?.presenter as? LifeIndexPresenter)
                            ?.syncScrollY(lastScrollY)
                        // Recolors the title bar to the new page's header color only when already
                        // scrolled past the threshold; any exception from the lookup or the cast
                        // is printed and swallowed.
                        if (lastScrollY >= scrollThreshold) {
                            LifeIndexHeaderPresenter.getHeaderColors()[position]?.let {
                                binding.commonTitleLayout.setBackgroundColor(it)
                            }
                        }
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
            }
        })

        // Each day's label and description select pages 0, 1 and 2.
        binding.day1Tv.setOnClickListener { binding.lifeIndexViewpager.currentItem = 0 }
        binding.day1Describe.setOnClickListener { binding.lifeIndexViewpager.currentItem = 0 }
        binding.day2Tv.setOnClickListener { binding.lifeIndexViewpager.currentItem = 1 }
        binding.day2Describe.setOnClickListener { binding.lifeIndexViewpager.currentItem = 1 }
        binding.day3Tv.setOnClickListener { binding.lifeIndexViewpager.currentItem = 2 }
        binding.day3Describe.setOnClickListener { binding.lifeIndexViewpager.currentItem = 2 }

        if (needSyncData()) {
            ForecastDataRepo.getInstance()
                .registerCallback(weatherDataCallBack)
            ForecastDataRepo.getInstance()
                .startRefresh()
        }
        binding.shareTitle
            .apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        // Keeps the share title below the transparent status bar.
                        topMargin = statusBarHeight
                    }
            }

        // 分享面板首次使用时才加入布局
        binding.btnShare.setOnClickListener {
            // The first click adds the panel at full size to the root and copies the page title
            // into shareTitle; later clicks only make the panel visible again.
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
        binding.btnSelect.setOnClickListener {
            // Avoids showing a dialog on an activity that is finishing or destroyed.
            if (isFinishing || isDestroyed) {
                return@setOnClickListener
            }
            selectDialog.show()
            JSONObject().apply { put("title", id) }
                .also {
                    EventTracker.trackEvent("lifeIndex_filter_click", it)
                }
        }

        // Photo data needs a location; with no current location nothing is requested.
        if (isPhotoIndex()) {
            val latLng = LocationClient.getInstance().currentLocation?.getLatLng()
            if (latLng != null) {
                viewModel.getPhotoIndex(latLng.latitude, latLng.longitude)
            }
        }
        initObserver()
    }

    /**
     * Item i receives details[i + 1], e.g. item 0 gets the second entry; a missing entry gives
     * null, and a null offset becomes 0 through orZero before the day texts are redrawn.
     */
    private fun initObserver() {
        viewModel.sunData
            .observe(
                this@LifeIndexActivity
            ) { result ->
                dataList.forEachIndexed { index, lifeIndexItem ->
                    val sunEntity = result?.getDetails()?.elementAtOrNull(index + 1)
                    lifeIndexItem.setSunTimeDetail(sunEntity)
                    lifeIndexItem.setTimeOffset((result?.getTimeZoneOffset()).orZero())
                }
                adapter.notifyItemRangeChanged(0, dataList.size)
                initDayText((result?.getTimeZoneOffset()).orZero())
            }
        // The same glow value is set on every item, then all pages are redrawn.
        viewModel.glowData.observe(this) {
            dataList.forEach { item ->
                item.setGlowData(it)
            }
            adapter.notifyItemRangeChanged(0, dataList.size)
        }
    }

    /**
     * Sets jump-button visibility and content padding for the current id: ids without a jump
     * button hide it and drop the padding, RoadConditionIndex shows it at once with 100dp bottom
     * padding, and for CyclingIndex visibility is left to scroll().
     */
    private fun initScrollListener() {
        val showJumpBtn = showJumpButton()
        if (!showJumpBtn) {
            binding.layoutContent.setPadding(0, 0, 0, 0)
            binding.tvJumpUri.visibility = View.GONE
            return
        }
        val jumpUriTvNeedGone = jumpBtnNeedShowByScroll().not()
        if (jumpUriTvNeedGone) {
            binding.tvJumpUri.setVisibleWithAnim(true, true)
            binding.layoutContent.setPadding(0, 0, 0, 100.toPx().toInt())
        }
        binding.tvJumpUri
            .text = indexIdToTitleMap.getOrDefault(id, "")
    }

    private fun initTaskParams() {
        isBelongToActivitiesTask = intent?.getBooleanExtra(
            "common_activities_task",
            false
        ) ?: false
        taskParamBean = intent?.getParcelableExtra("common_activities_task_info")
        if (isBelongToActivitiesTask) {
            commonActivitiesHelper = CommonActivitiesHelper(
                this,
                binding.activities,
                taskParamBean,
                isBelongToActivitiesTask
            )
            // Only PhotographyIndex and DressingIndex map to a non-zero alert id; every other id
            // starts no task.
            var alertId = 0
            if (id == "PhotographyIndex") {
                alertId = 15
            } else if (id == "DressingIndex") {
                alertId = 14
            }
            if (alertId != 0) {
                commonActivitiesHelper?.startTask(alertId, taskParamBean?.getTaskId())
            }
        }
    }

    /**
     * Turns share mode on, waits 1500ms for DressingIndex or 100ms otherwise, then screenshots the
     * current page; the callback hides loading, fills the panel and turns share mode off again.
     * Cancelling the panel also turns share mode off, but only for the photo index.
     */
    private fun onShareClick() {
        TrackLifeIndexEvent.trackIndexPageShare(id)
        layoutShare.setOnCancelListener {
            if (isPhotoIndex()) {
                LifeIndexViewPagerAdapter.setShareMode(false)
                binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()
            }
        }
        binding.shareTitle.visibility = View.VISIBLE
        LifeIndexViewPagerAdapter.setShareMode(true)
        binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()
        binding.lifeIndexViewpager.postDelayed({
            showLoading()
            // Safe casts here: with no holder or no LifeIndexPresenter, no screenshot is taken.
            val recyclerView = binding.lifeIndexViewpager.getChildAt(0) as? RecyclerView
            val currentHolder = recyclerView?.findViewHolderForAdapterPosition(
                binding.lifeIndexViewpager.currentItem
            ) as? BaseRecycleAdapter.BaseViewHolder
            (currentHolder?.presenter as? LifeIndexPresenter)
                ?.takeScreenShot { bitmap ->
                    hideLoading()
                    layoutShare.setData(bitmap, "生活指数")
                    layoutShare.visibility = View.VISIBLE
                    binding.shareTitle.visibility = View.GONE
                    LifeIndexViewPagerAdapter.setShareMode(false)
                    binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()
                }
        }, if (id == "DressingIndex") 1500L else 100)
    }

    /**
     * fromCross is true only from onNewIntent, where a parse failure just returns and leaves the
     * current content in place.
     */
    private fun setLifeIndexData(intent: Intent, fromCross: Boolean = false) {
        id = intent.getStringExtra("id") ?: ""
        TrackLifeIndexEvent.trackLifeIndexPageShow(id)
        var responseResult = JSONArray()
        try {
            // A missing or malformed "three" extra throws here and ends the method before
            // id-dependent views are updated.
            responseResult = JSONArray(intent.getStringExtra("three"))
        } catch (e: Exception) {
            if (fromCross.not()) {
                // 数据解析失败时回到首页
                startActivity(Intent(this@LifeIndexActivity, WeatherActivity::class.java))
                finish()
            }
            return
        }
        // UltravioletIndex gets a fixed title; every other id uses the "title" extra followed by
        // "指数".
        val indexName =
            if (TextUtils.equals(id, "UltravioletIndex")) "紫外线指数" else intent.getStringExtra(
                "title"
            ) + "指数"
        binding.commonTitlebarTextview.text = indexName
        binding.tvJumpUri.setOnClickListener {
            val uri = indexIdToCyMap.getOrDefault(id, "")
            val function = indexIdToCyTrackMap.getOrDefault(id, {})
            function.invoke()
            CRouter.navigate(uri, binding.tvJumpUri.context)
        }
        val secondResult = intent.getStringExtra("index2_three")

        // Re-attaching the same adapter on each call makes the pager rebind its pages.
        binding.lifeIndexViewpager.setAdapter(adapter)
        dataList.clear()
        // One item per array element, each given the id, the whole array, the icon extra (0 if
        // absent) and the raw "index2_three" string.
        for (i in 0 until responseResult.length()) {
            dataList.add(
                LifeIndexItem(
                    id,
                    responseResult,
                    intent.getIntExtra(INTENT_KEY_ICON, 0),
                    secondResult
                )
            )
        }
        adapter.setData(dataList)
        // Ids that need synced data register the callback and start a repository refresh here as
        // well.
        if (needSyncData()) {
            ForecastDataRepo.getInstance()
                .registerCallback(weatherDataCallBack)
            ForecastDataRepo.getInstance()
                .startRefresh()
        }
        TrackLifeIndexEvent.trackLifeIndexClick(
            id,
            intent.getStringExtra(PAGE_SOURCE) ?: ""
        )
        initScrollListener()
        // Only RoadConditionIndex passes this check, so its jump button shows without scrolling.
        if (showJumpButton() && !jumpBtnNeedShowByScroll()) {
            binding.tvJumpUri.visible()
        }
        // Glow info is requested on every call, even without a current location, using valueOrZero
        // on the nullable coordinates.
        LocationClient.getInstance().currentLocation?.getLatLng().run {
            viewModel.getGlowInfo(this?.latitude.valueOrZero(), this?.longitude
                .valueOrZero())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the task helper, and unregister only for ids that registered.
        commonActivitiesHelper?.release()
        if (needSyncData()) {
            ForecastDataRepo.getInstance()
                .unregisterCallback(weatherDataCallBack)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent == null) {
            return
        }
        // Reload as a cross-index update, re-register observers, push -1 as the shared scroll
        // offset, redraw all pages and return to page 0.
        setLifeIndexData(intent, true)
        initObserver()
        LifeIndexViewPagerAdapter.setScrollY(-1)
        binding.lifeIndexViewpager.adapter?.notifyDataSetChanged()
        binding.lifeIndexViewpager.setCurrentItem(0, false)
        if (isPhotoIndex()) {
            val latLng = LocationClient.getInstance().currentLocation?.getLatLng()
            if (latLng != null) {
                viewModel.getPhotoIndex(latLng.latitude, latLng.longitude)
            }
        }
    }

    private fun isPhotoIndex(): Boolean {
        return id == "PhotographyIndex"
    }

    private fun jumpBtnNeedShowByScroll(): Boolean {
        return id == "CyclingIndex"
    }

    /**
     * Ids in this list tie the activity to ForecastDataRepo: register on create, start refresh in
     * onStart, stop in onStop, unregister on destroy.
     */
    internal fun needSyncData(): Boolean {
        return when (id) {
            "SportIndex",
            "RainGearIndex",
            "StreetStallIndex",
            "AnglingIndex",
            "TakeoutIndex",
            "DatingIndex",
            "DryingIndex" -> true

            else -> false
        }
    }

    /**
     * Ids that have a jump button; the map entries above give each its route and label.
     */
    private fun showJumpButton(): Boolean {
        return when (id) {
            "CyclingIndex",
            "RoadConditionIndex" -> true

            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // Refresh runs only while the activity is started; onStop stops it.
        if (needSyncData()) {
            ForecastDataRepo.getInstance()
                .startRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        if (needSyncData()) {
            ForecastDataRepo.getInstance()
                .stopRefresh()
        }
    }

    /**
     * With a 60px threshold (20dp at 3x), going from 40 to 70 applies the page's header color and
     * going from 80 to 50 clears it; the date header moves up by exactly scrollY. getOrNull skips
     * the recolor when no color exists for the current page.
     */
    private fun scroll(scrollY: Int, oldScrollY: Int) {
        LifeIndexViewPagerAdapter.setScrollY(scrollY)
        binding.dateLayout
            .translationY = scrollY.toFloat() * -1
        val scrollIsOutOfThreshold = lastScrollY < scrollThreshold && scrollY >= scrollThreshold
        if (scrollIsOutOfThreshold) {
            LifeIndexHeaderPresenter.getHeaderColors()
                .getOrNull(binding.lifeIndexViewpager.currentItem)
                ?.let { binding.commonTitleLayout.setBackgroundColor(it) }
        } else if (lastScrollY > scrollThreshold && scrollY <= scrollThreshold) {
            binding.commonTitleLayout.setBackgroundColor(Color.TRANSPARENT)
        }
        lastScrollY = scrollY
        val needShowJumpBtn = jumpBtnNeedShowByScroll()
        if (!needShowJumpBtn) {
            return
        }
        // For CyclingIndex only, the jump button shows while scrollY is past SCROLL_DISTANCE in
        // pixels and hides otherwise.
        val shouldJumpUriTvShow = scrollY > SCROLL_DISTANCE.toPx()
        binding.tvJumpUri.setVisibleWithAnim(shouldJumpUriTvShow, shouldJumpUriTvShow)
    }

    /**
     * 初始化日期文字
     * @param offset 标准时间的时差
     */
    private fun initDayText(offset: Int = 0) {
        // 创建日历对象并设置时区为UTC
        val calendar =
            Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        // Shifting the UTC time by offset seconds and formatting in GMT yields the wall-clock date
        // of the target zone, e.g. 20:00 UTC with offset 28800 becomes 04:00 the next day, so day
        // 1 shows that next date.
        calendar.setTimeInMillis(System.currentTimeMillis() + offset * 1000L)
        // 日期格式
        var formatter: DateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("GMT+00:00")
        // 输出转换后的时间
        binding.day1Tv
            .text = formatter.format(calendar.getTime())
        // Each add moves one day forward, so day2 and day3 are the following dates, and the third
        // date is also used for day3Describe.
        calendar.add(Calendar.DATE, 1)
        binding.day2Tv
            .text = formatter.format(calendar.getTime())
        calendar.add(Calendar.DATE, 1)
        binding.day3Tv
            .text = formatter.format(calendar.getTime())
        with(binding.day1Tv) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        with(binding.day1Describe) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        binding.day3Describe.text =
            DateTextUtils.getDayDescription(calendar, this@LifeIndexActivity)
    }

    /**
     * Builds a bitmap as wide and tall as the larger of the date header and share title, draws the
     * header at the origin and the title shifted down by the status-bar height; returns null if
     * creation or drawing throws.
     */
    private fun getTopScreenShot(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val statusHeight = ScreenUtils.getStatusBarHeight(this)
            val header = binding.dateLayout
            val title = binding.shareTitle

            val screenShot = Bitmap.createBitmap(
                Math.max(header.width, title.width),
                Math.max(header.height, title.height), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(screenShot)
            header.draw(canvas)
            canvas.translate(0f, statusHeight.toFloat())
            title.draw(canvas)
            bitmap = screenShot
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
        return bitmap
    }
}

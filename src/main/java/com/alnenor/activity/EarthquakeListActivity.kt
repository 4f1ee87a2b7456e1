/*
 * Shows earthquakes as a map above a pager of three period lists, with a detail card for the
 * chosen quake and a share overlay. The view model's LiveData carries the shared state:
 * addObserver pushes marker data, the selected earthquake, camera targets and empty or error flags
 * into the map and the app bar card. Marker taps, card closing and list picks write back into that
 * same state. onCreate inflates the lateinit binding before initMap, initView and addObserver,
 * because each of them reads it.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.alnenor.activity.databinding.ActivityEarthquakeListBinding
import com.alnenor.activity.databinding.LayoutEarthquakeShareBinding
import com.alnenor.adapter.EarthquakeItemBinder
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.entity.Earthquake
import com.alnenor.extension.Density
import com.alnenor.fragment.EarthquakeListFragment
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.ToastUtils
import com.alnenor.view.RoundRectDrawable
import com.alnenor.viewmodel.EarthquakeMapViewModel
import com.alnenor.util.AppConstants
import org.json.JSONObject

/**
 *  地震数据列表页
 */
class EarthquakeListActivity : BaseActivity() {

    companion object {
        /**
         * Marks a launch from a push; addObserver then takes a one-time path that selects the
         * passed earthquake and adds it to the markers.
         */
        const val EARTHQUAKE_FROM_PAGE_PUSH = "from_page_push"

        /**
         * 从地震卡片打开
         * */
        const val EARTHQUAKE_FROM_PAGE_CARD = "from_page_card"

        /**
         * Extra key for fromPage; the earthquake uses the literal key "earthquake", which onCreate
         * reads back with getSerializableExtra.
         */
        const val EARTHQUAKE_FROM_PAGE = "from_page"

        /**
         * Either argument may be null; onCreate then gets no earthquake or no origin and selects
         * nothing up front.
         */
        fun createIntent(context: Context, earthquake: Earthquake?, fromPage: String?): Intent {
            return Intent(context, EarthquakeListActivity::class.java).apply {
                putExtra("earthquake", earthquake)
                putExtra(EARTHQUAKE_FROM_PAGE, fromPage)
            }
        }

        fun start(context: Context, earthquake: Earthquake?, fromPage: String?) {
            val intent = createIntent(context, earthquake,fromPage)
            context.startActivity(intent)
        }
    }

    /**
     * Set in requestDialogData; onDestroy calls dismissOneDayCard on it only if it was set.
     */
    private var globalDialogManager: GlobalDialogManager? = null

    lateinit var binding: ActivityEarthquakeListBinding

    private var fromPage: String? = null
    private var fromPageEarthquake: Earthquake? = null

    /**
     * Built on first access without locking; ViewModelProvider scopes it to this activity, so its
     * state outlives configuration changes.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(EarthquakeMapViewModel::class.java)
    }

    /**
     * Reused by getGlobalVisibleRect in dispatchTouchEvent and the app bar offset listener, so no
     * Rect is allocated per event.
     */
    private val paddingRect = Rect()
    private val iconRect = Rect()

    /**
     * 分享视图
     */
    private val layoutShareDelegate = lazy {
        // The Lazy itself is kept so isInitialized() can say whether the overlay exists.
        // shareListener adds it to layoutContainer once and afterwards only toggles its
        // visibility. onKeyDown and dispatchTouchEvent test it without creating it.
        PushDetailShareView(this).apply {
            onDisplayLocationTypeChange = { }
            page = "earthquake_details_share"
        }
    }

    /**
     * Reading this creates the overlay; code that only wants to check visibility asks
     * layoutShareDelegate.isInitialized() first.
     */
    val layoutShare by layoutShareDelegate


    private val fragments by lazy {
        // One fragment per page, built with EarthquakePeriodSelector(0), (1) and (2);
        // instantiateItem later swaps in the instances the pager actually shows.
        Array(3) { EarthquakeListFragment.newInstance(EarthquakePeriodSelector(it)) }
    }

    val shareBinding by lazy {
        LayoutEarthquakeShareBinding.inflate(layoutInflater).apply {
            root.isDrawingCacheEnabled = true
            //分享视图中隐藏发布时间
            layoutEarthquakeCard.tvPublishTime.isVisible = false
            // The share card is filled by the same EarthquakeItemBinder as list rows, so only its
            // look differs: a 7 dp corner radius converted to pixels and a white_skin fill.
            layoutEarthquakeCard.root.background = RoundRectDrawable(
                Density.dpToPxInt(
                    7
                ),
                getColor(R.color.white_skin)
            )
        }
    }
    /**
     * Wraps the share card's binding in the list's ViewHolder type, so shareItemBinder can fill it
     * exactly like a row.
     */
    private val shareItemViewHolder by lazy {
        EarthquakeItemBinder.ViewHolder(shareBinding.layoutEarthquakeCard)
    }
    private val shareItemBinder by lazy {
        EarthquakeItemBinder()
    }


    private fun addObserver() {

        viewModel.mapEarthquake.observe(this) {
            // This branch runs at most once per view model, since the flag is set to true first.
            // Later emissions, including ones after the activity is recreated, take the else
            // branch.
            if(fromPage == EARTHQUAKE_FROM_PAGE_PUSH && viewModel.isFromPagePushExecute.value != true) {
                viewModel.isFromPagePushExecute.value = true
                if(fromPageEarthquake != null) {
                    viewModel.selectEarthquake.value = fromPageEarthquake
                    binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(fromPageEarthquake!!.latitude,fromPageEarthquake!!.longitude)))
                    // The copy gets the pushed quake appended, so its marker is drawn even if the
                    // fetched list lacks it; the LiveData's own list stays unchanged.
                    val showList = ArrayList<Earthquake>(it).apply {
                        add(fromPageEarthquake!!)
                    }
                    viewModel.setEarthquakeMarker(
                        this@EarthquakeListActivity,
                        binding.mapView.map,
                        showList
                    )
                }else{
                    viewModel.selectEarthquake.value = null
                    viewModel.setEarthquakeMarker(
                        this@EarthquakeListActivity,
                        binding.mapView.map,
                        it
                    )
                }
            }else{
                // Acts only when the card shows nothing yet: the list's last element is selected
                // and the camera follows through mapCenterChange. For [A, B, C] with an empty
                // card, C is chosen.
                if (binding.earthquakeCard.currentEarthquake == null) {
                    val lastItem = it.last()
                    viewModel.selectEarthquake.value = lastItem
                    viewModel.mapCenterChange.value = LatLng(
                        lastItem.latitude,
                        lastItem.longitude
                    )
                }
                viewModel.setEarthquakeMarker(
                    this@EarthquakeListActivity,
                    binding.mapView.map,
                    it
                )
            }
        }

        // A null selection detaches the card from the app bar and redraws every marker. A non-null
        // one attaches the card at index 2 only when it is absent, so the exposure event fires
        // once per attach, not once per change.
        viewModel.selectEarthquake.observe(this) {
            if (it == null) {
                binding.appBarLayout.removeView(binding.earthquakeCard)
                viewModel.mapEarthquake.value?.let { list ->
                    viewModel.setEarthquakeMarker(
                        this,
                        binding.mapView.map,
                        list
                    )
                }
            } else {
                if (binding.appBarLayout.indexOfChild(binding.earthquakeCard) == -1) {
                    binding.appBarLayout.addView(binding.earthquakeCard, 2)
                    // 地震卡片区域曝光_app
                    TrackEventHelper.trackEventSimple(
                        "earthquake_details_card_show"
                    )
                }
            }
            // Runs in both branches, so clearing the selection also hands null to the card.
            binding.earthquakeCard.setEarthquake(it, true)
        }

        viewModel.mapCenterChange.observe(this) {
            binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(it))
        }
        viewModel.errorDataState.observe(this) {
            binding.layoutState.isVisible = it
        }

        viewModel.emptyDataState.observe(this) {
            binding.layoutEmptyState.isVisible = it
        }

        // The view model calls this when the user picks an item; expanding the app bar brings the
        // card and map into view.
        viewModel.onUserSelectItem = {
            binding.appBarLayout.setExpanded(true, true)
        }
    }

    /**
     * MapView.onCreate must get the saved state before the map is used; the other lifecycle calls
     * are forwarded in onResume, onPause and onDestroy.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
        val map = binding.mapView.map
        map.setMapLanguage(AppUtils.getLanguageCode(this))
        if (AppUtils.isDarkMode(this)) {
            map.mapType = AMap.MAP_TYPE_NIGHT
        }
        /**
         * 隐藏缩放控件
         */
        map.uiSettings.isZoomControlsEnabled = false
        // Selection goes through onSelectMarkerChange, and returning true reports the click as
        // handled.
        map.setOnMarkerClickListener {
            viewModel.onSelectMarkerChange(this, it)
            val json = JSONObject()
            json.put("type", "icon_earthquake")
            TrackEventHelper.trackEventJson("earthquake_details_click", json)
            true
        }
        // With a known location the camera centres there at zoom AppConstants.flagFive; without
        // one only the zoom changes and the centre stays where the map began.
        val location = LocationClient.instance.currentLocation
        location?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it.latLng, AppConstants.flagFive))
        } ?: let {
            map.moveCamera(CameraUpdateFactory.zoomTo(AppConstants.flagFive))
        }
        // 切换为地震图层说明
        binding.mapLayerExplain.changeLayerType(14)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnShare.setImageResource(
            if (AppUtils.isDarkMode(this@EarthquakeListActivity)) {
                R.drawable.share
            } else {
                R.drawable.share_dark
            }
        )
        // Clearing the selection makes the selectEarthquake observer detach the card and restore
        // all markers.
        binding.earthquakeCard.onCloseListener = {
            viewModel.selectEarthquake.value = null
        }
        binding.earthquakeCard.isFromMain = false
        // The menu bar entry and the icon share this handler; the tracked type is bar_column for
        // menuDisasterPrevention and icon_column for any other view.
        val columnClick = { view: View ->
            val intent = Intent(this@EarthquakeListActivity, ColumnArticlesActivity::class.java)
            intent.putExtra(
                "column_id",
                "64194cea8d99c179a1189349"
            )
            startActivity(intent)
            val searchProperties = JSONObject()
            searchProperties.put("type", if(view == binding.menuDisasterPrevention) "bar_column" else "icon_column")
            TrackEventHelper.trackEventJson("earthquake_details_click", searchProperties)
        }
        binding.menuDisasterPrevention.setOnClickListener(columnClick)
        binding.ivDisasterPrevention.setOnClickListener(columnClick)

        with(binding.tabLayout){
            setTabData(resources.getStringArray(R.array.earthquake_periods))
            // Keeps the segment tabs in step with swipes; taps drive the pager the other way
            // through onTabSelect.
            val periodSelector = { tab: SegmentTabLayout, position: Int ->
                tab.currentTab = position
            }
            binding.viewPager.adapter = object : FragmentStatePagerAdapter(
                supportFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ){
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                // After recreation, FragmentStatePagerAdapter may return a restored fragment
                // rather than the one in the array. Storing it back keeps firstItem and loadData
                // on the list actually shown, for example position 1 after a rotation.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val fragment = super.instantiateItem(container, position) as EarthquakeListFragment
                    fragments[position] = fragment
                    return fragment
                }
            }
            setOnTabSelectListener(object :OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    binding.viewPager.currentItem = position
                    binding.appBarLayout.setExpanded(true, true)
                }

                override fun onTabReselect(position: Int) {

                }
            })
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    periodSelector(this@with, position)
                    binding.appBarLayout.setExpanded(true, true)
                }
            })
            // With three fragments the limit is 2, so no period page is destroyed while switching
            // tabs.
            binding.viewPager.offscreenPageLimit = fragments.size - 1
        }

        /**
         * 禁止AppBarLayoutScroll
         */
        binding.appBarLayout.setOnTouchListener { _, _ -> true }

        // The bar entry shows only when the icon's visible rect has a bottom of 0 or less. The tab
        // strip turns plain white once fully collapsed: with a range of 600, an offset of -600
        // gives white, while -300 keeps the wrapper background.
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            binding.ivDisasterPrevention.getGlobalVisibleRect(iconRect)
            if (iconRect.bottom > 0) {
                binding.menuDisasterPrevention.isVisible = false
            }else{
                binding.menuDisasterPrevention.isVisible = true
            }

            binding.apply {
                if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    binding.tabLayoutContainer.setBackgroundColor(getColor(R.color.white))
                } else {
                    binding.tabLayoutContainer.setBackgroundResource(R.drawable.bg_earthquake_tab_wrapper)
                }
            }
        }
        // The first share adds the overlay at full size (-1 is MATCH_PARENT). Later shares just
        // make it visible again, because onKeyDown hides it with GONE instead of removing it.
        val shareListener: (earthquake: Earthquake) -> Unit = {
            if (layoutShareDelegate.isInitialized()) {
                layoutShare.visibility = View.VISIBLE
            } else {
                binding.layoutContainer.addView(
                    layoutShare,
                    ConstraintLayout.LayoutParams(-1, -1)
                )
            }
            onShareClick(it)
        }
        binding.btnShare.setOnClickListener {
            // Without a selection, the current page's first item is shared; if that is null too, a
            // toast is shown instead.
            val earthquake =
                viewModel.selectEarthquake.value ?: fragments[binding.viewPager.currentItem].firstItem
            if (earthquake == null) {
                ToastUtils.showToast(this@EarthquakeListActivity, R.string.no_data)
                return@setOnClickListener
            }
            shareListener(earthquake)
        }
        binding.btnRetry.setOnClickListener {
            // Retry reloads only the first period's fragment.
            fragments[0].loadData()
        }

        // Dragging the app bar is left to AppBarDragCallback. The touch listener above already
        // consumes direct touches on it. The cast expects the behavior to be an
        // AppBarLayout.Behavior.
        val layoutParams = binding.appBarLayout.layoutParams as (CoordinatorLayout.LayoutParams)
        val behavior = layoutParams.behavior
        behavior?.let {
            val appBarLayoutBehavior = it as AppBarLayout.Behavior
            appBarLayoutBehavior.setDragCallback(AppBarDragCallback())
        }
    }

    /**
     * The card is bound first, then the marker is taken from the last selected one or searched for
     * by earthquake; without a marker nothing more happens. The camera jumps without animation to
     * the marker before the screenshot, and MapScreenshotListener receives the map, the marker and
     * this activity.
     */
    private fun onShareClick(earthquake: Earthquake) {
        shareItemBinder.bind(shareItemViewHolder, earthquake)
        val marker = viewModel.lastSelectMarker ?: viewModel.findMarker(earthquake)
        marker ?: return
        val map = binding.mapView.map
        map.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
        map.getMapScreenShot(MapScreenshotListener(map, marker, this))
    }

    private fun requestDialogData() {
        globalDialogManager = GlobalDialogManager(this).apply {
            showForPage(this@EarthquakeListActivity, "earthquake")
        }
    }

    /**
     * Touches inside viewPadding are handed to the map, except while the share overlay or the
     * error layout is visible. The copy is shifted up by the title height plus the status bar
     * height: with 48 and 24 px, a touch at y 300 reaches the map at 228. Returning true keeps
     * views under the padding from receiving it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        binding.viewPadding.getGlobalVisibleRect(paddingRect)
        if (paddingRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            if (layoutShareDelegate.isInitialized() && layoutShare.visibility == View.VISIBLE) {
                return super.dispatchTouchEvent(ev)
            }
            if (binding.layoutState.isVisible) {
                return super.dispatchTouchEvent(ev)
            }
            val newEv = MotionEvent.obtain(ev)
            newEv.offsetLocation(
                0f,
                -binding.titleLayout.height.toFloat() - StatusBarUtil.getStatusBarHeight(this)
            )
            binding.mapView.dispatchTouchEvent(newEv)
            newEv.recycle()
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The binding must exist before the init calls; the intent is read only after observers are
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarthquakeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.applyStatusBarColor(this, R.color.white)
        if ((!AppUtils.isDarkMode(this))) {
            StatusBarUtil.setLightStatusBar(this)
        }
        initMap(savedInstanceState)
        initView()
        addObserver()
        fromPage = intent?.getStringExtra(EARTHQUAKE_FROM_PAGE)
        fromPageEarthquake = intent?.getSerializableExtra("earthquake") as Earthquake?
        if(fromPageEarthquake != null && fromPage == EARTHQUAKE_FROM_PAGE_CARD) {
            viewModel.selectEarthquake.value = fromPageEarthquake
            binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(fromPageEarthquake!!.latitude,fromPageEarthquake!!.longitude)))
        }
        // 地震详情列表展示
        TrackEventHelper.trackEventSimple("earthquake_details_show")
        requestDialogData()
    }

    /**
     * Closes the dialog manager's one-day card and destroys the map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        globalDialogManager?.dismissOneDayCard()
        binding.mapView.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first hides a visible share overlay and consumes the key; otherwise normal
            // handling applies.
            if (layoutShareDelegate.isInitialized() && layoutShare.visibility == View.VISIBLE) {
                layoutShare.visibility = View.GONE
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

}

/*
 * Inflates the main screen layout and wires a title bar, a loading view, an activity banner and a
 * ViewPager2 whose pages are the locations held in LocationDataRepo. Scrolling updates the title
 * bar address and the location client's suspend count. Selecting a page caches that page's
 * HomepageFragment, weather view and bottom sheet, which the time-text and tab methods then act
 * on. refreshFavoriteSortOrder rewrites the repository list in place to match a saved place-id
 * order, keeping a current-location entry first, then rebinds the pager and returns it to the same
 * location. Calls that need the adapter do nothing until setPagerAdapter has run.
 */
package com.alnenor.view

import analytics.PageTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.AppInitializer
import com.alnenor.activity.AddressActivity
import com.alnenor.adapter.HomeFragmentPagerAdapter
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.activities.view.SlideLayoutView
import com.alnenor.container.home.fragment.HomepageFragment
import com.alnenor.differ.trackEvent
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationResult
import com.alnenor.entity.UserInfo
import com.alnenor.extension.nullToZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TTSManager
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.viewmodel.WeatherViewModel
import com.umeng.analytics.MobclickAgent
import com.alnenor.util.AppConstants
import analytics.EventReporter
import app.home.share.WeatherShareHelper

class MainActivityView : FrameLayout {

    companion object {

        /**
         * Home type codes passed to setHomeType; only TYPE_1 is checked here, and it switches the
         * title bar's address indicator on.
         */
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
    }

    val loadingLayout: MainLoadingView

    val titleBar: MainTitleView
    /**
     * Assigned by setupBanner from the inflated layout during construction.
     */
    var viewActivitiesBanner: SlideLayoutView? = null

    @JvmField
    val viewPager: ViewPager2

    private var splashType = 0

    /**
     * Null until setPagerAdapter runs; every adapter call below uses a safe call, so each one is a
     * no-op before then.
     */
    private var pagerAdapter: HomeFragmentPagerAdapter? = null


    private var homepageEventListener: HomepageFragment.OnEventListener? = null


    /**
     * Creates the forwarding listener once and reuses it. The adapter and every selected
     * HomepageFragment therefore share one object, and it reads onEventClickListener when an event
     * fires, not when the listener is created.
     */
    private fun getHomepageOnEventListener(): HomepageFragment.OnEventListener {
        if (homepageEventListener == null) {
            homepageEventListener = object : HomepageFragment.OnEventListener {
                override fun onEvent(app: Boolean) {
                    onEventClickListener?.onEvent(app)
                }
            }
        }
        return homepageEventListener!!
    }

    /**
     * Replaced in onPageSelected; weatherView and bottom_sheet are read from it at the same
     * moment, so all three describe the last selected page.
     */
    private var homepageFragment: HomepageFragment? = null
    private var weatherView: MainWeatherView? = null
    var bottom_sheet: BottomSheet? = null
        private set

    private var onEventClickListener: OnEventClickListener? = null

    private var homeType: Int = TYPE_1

    // Reports the first idle state of the pager only once
    private var pageEventPending = true

    private val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * Last rounded page index sent to the title bar from onPageScrolled. Starting at -1 makes the
     * first scroll callback always update the title; later callbacks for the same index are
     * ignored.
     */
    private var lastPageIndex = -1

    /**
     * The vals must be assigned in the constructor, so the views are looked up right after
     * inflation. setupListeners uses titleBar and viewPager, so it must run after both are set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.main_activity_view, this)

        loadingLayout = findViewById(R.id.loadingdata_layout)

        titleBar = findViewById(R.id.titlebar)
        // Top padding equal to the status bar height keeps the title content below the status bar.
        titleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)

        viewPager = findViewById(R.id.main_view_pager)

        setupListeners()
        setupBanner()
    }

    /**
     * Anchors the banner to the bottom-end corner of this FrameLayout with a bottom margin from a
     * dimension resource. The modified params are assigned back so the view lays out again.
     */
    fun setupBanner() {
        viewActivitiesBanner = findViewById(R.id.viewActivitiesBanner)
        (viewActivitiesBanner?.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            bottomMargin = ResourceUtil.getDimensionPixelSize(R.dimen.slide_layout_margintop)
        }.also {
            viewActivitiesBanner?.layoutParams = it
        }
    }

    /**
     * While the repository reports loading, gives its first location to the first page's
     * HomepageFragment, then tells the adapter to rebind all pages.
     */
    fun refreshLocations() {
        val locationDataRepo = LocationDataRepo.getInstance()

        if (locationDataRepo.getLoading()) {
            val findFragmentByPosition = pagerAdapter?.fragments?.get(0)
            if (findFragmentByPosition is HomepageFragment && locationDataRepo.getLocations().isNotEmpty()) {
                findFragmentByPosition.location = locationDataRepo.getLocations()[0]
            }
        }
        pagerAdapter?.notifyDataSetChanged()
    }


    fun onResumeRefresh() {
        WeatherShareHelper.showCommentDialog(context)
        viewActivitiesBanner?.onResume()

        refreshFavoriteSortOrder()
    }

    /**
     * Called on resume. Reads the user's saved place-id order and reorders the shared location
     * list only when the favorites differ from it. Any exception is caught and logged, including
     * the one thrown when the user id is null at the !! below.
     */
    fun refreshFavoriteSortOrder() {
        try {
            val userId = AppUtils.getUserId()
            val savedOrder =
                DataProvider.weatherCacheProvider.getUserSortOrder(userId!!)
            val locationDataRepo = LocationDataRepo.getInstance()
            val locations = locationDataRepo.getLocations().filterNotNull()
            if (locations.isEmpty()) return
            // Fall back to the repository's place ids when no saved order exists
            val placeIds: List<String> = if (savedOrder.isNullOrEmpty()) {
                val repoPlaceIds = locationDataRepo.getPlaceIds()
                if (repoPlaceIds.isNullOrEmpty()) return
                repoPlaceIds
            } else {
                savedOrder
            }

            // The page and its location are recorded before reordering so the same location can be
            // selected again afterwards.
            val currentPosition = viewPager.currentItem
            val currentLocation = locations.getOrNull(currentPosition)

            // A current-location entry at index 0 has no place in the saved order, so it is left
            // out of the comparison and the sort.
            val favoriteLocations = if (locations.isNotEmpty() && locations[0].isCurrentLocation) {
                locations.drop(1)
            } else {
                locations
            }

            // Example: favorites [A, B] with order [A, B] return here with no rebind; with order
            // [B, A] the method goes on.
            if (isSameOrder(favoriteLocations, placeIds)) return

            val sortedFavorites = sortFavoritesByOrder(favoriteLocations, placeIds)

            // The current-location page always stays first
            val sortedList = mutableListOf<LocationResult>()
            if (locations.isNotEmpty() && locations[0].isCurrentLocation) {
                sortedList.add(locations[0])
            }
            sortedList.addAll(sortedFavorites)
            // The repository list is changed in place rather than replaced, so anything that reads
            // getLocations() afterwards sees the new order.
            locationDataRepo.getLocations().apply {
                clear()
                addAll(sortedList)
            }


            var targetCurrentPosition = currentPosition
            if (currentLocation != null) {
                // Matches by place_id, or treats two current-location entries as the same page.
                // Example: if page 2 showed C and the new list is [cur, C, A, B], newIndex is 1.
                val newIndex = sortedList.indexOfFirst {
                    it.place_id == currentLocation.place_id ||
                            (it.isCurrentLocation && currentLocation.isCurrentLocation)
                }
                if (newIndex >= 0) {
                    targetCurrentPosition = newIndex
                }
            }

            pagerAdapter?.notifyDataSetChanged()


            // Posted so the jump runs after the rebind request; passing false moves to the page
            // without animation.
            if (targetCurrentPosition != currentPosition) {
                viewPager.post {
                    viewPager.setCurrentItem(targetCurrentPosition, false)
                }
            }
        } catch (e: Exception) {
            AppLog.logError("MainActivityView", "refreshFavoriteSortOrder error: ${e.message}")
        }
    }

    /**
     * Splits the favorites into those whose place_id appears in the order list and those whose id
     * does not, then sorts the first group by its index in that list. Example: favorites [X, B, A]
     * with order [A, B] give [X, A, B]. If an id appears twice in the order list, toMap keeps its
     * last index.
     */
    fun sortFavoritesByOrder(
        favorites: List<LocationResult>,
        orderPlaceIds: List<String>
    ): List<LocationResult> {
        val orderIndexMap = orderPlaceIds.mapIndexed { index, placeId -> placeId to index }.toMap()

        val sortedList = mutableListOf<LocationResult>()
        val remaining = mutableListOf<LocationResult>()

        for (location in favorites) {
            val placeId = location.place_id
            if (placeId != null && orderIndexMap.containsKey(placeId)) {
                sortedList.add(location)
            } else {
                remaining.add(location)
            }
        }

        sortedList.sortBy { orderIndexMap[it.place_id] ?: -1 }

        // Locations without a saved order come before the ordered ones
        return remaining + sortedList
    }

    /**
     * Compares by position: true only when the sizes match and each place_id equals the id at the
     * same index, so [A, B] against [B, A] is false.
     */
    fun isSameOrder(favorites: List<LocationResult>, orderPlaceIds: List<String>): Boolean {
        if (favorites.size != orderPlaceIds.size) return false
        return favorites.zip(orderPlaceIds).all { (location, placeId) ->
            location.place_id == placeId
        }
    }


    /**
     * For a cached location, sets the title bar's cache status to 0 unless only the address is
     * being updated, and shows the cached weather's age in seconds. Example: a cacheTime 120000 ms
     * before now gives 120.
     */
    fun updateLocationDisplay(location: CLocation, isSwapped: Boolean) {
        if (location.isCacheLocation && !location.onlyUpdateAddress) {
            titleBar.setCacheStatus(0)
        }
        if (location.isCacheLocation) {
            val time = System.currentTimeMillis()
            val weatherData = DataProvider.weatherCacheProvider.weatherData
            val sec =
                (time  - (weatherData?.cacheTime).nullToZero()) / 1000
            weatherView?.weather_content?.changeTime(sec)
        }
        val address = location.address
        // A null or empty alias falls back to the city name for the title.
        val title = location.labelAlias ?: ""
        titleBar.setAddress(
            address,
            title.ifEmpty { location.city },
            isSwapped,
            viewPager.currentItem
        )
    }


    /**
     * Implemented by the host. onEvent gets true from the title bar's current-location click, and
     * HomepageFragment events are forwarded through the same method.
     */
    interface OnEventClickListener {
        fun onEvent(app: Boolean)
        fun onRefresh()
    }

    /**
     * Goes back to page 0 with the default animated scroll; does nothing when already there.
     */
    fun resetToFirstPage() {
        if (viewPager.currentItem != 0) {
            viewPager.setCurrentItem(0)
        }
    }

    fun setupListeners() {
        titleBar.setOnEventClickListener(object : MainTitleView.OnEventClickListener {
            override fun onLocationClick() {
               // Starts the address screen for a result with REQUEST_CODE_ADDRESS, so the host
               // activity handles its outcome. The analytics events below fire even when no
               // activity is found.
               val activity = titleBar.findFragmentActivity()
                if (activity != null) {
                    val intent = Intent(context, AddressActivity::class.java)
                    activity.startActivityForResult(intent, AppConstants.REQUEST_CODE_ADDRESS)
                    activity.overridePendingTransition(
                            R.anim.slide_in_from_right,
                            R.anim.slide_vacant
                    )
                }

                MobclickAgent.onEvent(context, "LocationTextClick")
                PageTracker.trackAddressClick("pic")
            }


            // Retries loading through the view model, passing the cache status the title bar
            // reported. The fragment manager may be null when no FragmentActivity is found.
            override fun onCacheErrorClick(cacheStatus: Int) {
                weatherViewModel.retry(
                        context ?: AppInitializer.getContext(),
                        findFragmentActivity()?.supportFragmentManager,
                        cacheStatus
                )
            }

            override fun onMenuClick() {
                EventReporter.reportEvent("OpenRightMenu_Click")
            }

            override fun onCurLocClick() {
                onEventClickListener?.onEvent(true)
            }

            override fun onShareClick() {
                WeatherShareHelper.shareWeather(context)
            }
        })
        viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        // The cast requires the view's context to be an Activity; any other
                        // context throws here.
                        if (state == ViewPager2.SCROLL_STATE_IDLE && pageEventPending) {
                            trackEvent(context as Activity, "060")
                            pageEventPending = false
                        }
                    }

                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // Any scroll movement stops text-to-speech playback.
                        TTSManager.get(AppInitializer.getThisApplication()).stopPlayback()

                        // Rounds to the page that covers most of the screen. Example: position 1
                        // with offset 0.6 gives 2, and with offset 0.4 gives 1.
                        val displayIndex = Math.round(position + positionOffset)
                        val locationResults =
                                LocationDataRepo.getInstance().getLocations()

                        if (locationResults.size > displayIndex && lastPageIndex != displayIndex
                        ) {
                            lastPageIndex = displayIndex

                            // lastPageIndex is set before this check, so a null entry still counts
                            // as shown, and the title is not tried again for it until another
                            // index appears.
                            val locationResult = locationResults[displayIndex] ?: return
                            if (displayIndex != 0) {
                                LocationClient.getInstance()
                                        .setSuspendCount(2)
                            } else {
                                LocationClient.getInstance().setSuspendCount(0)
                            }
                            titleBar.setAddress(
                                    locationResult.location,
                                    locationResult.labelAlias,
                                    locationResult.isCurrentLocation,
                                    viewPager.currentItem
                            )
                        }

                    }

                    override fun onPageSelected(position: Int) {
                        // The fragment is looked up by the adapter's item id for this position,
                        // not by the position itself.
                        val itemId = pagerAdapter?.getItemId(position)
                        homepageFragment =
                                pagerAdapter?.fragments?.get(itemId.nullToZero()) as? HomepageFragment
                        if (homepageFragment != null) {
                            weatherView = homepageFragment?.weatherView
                            bottom_sheet = homepageFragment?.bottomSheet
                            bottom_sheet?.lifeIndexCard?.pageIndex = position
                            bottom_sheet?.historyTempCard?.pageIndex = position

                            // Clears any horizontal shift left on the background image.
                            weatherView?.weather_content?.weatherBgImg?.translationX = 0f
                            // Each selected fragment gets the shared listener, so its events reach
                            // onEventClickListener.
                            homepageFragment?.onEventLister = getHomepageOnEventListener()
                            homepageFragment?.refreshBgColor()
                        }
                    }

                }
        )
    }

    /**
     * Skipped in debug mode; like the idle-state event, it needs the context to be an Activity.
     */
    fun trackEvent(type: String) {
        if (AppInitializer.debugMode.not()) {
            trackEvent(context as Activity, type)
        }
    }

    /**
     * Shows the cached weather's age in seconds; a positive timeMillis replaces the computed age.
     * Example: timeMillis 5000 shows 5 whatever the cache time is, while the default -1 uses now
     * minus cacheTime.
     */
    fun updateWeatherTimeText(timeMillis: Long = -1) {
        val currentTime = System.currentTimeMillis()
        val weatherData = DataProvider.weatherCacheProvider.weatherData
        val cacheTime = (weatherData?.cacheTime).nullToZero()
        var timeDifference = currentTime - cacheTime
        if (timeMillis > 0) timeDifference = timeMillis
        val displaySec = timeDifference / 1000
        weatherView?.weather_content?.changeTime(displaySec)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentDisplayIndex(index: Int) {
        try {
            pagerAdapter?.notifyDataSetChanged()
            viewPager.setCurrentItem(index, false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setHomeType(type: Int) {
        homeType = type
        titleBar.setAddressIndicatorVisible(type == TYPE_1)
    }

    /**
     * Must run before the pager can show pages. Every adapter change notification, whatever its
     * range, is routed to onChanged, so the adapter refreshes all of its data.
     */
    fun setPagerAdapter(fragment: Fragment) {
        val adapter = HomeFragmentPagerAdapter(fragment, getHomepageOnEventListener())
        pagerAdapter = adapter
        viewPager.adapter = adapter

        // With state saving off, the pager neither saves nor restores its own state along with the
        // view hierarchy.
        viewPager.isSaveFromParentEnabled = false
        viewPager.isSaveEnabled = false
        titleBar.setupWithViewpager(viewPager)
        pagerAdapter?.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pagerAdapter?.refreshData()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                this.onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }
        })
        // Child 0 of a ViewPager2 is its internal RecyclerView. Item prefetch is turned off there,
        // and one page is kept on each side of the visible page.
        viewPager.post {
            (viewPager.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled = false
            viewPager.offscreenPageLimit = 1
            viewPager.setPageTransformer(LocationTransformer())
            viewPager.isSaveEnabled = false
        }
    }

    fun setUser(userInfo: UserInfo?) {
        titleBar.setUser(userInfo)
    }

    fun setOnEventClickListener(listener: OnEventClickListener?) {
        onEventClickListener = listener
    }

    fun setSplash_type(type: Int) {
        splashType = type
    }

    /**
     * Rebinds the pages, then on a posted run keeps the current page unless position equals it, in
     * which case it picks page 0. Example: with current 3, position 3 gives 0 and position 1 gives
     * 3. The callback always gets the chosen index before the jump.
     */
    fun selectPosition(position: Int, selectPositionCallback: (newPosition: Int) -> Unit) {
        val currentItem = viewPager.currentItem


        pagerAdapter?.notifyDataSetChanged()

        viewPager.post {
            val newPosition = if (position == currentItem) {
                0
            } else {
                currentItem
            }
            selectPositionCallback(newPosition)

            if (newPosition != currentItem) {
                viewPager.setCurrentItem(newPosition, false)
            }
        }
    }

    fun notifyPageInserted(position: Int) {
        pagerAdapter?.notifyItemInserted(position)
    }

    /**
     * Inserted pages are reported as starting at index 0.
     */
    fun notifyPagesInserted(itemCount: Int) {
        pagerAdapter?.notifyItemRangeInserted(0, itemCount)
    }

    fun refreshItemAt(position: Int) {
        pagerAdapter?.notifyItemChanged(position)
    }

    /**
     * Does nothing until a selected page has supplied a bottom sheet, and does nothing for tabs
     * other than 0. For tab 0 it reports event 040, shows the address indicator, posts 0 on
     * EVENT_SWITCH_TO_WEATHER and scrolls the page to the top. The typhoon card is refreshed only
     * when the guard path is shown and the user_initiative_typhoon_action preference is true.
     */
    fun onTabSelected(tabIndex: Int) {
        if (bottom_sheet == null) {
            return
        }

        if (tabIndex == 0) {
            trackEvent("040")
            titleBar.setAddressIndicatorVisible(true)
            LiveEventBus.get().with("EVENT_SWITCH_TO_WEATHER").setValue(0)
            if (TyphoonDataRepo.getInstance().guardPathShown) {
                if (PreferenceStore.getInstance().get(
                                "user_initiative_typhoon_action",
                                false
                        )
                ) {
                    bottom_sheet?.updateTyphoonCard()
                }
            }
            homepageFragment?.scrollToTop()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun removeView(view: View?) {
        super.removeView(view)
    }
}

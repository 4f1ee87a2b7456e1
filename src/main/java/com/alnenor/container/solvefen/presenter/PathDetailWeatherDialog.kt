/*
 * Shows a bottom sheet of weather along driving routes, with one tab per route item and a list of
 * weather points for the selected route. showWithData must be called first: it shows the dialog,
 * which inflates the binding, stores the per-route weather map and route items, builds the tabs
 * and fills the list for the item marked selected. Tab switches report the route through
 * onSelectPath. selectPathIndex re-marks the selected item and refills the list from the stored
 * map. Tapping a point reports it through click and highlights it. Touches outside the sheet pass
 * through to the activity, and the list's height follows the sheet's expanded or collapsed state.
 */
package com.alnenor.container.solvefen.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.DrivingTracker
import com.amap.api.maps.model.LatLng
import com.amap.api.services.route.DrivePathV2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.alnenor.activity.databinding.LayoutSolveFenInfoBinding
import com.alnenor.bean.solvefen.SolveFenEntity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.solvefen.adapter.PathPointWeatherAdapter
import com.alnenor.entity.LocationResult
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.toLatLng
import drive.weather.DrivePathItem
import drive.weather.SolveFenPoint
import drive.weather.WeatherDescription
import marker.WeatherMarker

class PathDetailWeatherDialog(
    var endCity: String,
    var mContext: Context,
    val onSelectPath: (DrivePathV2) -> Unit,
    val onClickShare: () -> Unit,
    val activity: FragmentActivity? = mContext as? FragmentActivity,
    val click: (SolveFenPoint) -> Unit
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {

    private var _binding: LayoutSolveFenInfoBinding? = null

    /**
     * Throws until onCreate has inflated the layout, so views can only be reached after show() has
     * run.
     */
    private val binding get() = _binding!!

    /**
     * A tapped point is logged and reported to the host through click, then highlighted while the
     * sheet collapses.
     */
    private val adapter = PathPointWeatherAdapter(context) {
        DrivingTracker.trackSpotWeatherCard(it.entity.skyConCode, it.entity.cityName)
        click.invoke(it)
        selectPoint(it)
    }

    /**
     * Route items backing the tabs, in tab order; their isSelected flags decide which route's
     * weather is listed.
     */
    private var pathInfoModels: List<DrivePathItem>? = null

    /**
     * Mirrors the tab order of pathInfoModels, so a selected tab's index maps back to its route
     * item.
     */
    private val tabs = mutableListOf<TabLayout.Tab>()

    /**
     * 364dp converted to pixels; the collapsed list height is derived from it.
     */
    private val peekHeight = Density.dpToPx(364).toInt()

    /**
     * Route last shown through selectPathIndex; showWithData resets it so the next selection keeps
     * the remembered point.
     */
    private var lastDrivePathV2: DrivePathV2? = null

    /**
     * Weather per route, looked up by the DrivePathV2 of the selected item.
     */
    private var weatherDataMap: HashMap<DrivePathV2, SolveFenEntity>? = null

    /**
     * Location whose exactly matching weather point gets a dot; kept while the same route stays
     * selected.
     */
    private var point: LatLng? = null

    private val layoutManager = LinearLayoutManager(context)

    init {
        behavior.peekHeight = Density.dpToPx(364).toInt()
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keeps the list's height in step with the sheet. -1 is MATCH_PARENT when expanded
                // or moving. When collapsed, the list is cut to the part of the peek area below
                // llContent's top: for example, a 1092px peek with llContent at 300px gives 792px.
                val lp = binding.recyclerView.layoutParams
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.tvBack.setVisible()
                        lp?.also {
                            it.height = -1
                            binding.recyclerView.layoutParams = it
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.tvBack.setInvisible()
                        lp?.also {
                            it.height = peekHeight - binding.llContent.top
                            binding.recyclerView.layoutParams = it
                        }
                    }
                    else -> {
                        lp?.also {
                            it.height = -1
                            binding.recyclerView.layoutParams = it
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
        // Transparent, undimmed window; outside taps and back presses do not dismiss it, so only
        // the close and back buttons do.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        // Lets the content draw under the status bar with dark status bar icons.
        this.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutSolveFenInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView(binding)
    }


    private fun initAdapter(binding: LayoutSolveFenInfoBinding) {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(binding: LayoutSolveFenInfoBinding) {
        // Touches on the area outside the sheet go to the activity below instead of being consumed
        // by the dialog.
        val view = this.findViewById<View>(com.flyco.tablayout.R.id.touch_outside)
        view?.setOnTouchListener { _, event ->
            passThrough(event)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            DrivingTracker.clickListClose()
        }
        binding.tvBack.setOnClickListener {
            dismiss()
            DrivingTracker.clickListReturn()
        }
        binding.ivShare.setOnClickListener {
            onClickShare.invoke()
        }

        initAdapter(binding)
    }


    /**
     * Shifts the event down by the status bar height so its y lines up with the activity's window,
     * then dispatches it. The event is changed in place, and without an activity the touch is
     * reported as not handled.
     */
    private fun passThrough(event: MotionEvent): Boolean {
        event.offsetLocation(0f, StatusBarUtil.getStatusBarHeight(context).toFloat())
        return activity?.dispatchTouchEvent(event) ?: false
    }

    private fun selectPoint(item: SolveFenPoint) {
        // Collapses the sheet, then leaves only the given point selected; rows whose flag does not
        // change are not redrawn.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        adapter.data.forEachIndexed { index, i ->
            if (i as? SolveFenPoint == item) {
                (i as SolveFenPoint).isSelected = true
                adapter.notifyItemChanged(index)
            } else if ((i as? SolveFenPoint)?.isSelected == true) {
                (i as SolveFenPoint).isSelected = false
                adapter.notifyItemChanged(index)
            }
        }
    }


    /**
     * Builds the rows for one route and attaches the destination's multi-day forecast to the last
     * row; it also stores endCity and latLng for later refills.
     */
    private fun setRecyclerViewData(
        it: SolveFenEntity,
        latLng: LatLng? = null,
        endCity: String,
        entity: DrivePathV2?
    ) {
        this.endCity = endCity
        this.point = latLng
        val data = arrayListOf<SolveFenPoint>()
        it.weatherPoint?.forEach {
            // A dot marks the point whose position exactly equals latLng; isVisible marks the
            // point lying at the end of the route polyline.
            val isShowDot = it.position2?.latitude == latLng?.latitude &&
                    it.position2?.longitude == latLng?.longitude
            val endLocation = entity?.polyline?.last()?.toLatLng()
            data.add(
                SolveFenPoint(
                    it,
                    isShowDot,
                    isVisible = MapUtils.isSameLatLng(
                        endLocation,
                        it.position2?.toLatLng()
                    ),
                )
            )
        }

        val list = arrayListOf<WeatherDescription>()
        // Falls back to 0 when no day is today or there is no forecast, so with no entry for
        // today, indices 0 to 6 are kept.
        var todayIndex = it.destinationWeather?.skyCon?.indexOfFirst { s ->
            DateUtils.isToday(s.dateMillis)
        }?.coerceAtLeast(0) ?: 0
        // zip pairs each day's sky condition with its temperature and stops at the shorter list;
        // the Unit results are discarded, since the loop only fills list.
        it.destinationWeather?.skyCon?.zip(
            it.destinationWeather!!.temperature
        ) { skycon, temperature ->
            val index = it.destinationWeather!!.skyCon.indexOf(skycon)
            if (DateUtils.isToday(skycon.dateMillis)) {
                todayIndex = index
            }

            // todayIndex is found before the loop, so earlier entries are skipped. If today is at
            // index 2, indices 2 through 8 pass, giving up to seven days.
            if (index in todayIndex until todayIndex + 7) {
                list.add(
                    WeatherDescription(
                        code = skycon.valueInt,
                        tempDes = String.format(
                            ResourceUtil.getString(R.string.drive_weather_end_point_temp),
                            temperature.minRounded.toString(),
                            temperature.maxRounded.toString()
                        ),
                        dateTimeDes = skycon.formatTime(), // 日期
                    )
                )
            }
            Unit
        }
        // Only the last row carries the destination marker; with no weather points nothing is
        // attached.
        data.lastOrNull()?.marker = WeatherMarker(
            endCity = endCity,
            daily = list
        )

        adapter.setData(data)

        // Posted so the scroll runs after the new rows are laid out; a row already marked selected
        // is brought to 20px from the top, and with several the last one wins.
        binding.recyclerView.post {
            data.forEachIndexed { index, solveFenPoint ->
                if (solveFenPoint.isSelected) {
                    layoutManager.scrollToPositionWithOffset(index, 20)
                }
            }
        }

    }


    /**
     * Rebuilds the tabs from the route items, showing each item's isSelected flag through title
     * colour and indicator visibility.
     */
    private fun setTabLayout(pathInfoModels: List<DrivePathItem>) {
        binding.tabLayout.removeAllTabs()
        // With one route the tab is left-aligned and wraps its content; with several, tabs fill
        // the full-width row.
        if (pathInfoModels.size == 1) {
            binding.tabLayout.setTabGravity(TabLayout.GRAVITY_START)
            val tabLayout = binding.tabLayout
            (tabLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.rightToRight = ConstraintLayout.LayoutParams.UNSET
                it.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                tabLayout.layoutParams = it
            }
        } else {
            val tabLayout = binding.tabLayout
            (tabLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                tabLayout.layoutParams = it
            }
            binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        }
        tabs.clear()
        // A no-op listener stays in place while tabs are added and selected. Adding the first tab
        // and calling selectTab both fire selection events, which would otherwise call
        // onSelectPath and log a route switch. The real listener replaces it afterwards.
        binding.tabLayout.setOnTabSelectedListener(EmptyTabListener())
        pathInfoModels.forEach {
            // timestamp is shown as a duration in seconds.
            val timeStr = getFriendlyTime(it.timestamp.toInt())
            val tab = binding.tabLayout.newTab()
            tab.setCustomView(R.layout.layout_drive_custom_tab)
            val customView = tab.customView
            val textView = customView?.findViewById<TextView>(R.id.tabTitle)
            textView?.text = timeStr
            val indicator = customView?.findViewById<View>(R.id.tabIndicator)
            if (it.isSelected) {
                textView?.setTextColor(ResourceUtil.getColor(mContext, R.color.caiyun_green_2))
                indicator?.visibility = View.VISIBLE
            } else {
                indicator?.visibility = View.INVISIBLE
                textView?.setTextColor(ResourceUtil.getColor(mContext, R.color.text33))
            }
            tabs.add(tab)
            binding.tabLayout.addTab(tab)
        }
        // Moves the TabLayout selection to the flagged item; if none is flagged, the selection
        // stays where adding the tabs put it.
        val index = pathInfoModels.indexOfFirst { it.isSelected }
        if (index >= 0) {
            tabs.getOrNull(index)?.also {
                binding.tabLayout.selectTab(it)
            }
        }
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tabTitle)?.setTextColor(
                    ResourceUtil.getColor(
                        mContext,
                        R.color.caiyun_green_2
                    )
                )
                tab?.customView?.findViewById<View>(R.id.tabIndicator)
                    ?.setVisible()
                // Maps the tab back to its route item; a tab not in tabs is ignored, and an item
                // without a path is not reported.
                val index = tabs.indexOf(tab)
                if (index >= 0) {
                    pathInfoModels[index].path?.let { onSelectPath.invoke(it) }
                    DrivingTracker.clickSwitchRoute()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tabTitle)
                    ?.setTextColor(
                        ResourceUtil.getColor(
                            mContext,
                            R.color.text33
                        )
                    )
                tab?.customView?.findViewById<View>(R.id.tabIndicator)?.setInvisible()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun getFriendlyTime(second: Int): String {
        // Exactly 3600 shows 1 hour 0 minutes, 3725 shows 1 hour 2 minutes, and 59 shows seconds.
        if (second >= 3600) {
            //大于等于1小时，显示小时+分钟
            val hour = second / 3600
            val min = second % 3600 / 60
            return hour.toString() + ResourceUtil.getString(R.string.hour) + min.toString() +
                    ResourceUtil.getString(R.string.minute_simply)
        } else if (second >= 60) {
            // Under an hour, leftover seconds are dropped: 125 shows 2 minutes.
            val min = second / 60
            return min.toString() + ResourceUtil.getString(R.string.minute_simply)
        } else {
            return second.toString() + ResourceUtil.getString(R.string.second)
        }
    }

    /**
     * Marks the item for drivePathV2 as selected and refills the list from the stored weather map,
     * without changing the tabs. drivePathV2 must match some item's path, because first throws
     * otherwise.
     */
    fun selectPathIndex(drivePathV2: DrivePathV2?, endCity: String) {
        var isSameScheme = false
        if (lastDrivePathV2 == drivePathV2) {
            isSameScheme = true
        }
        // A route different from the previous one drops the remembered point so its dot is not
        // carried over; the first call after showWithData keeps it.
        if (!isSameScheme && lastDrivePathV2 != null) {
            point = null
        }
        lastDrivePathV2 = drivePathV2
        pathInfoModels?.forEach { it.isSelected = false }
        pathInfoModels?.let { it.first { it.path == drivePathV2 } }?.also { it.isSelected = true }

        this.endCity = endCity
        // Without weather data for this route, the list keeps its current rows.
        weatherDataMap?.get(drivePathV2)?.apply {
            setRecyclerViewData(this, point, endCity, drivePathV2)
        }

    }

    @SuppressLint("SetTextI18n")
    fun showWithData(
        endCity: String,
        weatherDataMap: HashMap<DrivePathV2, SolveFenEntity>?,
        start: LocationResult?,
        end: LocationResult?,
        pathInfoModels: List<DrivePathItem>,
        isPointClick: Boolean = false,
        latLng: LatLng? = null
    ) {
        // show() must come first, since it runs onCreate, which inflates the binding used below.
        show()
        lastDrivePathV2 = null
        this.weatherDataMap = weatherDataMap
        this.pathInfoModels = pathInfoModels
        setTabLayout(pathInfoModels)
        // With no selected item the path is null, no entry is found and the list is not refilled.
        pathInfoModels.firstOrNull { it.isSelected }?.path.apply {
            weatherDataMap?.get(this)?.also {
                setRecyclerViewData(it, latLng, endCity, this)
            }
        }
        binding.tvLocation.text =
            "${start?.location} - ${end?.location}"
        // A point tap opens the sheet expanded. Otherwise the sheet is collapsed and the list
        // height is set directly, posted so llContent's top has been measured.
        if (!isPointClick) {
            binding.llContent.post {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                val recyclerView = binding.recyclerView
                recyclerView.layoutParams?.let {
                    it.height = peekHeight - binding.llContent.top
                    recyclerView.layoutParams = it
                }
            }
        } else {
            binding.llContent.post {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

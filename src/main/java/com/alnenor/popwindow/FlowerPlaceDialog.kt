/*
 * Shows a bottom-sheet card for one flower spot, listing its flowers and realtime weather over a
 * map whose touches still reach the host activity. showPlace fills the list, requests weather for
 * the spot's position and calls show(), which measures the list to size the sheet's peek height,
 * window height and list height. The weather LiveData observer and click handlers are wired once
 * in onCreate, while show() re-registers a single sheet callback on each call. dispatchTouchEvent
 * uses maxPeekHeight from the latest show() to shift touches above the card into activity
 * coordinates. Dismissing deselects the spot's marker on the cluster overlay.
 */
package com.alnenor.popwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutFlowerPlaceDialogBinding
import com.alnenor.adapter.FlowerItemBinder
import com.alnenor.container.leafmap.dialog.MapDialogCallback
import com.alnenor.container.leafmap.dialog.MapLocationDialog
import com.alnenor.entity.FlowerInfo
import com.alnenor.entity.FlowerPlace
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.Density.dpToPx
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.ClusterOverlay
import com.alnenor.util.NavigationBarUtil
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.WeatherUtil
import com.alnenor.view.RoundRectDrawable
import com.alnenor.viewmodel.WeatherDataViewModel
import analytics.FlowerMapTracker

/**
 * The host context must also be a ViewModelStoreOwner, a LifecycleOwner and an Activity, since it
 * is cast to each of them below.
 */
class FlowerPlaceDialog(
    val activity: Context,
    private val screenHeight: Int,
    private val titleHeight: Int,
    private val clusterOverlay: ClusterOverlay,
) : BottomSheetDialog(activity, R.style.TransBottomSheetDialogStyle) {

    private val binding = LayoutFlowerPlaceDialogBinding.inflate(layoutInflater)

    private val itemBinder = FlowerItemBinder()
    private val adapter = MultiTypeAdapter().apply {
        register(FlowerInfo::class.java, itemBinder)
    }

    /**
     * The provider is keyed on the host, so the view model and its realtime weather are shared
     * with the activity and survive repeated showPlace calls.
     */
    private val weatherDataViewModel by lazy {
        ViewModelProvider(activity as ViewModelStoreOwner).get(WeatherDataViewModel::class.java)
    }

    /**
     * Set by showPlace and kept after dismiss, so the map button and dismiss keep using the last
     * shown spot.
     */
    var currentPlace: FlowerPlace? = null

    private val contentVisibleRect = Rect()

    /**
     * Nonzero only when isNavigationBarHidden returns true; show() then adds this height to the
     * list's bottom padding.
     */
    private val navBarHeight = if (NavigationBarUtil.isNavigationBarHidden(activity)) {
        NavigationBarUtil.getNavigationBarHeight(activity)
    } else {
        0
    }

    /**
     * Written by show() and read by dispatchTouchEvent; it stays 0 until the first show().
     */
    private var maxPeekHeight = 0f

    private var mapLocationDialog: MapLocationDialog? = null
    private var mapLocationPlace: FlowerPlace? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    val currentPlaceWeather: WeatherRealtimeInfo? get() = weatherDataViewModel.realtimeData.value

    /**
     * Orders flowers in bloom before those out of bloom, then by start month, start period, end
     * month and end period packed into one integer key.
     */
    class FlowerInfoComparator : Comparator<FlowerInfo> {
        override fun compare(o1: FlowerInfo, o2: FlowerInfo): Int {
            //先按是否花开排序，花开的排在前，再按开始结束时间排序
            //起始月份*10000+起始周期*1000+结束月份(小于起始月份时+12)*10+结束周期
            fun sortKey(info: FlowerInfo): Int {
                val beginMonth =
                    if (info.startMonth > info.endMonth) info.startMonth else info.startMonth
                // A range that wraps past December, such as month 11 to month 2, gets end month
                // 14, so it sorts after ranges that end later in the same year.
                val endMonth =
                    if (info.endMonth < info.startMonth) info.endMonth + 12 else info.endMonth
                // Example: a blooming flower from month 3 period 2 to month 4 period 1 gets 0 +
                // 30000 + 2000 + 40 + 1 = 32041. The same flower not in bloom gets 1032041, so it
                // sorts after every blooming flower with a lower key.
                return (if (info.isBloom) 0 else 1) * 1000000 + beginMonth * 10000 + info.startPeriod * 1000 + endMonth * 10 + info.endPeriod
            }
            // Both keys stay well below Int.MAX_VALUE, so compareTo on them cannot overflow.
            return sortKey(o1).compareTo(sortKey(o2))
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun showPlace(flowerPlace: FlowerPlace, flowerInfoMap: Map<String, FlowerInfo>) {
        // Recorded before show() so that dismiss and the map button act on this spot.
        currentPlace = flowerPlace
        binding.tvPlace.text = flowerPlace.name
        weatherDataViewModel.getRealtimeData(flowerPlace.position)
        val flowers = flowerPlace.flowers
        if (flowers != null) {
            // A copy is sorted, so flowerPlace.flowers keeps its order, but the desc assignment
            // changes the shared FlowerInfo objects themselves; ids missing from flowerInfoMap get
            // a null desc.
            adapter.items = ArrayList(flowers).apply {
                if (size > 1) sortWith(FlowerInfoComparator())
                forEach { flowerInfo ->
                    flowerInfo.desc = flowerInfoMap[flowerInfo.id]?.desc
                }
            }
        } else {
            adapter.items = emptyList()
        }
        binding.rvFlowerPlace.scrollToPosition(0)
        adapter.notifyDataSetChanged()
        // The items must be set before show(), because show() measures the list to size the sheet.
        show()
    }

    override fun dismiss() {
        currentPlace?.also {
            clusterOverlay.deselectItem(it.position)
        }
        super.dismiss()
    }

    class MapOpenCallback : MapDialogCallback {
        override fun onInputSubmitted(name: String?, mapName: String) {
            FlowerMapTracker.trackGotoSpotChooseMap(name, mapName)
        }

        override fun onDialogDismissed(name: String?) {
            FlowerMapTracker.trackGotoSpot(name)
        }
    }

    private fun showGotoPlace(flowerPlace: FlowerPlace?) {
        // The map dialog is reused while the same spot is shown and rebuilt when the place is not
        // equal to the cached one.
        if (mapLocationDialog == null || mapLocationPlace != flowerPlace) {
            mapLocationPlace = flowerPlace
            mapLocationDialog = MapLocationDialog(context, flowerPlace, MapOpenCallback())
        }
        mapLocationDialog?.show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //触摸点位于弹窗内容上方时，将事件偏移后转发给Activity
        binding.root.getGlobalVisibleRect(contentVisibleRect)
        // Only touches above the card's visible top are redirected; touches on the card go to the
        // dialog as usual.
        if (ev.y < contentVisibleRect.top) {
            val obtain = MotionEvent.obtain(ev).also {
                // The window sits at the bottom with height maxPeekHeight, so shifting down by
                // screenHeight minus maxPeekHeight places dialog coordinates on the screen; with
                // screenHeight 2000, maxPeekHeight 800 and titleHeight 100, a touch at y 50 is
                // sent at y 1350.
                var deltaY = screenHeight - maxPeekHeight + titleHeight
                if (AppUtils.isDarkMode(activity)) {
                    deltaY += StatusBarUtil.getStatusBarHeight(context)
                }
                it.offsetLocation(0f, deltaY)
            }
            (activity as Activity).dispatchTouchEvent(obtain)
            // The copy made by obtain is passed to the activity first and then returned to the
            // event pool.
            obtain.recycle()
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns at most the first three flowers in the list's sorted order, so flowers in bloom come
     * first; an empty list gives an empty result.
     */
    fun getShareFlowers(): List<FlowerInfo> {
        return mutableListOf<FlowerInfo>().apply {
            if (adapter.items.isNotEmpty()) {
                if (adapter.itemCount > 3) {
                    addAll(adapter.items.subList(0, 3) as List<FlowerInfo>)
                } else {
                    addAll(adapter.items as List<FlowerInfo>)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.rvFlowerPlace.layoutManager = LinearLayoutManager(context)
        binding.rvFlowerPlace.adapter = adapter
        binding.rvFlowerPlace.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                // Only the last item gets a 15dp bottom gap, and every other item has its bottom
                // offset set back to 0.
                if (itemPosition == state.itemCount - 1) {
                    outRect.bottom = dpToPx(15).toInt()
                } else {
                    outRect.bottom = 0
                }
            }
        })
        binding.rvFlowerPlace.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // 手指抬起时上报滑动事件
                    TrackEventHelper.trackEventSimple("flower_spot_description_scroll")
                }
            }
            // Returning false lets the RecyclerView keep handling the touch, so tracking does not
            // block scrolling.
            false
        }
        binding.viewSlider.background = sliderBg
        binding.btnCloseCard.setOnClickListener {
            // The card is closed only when the bottom-sheet container view can be found.
            if (findViewById<View>(com.flyco.tablayout.R.id.design_bottom_sheet) == null) {
                return@setOnClickListener
            }
            dismiss()
        }
        // Registered once on the host's lifecycle, so every getRealtimeData result from showPlace
        // updates this card.
        weatherDataViewModel.realtimeData.observe(activity as LifecycleOwner) { info ->
            binding.tvWeather.text = SkyconUtil.getSkyconDescription(context, info?.skycon)
            binding.tvTemperature.text =
                WeatherUtil.formatTemperatureWithUnit(info?.temperature.toDoubleOrZero())
            var aqi = 0
            // If reading the AQI throws, the badge is hidden and aqi stays 0, though setData is
            // still called with 0.
            try {
                binding.tvAqi.visibility = View.VISIBLE
                aqi = info?.airQuality?.aqi?.chn.toIntOrZero()
            } catch (e: Exception) {
                binding.tvAqi.visibility = View.GONE
            }
            binding.tvAqi.setData(
                "$aqi " + WeatherUtil.getPmLevelText(aqi),
                WeatherUtil.getAqiColor(aqi)
            )
        }
        // With this flag, touches outside the dialog window reach the windows behind it instead of
        // being held by the dialog.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        bindOpenMap()
    }

    override fun show() {
        super.show()
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getSafeScreenWidth(context), View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.rvFlowerPlace.measure(widthMeasureSpec, heightMeasureSpec)
        // The list is measured at screen width with no height limit, so this is the full height of
        // all items.
        val rvContentHeight = binding.rvFlowerPlace.measuredHeight
        // 列表以外的固定高度
        val extraHeight = dpToPx(90)
        val probablyHeight: Float = rvContentHeight + extraHeight
        //最低折叠到屏幕高度的0.4倍
        val minPeekHeight = Math.min(probablyHeight, screenHeight * 0.4f)
        //最高展开到屏幕高度的0.85倍
        maxPeekHeight = Math.min(probablyHeight, screenHeight * 0.85f)
        if (navBarHeight > 0) { //有虚拟按键时，增大rv内容与底部的间距
            binding.rvFlowerPlace.setPadding(
                dpToPx(20).toInt(),
                0,
                dpToPx(20).toInt(),
                dpToPx(20).toInt() + navBarHeight
            )
        }
        val rvLayoutParams = binding.rvFlowerPlace.layoutParams
        rvLayoutParams.height = (maxPeekHeight - extraHeight).toInt()
        binding.rvFlowerPlace.layoutParams = rvLayoutParams
        findViewById<View>(com.flyco.tablayout.R.id.design_bottom_sheet)?.also { sheet ->
            val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheet)
            sheetBehavior.peekHeight = minPeekHeight.toInt()
            sheetBehavior.isHideable = true
            // show() runs for every spot, so the earlier callback is removed first; without this,
            // one state change would dismiss and track once per past show.
            sheetCallback?.let { sheetBehavior.removeBottomSheetCallback(it) }
            sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            binding.viewSlider.setBackgroundResource(R.drawable.icon_slider_down)
                        }
                        else -> {
                            binding.viewSlider.background = sliderBg
                        }
                    }
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            TrackEventHelper.trackEventSimple("flower_spot_description_down")
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // A swipe down to hidden goes through dismiss() so the spot's marker
                            // is deselected as well.
                            dismiss()
                            TrackEventHelper.trackEventSimple("flower_spot_description_close")
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            TrackEventHelper.trackEventSimple("flower_spot_description_up")
                        }
                        else -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }.also { sheetCallback = it })
        }
        window?.also { win ->
            win.attributes?.also { lp ->
                lp.gravity = Gravity.BOTTOM
                // The window height matches the expanded card, which dispatchTouchEvent relies on
                // when it shifts touch coordinates.
                lp.height = maxPeekHeight.toInt()
                win.attributes = lp
            }
        }
    }

    private fun bindOpenMap() {
        binding.llGotoLocation.setOnClickListener {
            showGotoPlace(currentPlace)
        }
    }

    companion object {
        /**
         * One drawable is shared by all instances and set back on the slider whenever the sheet
         * leaves the expanded state.
         */
        val sliderBg: RoundRectDrawable = RoundRectDrawable(dpToPx(5), Color.parseColor("#FFA0B7"))
    }
}

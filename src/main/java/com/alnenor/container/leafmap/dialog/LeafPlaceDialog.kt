/*
 * Shows a bottom sheet for one leaf place on the map, with the place name, realtime weather, a
 * sorted list of LeafPlaceInfo items, and its own copy of the map's timeline progress card with a
 * play button. showPlace fills the list and then calls show, which measures the list to set the
 * peek and window heights and registers one sheet callback. Timeline changes go out through
 * viewModel.synProgressDate with fromType 1, and changes from elsewhere come in through
 * synProgressDateAction. The window is not touch modal, and dispatchTouchEvent passes touches
 * above the content to the activity with a shifted y. Dismissing hands the place and the last
 * selected date back to the map.
 */
package com.alnenor.container.leafmap.dialog

import analytics.LeafMapTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.activity.databinding.LayoutLeafPlaceDialogBinding
import com.alnenor.activity.databinding.LayoutMapProgressBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.leafmap.LeafMapViewModel
import com.alnenor.container.leafmap.dialog.viewholder.LeafItemBinder
import com.alnenor.container.leafmap.view.LeafMapProgress
import com.alnenor.entity.LeafSynProgressData
import com.alnenor.entity.leaf.LeafInfo
import com.alnenor.entity.leaf.LeafPlace
import com.alnenor.entity.leaf.LeafPlaceInfo
import com.alnenor.entity.params.LeafStatusParams
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.dpToPx
import com.alnenor.extension.toDoubleOrZero
import com.alnenor.extension.toIntOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.NavigationBarUtil
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.LogUtils
import com.alnenor.view.RoundRectDrawable
import com.alnenor.viewmodel.WeatherDataViewModel
import tracking.ClickTracker
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * The context is cast to LifecycleOwner, ViewModelStoreOwner and Activity, so it must be all
 * three. leafsInfo is the table showPlace uses to attach a LeafInfo to each item by leafId, and
 * leafMapBinding lets the locate button move the map camera.
 */
class LeafPlaceDialog(
    private val activity: Context,
    private val screenHeight: Int,
    private val titleHeight: Int,
    private val leafsInfo: List<LeafInfo>,
    private val leafMapBinding: FragmentLeafMapBinding
) :
    BottomSheetDialog(activity, R.style.TransBottomSheetDialogStyle) {
    /**
     * Set in show to the content height, capped at 85% of screenHeight. It is used as the window
     * height, to size the list and as part of the touch offset, and it stays 0 until the first
     * show.
     */
    private var maxPeekHeight = 0f
    /**
     * Set at the end of showPlace and cleared in dismiss. While it is non-null, dismiss syncs the
     * map, and its id goes with every status upload.
     */
    var currentPlace: LeafPlace? = null
    /**
     * isReady compares item times against this date, or against the current time while it is null.
     */
    var currentDate: Date? = null
    private val binding = LayoutLeafPlaceDialogBinding.inflate(layoutInflater)
    /**
     * Bound to the dialog's own root, so these progress card views belong to this dialog, not to
     * the map fragment.
     */
    private val mapProgressBinding = LayoutMapProgressBinding.bind(binding.root)

    private var animator: ValueAnimator? = null
    /**
     * Reaches the timeline, the time label, the guide line and the play button through the card
     * view's own binding.
     */
    private val progressBinding = mapProgressBinding.leafMapProgressCard.binding

    /**
     * Cached with the place it was built for, so reopening for the same place reuses the same
     * dialog.
     */
    private var mapLocationDialog: Dialog? = null
    private var mapLocationPlace: LeafPlace? = null
    /**
     * Kept so a repeated show can remove the previous callback and leave only one registered.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private val itemBinder: LeafItemBinder by lazy {
        // Status codes from an item are uploaded with the current place's id, which is null if no
        // place is shown.
        LeafItemBinder { statusCode, _ ->
            viewModel.uploadLeafStatus(LeafStatusParams(currentPlace?.id, statusCode))
        }
    }
    private val adapter = MultiTypeAdapter().apply {
        // Only LeafPlaceInfo is registered, so adapter.items must hold only that type.
        register(LeafPlaceInfo::class.java, itemBinder)
    }
    /**
     * Reused on every touch event rather than allocated each time.
     */
    private val contentVisibleRect = Rect()

    private var currentProgressDate: Calendar? = null
    var pointX = 0f


    /**
     * 时间标签改变
     */
    private fun changeIndex(date: Calendar?, pointX: Float) {
        // dismiss replays the stored date and x position to the map.
        this.currentProgressDate = date
        this.pointX = pointX
        progressBinding.tvTimeIndex.visibility = View.VISIBLE
        progressBinding.tvTimeIndex.text = date?.let { viewModel.getMonthText(it) }
        // The label is centred on pointX unless it is narrower than the guide line; then it is
        // placed as if it were 30dp wide. For example, at density 2 with pointX 200, a 40px label
        // and a 100px line: 20 < 50, so translationX = 200 - 30 = 170. A 120px label instead gives
        // 200 - 60 = 140.
        val pointXReal = if (progressBinding.tvTimeIndex.measuredWidth / 2F < progressBinding.viewGuideLine.measuredWidth / 2F) {
            pointX - 30.dpToPx() / 2F
        } else {
            pointX - progressBinding.tvTimeIndex.measuredWidth / 2F
        }
        progressBinding.tvTimeIndex.translationX = pointXReal
        // The guide line is always centred on pointX.
        progressBinding.viewGuideLine.translationX = pointX - progressBinding.viewGuideLine.measuredWidth / 2F
    }

    /**
     * The last index received from a fromType 2 sync. synRefreshMapData uses it while the
     * timeline's own touchIndex is 0 or less.
     */
    var currentTouchIndex = 0

    private fun locationCallback(): MapDialogCallback {
        // Both events are ignored, so MapLocationDialog results change nothing here.
        return object : MapDialogCallback {
            override fun onDialogDismissed(name: String?) {}
            override fun onInputSubmitted(name: String?, mapName: String) {}
        }
    }

    private fun isReady(info: LeafPlaceInfo): Boolean {
        // Milliseconds are converted to seconds, and the check is inclusive at both ends. With
        // start 100 and end 200: t=150 or t=200 is ready, t=201 is not.
        val futureTime = TimeUnit.MILLISECONDS.toSeconds(currentDate?.time ?: System.currentTimeMillis())
        return !(info.startTime > futureTime || info.endTime < futureTime)
    }

    private fun showGotoPlace(place: LeafPlace?) {
        // Places are compared with equals. The first call, or a different place, builds a new
        // dialog.
        if (mapLocationDialog == null || mapLocationPlace != place) {
            mapLocationPlace = place
            mapLocationDialog = MapLocationDialog(context, place, locationCallback())
        }
        mapLocationDialog?.show()
    }

    /**
     * Computed once when the dialog is built. It is the navigation bar height only when
     * isNavigationBarHidden reports true, otherwise 0, and showPlace adds it to the list's bottom
     * padding only when it is positive.
     */
    private val navBarHeight =
        if (NavigationBarUtil.isNavigationBarHidden(activity)) {
            NavigationBarUtil.getNavigationBarHeight(activity)
        } else {
            0
        }

    private val weatherDataViewModel: WeatherDataViewModel by lazy {
        // Scoped to the activity's ViewModelStore, so every user of that store shares this
        // instance and its realtimeData.
        ViewModelProvider(this.activity as ViewModelStoreOwner)[WeatherDataViewModel::class.java]
    }

    private val viewModel: LeafMapViewModel by binding.root.activityViewModels()


    private fun startAntimProgressCard(show: Boolean) {
        // INVISIBLE rather than GONE, so the card keeps its layout space and the sheet content
        // does not shift.
        if (show) {
            mapProgressBinding.layoutMapProgress.visibility = View.VISIBLE
        } else {
            mapProgressBinding.layoutMapProgress.visibility = View.INVISIBLE
        }
    }

    private fun synProgressDate(date: Calendar?, pointX: Float) {
        // Playback stops first so the animator cannot move the timeline after this final sync. The
        // post carries the calendar, x, touchIndex and fromType 1.
        stopAnimation()
        synProgressDataReal(LeafSynProgressData(date, progressBinding.leafMapProgress.calendar, pointX, progressBinding.leafMapProgress.touchIndex, 1))
    }

    private fun synRefreshMapData(date: Calendar?) {
        // For example, touchIndex 0 with currentTouchIndex 12 posts 12, and touchIndex 5 posts 5.
        val tIndex = if (progressBinding.leafMapProgress.touchIndex <= 0) {
            currentTouchIndex
        } else {
            progressBinding.leafMapProgress.touchIndex
        }
        synProgressDataReal(LeafSynProgressData(date, touchIndex = tIndex, fromType = 1))
    }

    private fun synProgressDataReal(data: LeafSynProgressData) {
        // postValue delivers on the main thread, and several posts made before delivery collapse
        // into the last one.
        viewModel.synProgressDate.postValue(data)
    }


    override fun dismiss() {
        // Tracking fires on every call. The map sync runs only while currentPlace is set, and
        // clearing it makes a second dismiss, such as the one from STATE_HIDDEN, skip the sync.
        super.dismiss()
        LeafMapTracker.trackSpotDescriptionClose()
        if (currentPlace != null) {
            viewModel.dismissPlace.postValue(currentPlace)
            viewModel.isShowMapProgressCard.postValue(true)
            synProgressDate(currentProgressDate, pointX)
            currentPlace = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.binding.root)

        // Set the content view before configuring any child views.
        binding.rvLeafPlace.layoutManager = LinearLayoutManager(context)
        binding.rvLeafPlace.adapter = adapter
        binding.rvLeafPlace.addItemDecoration(createItemDecoration())
        // Returns false so the RecyclerView still handles scrolling. Only ACTION_UP is reported.
        binding.rvLeafPlace.setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_UP) {
                LeafMapTracker.trackSpotDescriptionScroll()
            }
            false
        }
        // Starts with the collapsed slider look; onStateChanged swaps between this and the
        // expanded look.
        binding.viewSlider.setImageDrawable(sliderBg)
        var lp = binding.viewSlider.layoutParams
        lp.width = slideWidthCollapsed
        binding.viewSlider.layoutParams = lp
        binding.btnCloseCard.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }

        weatherDataViewModel.realtimeData.observe(activity as LifecycleOwner) {
            // Null weather fields are passed through: the skycon goes in as null, and the
            // temperature and AQI become 0 through the OrZero conversions.
            binding.tvWeather.text = SkyconUtil.getSkyconDescription(context, it?.skycon)
            binding.tvTemperature.text = WeatherUtil.formatTemperatureWithUnit(it?.temperature.toDoubleOrZero())
            var aqi = 0
            // If reading the AQI throws, the chip is hidden but still set to aqi 0.
            try {
                binding.tvAqi.visibility = View.VISIBLE
                aqi = it?.airQuality?.aqi?.chn.toIntOrZero()
            } catch (e: Exception) {
                binding.tvAqi.visibility = View.GONE
            }
            binding.tvAqi.setData(
                aqi.toString() + " " + WeatherUtil.getPmLevelText(aqi),
                WeatherUtil.getAqiColor(aqi)
            )
        }


        binding.llGotoLocation.setOnClickListener {
            ClickTracker.trackClick(it)
            showGotoPlace(currentPlace)
        }
        // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog window go to the windows behind
        // it, so the map stays usable.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        // Any emitted upload status closes the binder's dialog, whatever its value.
        viewModel.leafUploadStatus.observe(activity as LifecycleOwner) {
            itemBinder.dismissDialog()
        }
        progressBinding.leafMapProgress.onEventListener = object : LeafMapProgress.OnEventListener {
            // A touch selection stops playback and clears the play button. Selections with isTouch
            // false keep playing. Both kinds update the label and post a refresh.
            override fun onDateSelected(date: Calendar?, pointX: Float, isTouch: Boolean) {
                if (isTouch) {
                    animator?.cancel()
                    progressBinding.progressPlayButton.isSelected = false
                }
                changeIndex(date, pointX)
                synRefreshMapData(date)
            }

            override fun onTouchEnd() {
                LeafMapTracker.trackProgressBarDrag()
            }
        }
        progressBinding.progressPlayButton.setOnClickListener {
            ClickTracker.trackClick(it)
            // Toggles between play and pause on isRunning, keeping the button's selected state in
            // step with playback.
            if (animator?.isRunning == true) {
                animator?.cancel()
                progressBinding.progressPlayButton.isSelected = false
                LeafMapTracker.trackProgressBarClick("pause")
            } else {
                progressBinding.progressPlayButton.isSelected = true
                startAnimation()
                LeafMapTracker.trackProgressBarClick("play")
            }
        }

        mapProgressBinding.btnLocate.setOnClickListener {
            ClickTracker.trackClick(it)
            // Does nothing without a last location. isUserGesture is set before animateCamera so
            // the view model sees the move as the user's.
            LocationClient.getInstance().lastLocation?.let {
                viewModel.isUserGesture = true
                leafMapBinding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(it.latLng))
                LeafMapTracker.trackPositionClick()
            }
        }
    }


    override fun show() {
        super.show()

        // Exact screen width with a 0 height spec, which is UNSPECIFIED mode, so measuredHeight is
        // the list's full content height.
        binding.rvLeafPlace.measure(
            MeasureSpec.makeMeasureSpec(
                ScreenUtils.getSafeScreenWidth(context),
                MeasureSpec.EXACTLY
            ), 0
        )
        val bottomHeight = 50.dpToPx()
        val weatherInfoHeight = 90.dpToPx()
        val defaultHeight = weatherInfoHeight + binding.rvLeafPlace.measuredHeight + bottomHeight
        // The peek is clamped between 30% and 40% of the screen. At density 3 with screenHeight
        // 2000 and a 600px list: default = 270 + 600 + 150 = 1020, peek = max(min(1020, 800), 600)
        // = 800, maxPeek = 1020, and the list height becomes 600.
        val peekHeight = max(min(defaultHeight, screenHeight * 0.40f), screenHeight * 0.30f)
        maxPeekHeight = min(defaultHeight, screenHeight * 0.85f)
        // Fixes the list height so the sheet fits in maxPeekHeight; longer lists scroll inside it.
        binding.rvLeafPlace.layoutParams = binding.rvLeafPlace.layoutParams.apply {
            height = (maxPeekHeight - weatherInfoHeight - bottomHeight).toInt()
        }


        val dialogBehavior = behavior
        dialogBehavior.peekHeight = peekHeight.toInt()
        // Hideable, so dragging the sheet down can reach STATE_HIDDEN, which dismisses it.
        dialogBehavior.isHideable = true

        sheetCallback?.let { dialogBehavior.removeBottomSheetCallback(it) }
        val sheetCallbackNew = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                LogUtils.logDebug("behavior", "ScreenHeight=$screenHeight+dialogHeight=${bottomSheet.height}+=${dialogBehavior.peekHeight}")
                // slideOffset runs from 0 when collapsed to 1 when expanded and is negative while
                // hiding. With a 1500px sheet at 0.6, slideNum is 900, which is over 800 (40% of
                // 2000), so the card is hidden.
                val slideNum = (bottomSheet.height * slideOffset).toInt()
                val limitNum = (screenHeight * 0.4).toInt()
                LogUtils.logDebug("behavior", "slideOffset=$slideOffset++limitNum=$limitNum+++slideNum=$slideNum")
                if (slideNum > limitNum) {
                    startAntimProgressCard(false)
                } else {
                    startAntimProgressCard(true)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expanded shows the down icon at 30dp wide; every other state shows the rounded
                // bar at 20dp.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.viewSlider.setImageResource(R.drawable.icon_leaf_slider_down)
                    var lp = binding.viewSlider.layoutParams
                    lp.width = slideWidthExpend
                    binding.viewSlider.layoutParams = lp
                } else {
                    binding.viewSlider.setImageDrawable(sliderBg)
                    var lp = binding.viewSlider.layoutParams
                    lp.width = slideWidthCollapsed
                    binding.viewSlider.layoutParams = lp
                }
                LogUtils.logDebug("behavior", "newState=$newState")
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        LeafMapTracker.trackSpotDescriptionDown()
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        LeafMapTracker.trackSpotDescriptionUp()
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Dragging the sheet away runs dismiss and its map sync.
                        dismiss()
                    }
                    else -> {
                    }
                }

            }
        }
        sheetCallback = sheetCallbackNew
        dialogBehavior.addBottomSheetCallback(sheetCallbackNew)
        window?.let {
            val params = it.attributes
            when (params) {
                null -> {
                }
                else -> {
                    params.apply {
                        // Bottom gravity and a height of maxPeekHeight. Reassigning attributes
                        // makes the window manager apply them.
                        gravity = Gravity.BOTTOM
                        height = maxPeekHeight.toInt()
                    }
                    window?.attributes = params
                }
            }
        }
        // The map's own progress card is hidden while this dialog shows its copy; dismiss posts
        // true.
        viewModel.isShowMapProgressCard.postValue(false)
    }

    fun showPlace(leafPlace: LeafPlace, date: Date) {
        currentDate = date
        binding.tvPlace.text = leafPlace.name
        itemBinder.placeName = leafPlace.name
        // Requests weather for the place; the result arrives through the realtimeData observer.
        weatherDataViewModel.getRealtimeData(leafPlace.position)
        val placeInfos = leafPlace.placeInfos
        if (placeInfos != null) {
            // Sorting a copy leaves the place's list order unchanged, but leafInfo and placeName
            // are set on the shared item objects. leafInfo becomes null when no LeafInfo matches.
            val infos = ArrayList(placeInfos)
            infos.map {
                val info = leafsInfo.firstOrNull { info -> info.id == it.leafId }
                it.leafInfo = info
                it.placeName = leafPlace.name
            }
            infos.sortBy { it.endTime }
            // If both start and end times match, the higher order comes first (5 before 3). If
            // both items are ready, or both are not, the earlier end comes first. Otherwise the
            // ready item comes first: at t=150, A(100–200) precedes B(160–180). Because sorting is
            // stable, items that compare equal keep the endTime order from sortBy.
            infos.sortWith(Comparator { o1, o2 ->
                return@Comparator if (o1.startTime == o2.startTime && o1.endTime == o2.endTime) {
                    (o2.leafInfo?.order ?: 0) - (o1.leafInfo?.order ?: 0)
                } else {
                    if (isReady(o2) && isReady(o1)) {
                        //	所有包都准备好，就看结束时间
                        (o1.endTime - o2.endTime).toInt()
                    } else {
                        if (isReady(o2) || isReady(o1)) {//	有个没准备好，准备好的排前面
                            if (isReady(o1)) {
                                -1
                            } else {
                                1
                            }
                        } else {
                            (o1.endTime - o2.endTime).toInt()
                        }
                    }
                }
            })
            adapter.items = infos
        } else {
            adapter.items = emptyList()
        }

        // Without a positive navBarHeight, the layout's own padding is kept.
        if (navBarHeight > 0) {
            binding.rvLeafPlace.setPadding(
                20.dpToPx().toInt(),
                0,
                20.dpToPx().toInt(),
                20.dpToPx().toInt() + navBarHeight
            )
        }
        // The list was replaced, so it scrolls to the top and refreshes fully.
        binding.rvLeafPlace.scrollToPosition(0)
        adapter.notifyDataSetChanged()

        // Set before show so that a later dismiss can sync this place.
        currentPlace = leafPlace
        show()
    }


    /**
     * 开始动画
     */
    fun startAnimation() {
        // Cancelling first keeps one animator driving the timeline.
        animator?.cancel()
        // Restarts from 0 when touchIndex equals duration, otherwise resumes. At 250ms per
        // remaining step, a start of 10 runs 30 steps in 7500ms, and a start of 0 runs 10000ms.
        val start = if (progressBinding.leafMapProgress.touchIndex == progressBinding.leafMapProgress.duration) {
            0
        } else {
            progressBinding.leafMapProgress.touchIndex
        }
        val anim = ValueAnimator.ofInt(start, 40)
        anim.duration = (250L * (40 - start))
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener {
            // as? passes null to selectIndex if the animated value is not an Int.
            progressBinding.leafMapProgress.selectIndex(anim.animatedValue as? Int)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Animator also calls onAnimationEnd after cancel, so the button is cleared in
                // both cases.
                progressBinding.progressPlayButton.isSelected = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator = anim
        anim.start()
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        // Acts only while playing, so the button state is left alone otherwise.
        animator?.let {
            if (it.isRunning) {
                it.cancel()
                progressBinding.progressPlayButton.isSelected = false
            }
        }
    }


    fun synProgressDateAction(data: LeafSynProgressData) {
        // Only updates with fromType 2 are applied. This dialog posts its own updates with 1,
        // so they never loop back here. post defers selectIndex until the progress view has
        // handled pending layout.
        if (data.fromType == 2) {
            currentTouchIndex = data.touchIndex
            progressBinding.leafMapProgress.post {
                progressBinding.leafMapProgress.selectIndex(
                    data.touchIndex
                )
            }
        }
    }

    fun getCurrentPlaceWeather(): WeatherRealtimeInfo? {
        // Returns the last delivered value, or null before any weather has arrived.
        return weatherDataViewModel.realtimeData.value
    }

    fun getShareLeafs(): MutableList<Any> {
        val leafs = mutableListOf<Any>()
        // Takes at most the first three items in sorted order. A shorter list is copied whole, and
        // an empty one gives an empty list.
        if (adapter.items.isNotEmpty()) {
            if (adapter.itemCount > 3) {
                leafs.addAll(adapter.items.subList(0, 3))
            } else {
                leafs.addAll(adapter.items)
            }
        }
        return leafs
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 16dp below every item, including the last one.
                outRect.bottom = 16.dpToPx().toInt()
            }
        }
    }

    private val sliderBg = RoundRectDrawable(3.dpToPx(), ContextCompat.getColor(activity, R.color.color_ff9e00))
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //整个dialog触摸事件处理,true:事件消耗掉了,不会再往下分发; false:这些事件继续往下分发
        binding.root.getGlobalVisibleRect(contentVisibleRect)
        return if (ev.y < contentVisibleRect.top) {
            //当前触摸点y坐标小于dialog显示区域,不再继续分发,而是分发到下面window
            val tmpEvent = MotionEvent.obtain(ev)
            //移动坐标系,排除StatusBar占用的高度
            tmpEvent.offsetLocation(
                0f, screenHeight - maxPeekHeight + titleHeight + if (AppUtils.isDarkMode(activity)) {
                    StatusBarUtil.getStatusBarHeight(context)
                } else {
                    0
                }
            )
            (activity as Activity).dispatchTouchEvent(tmpEvent)
            // The copy from obtain is recycled once the activity has handled it.
            tmpEvent.recycle()
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Slider widths for the expanded and collapsed sheet, used in onCreate and onStateChanged.
     */
    private val slideWidthExpend = 30.dpToPx().toInt()
    private val slideWidthCollapsed = 20.dpToPx().toInt()

}

/*
 * Drives a map screen that shows where users have lit up places. It configures an AMap view,
 * forwards taps to the shared view model as action codes, and draws the view model's data as a
 * country-wide ground overlay, a rolling count, a province list and animated markers. onCreate
 * must be forwarded first, and initMap must run before updateLightenInfo, because initMap installs
 * the list's layout manager and adapter. Overlay and markers are kept in fields so each update
 * removes the previous ones before drawing new ones. Placing markers schedules a delayed
 * trial-card request, and sharing zooms out, captures the map and hands the bitmap to a share
 * window.
 */
package com.alnenor.container.lightenhometown.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.TrackLightenEvent
import app.recycler.ViewBinder
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.activity.databinding.ActivityLightenHomeTownBinding
import com.alnenor.activity.databinding.ItemLightenHomeBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.lightenhometown.dialog.ExperienceCardDialog
import com.alnenor.container.lightenhometown.dialog.NewYearActivitiesSkuDialog
import com.alnenor.container.lightenhometown.dialog.ShareLightenWindow
import com.alnenor.container.lightenhometown.viewmodel.LightenHomeTownViewModel
import com.alnenor.entity.BoundingInfo
import com.alnenor.entity.LightenCountryInfo
import com.alnenor.entity.LightenInfo
import com.alnenor.entity.LightenLocationsItem
import com.alnenor.entity.LightenProvincesItem
import com.alnenor.entity.TrialCardInfo
import com.alnenor.extension.Density
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.rollingtextview.strategy.Direction
import com.alnenor.view.rollingtextview.strategy.StrategyFactory
import kotlin.math.log10
import kotlin.math.pow
import kotlin.random.Random

/**
 * Holds the binding for the whole screen. context defaults to the root view's context and is later
 * cast to FragmentActivity or AppCompatActivity for dialogs and the share window, so it must be an
 * activity of those types.
 */
class LightenHomeTownMainPresenter(var binding: ActivityLightenHomeTownBinding, val context: Context = binding.root.context) {
    /**
     * Activity-scoped view model reached through the root view, so its state is shared with the
     * hosting activity rather than owned by this presenter.
     */
    private val viewModel by binding.root.activityViewModels<LightenHomeTownViewModel>()

    /**
     * Only one overlay exists at a time: showGroundOverlay clears it before adding a new one, and
     * clearGroundOverlay resets it to null.
     */
    private var groundOverlay: GroundOverlay? = null
    private var adapter: CommonRecycleAdapter? = null
            /**
             * Created anew on each true call to showShareDialog and kept so dismissDialogs can
             * close its inner dialog.
             */
            private var shareDialog: ExperienceCardDialog? = null
    /**
     * Created lazily on first use and then reused, so onUserLogin only reaches it once it exists.
     */
    private var skuDialog: NewYearActivitiesSkuDialog? = null
    /**
     * Markers placed by the last addMarkers call, tracked so they can be removed before a redraw.
     */
    private val markers: MutableList<Marker> = mutableListOf()

    /**
     * Bound the visible rows are compared against to decide on the slide hint. Starts at 227 dp in
     * pixels and is replaced by the real list height only after the first scroll event.
     */
    private var recycleViewHeight = ScreenUtils.dipToPx(context, 227f)

    fun onCreate(savedInstanceState: Bundle?) {
        // The map view needs this lifecycle call before its map is used, so it must come before
        // initMap.
        binding.mapView.onCreate(savedInstanceState)
    }


    fun onUserLogin() {
        // Forwards login only if the promotion dialog has already been created; otherwise nothing
        // happens.
        skuDialog?.onUserLogin()
    }


    fun initMap() {
        // 隐藏原来的logo
        val map = binding.mapView.map
        // Map labels follow the app's language code instead of the device default.
        map.mapLanguage = AppUtils.getLanguageCode(
            context
        )
        map.uiSettings.isZoomControlsEnabled = false
        // A negative bottom margin of 100 dp pushes the logo below the visible edge of the map.
        map.uiSettings.logoBottomMargin = -Density.dipToPx(100, context).toInt()
        map.maxZoomLevel = 18f
        map.mapType = AMap.MAP_TYPE_NIGHT

        // 禁止地图旋转
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        // Labels are drawn at z-index 5, above the ground overlay at 3 and the markers at 1, so
        // place names stay readable.
        map.setMapTextZIndex(5)

        binding.tvInputAddress.setOnClickListener {
            // Action code 1 is the same signal sent by the continue button and by the go button in
            // its first state.
            viewModel.lightenAction.value = 1
            TrackLightenEvent.trackLightupMapSearchClick()
        }
        binding.tvGoLighten.setOnClickListener {
            // The label doubles as state. updateLightenInfo sets the go text when no province is
            // lit and the share text otherwise, so this comparison chooses between starting (1)
            // and sharing (2).
            if (binding.tvGoLighten.text.toString() == ResourceUtil.getString(R.string.lighten_go)) {
                viewModel.lightenAction.value = 1
                TrackLightenEvent.trackLightupMapLightClick("first")
            } else {
                viewModel.lightenAction.value = 2
                TrackLightenEvent.trackLightupMapShare(viewModel.myLightenData.value)
            }
        }
        binding.tvContinueLighten.setOnClickListener {
            viewModel.lightenAction.value = 1
            TrackLightenEvent.trackLightupMapLightClick("continue")
        }
        binding.tvLoadAgain.setOnClickListener {
            // Only sets a flag for the view model to observe; no reload happens here.
            viewModel.loadAgain.value = true
            TrackLightenEvent.trackLightupMapReloadClick()
        }
        binding.ivNewYearSpecial.setOnClickListener {
            showNewYearActivitiesDialog()
            TrackLightenEvent.trackLightupSpringPromotionAccessClick()
        }
        // Must run here so the layout manager and adapter exist before updateLightenInfo supplies
        // data.
        initRecycleView()
    }

    fun onScreenShotRequested() {
        zoomAndCaptureScreenShot()
    }

    private fun initRecycleView() {
        binding.rvLightenPlaces.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)


        // Binds LightenProvincesItem entries to a row inflated from the item layout and wrapped in
        // ProvinceItemViewHolder.
        adapter = DefaultMultiAdapter().apply {
            register(LightenProvincesItem::class.java,
                    { parent ->
                        createItemView(parent)
                    },
                    { itemView ->
                        createItemHolder(itemView)
                    })
        }
        binding.rvLightenPlaces.adapter = adapter

        binding.rvLightenPlaces.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Records the real list height, which becomes the bound for the slide hint; until
                // a scroll happens the 227 dp default is used.
                this@LightenHomeTownMainPresenter.recycleViewHeight = recyclerView.height
                AppLog.logDebug("LightenHomeTownViewModel", "addOnScrollListener totalHeight=" + measureVisibleHeight() + "recyclerView=" + recyclerView.height)
            }
        })
    }

    private fun createItemView(parent: ViewGroup): ConstraintLayout {

        // attachToParent is false because the RecyclerView attaches rows itself.
        return ItemLightenHomeBinding.inflate(LayoutInflater.from(context), parent, false).root
    }

    private fun createItemHolder(it: ConstraintLayout): ViewBinder<*, *> {

        return ProvinceItemViewHolder(it)
    }

    /**
     * The error panel and the main container are always shown one at a time, never together.
     */
    fun showNetworkError(isError: Boolean) {
        if (isError) {
            binding.clNetworkError.visibility = View.VISIBLE
            binding.clContainer.visibility = View.GONE
        } else {
            binding.clNetworkError.visibility = View.GONE
            binding.clContainer.visibility = View.VISIBLE
        }
    }


    fun clearGroundOverlay() {
        // Both destroy and remove are called, then the field is cleared so a repeated call does
        // nothing.
        if (groundOverlay != null) {
            groundOverlay?.destroy()
            groundOverlay?.remove()
            groundOverlay = null
        }
    }

    fun updateCountryInfo(countryInfo: LightenCountryInfo?) {
        // A null result is treated as a failed load and swaps the screen to the retry panel.
        if (countryInfo == null) {
            showNetworkError(true)
        } else {
            showNetworkError(false)

            // 点亮人数
            val countValue = countryInfo.count
            // A count of zero or below hides the counter instead of animating to it.
            if (countValue > 0) {
                binding.clTimesContainer.visibility = View.VISIBLE
                showLightenTimes(countValue)
            } else {
                binding.clTimesContainer.visibility = View.GONE
            }

            // 覆盖图
            val relaShowBitmap: Bitmap? = countryInfo.relaShowImage
            // Without an image, the previous overlay stays on the map untouched.
            if (relaShowBitmap != null) {
                showGroundOverlay(
                    relaShowBitmap, countryInfo.bounding, countryInfo.isChangeMapZoom
                )
            }
        }
    }


    /**
     * 显示覆盖图
     */
    private fun showGroundOverlay(
        bitmap: Bitmap?, bounds: BoundingInfo? = null, fixedZoom: Boolean
    ) {
        // Both a bitmap and bounds are required; if either is missing nothing changes, not even
        // the old overlay. Missing corner coordinates fall back to 0.0.
        if (bitmap != null && bounds != null) {
            clearGroundOverlay()
            val latLngBounds = LatLngBounds.Builder()
                .include(
                    LatLng(
                        bounds.low?.latitude ?: 0.0, bounds.low?.longitude ?: 0.0
                    )
                ).include(
                    LatLng(
                        bounds.high?.latitude ?: 0.0, bounds.high?.longitude ?: 0.0
                    )
                ).build()

            // Restricts panning to the same rectangle the overlay covers.
            binding.mapView.map.setMapStatusLimits(latLngBounds)

            val options = GroundOverlayOptions().image(
                BitmapDescriptorFactory.fromBitmap(
                    bitmap
                )
            ).positionFromBounds(latLngBounds).visible(true)
            // z-index 3 keeps the overlay above the markers at 1 and below the map labels at 5. A
            // transparency of 0.2 lets the night map show through.
            options.zIndex(3f)
            options.anchor(0.5f, 0.5f)
            options.transparency(0.2f)
            groundOverlay = binding.mapView.map.addGroundOverlay(options)

            // With fixedZoom the map zooms to level 3 around the current centre. Otherwise the
            // camera flies to the device location at level 4 over 1500 ms, with nothing done on
            // finish or cancel.
            if (fixedZoom) {
                zoomMapTo3()
            } else {
                binding.mapView.map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LocationClient.instance.currentLocation?.latLng, 4f
                    ), 1500L, object : AMap.CancelableCallback {
                        override fun onFinish() {
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }


    fun updateLightenInfo(lightenInfo: LightenInfo?) {
        // True both for null info and for an empty province list. Either case shows the empty
        // state with the go label and hides the list, the hint and the continue button.
        if (lightenInfo?.provinces.isNullOrEmpty()) {
            binding.rvLightenPlaces.visibility = View.GONE
            binding.clSlideLightenAllPlace.visibility = View.GONE
            binding.tvContinueLighten.visibility = View.GONE
            binding.ivThreeDownArrow.visibility = View.VISIBLE
            binding.tvGoLighten.text = ResourceUtil.getString(R.string.lighten_go)
        } else {
            binding.rvLightenPlaces.visibility = View.VISIBLE
            binding.tvContinueLighten.visibility = View.VISIBLE
            binding.ivThreeDownArrow.visibility = View.GONE
            // Switching to the share label also switches the go button's click to action code 2.
            binding.tvGoLighten.text = ResourceUtil.getString(R.string.lighten_share)

            lightenInfo?.provinces?.let {
                adapter?.setData(it)
            }

            // Posted so the rows are laid out before their heights are read. For example, three
            // visible rows of 150 px plus 17 dp (51 px at density 3) give 501 px, which is below a
            // bound of 681 px, so the hint stays hidden.
            binding.rvLightenPlaces.post {
                val totalHeight = measureVisibleHeight() + ScreenUtils.dipToPx(context, 17f)
                AppLog.logDebug("LightenHomeTownViewModel", "setRecycleViewUI totalHeight=$totalHeight")
                if (totalHeight >= recycleViewHeight) {
                    binding.clSlideLightenAllPlace.visibility = View.VISIBLE
                } else {
                    binding.clSlideLightenAllPlace.visibility = View.GONE
                }
            }
            // Markers are redrawn on every non-empty update, and each redraw also schedules the
            // trial card request.
            addMarkers(lightenInfo?.locations)
        }
        AppLog.logDebug("LightenHomeTownViewModel", "setRecycleViewUI Height=${binding.rvLightenPlaces.height}")
    }

    fun updateNewYearSpecialVisibility(trialCardInfo: TrialCardInfo?) {
        if (trialCardInfo == null) {
            binding.ivNewYearSpecial.visibility = View.GONE
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            // Card times are treated as seconds and scaled to milliseconds. The icon shows only
            // when receive_status is 0 and now lies within start..end, inclusive. For example,
            // start 1000 s and end 2000 s cover now values from 1,000,000 to 2,000,000 ms.
            if (trialCardInfo.receive_status == 0 && trialCardInfo.card_start_time * 1000 <= currentTimeMillis && trialCardInfo.card_end_time * 1000 >= currentTimeMillis) {
                binding.ivNewYearSpecial.visibility = View.VISIBLE
            } else {
                binding.ivNewYearSpecial.visibility = View.GONE
            }
        }
    }

    private fun scheduleTrialCardLoad() {
        // Runs on the main thread two seconds later. Pending requests are not cancelled, so each
        // addMarkers call with locations queues another one.
        HandlerUtils.getMainHandler().postDelayed({
            viewModel.getTrialCardInfo(true)
        }, 2000L)
    }

    fun showShareDialog(isShowShareDialog: Boolean?) {
        // Only an explicit true opens the dialog; null and false do nothing.
        if (isShowShareDialog == true) {
            val dialog = ExperienceCardDialog(context as FragmentActivity, object :
                ExperienceCardDialog.CardActionListener {
                // Closing the card dialog leads straight into the promotion dialog.
                override fun onCardDismissed() {
                    showNewYearActivitiesDialog()
                    TrackLightenEvent.trackLightupSpringPromotionPopup()
                }
            }, binding.ivNewYearSpecial)
            shareDialog = dialog
            // Both dialogs are shown only when the card dialog has an inner dialog. The user info
            // refresh below runs either way.
            dialog.commonDialog?.let { commonDialog ->
                commonDialog.showDialog()
                shareDialog?.show()
                TrackLightenEvent.trackLightupActivity7daySvipShow()
            }
            UserCenterService.instance.refreshUserInfo()
        }
    }


    /**
     * 显示新年活动对话框
     */
    private fun showNewYearActivitiesDialog() {
        if (skuDialog == null) {
            skuDialog = NewYearActivitiesSkuDialog(
                context as FragmentActivity,
                object : NewYearActivitiesSkuDialog.SkuDialogListener {
                    override fun onClose() {
                        TrackLightenEvent.trackLightupSpringPromotionAccessShow()
                        // The listener is bound once at creation, and closing restores the
                        // promotion icon.
                        binding.ivNewYearSpecial.visibility = View.VISIBLE
                    }

                }
            )
        }
        skuDialog?.show()
    }

    private fun showLightenTimes(countValue: Int) {
        // This first setText, without animation, jumps to a random starting value. The animated
        // setText at the end then rolls the digits upward to the real count over 4000 ms with
        // ease-in-out timing.
        binding.tvLightenTimes.setText(generateRandomNumber(countValue).toString(), false)
        binding.tvLightenTimes.animationDuration = 4000
        binding.tvLightenTimes.charStrategy = StrategyFactory.strategyFor(Direction.SCROLL_UP)
        // Only digits are in the rolling order, so each character scrolls through 0 to 9.
        binding.tvLightenTimes.addCharOrder("0123456789")
        binding.tvLightenTimes.setAnimationInterpolator(AccelerateDecelerateInterpolator())

        binding.tvLightenTimes.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Nothing to do here
            }
        })
        binding.tvLightenTimes.setText(countValue.toString(), true)
    }


    /**
     * 将地图缩放到3级后截屏分享
     */
    private fun zoomAndCaptureScreenShot() {
        // The capture starts only from onFinish, so a cancelled zoom produces no screenshot.
        binding.mapView.map.animateCamera(CameraUpdateFactory.zoomTo(3f), object : AMap.CancelableCallback {
            override fun onFinish() {
                binding.mapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                    override fun onMapScreenShot(p0: Bitmap?) {
                        AppLog.logDebug("LightenHomeTownViewModel", "clickShare p0=$p0")
                        p0?.let {
                            // The capture is dropped when the context is not an AppCompatActivity;
                            // a null bitmap is also ignored.
                            val act = context as AppCompatActivity? ?: return
                            val root = act.window.decorView
                            // The window receives the personal and country data currently held by
                            // the view model, plus the map bitmap.
                            ShareLightenWindow(
                                act,
                                root,
                                viewModel.myLightenData.value,
                                viewModel.allCountryLightenData.value
                            ).showWithScreenshot(
                                it, null
                            )
                        }
                    }

                    // This overload only logs.
                    override fun onMapScreenShot(p0: Bitmap?, p1: Int) {
                        AppLog.logDebug("LightenHomeTownViewModel", "clickShare p0=$p0=p1=$p1")
                    }
                })
            }

            override fun onCancel() {
            }
        })
    }

    fun dismissDialogs() {
        shareDialog?.commonDialog?.dismissAllowingStateLoss()
        skuDialog?.dismiss()
        // Markers are removed from the map but stay in the list until the next addMarkers clears
        // it.
        markers.forEach { it.remove() }
    }

    private fun addMarkers(locationsList: List<LightenLocationsItem>?) {
        // 除掉上次的
        markers.forEach {
            it.remove()
        }
        markers.clear()
        // Previous markers are removed even when the new list is empty, but in that case no trial
        // card request is scheduled.
        if (locationsList.isNullOrEmpty()) {
            return
        }

        for (lightenLocationsItem in locationsList) {
            // Each location is wrapped separately so one failing marker does not stop the rest.
            try {
                val options = MarkerOptions()
                options.infoWindowEnable(false) // 不显示信息窗
                options.draggable(false) // 设置不可拖动
                // The ten icons added below form an animated frame cycle, and period sets how fast
                // the frames change.
                options.period(10) // 多帧图标的切换周期
                options.zIndex(1f) // 覆盖物的层级
                options.anchor(0.5f, 0.5f)
                // A fresh descriptor list is built for each marker.
                val markerIcons = getMarkerIcons()
                options.icons(markerIcons)
                // Missing coordinates fall back to 0.0.
                options.position(
                    LatLng(
                        lightenLocationsItem.latlng?.latitude ?: 0.0,
                        lightenLocationsItem.latlng?.longitude ?: 0.0
                    )
                )
                // 添加Marker
                val marker: Marker = binding.mapView.map.addMarker(options)
                marker.isClickable = false
                marker.isVisible = true
                markers.add(marker)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.logDebug("LightenHomeTownViewModel", "addMakers Exception is${e.printStackTrace()}")
            }
        }
        // 延迟获取体验卡信息
        scheduleTrialCardLoad()
    }

    private fun measureVisibleHeight(): Int {
        var totalHeight = 0

        // 获取RecyclerView的布局管理器并确定可见的ViewHolder范围
        val layoutManager = binding.rvLightenPlaces.layoutManager as LinearLayoutManager
        // Only rows currently on screen are counted, so the sum reflects what is visible, not the
        // full list length.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val viewHolder = binding.rvLightenPlaces.findViewHolderForAdapterPosition(position)
            // Positions without a bound holder add nothing, so an empty list measures 0.
            viewHolder?.itemView?.height?.let {
                totalHeight += it
            }
        }
        return totalHeight
    }

    private fun zoomMapTo3() {
        // Keeps the current centre and animates only the zoom.
        binding.mapView.map.animateCamera(CameraUpdateFactory.zoomTo(3f))
    }

    // 随机生成不大于countValue的一个数
    private fun generateRandomNumber(countValue: Int): Int {
        // 计算countValue的最大整数量级
        val magnitude = getMagnitude(countValue)

        // 除以magnitude后取整
        val exponent = (log10(countValue.toDouble()) / magnitude).toInt()
        // exponent is always 0 for any Int: magnitude is at least 100 above 100 and 1,000,000
        // otherwise, while log10 of an Int stays below 10, so result equals magnitude. For
        // example, 12345 gives a result of 10000 and a start drawn from 10000..12345, while 50
        // gives 1,000,000, which is coerced down to 50, so the start is exactly 50.
        val result = magnitude * 10.0.pow(exponent).toInt()

        AppLog.logDebug("generateRandomNumber", "对于数字 $countValue，最大整数量级为 $result")

        // 在result和countValue之间生成随机数
        return Random.nextInt(result.coerceAtMost(countValue), countValue + 1)
    }

    /**
     * Returns ten frames in order from lighten_1 to lighten_10, and that order sets the animation
     * sequence.
     */
    private fun getMarkerIcons(): ArrayList<BitmapDescriptor> {
        val giflist: ArrayList<BitmapDescriptor> = ArrayList()
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_1))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_2))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_3))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_4))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_5))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_6))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_7))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_8))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_9))
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.lighten_10))
        return giflist
    }

    private fun getMagnitude(n: Int): Int {
        // The early return makes small counts start their roll at the exact count.
        if (n <= 100) return 1_000_000 // 如果n小于等于100，返回100万

        var magnitude = 1
        var num = n
        // For counts above 100 this gives the largest power of ten not above n. For example, 12345
        // → 1234 → 123 → 12 → 1 multiplies magnitude four times, giving 10000.
        while (num >= 10) {
            magnitude *= 10
            num /= 10
        }
        return magnitude
    }
}

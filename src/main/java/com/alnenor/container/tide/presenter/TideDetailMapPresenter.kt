/*
 * Drives the tide detail map screen. It sets up an AMap MapView, draws ports on two
 * MultiPointOverlays (one for the selected port, one for all others) and shows a location marker.
 * It also builds a share card that joins a map screenshot with the weekly tide card. Choosing a
 * port moves items between selectedItems and otherItems and writes the chosen port into the view
 * model's currentPortInfo. setupMap forwards onCreate to the MapView and registers the listeners,
 * so it comes before the other map calls. Sharing is a one-shot request: prepareShare sets
 * needShare, and showShareCard uses it up the first time it runs.
 */
package com.alnenor.container.tide.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MultiPointItem
import com.amap.api.maps.model.MultiPointOverlay
import com.amap.api.maps.model.MultiPointOverlayOptions
import com.alnenor.activity.databinding.FragmentTideBinding
import com.alnenor.activity.databinding.LayoutTideShareDialogBinding
import com.alnenor.bean.tide.AllPortEntity
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.toLatLng
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.tide.view.TideLayoutType
import com.alnenor.container.tide.view.TideMarkerView
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.entity.TaskParamBean
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.AppUtils
import com.alnenor.util.ImageUtils
import com.alnenor.util.LocationClient
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import java.util.concurrent.CopyOnWriteArrayList
import analytics.TrackTideEvent

/**
 * 潮汐详情地图页
 */
class TideDetailMapPresenter(
    val savedState: Bundle?,
    val binding: FragmentTideBinding,
    val mapView: MapView = binding.mapView,
    val context: Context = mapView.context
) : AMap.OnMultiPointClickListener {

    /**
     * Zoom used by every camera move that targets the current port. It stays below the cap of 14
     * that setupMap sets.
     */
    companion object {
        // 偏好的正常缩放级别
        const val DEFAULT_ZOOM = 8f
    }

    /**
     * Resolved through the mapView activityViewModels extension. The current port, initial port,
     * camera target, share flag and loading flag all live here rather than in this presenter.
     */
    private val viewModel by mapView.activityViewModels<TideDetailViewModel>()

    /**
     * 定位的marker
     */
    private var locationMarker: Marker? = null

    /**
     * 选中的图层
     */
    private var selectedOverlay: MultiPointOverlay? = null

    /**
     * 其它默认显示的图层
     */
    private var defaultOverlay: MultiPointOverlay? = null

    /**
     * 是否已经显示了分享卡片
     */
    private var shareVisible = false

    /**
     * 活动banner
     */
    private var activitiesHelper: CommonActivitiesHelper? = null

    /**
     * 分享dialog
     */
    private val shareViewLazy = lazy {
        // Created on first access. The lazy holder is kept apart so isInitialized can tell whether
        // the view has already been attached to rootLayout: the first access inside that check
        // both creates the view and adds it.
        val shareView = PushDetailShareView(mapView.context)
        shareView.onDisplayLocationTypeChange = { }
        shareView.page = "tide_share"
        shareView
    }

    private val shareView: PushDetailShareView by shareViewLazy

    /**
     * 地图截图分享dialog binding
     */
    private val shareBinding: LayoutTideShareDialogBinding by lazy {
        // Inflated without a parent. showShareCard measures and lays it out by hand so it can be
        // rendered off-screen.
        val shareCardBinding = LayoutTideShareDialogBinding.inflate(
            LayoutInflater.from(context)
        )
        shareCardBinding.root.isDrawingCacheEnabled = true
        shareCardBinding
    }

    /**
     * The two lists split the port items. selectedItems holds the highlighted port and otherItems
     * holds the rest; each list feeds its own overlay.
     */
    private var selectedItems = CopyOnWriteArrayList<MultiPointItem>()
    private var otherItems = CopyOnWriteArrayList<MultiPointItem>()

    /**
     * 展示定位点
     */
    fun showLocationMarker(latLng: LatLng?) {
        // A null position is ignored. Any previous marker is removed, so at most one location
        // marker exists.
        if (latLng == null) return
        locationMarker?.remove()
        val bitmap = loadLocationBitmap()
        val markerOptions = MarkerOptions().apply {
            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            anchor(0.5f, 0.5f)
            position(latLng)
        }
        locationMarker = binding.mapView.map.addMarker(markerOptions).apply {
            // Not clickable, so taps on it are ignored.
            isClickable = false
        }
    }

    /**
     * 分享按钮点击逻辑
     */
    fun onShareClick() {
        // Needs a hosting FragmentActivity and returns silently without one. Without loaded port
        // data it shows a toast instead of sharing.
        mapView.findFragmentActivity() ?: return
        if (viewModel.allPointInfoLiveData.value == null) {
            ToastUtils.show(context, R.string.tide_can_not_share)
            return
        }
        prepareShare()
    }

    fun prepareShare() {

        // Loading is turned off later, inside showShareCard's screenshot callback.
        viewModel.showLoading.value = true
        // Both branches set needShare and call showShareCard at once. The else branch also
        // recenters on the current port. showShareCard clears needShare on entry, so the later
        // onCameraChangeFinish call returns early. The screenshot itself is taken later, in the
        // delayed callback. If currentPortInfo is null, its LatLng is null and is compared with
        // cameraPosition as such.
        if (viewModel.currentPortInfo.value?.toLatLng() == viewModel.cameraPosition) {
            viewModel.needShare = true
            showShareCard()
        } else {
            viewModel.needShare = true
            showShareCard()
            mapView.map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    viewModel.currentPortInfo.value?.toLatLng(),
                    DEFAULT_ZOOM
                )
            )
        }
    }

    /**
     * 更新港口mark
     */
    fun updatePortMarkers(portInfo: AllPortEntity) {
        // Both lists are rebuilt from scratch on each call.
        selectedItems.clear()
        otherItems.clear()
        // These options matter only when an overlay is first created. Later calls reuse the
        // existing overlays and replace only their items.
        val optionsDefault = MultiPointOverlayOptions().apply {
            icon(
                createMarkerIcon(false)
            )
            anchor(0.5f, 0.8f)
        }

        val optionsSelect = MultiPointOverlayOptions().apply {
            icon(
                createMarkerIcon(true)
            )
            anchor(0.5f, 0.7f)
        }
        if (defaultOverlay == null) {
            defaultOverlay = mapView.map.addMultiPointOverlay(
                optionsDefault
            )
        }
        if (selectedOverlay == null) {
            selectedOverlay = mapView.map.addMultiPointOverlay(optionsSelect)
        }

        // The selected item is built from currentPortInfo, not from the ports list. Example: ports
        // A, B, C with current port B give selectedItems [B] and otherItems [A, C]. If ports is
        // null, otherItems stays empty.
        val currentItem = MultiPointItem(
            viewModel.currentPortInfo.value?.toLatLng()
        )
        currentItem.`object` = viewModel.currentPortInfo.value
        selectedItems.add(currentItem)
        portInfo.ports?.forEach {
            if (it.id != viewModel.currentPortInfo.value?.id) {
                val defaultItem = MultiPointItem(
                    it.toLatLng()
                )
                defaultItem.`object` = it
                otherItems.add(defaultItem)
            }
        }
        updateOverlayItems(selectedOverlay, selectedItems)
        updateOverlayItems(defaultOverlay, otherItems)
    }

    fun setupMap() {
        // Night map style is used only in dark mode.
        if (AppUtils.isDarkMode(context)) {
            mapView.map.mapType = AMap.MAP_TYPE_NIGHT
        }
        // Hides the foreground cover once the map has loaded.
        mapView.map.setOnMapLoadedListener {
            binding.viewForeGround.setGone()
        }
        mapView.onCreate(savedState)
        mapView.map.setOnMultiPointClickListener(this)
        mapView.map.setMapLanguage(AppUtils.getLanguageCode(context))
        mapView.map.uiSettings.apply {
            isZoomControlsEnabled = false
            // A negative margin of 100 dp shifts the map logo downward.
            setLogoBottomMargin(-Density.dipToPxInt(100, context).toInt())
        }
        mapView.map.maxZoomLevel = 14f
        mapView.map.uiSettings.isRotateGesturesEnabled = false
        mapView.map.uiSettings.isTiltGesturesEnabled = false
        mapView.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {
            }

            // This is the second trigger for showShareCard. It also records the camera target,
            // which prepareShare compares with the current port.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                showShareCard()
                viewModel.cameraPosition = position?.target
            }
        })
        // 点击重新定位按钮：选中初始港口并移动到当前港口
        binding.ivReLocate.setOnClickListener {
            // Searches only otherItems for the initial port. If that port is already selected,
            // item stays null and the selection is unchanged.
            var item: MultiPointItem? = null
            for (i in otherItems) {
                if ((i.getObject() as? PortInfoEntity)?.id == viewModel.initPortInfo?.id) {
                    item = i
                    break
                }
            }
            item?.let { selectPort(it) }
            TrackTideEvent.trackTideDetailClick("map_relocate")
            if (viewModel.initPortInfo != null) {
                // Centers on currentPortInfo, which selectPort has just set to the initial port
                // when one was found. The zoom is kept.
                mapView.map.moveCamera(CameraUpdateFactory.newLatLng(viewModel.currentPortInfo.value?.toLatLng()))
            }
        }
        if (!shareViewLazy.isInitialized()) {
            binding.rootLayout.addView(
                shareView,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        shareView.isVisible = false
    }

    /**
     * Recenters at DEFAULT_ZOOM before redrawing. A null portInfo keeps the existing port markers.
     * The location marker is drawn only when LocationClient has a last location.
     */
    fun moveToCurrentPort(portInfo: AllPortEntity?) {
        mapView.map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                viewModel.currentPortInfo.value?.toLatLng(),
                DEFAULT_ZOOM
            )
        )
        if (portInfo != null) {
            updatePortMarkers(portInfo)
        }
        LocationClient.getInstance().lastLocation?.latLng?.let { showLocationMarker(it) }
    }

    /**
     * 选择某个港口
     */
    fun selectPort(item: MultiPointItem?) {
        // Example: selected [A] and others [B, C]; selecting C gives others [B, A] and selected
        // [C]. A stored object that is not a PortInfoEntity sets currentPortInfo to null.
        otherItems.addAll(selectedItems)
        otherItems.remove(item)
        selectedItems.clear()
        selectedItems.add(item)
        updateOverlayItems(defaultOverlay, otherItems)
        updateOverlayItems(selectedOverlay, selectedItems)
        val selectPort = item?.`object`
        viewModel.currentPortInfo.value =
            if (selectPort is PortInfoEntity) selectPort else null
    }

    /**
     * 分享卡片显示
     */
    private fun showShareCard() {
        // Cleared before any work, so a second trigger cannot build the card twice.
        if (!viewModel.needShare) return
        viewModel.needShare = false
        if (!shareViewLazy.isInitialized()) {
            binding.rootLayout.addView(
                shareView,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // The card root is not in the view hierarchy, so it is measured to contentLayout's width
        // with unbounded height, then laid out at its measured size.
        shareBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(binding.contentLayout.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        shareBinding.root.layout(
            0,
            0,
            shareBinding.root.measuredWidth,
            shareBinding.root.measuredHeight
        )
        shareBinding.layoutWeekTideCard.type = TideLayoutType.SHARE_MODE
        shareBinding.tvSubTitle.text =
            String.format(ResourceUtil.getString(R.string.tide_share_des), viewModel.currentPortInfo.value?.name)
        shareBinding.layoutWeekTideCard.setNearestPortInfoForShare(
            viewModel.selectCalendar, viewModel.currentCardData
        ) {
            // Runs once the tide card reports its data is set, then waits 200 ms on the main
            // thread before capturing the map.
            HandlerUtils.postDelayedToMain({
                shareView.extraActions.clear()
                MapUtils.takeScreenShot(
                    mapView.map,
                    context
                ) { bitmap ->
                    shareView.post {
                        // Loading is cleared whether or not the screenshot succeeded. A null
                        // bitmap ends the flow without showing the card.
                        viewModel.showLoading.postValue(false)
                        if (bitmap == null) {
                            viewModel.showLoading.postValue(false)
                            return@post
                        }
                        shareView.isVisible = true
                        shareBinding.ivMapScreenshot.setImageBitmap(bitmap)
                        // Renders the whole card, with the map screenshot inside, into a bitmap at
                        // the same width spec as above.
                        val shareBitmap = ImageUtils.measureAndCaptureView(
                            shareBinding.root,
                            View.MeasureSpec.makeMeasureSpec(binding.contentLayout.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        shareBitmap?.let {
                            shareView.post {
                                shareView.extraActions.clear()
                                // Tags the share with content "details". Setting shareVisible lets
                                // dismissShareCard hide the card later.
                                shareView.extraActions["content"] = "details"
                                shareView.display(it, null)
                                shareVisible = true
                            }
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * Consumes every point click. A tap on the already selected port is neither tracked nor
     * reselected.
     */
    override fun onPointClick(item: MultiPointItem?): Boolean {
        if (selectedItems.contains(item)) return true
        TrackTideEvent.trackTideDetailClick("map_port")
        selectPort(item)
        return true
    }

    /**
     * Builds a marker bitmap from a TideMarkerView. The selected icon is 50 dp wide and the
     * default icon 24 dp; both wrap their height. fromView renders the view into the descriptor.
     */
    private fun createMarkerIcon(isSelected: Boolean): BitmapDescriptor {
        val view = TideMarkerView(context)
        if (isSelected) {
            view.ivMarkerView.setImageResource(R.drawable.icon_tide_marker_select)
            val markerView = view.ivMarkerView
            (markerView.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.width = Density.dpToPxInt(50).toInt()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                markerView.layoutParams = it
            }
        } else {
            view.ivMarkerView.setImageResource(R.drawable.icon_tide_marker_default)
            val markerView = view.ivMarkerView
            (markerView.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.width = Density.dpToPxInt(24).toInt()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                markerView.layoutParams = it
            }
        }
        return BitmapDescriptorFactory.fromView(view)
    }

    private fun loadLocationBitmap(): Bitmap {
        var bitmap = BitmapDescriptorFactory.fromResource(R.drawable.myposition).bitmap
        val density = context.resources.displayMetrics.density
        // 低密度屏幕按比例缩小定位图标
        if (density < 3.0f) {
            val matrix = Matrix()
            matrix.postScale(density / 3.0F, density / 3.0F)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    /**
     * 隐藏分享卡片
     */
    fun dismissShareCard(): Boolean {
        // Returns true only when it actually hid the card, telling the caller whether anything was
        // dismissed.
        if (shareVisible) {
            shareView.isVisible = false
            shareVisible = false
            return true
        }
        return false
    }

    /**
     * 展示地图活动运营位
     */
    fun showActivities(isShowShareTitle: Boolean = false, bean: TaskParamBean?) {
        // Each call replaces the previous helper with a new one built on binding.activities.
        activitiesHelper = CommonActivitiesHelper(
            context, binding.activities, bean, isShowShareTitle
        )
        activitiesHelper?.loadTaskList(3, bean?.taskName)
    }

    fun updateOverlayItems(
        overlay: MultiPointOverlay?,
        items: CopyOnWriteArrayList<MultiPointItem>
    ) {
        // Does nothing while the overlay is null, which is the case before updatePortMarkers first
        // creates it. Otherwise setItems replaces the overlay's entire point set.
        overlay?.let {
            it.setItems(items)
        }
    }
}

/*
 * Sets up an AMap map view for the leaf map: init passes the saved state to the map view, styles
 * the message label and configures the map through setupMap. Map touches and the locate button set
 * the view model's isUserGesture flag. Each finished camera move compares the new visible bounds
 * with those kept in the view model to decide between fetching leaf data again and only refreshing
 * markers. The view model is taken from the host activity's ViewModelStore, so anything using that
 * store shares it. A scaled icon marks the last known device location.
 */
package com.alnenor.container.leafmap.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.MotionEvent
import analytics.LeafMapTracker
import com.alnenor.util.AppConstants
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.leafmap.LeafMapViewModel
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.view.RoundRectDrawable
import tracking.ClickTracker

class LeafMapViewPresenter(
    val context: Context,
    private val viewBinding: FragmentLeafMapBinding,
    savedInstanceState: Bundle?
) {
    /**
     * Resolved lazily on first access through ActivityViewModelStoreProvider, which casts the map
     * view's activity to FragmentActivity.
     */
    private val viewModel: LeafMapViewModel by viewBinding.mapView.createViewModelLazy(LeafMapViewModel::class, ActivityViewModelStoreProvider(viewBinding.mapView), null)
    private  var zoomLevel: Float = AppConstants.flagFive
    companion object {
         val DEFAULT_CENTER = LatLng(34.5408, 108.9236)
    }

    /**
     * Loads the position icon and shrinks it by density / 3 on screens below density 3; for
     * example, density 2 turns a 90 by 90 pixel icon into 60 by 60, while density 3 or more keeps
     * it unchanged.
     */
    private fun createMyPositionBitmap(): Bitmap {
        var bitmap = BitmapDescriptorFactory.fromResource(R.drawable.myposition).bitmap
        val dp = context.resources.displayMetrics.density
        if (dp < 3) {
            val matrix = Matrix()
            val scale = dp / 3
            matrix.postScale(scale, scale)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap!!
    }

    /**
     * 处理地图
     */
    private fun setupMap() {
        viewBinding.mapView.map.run {
            setMapLanguage(AppUtils.getLanguageCode(context))
            uiSettings.apply {
                isZoomControlsEnabled = false
                // A negative bottom margin of 100 dp moves the map logo below its default place.
                setLogoBottomMargin(-Density.dipToPxInt(100,context).toInt())
            }
            // Caps zooming in at level 14, while the starting zoom comes from zoomLevel.
            maxZoomLevel = 14f
            if (AppUtils.isDarkMode(context)) {
                mapType = AMap.MAP_TYPE_NIGHT
            }
            setOnCameraChangeListener(cameraChangeListener)
            setOnMapTouchListener {
                if (it.action == MotionEvent.ACTION_DOWN) {
                    viewModel.isUserGesture = true
                }
            }
            // Centres on DEFAULT_CENTER at zoomLevel once the map has finished loading.
            setOnMapLoadedListener {
                moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, zoomLevel))
            }
            setOnMapTouchListener {
                if (it.action == MotionEvent.ACTION_DOWN) {
                    viewModel.isUserGesture = true
                }
            }
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            // When a last location is already known, its marker is drawn right away and
            // isUserGesture is set, so a later camera move outside the stored bounds reloads data.
            LocationClient.getInstance().lastLocation?.let {
                viewModel.isUserGesture = true
                addMyPositionMarker(it.latLng)
            }
            // The click is always tracked, but the camera moves and the position click is logged
            // only when a last location exists.
            viewBinding.btnLocate.setOnClickListener {
                ClickTracker.onViewClick(it)
                LocationClient.getInstance().lastLocation?.let { location ->
                    viewModel.isUserGesture = true

                    viewBinding.mapView.map.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            location.latLng
                        )
                    )
                    LeafMapTracker.trackPositionClick()
                }
            }
        }
    }

    private fun addMyPositionMarker(lng: LatLng?) {
        if (lng == null) return
        val bitmap = createMyPositionBitmap()
        val options = MarkerOptions()
        options.icon(
            BitmapDescriptorFactory
                .fromBitmap(bitmap)
        ).anchor(
            0.5f,
            0.5f
        ).position(lng)
        viewBinding.mapView.map.addMarker(options).isClickable = false
    }

    private val cameraChangeListener = object : AMap.OnCameraChangeListener {
        override fun onCameraChange(cameraPosition: CameraPosition) {

        }

        // Data is fetched again when no bounds were stored yet, or when a user gesture moved the
        // view outside the stored bounds; otherwise only the markers are refreshed. For example,
        // zooming in gives new bounds inside the old ones, so updateLeafMarker runs, while panning
        // away means oldBounds no longer contains newBounds, so getLeafData runs. The new bounds
        // are stored in both cases.
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            val oldBounds = viewModel.bounds
            val newBounds =
                viewBinding.mapView.map.projection.visibleRegion.latLngBounds
            val updateData =
                oldBounds == null || (viewModel.isUserGesture && !oldBounds.contains(
                    newBounds
                ))
            viewModel.bounds = newBounds

            if (updateData) {
                viewModel.getLeafData()
            } else {
                viewModel.updateLeafMarker()
            }
        }
    }
    /**
     * The map view gets onCreate with the saved state before setupMap reads and configures its
     * map.
     */
    init {
        viewBinding.mapView.onCreate(savedInstanceState)
        viewBinding.tvMapMessage.background = RoundRectDrawable(
            Density.dipToPxInt(19,context),
            context.getColor(R.color.flower_map_message_bg)
        )
        setupMap()
    }
}

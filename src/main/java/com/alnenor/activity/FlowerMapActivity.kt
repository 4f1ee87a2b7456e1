/*
 * Runs the flower map screen. An AMap view carries a cluster overlay filled with the blossom spots
 * that FlowerMapViewModel returns. Above it sit a filter strip that switches between flower-type
 * and area adapters, an in-bloom toggle, and a share action built from a map screenshot. Filter
 * picks and finished camera moves update the view model's query state and call getFlowerPlaces.
 * The result refills the overlay and, for an area query, fits the camera to the spots. An id and
 * coordinates in the intent center the map and open that spot's card once it is loaded. Every
 * lifecycle callback handled here is also forwarded to the MapView.
 */
package com.alnenor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.ActivityFlowerMapBinding
import com.alnenor.activity.databinding.LayoutFlowerMapShareDialogBinding
import com.alnenor.activity.databinding.LayoutFlowerSimpleShareBinding
import com.alnenor.adapter.FlowerAreaItemBinder
import com.alnenor.adapter.FlowerTypeItemBinder
import com.alnenor.entity.Area
import com.alnenor.entity.ClusterItem
import com.alnenor.entity.FlowerInfo
import com.alnenor.entity.FlowerPlace
import com.alnenor.huawei.R
import com.alnenor.popwindow.FlowerPlaceDialog
import com.alnenor.popwindow.PushDetailShareView
import com.alnenor.util.AppConstants
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.ClusterOverlay
import com.alnenor.util.LocationClient
import com.alnenor.utils.ScreenUtils
import com.alnenor.viewmodel.FlowerMapViewModel
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import analytics.FlowerMapTracker

/**
 * Flower map: blossom spots of the visible area (or of one area) clustered on the map, filtered by
 * flower type, area and "in bloom"; a spot opens its place card, the title bar shares the map.
 */
class FlowerMapActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ID = "id"
        private const val EXTRA_LAT = "lat"
        private const val EXTRA_LNG = "lng"

        /**
         * Builds the launch intent. A lat or lng of 0.0 makes the map start at the current
         * location instead.
         */
        fun createIntent(context: Context, id: String, lat: Double, lng: Double): Intent =
            Intent(context, FlowerMapActivity::class.java)
                .putExtra(EXTRA_ID, id).putExtra(EXTRA_LAT, lat).putExtra(EXTRA_LNG, lng)
    }

    lateinit var binding: ActivityFlowerMapBinding
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(FlowerMapViewModel::class.java) }
    private lateinit var clusterOverlay: ClusterOverlay

    /**
     * Reads the title bar's height and clusterOverlay on first use, so it must be first used after
     * initMap and after layout, or the height read is 0.
     */
    val flowerPlaceDialog by lazy(LazyThreadSafetyMode.NONE) {
        FlowerPlaceDialog(this, ScreenUtils.getScreenHeight(this), binding.titleLayout.height, clusterOverlay)
    }

    /** Set when sharing closed the place card, which comes back on resume. */
    var needResumeDialog = false

    val dialogShareBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutFlowerMapShareDialogBinding.inflate(layoutInflater) }
    val simpleShareBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutFlowerSimpleShareBinding.inflate(layoutInflater) }

    /**
     * Kept as a Lazy so share and onKeyDown can call isInitialized() without creating the view.
     */
    private val layoutShareDelegate = lazy {
        PushDetailShareView(this).apply {
            onDisplayLocationTypeChange = { }
            page = "flower_map_share"
        }
    }
    val layoutShare by layoutShareDelegate

    private val flowerAdapter = MultiTypeAdapter()
    private val areaAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlowerMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras give a null id and 0.0 coordinates.
        viewModel.initPositionId = intent.getStringExtra(EXTRA_ID)
        viewModel.positionLat = intent.getDoubleExtra(EXTRA_LAT, 0.0)
        viewModel.positionLon = intent.getDoubleExtra(EXTRA_LNG, 0.0)
        // initMap must run before initObservers, because the observers use clusterOverlay, which
        // initMap creates.
        initMap(savedInstanceState)
        initFilter()
        initObservers()
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRetry.setOnClickListener {
            binding.layoutError.isVisible = false
            viewModel.getFlowerPlaces()
        }
        binding.btnShare.setOnClickListener { share() }
        viewModel.getFlowerTypes()
        viewModel.getAreas()
        viewModel.getActivities()
    }

    private fun initMap(savedInstanceState: Bundle?) {
        // The MapView must get onCreate with the saved state before its map is read.
        binding.mapView.onCreate(savedInstanceState)
        val map = binding.mapView.map
        map.setMapLanguage(AppUtils.getLanguageCode(this))
        if (AppUtils.isDarkMode(this)) map.mapType = AMap.MAP_TYPE_NIGHT
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        clusterOverlay = ClusterOverlay(this, map, FlowerMapClusterInitAction(this))
        clusterOverlay.setClickListener(object : ClusterOverlay.ClusterClickListener {
            override fun onBoundsClick(bounds: LatLngBounds) {
                // The 100-pixel padding on each side keeps the cluster's spots clear of the screen
                // edges.
                map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 100, 100))
            }

            // Items that are not a FlowerPlace are ignored.
            override fun onItemClick(item: ClusterItem?, marker: Marker) {
                (item as? FlowerPlace)?.let { showPlace(it) }
            }
        })
        map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {}

            override fun onCameraChangeFinish(position: CameraPosition?) {
                // Bounds are saved on every move. They are queried only while no area is chosen
                // (useBounds); otherwise the overlay just re-clusters for the new zoom.
                viewModel.bounds = map.projection.visibleRegion.latLngBounds
                if (viewModel.useBounds) viewModel.getFlowerPlaces() else clusterOverlay.scheduleCalculate()
            }
        })
        // The intent coordinates are used only when both are non-zero. Otherwise the last known
        // location is used, and with neither, the camera stays where the map starts.
        val target = if (viewModel.positionLat != 0.0 && viewModel.positionLon != 0.0) {
            LatLng(viewModel.positionLat, viewModel.positionLon)
        } else LocationClient.getInstance().currentLocation?.latLng
        target?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, AppConstants.flagFive)) }
        binding.btnLocate.setOnClickListener {
            LocationClient.getInstance().currentLocation?.latLng?.let { map.animateCamera(CameraUpdateFactory.newLatLng(it)) }
        }
    }

    private fun initFilter() {
        flowerAdapter.register(FlowerInfo::class.java, FlowerTypeItemBinder(viewModel.flowerSelectChange, viewModel.flowerSelectIndex))
        areaAdapter.register(Area::class.java, FlowerAreaItemBinder(viewModel.areaSelectChange))
        binding.rvFilter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFilter.adapter = flowerAdapter
        binding.btnFlower.setOnClickListener { toggleFilter(flowerAdapter) }
        binding.btnArea.setOnClickListener { toggleFilter(areaAdapter) }
        binding.btnFilterBloom.setOnClickListener {
            // Flips the bloom filter, shows it as the button's selected state and reloads the
            // places.
            viewModel.isBloom = !viewModel.isBloom
            binding.btnFilterBloom.isSelected = viewModel.isBloom
            viewModel.getFlowerPlaces()
        }
    }

    private fun toggleFilter(adapter: MultiTypeAdapter) {
        // The strip closes when the button for the adapter already shown is pressed again; any
        // other press shows the strip with that adapter. For example, with the strip open on
        // flowers, pressing area switches it to areas and keeps it open.
        val show = !(binding.layoutFilter.isVisible && binding.rvFilter.adapter === adapter)
        binding.rvFilter.adapter = adapter
        binding.layoutFilter.isVisible = show
    }

    private fun initObservers() {
        viewModel.flowerTypeData.observe(this) {
            // A null list shows an empty strip.
            flowerAdapter.items = it ?: emptyList()
            flowerAdapter.notifyDataSetChanged()
        }
        viewModel.areaData.observe(this) {
            areaAdapter.items = it ?: emptyList()
            areaAdapter.notifyDataSetChanged()
        }
        // Picking a flower type stores its id, labels the button, closes the strip and reloads the
        // places.
        viewModel.flowerSelectChange.observe(this) {
            viewModel.flowerId = it.id
            binding.btnFlower.text = it.name
            binding.layoutFilter.isVisible = false
            viewModel.getFlowerPlaces()
        }
        viewModel.areaSelectChange.observe(this) {
            viewModel.areaId = it.id
            // An area with a null id means no area is chosen, so queries use the visible map
            // bounds again.
            viewModel.useBounds = it.id == null
            binding.btnArea.text = it.name
            binding.layoutFilter.isVisible = false
            viewModel.getFlowerPlaces()
        }
        viewModel.flowerPlaceData.observe(this) { result ->
            val places = result?.second
            // The error view shows only when a result arrives without a place list. A null result
            // keeps it hidden.
            binding.layoutError.isVisible = result != null && places == null
            // The overlay's items are replaced, not merged. The icon for the chosen flower, or
            // null when no flower is chosen, is set before the re-cluster.
            clusterOverlay.getClusterItems().clear()
            clusterOverlay.setFlowerBitmap(viewModel.flowerId?.let { viewModel.getFlowerIcon(it) })
            places?.forEach { clusterOverlay.getClusterItems().add(it) }
            clusterOverlay.scheduleCalculate()
            // A whole area was asked for: the camera shows all of its spots.
            if (result?.first?.areaId != null && !places.isNullOrEmpty()) {
                // Bounds spanning every returned spot.
                val bounds = LatLngBounds.Builder().apply { places.forEach { include(it.position) } }.build()
                binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 100, 100))
            }
        }
        viewModel.flowerPlaceCount.observe(this) { result ->
            val counts = result?.second?.split(',')
            // The count text is split on commas and shown only when it is present. A missing or
            // non-numeric part reads as 0, so "12,30" gives 12 and 30 and "12" gives 12 and 0.
            binding.tvMapMessage.isVisible = counts != null
            if (counts != null) {
                binding.tvMapMessage.text = getString(
                    R.string.flower_map_show_message, counts[0].toIntOrNull() ?: 0, counts.getOrNull(1)?.toIntOrNull() ?: 0,
                )
            }
        }
        viewModel.activityInfoLiveData.observe(this) { info ->
            binding.rvActivity.isVisible = info != null
            // A null info hides the banner and stops here.
            info ?: return@observe
            // Loads the dark or light banner image to match the current mode.
            Glide.with(this).load(if (AppUtils.isDarkMode(this)) info.image_dark else info.image_light).into(binding.rvActivity)
            // The click is tracked every time, but the link opens only when it is non-empty.
            binding.rvActivity.setOnClickListener {
                FlowerMapTracker.clickBanner()
                info.link?.takeIf { it.isNotEmpty() }?.let { CRouter.openUrl(it, this) }
            }
        }
    }

    private fun showPlace(place: FlowerPlace) {
        // The marker is selected before the card for the same place opens.
        clusterOverlay.selectItem(place.position)
        flowerPlaceDialog.showPlace(place, viewModel.flowerInfoMap)
    }

    /** Opens the spot the flower map was started for, once its marker is on the map. */
    fun launchInitPosition() {
        // Acts only while a start id is pending and its spot is among the overlay items. The id is
        // cleared once the spot is found, so its card opens only once.
        val id = viewModel.initPositionId ?: return
        val place = clusterOverlay.getClusterItems().firstOrNull { (it as? FlowerPlace)?.id == id } as? FlowerPlace ?: return
        viewModel.initPositionId = null
        binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(place.position))
        showPlace(place)
    }

    private fun share() {
        // Checked before layoutShare is read, since reading it inside addView creates it. Later
        // shares reuse the view already attached.
        if (!layoutShareDelegate.isInitialized()) {
            (binding.root as ViewGroup).addView(
                layoutShare, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
        }
        // The share layout copies the count message currently on the map.
        simpleShareBinding.tvMapMessage.text = binding.tvMapMessage.text
        val map = binding.mapView.map
        map.getMapScreenShot(ScreenshotListener(map, this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes a visible share view instead of leaving. isInitialized() is checked first so
        // that pressing back never creates the view.
        if (keyCode == KeyEvent.KEYCODE_BACK && layoutShareDelegate.isInitialized() && layoutShare.visibility == View.VISIBLE) {
            layoutShare.dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Reopens the place card that sharing closed, then clears the flag so it opens only once.
        if (needResumeDialog) {
            needResumeDialog = false
            flowerPlaceDialog.show()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The overlay is destroyed before the MapView it draws on.
        clusterOverlay.destroy()
        binding.mapView.onDestroy()
    }
}

/*
 * Keeps the AMap markers around one current point in step with map taps, location fixes and
 * favourite places, and places an overlaid wind view at that point on screen. The location marker
 * shows the device fix and is made by initLocationMarker. The choice marker shows a picked point
 * and is made on first use by ensureChoiceMarker. Favourite markers live in collectionMarkers and
 * are rebuilt from LocationDataRepo. At zoom level 15 several paths hide these markers and lay out
 * the wind view instead, while latLng, visibleOnMap and the two suspend flags carry the last point
 * and which marker restoreMarkers should bring back.
 */
package com.alnenor.container.home.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.cache.ImageCache
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationMarkerInfo
import com.alnenor.extension.dipToPx
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.repo.LocationDataRepo
import com.alnenor.service.MapImageService
import com.alnenor.util.ImageUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.MapUtils
import com.alnenor.utils.WindSpeedUtils
import com.alnenor.view.MainMapView
import com.alnenor.viewmodel.WeatherViewModel
import com.umeng.analytics.MobclickAgent
import analytics.CommonEventTrack
import com.alnenor.util.AppConstants
import app.event.DisplayLocationChangeEvent
import app.layer.data.LayerDataHelper
import app.layer.data.LayerMarkerView
import app.resource.ResourceHelper

/**
 * aMap defaults to the map inside binding.map and may be null; nearly every marker call goes
 * through ?. and is skipped when it is, but refreshCollectionMarkers adds its markers through
 * binding.map.map directly.
 */
class MapMarkerPresenter(
    val binding: MainMapLayoutBinding,
    val aMap: AMap? = binding.map.map,
    val context: Context = binding.root.context,
) {
    /**
     * One view is reused for every icon that updateMarkerBitmap renders, so each call redraws it
     * and takes a fresh bitmap from it.
     */
    private var windIconBuilder = LayerMarkerView(context)
    /**
     * Holds the star markers for favourites, skipping the first repo entry;
     * refreshCollectionMarkers empties and rebuilds it, and removeCollectionMarker drops one
     * entry.
     */
    private var collectionMarkers = mutableListOf<Marker>()
    /**
     * Resolved lazily from the host activity's viewModelStore, so it is the same instance other
     * users of that activity see; the cast throws if the view is not hosted in a FragmentActivity.
     */
    private val weatherViewModel: WeatherViewModel by binding.root.createViewModelLazy(
        WeatherViewModel::class,
        {
            val activity = ActivityUtils.getActivityFromView(binding.root)
            (activity as FragmentActivity).viewModelStore
        },
        null
    )
    /**
     * Last point given to the wind view or to a marker; restoreMarkers and centerOnLocation reuse
     * it.
     */
    private var latLng: LatLng? = null
    /**
     * Stays null until updateWindMarker has run once, and refreshLocation does nothing while it is
     * null.
     */
    private var visibleOnMap: Boolean? = null
    /**
     * Last tapped point; onMapClick ignores a second tap at the same spot.
     */
    private var selectedLatLng: LatLng? = null
    private var myPositionBitmap: Bitmap? = null
    private var locationBitmap: Bitmap? = null
    private var choiceMarker: Marker? = null
    private var locationMarker: Marker? = null

    /**
     * Set when a marker is hidden, either by hideMarkers or because zoom 15 shows the wind view
     * instead; restoreMarkers checks the my-position flag first, so when both are set only the
     * location marker moves and the choice flag stays set.
     */
    private var suspendMoveChoiceMarker: Boolean = false
    private var suspendMoveMyPositionMarker: Boolean = false

    /**
     * Stored in Marker.object so hasCollectionTag can tell star markers from the two main markers,
     * whose object is a LocationMarkerInfo.
     */
    private val collectMarkerTag = "collectMarkerTag"

    companion object {
        const val WIND_MARKER_WIDTH = 32f
        const val WIND_MARKER_HEIGHT = 31f

        const val WIND_MARGIN_DP = 20f
        const val WIND_ARROW_OFFSET_DP = 10f

        const val DEFAULT_ANCHOR_X = 0f
        const val DEFAULT_ANCHOR_Y = 0f
        const val ANCHOR_SCALE = 0.1f
        /**
         * Shared by the location, choice and star markers, so all three sit at the same z level.
         */
        const val COLLECTION_Z_INDEX = 50f

        const val VALUE_41 = 41f
        const val VALUE_42 = 42f
        const val VALUE_44 = 44f
        const val VALUE_43 = 43f
        const val VALUE_45 = 45f
        const val VALUE_40 = 40f
        const val VALUE_30_Y = 30f
        const val VALUE_30_Z = 30f
    }

    init {
        // With the activity as lifecycle owner, each displayed-location change on the bus re-picks
        // the choice marker icon; without a FragmentActivity no observer is added.
        binding.root.getFragmentActivity()?.let { activity ->
            LiveEventBus.get().with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE", DisplayLocationChangeEvent::class.java)
                .observe(activity) {
                    val enable = (PreferenceStore.getInstance().get("setting_map_collection", true) as? Boolean).orFalse()
                    updateChoiceMarkerIcon(enable)
                }
        }
    }

    /**
     * Re-lays the wind view at the stored point. It counts as visible if the location marker is
     * showing or the last layout was visible.
     */
    fun refreshLocation() {
        val lastVisible = visibleOnMap

        if (lastVisible != null) {
            val marker = locationMarker
            updateWindMarker(
                latLng, (marker?.isVisible?.orFalse() ?: false) || lastVisible,
                LocationDataRepo.getInstance().findFavoriteByLatLng(latLng) != null
            )
        }
    }

    /**
     * At zoom 15 this records which marker to restore, lays out the wind view and returns before
     * any visibility or icon change. At other zooms it shows the choice marker only for a manual
     * location and the location marker only for an automatic one.
     */
    fun updateLocation(location: CLocation?) {
        if (location == null) {
            return
        }
        // Calls without an argument reset the anchor Y to 1.0; the icon branch below sets the
        // anchor that sticks.
        ensureChoiceMarker()?.apply {
            position = location.latLng
        }
        ensureChoiceMarker()?.apply {
            `object` = LocationMarkerInfo(location)
        }

        if (MapDataService.getInstance().getCurrentZoomLevel() == 15) {
            suspendMoveChoiceMarker = !location.isAutoLocation
            suspendMoveMyPositionMarker = location.isAutoLocation
            updateWindMarker(
                location.latLng, location.isAutoLocation,
                LocationDataRepo.getInstance().isFavoriteLocation(location)
            )
            return
        }

        this.latLng = location.latLng

        val isCollectionLocation = LocationDataRepo.getInstance().isFavoriteLocation(location)
        ensureChoiceMarker()?.apply {
            isVisible = location.isAutoLocation.not()
        }
        val enable = (PreferenceStore.getInstance().get("setting_map_collection", true) as? Boolean).orFalse()
        // When a favourite is picked with the setting on, its star marker is taken off the map so
        // the choice marker's selected star replaces it. The 0.45 anchor puts the star near its
        // middle, while the pin uses 1.0, its bottom tip.
        if (isCollectionLocation && enable) {
            removeCollectionMarker(location)
            ensureChoiceMarker(0.45f)?.apply {
                setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_collection_select_marker))
            }
        } else {
            ensureChoiceMarker(1f)?.apply {
                setIcon(BitmapDescriptorFactory.fromBitmap(locationBitmap))
            }
        }

        locationMarker?.apply {
            isVisible = location.isAutoLocation
        }
    }

    /**
     * Shows the choice marker at the point, then re-picks its icon, because the anchor reset in
     * ensureChoiceMarker would otherwise leave a star anchored at its bottom.
     */
    private fun moveChoiceMarker(latLng: LatLng?) {
        ensureChoiceMarker()?.apply {
            position = latLng
        }
        ensureChoiceMarker()?.apply {
            isVisible = true
        }
        val enable = (PreferenceStore.getInstance().get("setting_map_collection", true) as? Boolean).orFalse()
        updateChoiceMarkerIcon(enable)
    }

    /**
     * A tap on the point of the last fix shows the location marker and hides the choice marker.
     * Any other tap hides the location marker, shows either the wind view (zoom 15) or the choice
     * marker, and then tells the listener.
     */
    fun onMapClick(latLng: LatLng?, mapEventListener: MainMapView.MapEventListener?) {
        val loc = latLng ?: return
        if (MapUtils.isSameLatLng(loc, selectedLatLng)) {
            return
        }
        selectedLatLng = loc
        this.latLng = selectedLatLng
        MobclickAgent.onEvent(context, "MapClickNew")
        val currentLocation = LocationClient.getInstance().lastLocation
        locationMarker?.apply {
            // The last fix is stored even when it is null, so LocationMarkerInfo receives whatever
            // the client holds.
            `object` = LocationMarkerInfo(currentLocation)
        }
        // The comparison is by value, so this branch runs when the tapped LatLng equals the
        // position held by the last fix.
        if (currentLocation != null && currentLocation.latLng == loc) {
            moveLocationMarker(loc)
            choiceMarker?.apply {
                isVisible = false
            }
        } else {
            locationMarker?.apply {
                isVisible = false
            }
            val hasFavorite = LocationDataRepo.getInstance().findFavoriteByLatLng(loc) != null

            // At zoom 15 the wind view stands in for the choice marker, drawn in its non-visible
            // form with a star for favourites.
            if (MapDataService.getInstance().getCurrentZoomLevel() == 15) {
                updateWindMarker(loc, false, hasFavorite)
                ensureChoiceMarker()?.apply {
                    isVisible = false
                }
            } else {
                moveChoiceMarker(loc)
                choiceMarker?.apply {
                    // The choice marker carries the device fix, not the tapped point, in its
                    // object.
                    `object` = LocationMarkerInfo(currentLocation)
                }
            }
            mapEventListener?.onMapClick(loc)
        }
    }

    /**
     * Must run before most other calls, since locationMarker stays null until then. The camera is
     * moved only when a last fix with a position exists; the anchor, drag and info-window settings
     * apply either way.
     */
    fun initLocationMarker() {
        loadMyPositionBitmap()
        locationMarker = aMap?.addMarker(MarkerOptions().zIndex(COLLECTION_Z_INDEX))
        locationMarker?.apply {
            setIcon(BitmapDescriptorFactory.fromBitmap(myPositionBitmap))
        }
        val instance = LocationClient.getInstance()
        var location = instance.lastLocation
        if (location?.latLng != null) {
            locationMarker?.position = location.latLng
            locationMarker?.setAnchor(0.5f, 0.5f)
            aMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location.latLng,
                    AppConstants.flagEightB
                )
            )
        }
        locationMarker?.`object` = LocationMarkerInfo(location)
        locationMarker?.setAnchor(0.5f, 0.5f)
        locationMarker?.setDraggable(false)
        locationMarker?.setInfoWindowEnable(false)

        // When the client is not enabled, the client's current location is shown through
        // updateLocation instead of waiting for a fix.
        if (instance.isEnabled.not()) {
            updateLocation(instance.currentLocation)
        }
    }

    /**
     * Decodes the icon at 35dp wide. Any Throwable, for example an out-of-memory error while
     * decoding, falls back to ResourceHelper's unscaled bitmap.
     */
    private fun loadMyPositionBitmap() {
        myPositionBitmap = try {
            ImageUtils.decodeResourceToWidth(
                context.resources,
                R.drawable.myposition,
                35.dipToPx(context).toInt()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ResourceHelper.getBitmap(R.drawable.myposition)
        }
    }

    /**
     * Scales the pin by density/3 on screens below density 3. For example, at density 2 a 90px
     * bitmap becomes 60px. When display metrics are null, the check sees 0 and enters the branch,
     * but density falls back to 3, so the scale is 1.
     */
    private fun loadChoiceBitmap() {
        val displayMetrics = ResourceHelper.getResources()?.displayMetrics
        // 获取当前设备的密度因子
        val density = displayMetrics?.density ?: 3f
        locationBitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_location_choice).bitmap

        if (displayMetrics?.density.orZero() < 3f) {
            locationBitmap?.let {
                val matrix = Matrix()
                matrix.postScale(density / 3, density / 3)
                locationBitmap =
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
            }
        }
    }

    /**
     * The order matters: updateLocationMarker hides the choice marker, and updateLocation may then
     * show it again for a manual location.
     */
    fun onLocationChanged(clLocation: CLocation?, currentLocation: CLocation?) {
        clLocation?.let {
            updateLocationMarker(it)
        }
        currentLocation?.let {
            updateLocation(it)
        }
    }

    /**
     * When the tapped star matches a favourite, that favourite becomes the client's current
     * location and its list index is posted, which also fires the observer set up in init. Markers
     * and the wind view are refreshed even when no favourite matched.
     */
    fun onCollectionMarkerClick(marker: Marker?) {
        CommonEventTrack.trackMapAddressStarClick()
        val locationDataRepo = LocationDataRepo.getInstance()
        var locationResult = locationDataRepo.findFavoriteByLatLng(marker?.position)
        if (locationResult != null) {
            val locationClient = LocationClient.getInstance()
            locationClient.setSuspendCount(2)
            AppLog.logDebug("test_location", "marker click")
            locationClient.currentLocation = locationResult.toCLocation()
            val dataList = locationDataRepo.getLocations().filterNotNull()
            var targetIndex = 0
            // The last nearly-equal entry wins, but indexOf gives the first element equal to it,
            // so duplicates map to their first position; with no match the index stays 0.
            dataList.forEach {
                if (MapUtils.isNearlyEqual(
                        it.latitude,
                        it.longtitude,
                        locationResult.latitude,
                        locationResult.longtitude
                    )
                ) {
                    targetIndex = dataList.indexOf(it)
                }
            }
            LiveEventBus
                .get()
                .with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE", DisplayLocationChangeEvent::class.java)
                .setValue(DisplayLocationChangeEvent(0, targetIndex))
        }
        refreshCollectionMarkers()
        onLocationChanged(
            LocationClient.getInstance().lastLocation,
            weatherViewModel.location.value as CLocation?
        )
    }

    /**
     * Favourite lookup by the marker's position; a null marker passes a null position through.
     */
    private fun hasLocationAt(marker: Marker?): Boolean {
        val locationResult =
            LocationDataRepo.getInstance().findFavoriteByLatLng(marker?.position)
        return locationResult != null
    }

    /**
     * With the setting off, the icons are reset and all stars are removed. Otherwise every star is
     * rebuilt, one per favourite after the first repo entry.
     */
    fun refreshCollectionMarkers() {
        val enable = (PreferenceStore.getInstance().get("setting_map_collection", true) as? Boolean).orFalse()
        if (enable.not()) {
            resetMarkers()
            collectionMarkers.forEach { it.remove() }
            collectionMarkers.clear()
            return
        }

        collectionMarkers.forEach { it.remove() }
        collectionMarkers.clear()
        LocationDataRepo.getInstance().getLocations().filterNotNull().forEachIndexed { index, locationResult ->
            if (index == 0) {
                return@forEachIndexed
            }

            // Exact double comparison against the weather model's location, unlike the
            // nearly-equal match used on click.
            val value = weatherViewModel.location.value as CLocation?
            val isSelected =
                value?.latLng?.latitude == locationResult.latitude && value?.latLng?.longitude == locationResult.longtitude
            val icon = if (isSelected)
                BitmapDescriptorFactory.fromResource(R.drawable.icon_map_collection_select_marker)
            else BitmapDescriptorFactory.fromResource(R.drawable.icon_map_collection_marker)

            val option = MarkerOptions()
                .position(LatLng(locationResult.latitude, locationResult.longtitude))
                .zIndex(COLLECTION_Z_INDEX)
                .anchor(0.5f, 0.5f)
                .icon(icon)
            val marker = binding.map.map.addMarker(option)

            // At zoom 15 the selected favourite is drawn by the wind view, so its star is added
            // but hidden.
            if (isSelected && MapDataService.getInstance().getCurrentZoomLevel() == 15) {
                marker.isVisible = false
            } else {
                marker.isVisible = true
            }
            collectionMarkers.add(marker)
            CommonEventTrack.trackMapAddressStarShow()
            marker.`object` = collectMarkerTag
        }
    }

    /**
     * Compares by equality with the tag string, so a null marker or a LocationMarkerInfo gives
     * false.
     */
    fun hasCollectionTag(marker: Marker?): Boolean {
        return marker?.`object` == collectMarkerTag
    }

    /**
     * Removes only the first star whose position equals the location's point, from both the map
     * and the list; with no match nothing changes.
     */
    private fun removeCollectionMarker(location: CLocation) {
        val index = collectionMarkers.indexOfFirst {
            it.position == location.latLng
        }
        if (index != -1) {
            val removeAt = collectionMarkers.removeAt(index)
            removeAt.remove()
        }
    }

    /**
     * Reapplies both icons. Either call may only load a missing bitmap, so the icon then shows up
     * on a later call.
     */
    fun resetMarkers() {
        val enable = (PreferenceStore.getInstance().get("setting_map_collection", true) as? Boolean).orFalse()
        updateLocationMarkerIcon()
        updateChoiceMarkerIcon(enable)
    }

    /**
     * Records which marker was showing so restoreMarkers can bring it back; the location marker is
     * checked first.
     */
    fun hideMarkers() {
        if (locationMarker?.isVisible == true) {
            suspendMoveMyPositionMarker = true
        } else if (ensureChoiceMarker()?.isVisible == true) {
            suspendMoveChoiceMarker = true
        }
        ensureChoiceMarker()?.apply {
            isVisible = false
        }
        locationMarker?.apply {
            isVisible = false
        }
    }

    /**
     * Clears only the flag it acts on, so at most one marker is restored per call.
     */
    fun restoreMarkers() {
        if (suspendMoveMyPositionMarker) {
            moveLocationMarker(latLng)
            suspendMoveMyPositionMarker = false
        } else if (suspendMoveChoiceMarker) {
            moveChoiceMarker(latLng)
            suspendMoveChoiceMarker = false
        }
    }

    /**
     * At zoom 15 the root keeps its place and only its content and arrow hide; at other zooms the
     * whole root is removed from layout.
     */
    fun hideWindMarker() {
        if (MapDataService.getInstance().getCurrentZoomLevel() == 15) {
            binding.windMarker.clContent.setInvisible()
            binding.windMarker.arrow.setInvisible()
        } else {
            binding.windMarker.windRootLayout.setGone()
        }
    }

    fun showWindMarker() {
        binding.windMarker.clContent.setVisible()
        binding.windMarker.arrow.setVisible()
        binding.windMarker.windRootLayout.setVisible()
    }

    /**
     * Without a stored point, the wind view is laid out as visible at the last fix, if there is
     * one. Otherwise the stored point is used, and it counts as visible only while the location
     * marker is suspended.
     */
    fun centerOnLocation() {
        if (latLng == null) {
            val location = LocationClient.getInstance().lastLocation?.latLng
            location?.let {
                updateWindMarker(
                    location, true,
                    LocationDataRepo.getInstance().findFavoriteByLatLng(location) != null
                )
            }
        } else {
            updateWindMarker(
                latLng,
                suspendMoveMyPositionMarker,
                LocationDataRepo.getInstance().findFavoriteByLatLng(latLng) != null
            )
        }
    }

    /**
     * The point and flag are stored before the null check, so a null point still clears latLng. A
     * missing projection skips the layout.
     */
    fun updateWindMarker(latLng: LatLng?, visible: Boolean, isCollectionLocation: Boolean) {
        this.latLng = latLng
        this.visibleOnMap = visible
        val loc = latLng ?: return
        val point = aMap?.projection?.toScreenLocation(loc)
        point?.let { layoutWindMarker(it, visible, isCollectionLocation) }
    }

    /**
     * The pin image replaces the dot when the marker is visible or a favourite star applies. The
     * star icon is used only for a favourite that is not visible.
     */
    private fun layoutWindMarker(
        point: Point,
        visible: Boolean,
        isCollectionLocation: Boolean = false
    ) {
        val enable = (PreferenceStore.getInstance().get("setting_map_collection", true) as? Boolean).orFalse()
        val screenWidth = ScreenUtils.getSafeScreenWidth(context)
        val showCollect = isCollectionLocation && enable
        if (visible || showCollect) {
            binding.windMarker.point.visibility = View.INVISIBLE
            binding.windMarker.location.visibility = View.VISIBLE
        } else {
            binding.windMarker.point.visibility = View.VISIBLE
            binding.windMarker.location.visibility = View.INVISIBLE
        }
        if (visible.not() && showCollect) {
            binding.windMarker.location.setImageResource(R.drawable.icon_map_collection_select_marker)
        } else {
            binding.windMarker.location.setImageResource(R.drawable.icon_wind_location)
        }

        var width = binding.windMarker.windRootLayout.width
        var height = binding.windMarker.windRootLayout.height

        // A view that has not been laid out yet reports 0, so it is measured with unspecified
        // specs to get a size.
        if (width == 0 || height == 0) {
            binding.windMarker.windRootLayout.measure(0, 0)
            width = binding.windMarker.windRootLayout.measuredWidth
            height = binding.windMarker.windRootLayout.measuredHeight
        }

        val layoutParams = binding.windMarker.windRootLayout.layoutParams
                as? FrameLayout.LayoutParams ?: return

        // The view is centred on point.x unless it would pass the right edge. With screenWidth
        // 1080, width 200 and x 1000, it gives 1000+100>1080, so gravity is END and rightMargin is
        // 1080-1000-100=-20.
        val left = point.x - width / 2
        if (point.x + width / 2 > screenWidth) {
            layoutParams.gravity = Gravity.END
            layoutParams.rightMargin = screenWidth - point.x - width / 2
        } else {
            layoutParams.leftMargin = left
            layoutParams.gravity = Gravity.START
        }
        // The view's bottom sits below point.y by 22dp when visible, 20dp for a star and 8dp for
        // the dot. With y 800, height 300 and density 3, that gives 800-300+66=566.
        if (visible) {
            layoutParams.topMargin =
                point.y - height + 22.dipToPx(context).toInt()
        } else if (showCollect) {
            layoutParams.topMargin =
                point.y - height + 20.dipToPx(context).toInt()
        } else {
            layoutParams.topMargin =
                point.y - height + 8.dipToPx(context).toInt()
        }
        // Records the margins as a Point on the root's tag before the params are applied.
        binding.windMarker.windRootLayout.tag = Point(layoutParams.leftMargin, layoutParams.topMargin)
        binding.windMarker.windRootLayout.layoutParams = layoutParams

        // This latLng is the property set in updateWindMarker, not a parameter; the cached wind
        // entity is then dispatched again.
        WindSpeedUtils.currentLocation = latLng
        MapImageService.getInstance().dispatchFrame(ImageCache.getInstance().windEntity)
    }

    /**
     * Creates the marker and loads its bitmap on first use. The anchor is set on every call, so a
     * call without an argument moves the anchor Y back to 1.0.
     */
    private fun ensureChoiceMarker(anchorY: Float = 1.0f): Marker? {
        if (choiceMarker == null) {
            loadChoiceBitmap()
            choiceMarker = aMap?.addMarker(MarkerOptions().zIndex(COLLECTION_Z_INDEX))
            choiceMarker?.apply {
                setIcon(BitmapDescriptorFactory.fromBitmap(locationBitmap))
            }
            choiceMarker?.setAnchor(0.5f, anchorY)
            choiceMarker?.setDraggable(false)
            choiceMarker?.setInfoWindowEnable(false)
        }
        choiceMarker?.setAnchor(0.5f, anchorY)
        return choiceMarker
    }

    /**
     * When the bitmap or marker is missing, it only loads the bitmap. Otherwise it copies the
     * options, sets the icon on the copy and applies it back.
     */
    private fun updateLocationMarkerIcon() {
        val option: MarkerOptions?
        if (myPositionBitmap == null || locationMarker == null) {
            loadMyPositionBitmap()
        } else {
            option = locationMarker?.options
            locationMarker?.setAnchor(0.5f, 0.5f)
            option?.icon(BitmapDescriptorFactory.fromBitmap(myPositionBitmap))
            locationMarker?.setMarkerOptions(option)
        }
    }

    /**
     * When the bitmap or marker is missing, it only loads the bitmap. Otherwise a favourite under
     * the marker, with the setting on, gets the selected star at anchor 0.45, and anything else
     * gets the pin at anchor 1.
     */
    private fun updateChoiceMarkerIcon(enable: Boolean) {
        if (locationBitmap == null || choiceMarker == null) {
            loadChoiceBitmap()
        } else {
            if (LocationDataRepo.getInstance().findFavoriteByLatLng(choiceMarker?.position) != null
                && enable
            ) {
                choiceMarker?.setAnchor(0.5f, 0.45f)
                val markerIcon =
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map_collection_select_marker)
                choiceMarker?.setIcon(markerIcon)
            } else {
                choiceMarker?.setAnchor(0.5f, 1f)
                val option = BitmapDescriptorFactory.fromBitmap(locationBitmap)
                choiceMarker?.setIcon(option)
            }
        }
    }

    /**
     * A visible choice marker takes priority and passes 3 for a favourite or 2 otherwise; else a
     * visible location marker passes 1. The old icon is recycled before the freshly rendered one
     * is set, with anchor Y 1.0 for the choice marker and 0.75 for the location marker.
     */
    fun updateMarkerBitmap(width: Int, height: Int) {
        val choiceMarker = this.choiceMarker
        if (choiceMarker != null && choiceMarker.isVisible) {
            // Handle displayed location
            val optionsCompat = choiceMarker.options
            if (hasLocationAt(choiceMarker)) {
                windIconBuilder.updateMarker(width, height, 3)
            } else {
                windIconBuilder.updateMarker(width, height, 2)
            }
            val bitmap = LayerDataHelper.viewToBitmap(windIconBuilder)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            // Recycle the previously referenced bitmap
            optionsCompat?.icon?.recycle()
            optionsCompat?.icon(bitmapDescriptor)
            optionsCompat?.anchor(0.5f, 1.0f)
            choiceMarker.setMarkerOptions(optionsCompat)
        } else {
            val marker = locationMarker
            if (marker != null && marker.isVisible) {
                // Handle location marker
                val optionsCompat = marker.options
                windIconBuilder.updateMarker(width, height, 1)
                val bitmap = LayerDataHelper.viewToBitmap(windIconBuilder)
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                // Recycle the previously referenced bitmap
                optionsCompat?.icon?.recycle()
                optionsCompat?.anchor(0.5f, 0.75f)
                optionsCompat?.icon(bitmapDescriptor)
                marker.setMarkerOptions(optionsCompat)
            }
        }
    }

    /**
     * Moves the location marker to the fix. At zoom 15 the marker is hidden, the restore flags are
     * set and the wind view takes its place; otherwise the point is stored and the marker shown.
     * The choice marker is hidden in every case.
     */
    fun updateLocationMarker(cLocation: CLocation) {
        locationMarker?.apply {
            position = cLocation.latLng
            `object` = LocationMarkerInfo(cLocation)

            if (MapDataService.getInstance().getCurrentZoomLevel() == 15) {
                isVisible = false
                suspendMoveChoiceMarker =
                    cLocation.isAutoLocation.not()
                suspendMoveMyPositionMarker =
                    cLocation.isAutoLocation
                updateWindMarker(
                    cLocation.latLng, cLocation.isAutoLocation,
                    LocationDataRepo.getInstance().isFavoriteLocation(cLocation)
                )
            } else {
                this@MapMarkerPresenter.latLng = cLocation.latLng
                isVisible = true
            }
        }
        choiceMarker?.apply {
            isVisible = false
        }
    }

    /**
     * Reapplies the centre anchor, which updateMarkerBitmap may have changed to 0.75.
     */
    private fun moveLocationMarker(latLng: LatLng?) {
        locationMarker?.apply {
            position = latLng
            setAnchor(0.5f, 0.5f)
            isVisible = true
        }
    }
}

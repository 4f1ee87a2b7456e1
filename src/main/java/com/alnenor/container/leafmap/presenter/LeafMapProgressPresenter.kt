/*
 * Drives a time slider over a map of leaf places and keeps the map's multipoint overlays in step
 * with the selected moment. onEntityChanged rebases the timeline on the entity's day and groups
 * the visible places into clusters. addOverlays then sorts each cluster into item lists by whether
 * one of its place intervals covers the selected second, by leaf type and by whether it is the
 * selected point, and pushes those lists into overlays that are created once and reused. Slider
 * drags, the playback animator and sync updates from the view model all set selectedCalendar first
 * and rebuild afterwards. Point clicks either report a single place and post sync data or hand the
 * cluster's bounds to the listener.
 */
package com.alnenor.container.leafmap.presenter

import analytics.LeafMapTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MultiPointItem
import com.amap.api.maps.model.MultiPointOverlay
import com.amap.api.maps.model.MultiPointOverlayOptions
import com.alnenor.activity.databinding.FragmentLeafMapBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.container.leafmap.LeafMapViewModel
import com.alnenor.container.leafmap.dialog.LeafGuideDialog
import com.alnenor.container.leafmap.view.LeafMapProgress
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.Cluster
import com.alnenor.entity.LeafSynProgressData
import com.alnenor.entity.leaf.LeafInfo
import com.alnenor.entity.leaf.LeafPlace
import com.alnenor.entity.leaf.LeafPlaceEntity
import com.alnenor.entity.leaf.LeafPlaceInfo
import com.alnenor.extension.dp2px
import com.alnenor.huawei.R
import com.alnenor.util.DateUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.view.LeafMarkerView
import com.alnenor.view.LeafSelectMarkerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tracking.ClickTracker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.streams.toList

/**
 * Registers itself for marker and multipoint clicks, and construction runs bindGroup at once, so
 * the binding's map view and progress card must already exist. activity is used only as the host
 * of the guide dialog.
 */
class LeafMapProgressPresenter(
    private val binding: FragmentLeafMapBinding,
    private val activity: FragmentActivity?,
    private val onClusterItemClickListener: LeafMapViewModel.MapEventListener
) : AMap.OnMarkerClickListener, AMap.OnMultiPointClickListener {

    /**
     * Holds the countdown started after playback ends; its onFinish sets this back to null.
     */
    var guideTimer: CountDownTimer? = null
    /**
     * Session-only twin of the persisted marker-click preference; shouldShowGuide checks both so
     * the guide stays hidden after a click even within this run.
     */
    var wasMarkerClickedBefore: Boolean = false
    var guideDialog: CommonDialog? = null
    /**
     * Moment chosen on the slider. When it is null, time lookups fall back to baseCalendar, and
     * click reports fall back to the current time.
     */
    private var selectedCalendar: Calendar? = null
    private var currentEntity: LeafPlaceEntity? = null
    /**
     * Pixel x of the selected slider point; it positions the time label and guide line and is
     * forwarded in sync data.
     */
    private var selectedX: Float = 0f
    private var progressAnimator: ValueAnimator? = null
    /**
     * Both map lookups are lazy, so nothing touches mapView.map until the first listener is wired
     * in bindGroup.
     */
    private val context by lazy { binding.mapView.context }
    private val amap by lazy { binding.mapView.map }
    private val progressBinding = binding.leafMapProgressCard.binding
    /**
     * Activity-scoped view model; the sync and touch LiveData posted here are shared with the rest
     * of the screen.
     */
    private val viewModel by binding.mapView.activityViewModels<LeafMapViewModel>()
    private val utcTimeZone = TimeZone.getTimeZone("GMT+00:00")
    /**
     * UTC day the slider is anchored to; updateTimeline replaces it when an entity from another
     * day arrives.
     */
    private var baseCalendar = Calendar.getInstance(utcTimeZone)
    private val leafInfoList = mutableListOf<LeafInfo>()
    /**
     * Keyed by the dangerLevel argument of createMarkerIcon; any key not present falls back to
     * icon_leaf_yellow.
     */
    private val leafIconActiveMap = mapOf<Int, Int>(
        1 to R.drawable.icon_leaf_red,
        2 to R.drawable.icon_leaf_yellow
    )
    /**
     * Inactive counterpart of the map above; a missing key falls back to icon_leaf_grey.
     */
    private val leafIconInactiveMap = mapOf<Int, Int>(
        1 to R.drawable.icon_leaf_grey,
        2 to R.drawable.icon_leaf_grey_2,
    )
    /**
     * Rebuilt by refreshMarkers and read by addOverlays on the IO dispatcher and by selectNearest.
     * CopyOnWriteArrayList iteration works on a snapshot, so a rebuild running alongside cannot
     * throw during these loops.
     */
    internal val clusterList = CopyOnWriteArrayList<Cluster>()

    /**
     * Serialises overlay rebuilds so only one addOverlays job touches the shared lists at a time.
     */
    private val overlayMutex = Mutex()

    /**
     * Each overlay below is created once inside addOverlays and then kept; rebuilds only replace
     * its items. The two combined overlays receive the overlap-filtered union of an unselected
     * list and its selected partner.
     */
    private var selectedItemForCombinedRedDark: MultiPointOverlay? = null
    private var selectedItemForCombinedYellowLight: MultiPointOverlay? = null

    /**
     * Unselected clusters whose covering place info has leaf type 1.
     */
    private val itemListForCombinedYellowLight = CopyOnWriteArrayList<MultiPointItem>()
        get() = field

    /**
     * Unselected clusters with no covering interval whose leaf type is not 1, including those
     * whose leafInfo could not be resolved.
     */
    private val itemListForActiveDark = CopyOnWriteArrayList<MultiPointItem>()
    /**
     * Selected cluster with a covering interval and leaf type 2.
     */
    private val itemListForSelectedActiveRed = CopyOnWriteArrayList<MultiPointItem>()

    private var activeDarkOverlay: MultiPointOverlay? = null
    private var selectedInactiveDark: MultiPointOverlay? = null
    private var selectedActiveDark: MultiPointOverlay? = null

    /**
     * Unselected clusters with no covering interval and leaf type 1.
     */
    private val itemListForInactiveDark = CopyOnWriteArrayList<MultiPointItem>()
    /**
     * Selected cluster with no covering interval and leaf type 1.
     */
    private val itemListForSelectedInactiveDark = CopyOnWriteArrayList<MultiPointItem>()
    /**
     * Selected cluster with no covering interval and any other leaf type.
     */
    private val itemListForSelectedInactiveRed = CopyOnWriteArrayList<MultiPointItem>()
    /**
     * Selected cluster with a covering interval and leaf type 1.
     */
    private val itemListForSelectedActiveYellow = CopyOnWriteArrayList<MultiPointItem>()
    private var inactiveRedOverlay: MultiPointOverlay? = null
    private var activeRedOverlay: MultiPointOverlay? = null
    private var selectedActiveRed: MultiPointOverlay? = null

    /**
     * While false, findClusterAt returns null, so refreshMarkers gives every visible place a
     * Cluster of its own.
     */
    private var isClusterEnabled: Boolean = false
    private var selectedInactiveYellow: MultiPointOverlay? = null
    private var selectedInactiveRed: MultiPointOverlay? = null

    /**
     * Unselected clusters with a covering interval whose type is anything but 1, null included.
     */
    private val itemListForCombinedRedDark = CopyOnWriteArrayList<MultiPointItem>()

    @Volatile
    private var selectedLeftBound: LatLng? = null

    init {
        bindGroup()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindGroup() {
        amap.setOnMapTouchListener {
            stopProgressAnimator()
            notifyMapTouched()
        }
        amap.setOnMultiPointClickListener(this)
        val leafMapProgress = progressBinding.leafMapProgress
        leafMapProgress.onEventListener = object : LeafMapProgress.OnEventListener {
            override fun onDateSelected(
                selectedCalendar: Calendar?,
                selectedX: Float,
                fromUser: Boolean
            ) {
                // Only a user drag cancels playback and clears the button state; other selections
                // leave a running animator stepping.
                if (fromUser) {
                    progressAnimator?.cancel()
                    progressBinding.progressPlayButton.isSelected = false
                }
                // updateTimeIndex must run first, because addOverlays and updateMessage both read
                // the selectedCalendar it stores.
                updateTimeIndex(selectedCalendar, selectedX)
                addOverlays()
                updateMessage(currentEntity)
            }

            override fun onTouchEnd() {
                LeafMapTracker.trackProgressBarDrag()
            }
        }
        progressBinding.progressPlayButton.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // progressAnimator is null until the first play, which is why the elvis branch also
            // starts playback.
            progressAnimator?.run {
                if (isRunning) {
                    cancel()
                    progressBinding.progressPlayButton.isSelected = false
                    LeafMapTracker.trackProgressBarClick("pause")
                } else {
                    progressBinding.progressPlayButton.isSelected = true
                    startProgressAnimator()
                    LeafMapTracker.trackProgressBarClick("play")
                }
            } ?: run {
                progressBinding.progressPlayButton.isSelected = true
                startProgressAnimator()
                LeafMapTracker.trackProgressBarClick("play")
            }
        }

        amap.addOnMarkerClickListener(this)
    }

    /**
     * Reselects the current touchIndex so the slider repaints after its startCalendar changed.
     */
    private fun redrawProgress() {
        val progress = progressBinding.leafMapProgress
        progress.selectIndex(progress.touchIndex)
    }

    /**
     * Linear scan for the cluster closest to the current location by straight-line distance in
     * metres. With no location or an empty clusterList nothing happens. Otherwise the cluster's
     * first item is reported, sync data is posted and the camera jumps to zoom 14 on the cluster.
     */
    fun selectNearest() {
        val location = LocationClient.instance.currentLocation ?: return
        var minDistance = Float.MAX_VALUE
        var nearestCluster: Cluster? = null
        for (cluster in clusterList) {
            val distance = AMapUtils.calculateLineDistance(location.latLng, cluster.latlng)
            if (distance < minDistance) {
                nearestCluster = cluster
                minDistance = distance
            }
        }
        nearestCluster?.run {
            onClusterItemClickListener.onClusterItemSelected(
                getClusterItem(0),
                selectedCalendar?.time ?: Date(System.currentTimeMillis())
            )
            notifyClicked()
            amap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14f))
        }
    }

    /**
     * Moves every item whose position exactly equals latLng from an unselected list into its
     * selected partner, then pushes both lists to the same overlays addOverlays uses for them.
     * More than one list can match, and selectedLeftBound is recorded so the next full rebuild
     * keeps the cluster selected.
     */
    fun selectPoint(latLng: LatLng?) {
        val inactiveDarkItem = itemListForInactiveDark.firstOrNull { it.latLng == latLng }
        val activeDarkItem = itemListForActiveDark.firstOrNull { it.latLng == latLng }
        activeDarkItem?.apply {
            itemListForActiveDark.remove(this)
            itemListForSelectedInactiveRed.add(this)
            selectedLeftBound = latLng
            activeRedOverlay?.setItems(itemListForActiveDark)
            selectedInactiveYellow?.setItems(itemListForSelectedInactiveRed)
        }
        inactiveDarkItem?.apply {
            itemListForInactiveDark.remove(this)
            itemListForSelectedInactiveDark.add(this)
            selectedLeftBound = latLng
            inactiveRedOverlay?.setItems(itemListForInactiveDark)
            selectedActiveRed?.setItems(itemListForSelectedInactiveDark)
        }
        val yellowItem = itemListForCombinedYellowLight.firstOrNull { it.latLng == latLng }
        yellowItem?.apply {
            itemListForCombinedYellowLight.remove(this)
            itemListForSelectedActiveYellow.add(this)
            selectedLeftBound = latLng
            activeDarkOverlay?.setItems(itemListForCombinedYellowLight)
            selectedInactiveRed?.setItems(itemListForSelectedActiveYellow)
        }
        val redItem = itemListForCombinedRedDark.firstOrNull { it.latLng == latLng }
        redItem?.apply {
            itemListForCombinedRedDark.remove(this)
            itemListForSelectedActiveRed.add(this)
            selectedLeftBound = latLng
            selectedInactiveDark?.setItems(itemListForCombinedRedDark)
            selectedActiveDark?.setItems(itemListForSelectedActiveRed)
        }
    }

    /**
     * Refills leafInfoList and rebuilds clusterList from scratch. Only places inside the bounds
     * visible at call time are kept, so places off screen get no overlay item until the next
     * entity arrives.
     */
    private fun refreshMarkers(entity: LeafPlaceEntity) {
        leafInfoList.clear()
        entity.leafInfos?.run {
            leafInfoList.addAll(this)
        }
        clusterList.clear()
        val bounds: LatLngBounds = amap.projection.visibleRegion.latLngBounds

        // Runs in the host activity's lifecycleScope; if the root view's activity is not a
        // ComponentActivity, no clusters are built and no rebuild happens.
        val hostActivity = ActivityUtils.getActivityFromView(binding.root)
        (hostActivity as? ComponentActivity)?.lifecycleScope?.launch {
            // Group the visible places into clusters, then redraw the overlays
            entity.places?.forEach { place ->
                val position = place.position
                // Each visible place joins the first nearby cluster found or starts a new one;
                // with clustering disabled it always starts a new one.
                if (bounds.contains(position)) {
                    val cluster = findClusterAt(position, clusterList)
                    if (cluster != null) {
                        cluster.addClusterItem(place)
                    } else {
                        clusterList.add(Cluster(position).apply { addClusterItem(place) })
                    }
                }
            }
            // Started only after clusterList is complete, so the rebuild sees every visible place.
            addOverlays()
        }
    }

    /**
     * A null entity hides the message; buildShowMessage then yields an empty string.
     */
    private fun updateMessage(entity: LeafPlaceEntity?) {
        binding.tvMapMessage.visibility = if (entity == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvMapMessage.text = buildShowMessage(entity)
    }

    /**
     * Fills leaf_map_show_message with the total place count and the number of places holding at
     * least one interval that covers the selected second. With a selected time of 1000 s, an
     * interval 900–1100 counts, 1000–1000 counts because both ends are inclusive, and 1001–1200
     * does not.
     */
    private fun buildShowMessage(entity: LeafPlaceEntity?): String {
        if (entity == null) {
            return ""
        }
        val resources = binding.root.context
        val formatter =
            resources.getString(R.string.leaf_map_show_message)
        val placeCount = entity.places?.size ?: 0
        // Epoch milliseconds are converted to seconds to match the units of startTime and endTime.
        val timeInSeconds = selectedCalendar?.time?.time?.let {
            TimeUnit.MILLISECONDS.toSeconds(it)
        } ?: TimeUnit.MILLISECONDS.toSeconds(baseCalendar.time.time)
        val availablePlaceCount = entity.places?.count { place ->
            place.placeInfos?.stream()
                ?.filter {
                    it.startTime <= timeInSeconds && it.endTime >= timeInSeconds
                }
                ?.toList()?.isNotEmpty() == true
        } ?: 0
        return String.format(formatter, placeCount, availablePlaceCount)
    }

    /**
     * True only while the show flag (default true) is still set, no marker click has been
     * persisted (default false) and none happened this session.
     */
    private fun shouldShowGuide(): Boolean {
        val showGuide =
            PreferenceStore.getInstance().get("leaf_map_guide_is_show", true)
        return showGuide && PreferenceStore.getInstance().get(
            "leaf_map_guide_marker_isclick",
            false
        ) == false && !wasMarkerClickedBefore
    }

    /**
     * True when any item of the cluster sits exactly at selectedLeftBound; a null bound means
     * nothing is selected. forEach is inline, so the return inside it exits this function.
     */
    private fun isClusterSelected(cluster: Cluster): Boolean {
        selectedLeftBound?.run {
            cluster.clusterItems.forEach {
                if (it.position == this) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Plays from the current touchIndex, or from 0 when the slider sits at its duration, up to
     * index 40 at 250 ms per step. Starting at 30 gives 10 steps in 2500 ms; starting at 0 gives
     * 10000 ms.
     */
    private fun startProgressAnimator() {
        progressAnimator?.cancel()
        val startIndex = if (progressBinding.leafMapProgress.touchIndex == progressBinding.leafMapProgress.duration) {
            0
        } else {
            progressBinding.leafMapProgress.touchIndex
        }
        val endIndex = 40
        progressAnimator = ValueAnimator.ofInt(startIndex, endIndex).apply {
            duration = 250L * (endIndex - startIndex)
            interpolator = LinearInterpolator()
            addUpdateListener(::onProgressChanged)
            addListener(object : Animator.AnimatorListener {
                // Android also calls onAnimationEnd after cancel, so pausing or touching the map
                // resets the button here too and may start the guide countdown.
                override fun onAnimationEnd(animation: Animator) {
                    progressBinding.progressPlayButton.isSelected = false
                    if (shouldShowGuide()) {
                        startGuideTimer()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
        progressAnimator?.start()
    }

    /**
     * Waits 3 s, logging each second, then rechecks shouldShowGuide before showing the dialog.
     * Clearing the persisted show flag keeps the guide from appearing again.
     */
    private fun startGuideTimer() {
        guideTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                AppLog.logDebug("leafmap", "CountDownTimer=${millisUntilFinished}")
            }

            override fun onFinish() {
                AppLog.logDebug("leafmap", "CountDownTimer onFinish")
                if (shouldShowGuide()) {
                    guideDialog = LeafGuideDialog.create(activity, DialogCallback(this@LeafMapProgressPresenter))
                    guideDialog?.showDialog()
                    PreferenceStore.getInstance().put("leaf_map_guide_is_show", false)
                }
                guideTimer = null
            }

        }
        guideTimer?.start()
    }

    /**
     * Only a running animator is cancelled, so calling this while idle leaves the button state
     * untouched.
     */
    private fun stopProgressAnimator() {
        progressAnimator?.run {
            if (isRunning) {
                cancel()
                progressBinding.progressPlayButton.isSelected = false
            }
        }
    }

    /**
     * Posts the current selection with source type 2, the type onSynDateChanged ignores. postValue
     * delivers on the main thread, so callers may be on any thread.
     */
    private fun notifyClicked() {
        stopProgressAnimator()
        val progressData = LeafSynProgressData(
            selectedCalendar,
            progressBinding.leafMapProgress.calendar,
            selectedX,
            progressBinding.leafMapProgress.touchIndex,
            2
        )
        viewModel.synProgressDate.postValue(progressData)
    }

    private fun notifyMapTouched() {
        viewModel.isOnTouchMap.postValue(true)
    }

    /**
     * Adopts the touch time at once but posts selectIndex to the slider's queue, so the index is
     * applied after pending layout.
     */
    fun onSynDateChanged(data: LeafSynProgressData) {
        // This presenter posts with source type 2 and follows updates of type 1
        if (data.fromType == 1) {
            stopProgressAnimator()
            this.selectedCalendar = data.touchTime
            progressBinding.leafMapProgress.post {
                progressBinding.leafMapProgress.selectIndex(data.touchIndex)
            }
        }
    }

    private fun onProgressChanged(valueAnimator: ValueAnimator) {
        // A non-Int animated value becomes null through the safe cast.
        progressBinding.leafMapProgress.selectIndex(valueAnimator.animatedValue as? Int)
    }

    /**
     * Rebuilds every overlay on the IO dispatcher while holding overlayMutex. Icons are created on
     * each call and overlays only once; the eight lists are then cleared and refilled from
     * clusterList, and each overlay gets its list. selectedLeftBound decides which cluster lands
     * in the selected lists.
     */
    internal fun addOverlays() {
        val hostActivity = ActivityUtils.getActivityFromView(binding.root)
        (hostActivity as? ComponentActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
            overlayMutex.withLock {
            // createClusterIcon maps level 1 to red_leaf_gradient and every other level to
            // yellow_leaf_gradient, so level 2 here yields the yellow gradient.
            val redCombinedIcon = createClusterIcon(2)
            val redCombinedOptions =
                MultiPointOverlayOptions().icon(redCombinedIcon).anchor(0.5f, 0.5f)

            val redCombinedIcon2 = createClusterIcon(1)
            val redCombinedOptions2 =
                MultiPointOverlayOptions().icon(redCombinedIcon2).anchor(0.5f, 0.5f)

            // Icons built with isCombined true use LeafSelectMarkerView and are anchored at 0.68,
            // 0.8 rather than the centre used for plain markers.
            val selectedRedIcon = createMarkerIcon(true, 2, true)

            val selectedRedOption = MultiPointOverlayOptions().icon(selectedRedIcon).anchor(
                0.68f,
                0.8f
            )
            val selectedRedIcon2 = createMarkerIcon(true, 1, true)

            val selectedRedOption2 = MultiPointOverlayOptions().icon(selectedRedIcon2).anchor(
                0.68f,
                0.8f
            )

            val activeRedIcon = createMarkerIcon(false, 2, true)
            val activeRedOptions = MultiPointOverlayOptions().icon(activeRedIcon).anchor(
                0.5f,
                0.5f
            )
            val activeRedIcon2 = createMarkerIcon(false, 1, true)
            val activeRedOptions2 = MultiPointOverlayOptions().icon(activeRedIcon2).anchor(
                0.5f,
                0.5f
            )

            val activeRedIcon3 = createMarkerIcon(false, 1, false)
            val activeRedOptions3 = MultiPointOverlayOptions().icon(activeRedIcon3).anchor(
                0.5f,
                0.5f
            )
            val activeRedIcon4 = createMarkerIcon(true, 1, false)
            val selectedYellowOption = MultiPointOverlayOptions().icon(activeRedIcon4).anchor(
                0.68f,
                0.8f
            )

            val activeRedIcon5 = createMarkerIcon(false, 2, false)
            val activeRedOptions5 = MultiPointOverlayOptions().icon(activeRedIcon5).anchor(
                0.5f,
                0.5f
            )
            val activeRedIcon6 = createMarkerIcon(true, 2, false)
            val activeRedOptions6 = MultiPointOverlayOptions().icon(activeRedIcon6).anchor(
                0.68f,
                0.8f
            )

            // Each overlay is added to the map only on the first rebuild; later rebuilds reuse it
            // and just replace its items.
            if (selectedItemForCombinedRedDark == null) {
                selectedItemForCombinedRedDark = amap.addMultiPointOverlay(redCombinedOptions)
            }
            if (selectedItemForCombinedYellowLight == null) {
                selectedItemForCombinedYellowLight = amap.addMultiPointOverlay(redCombinedOptions2)
            }
            if (inactiveRedOverlay == null) {
                inactiveRedOverlay = amap.addMultiPointOverlay(activeRedOptions3)
            }
            if (activeRedOverlay == null) {
                activeRedOverlay = amap.addMultiPointOverlay(activeRedOptions5)
            }
            if (selectedInactiveDark == null) {
                selectedInactiveDark = amap.addMultiPointOverlay(activeRedOptions)
            }
            if (activeDarkOverlay == null) {
                activeDarkOverlay = amap.addMultiPointOverlay(activeRedOptions2)
            }
            if (selectedActiveDark == null) {
                selectedActiveDark = amap.addMultiPointOverlay(selectedRedOption)
            }
            if (selectedInactiveRed == null) {
                selectedInactiveRed = amap.addMultiPointOverlay(selectedRedOption2)
            }
            if (selectedActiveRed == null) {
                selectedActiveRed = amap.addMultiPointOverlay(selectedYellowOption)
            }
            if (selectedInactiveYellow == null) {
                selectedInactiveYellow = amap.addMultiPointOverlay(activeRedOptions6)
            }

            itemListForCombinedRedDark.clear()
            itemListForCombinedYellowLight.clear()
            itemListForInactiveDark.clear()
            itemListForActiveDark.clear()
            itemListForSelectedActiveRed.clear()
            itemListForSelectedActiveYellow.clear()
            itemListForSelectedInactiveDark.clear()
            itemListForSelectedInactiveRed.clear()

            // Each cluster is classified by the first item's place infos at the selected second.
            // If an interval covers it, the one ending latest decides the type: when selected,
            // type 1 goes to the selected yellow list, 2 to the selected red one and any other
            // type is dropped; when unselected, type 1 goes to combined yellow and all else to
            // combined red. Otherwise findNotReadyLeaf's pick decides between the inactive lists.
            clusterList.forEach { cluster ->
                val latLng = cluster.latlng
                val readyLeaf = findReadyLeaf(cluster)
                val marker = MultiPointItem(latLng)
                marker.setObject(cluster)
                if (readyLeaf != null) {
                    // leafInfo is looked up by id in the view model; with no match it stays null
                    // and the cluster lands in the non-type-1 lists.
                    val firstOrNull = viewModel.leafsInfo
                        .firstOrNull { readyLeaf.leafId == it.id }
                    readyLeaf.leafInfo = firstOrNull
                    //计算combined监测状态，将其添加到对应的map中
                    if (isClusterSelected(cluster)) {
                        when (readyLeaf.leafInfo?.type) {
                            1 -> itemListForSelectedActiveYellow.add(marker)
                            2 -> itemListForSelectedActiveRed.add(marker)
                            else -> {}
                        }
                    } else {
                        when (readyLeaf.leafInfo?.type) {
                            1 -> itemListForCombinedYellowLight.add(marker)
                            else -> itemListForCombinedRedDark.add(marker)
                        }
                    }
                } else {
                    val notReadyLeaf = findNotReadyLeaf(cluster)
                    notReadyLeaf?.run {
                        val firstOrNull = viewModel.leafsInfo
                            .firstOrNull { leafId == it.id }
                        leafInfo = firstOrNull
                    }
                    // Only an exact type of 1 counts here; a null notReadyLeaf or leafInfo sends
                    // the cluster to the other lists.
                    val isRedLeaf = notReadyLeaf?.leafInfo?.type == 1
                    val isSelected =
                        isClusterSelected(cluster)

                    if (isSelected) {
                        if (isRedLeaf) {
                            itemListForSelectedInactiveDark.add(marker)
                        } else {
                            itemListForSelectedInactiveRed.add(marker)
                        }
                    } else {
                        if (isRedLeaf) {
                            itemListForInactiveDark.add(marker)
                        } else {
                            itemListForActiveDark.add(marker)
                        }
                    }
                }
            }
            // Unselected items are added first, so when a selected item lies within 80 pixels of
            // one of them the selected item is dropped from this combined overlay.
            val tempActiveRed = filterOverlapping(CopyOnWriteArrayList<MultiPointItem>().apply {
                addAll(itemListForCombinedRedDark)
                addAll(itemListForSelectedActiveRed)
            })
            updateOverlay(selectedItemForCombinedRedDark, tempActiveRed)
            val tempActiveYellow = filterOverlapping(CopyOnWriteArrayList<MultiPointItem>().apply {
                addAll(itemListForCombinedYellowLight)
                addAll(itemListForSelectedActiveYellow)
            })
            updateOverlay(selectedItemForCombinedYellowLight, tempActiveYellow)
            updateOverlay(inactiveRedOverlay, itemListForInactiveDark)
            updateOverlay(activeRedOverlay, itemListForActiveDark)
            updateOverlay(selectedInactiveDark, itemListForCombinedRedDark)
            updateOverlay(activeDarkOverlay, itemListForCombinedYellowLight)
            updateOverlay(selectedActiveDark, itemListForSelectedActiveRed)
            updateOverlay(selectedInactiveRed, itemListForSelectedActiveYellow)
            updateOverlay(selectedActiveRed, itemListForSelectedInactiveDark)
            updateOverlay(selectedInactiveYellow, itemListForSelectedInactiveRed)
            // The click listener is set again on the main thread once all overlays hold their new
            // items.
            withContext(Dispatchers.Main) {
                amap.setOnMultiPointClickListener(this@LeafMapProgressPresenter)
            }
            }
        }
    }

    /**
     * Rebases only when the entity's day (entity.time is epoch seconds) differs from baseCalendar
     * or the slider has no calendar yet. The slider's own calendar is kept when present; otherwise
     * the selection snaps to baseCalendar at pointRadius.
     */
    private fun updateTimeline(entity: LeafPlaceEntity) {
        if (!DateUtil.isSameDay(
                baseCalendar.time, Date(entity.time * 1000L)
            ) || progressBinding.leafMapProgress.calendar == null
        ) {
            val calendar = Calendar.getInstance(utcTimeZone)
            calendar.timeInMillis = entity.time * 1000L
            baseCalendar = calendar
            progressBinding.leafMapProgress.startCalendar = baseCalendar
            updateTimeIndex(
                progressBinding.leafMapProgress.calendar ?: baseCalendar,
                progressBinding.leafMapProgress.pointRadius
            )
            progressBinding.leafMapProgress.post {
                redrawProgress()
            }
        }
    }

    /**
     * Starts playback the same way as tapping the play button while it is idle.
     */
    fun play() {
        progressBinding.progressPlayButton.isSelected = true
        startProgressAnimator()
        LeafMapTracker.trackProgressBarClick("play")
    }

    /**
     * Centres the label and guide line on selectedX. With x = 300 and a label 80 px wide,
     * translationX is 260; before layout, measuredWidth is 0, so the left edge sits at x.
     */
    private fun updateTimeIndex(calendar: Calendar?, selectedX: Float) {
        this.selectedCalendar = calendar
        this.selectedX = selectedX
        progressBinding.tvTimeIndex.visibility = View.VISIBLE
        progressBinding.tvTimeIndex.text = calendar?.run {
            viewModel.getMonthText(this)
        }
        progressBinding.tvTimeIndex.translationX =
            selectedX - progressBinding.tvTimeIndex.measuredWidth / 2f
        progressBinding.viewGuideLine.translationX =
            selectedX - progressBinding.viewGuideLine.measuredWidth / 2f
    }

    /**
     * A null entity skips the timeline and marker refresh but is still stored, which hides the
     * message and makes later slider updates hide it too.
     */
    fun onEntityChanged(entity: LeafPlaceEntity?) {
        if (entity != null) {
            updateTimeline(entity)
            refreshMarkers(entity)
        }
        this.currentEntity = entity
        updateMessage(currentEntity)
    }

    /**
     * Only an explicit false hides the filter; null shows it.
     */
    fun setFilterVisible(data: Boolean?) {
        if (data == false) {
            binding.layoutFilter.visibility = View.GONE
        } else {
            binding.layoutFilter.visibility = View.VISIBLE
        }
    }

    /**
     * place is only null-checked. The first item of each selected list moves back to its
     * unselected partner and both overlays are refreshed. Clearing selectedLeftBound keeps the
     * next rebuild from reselecting the point.
     */
    fun resetSelection(place: LeafPlace?) {
        place ?: return
        val latLngGrey = itemListForSelectedInactiveDark.firstOrNull()
        val latLngDark = itemListForSelectedInactiveRed.firstOrNull()
        val latLngRed = itemListForSelectedActiveRed.firstOrNull()
        val latLngYellow = itemListForSelectedActiveYellow.firstOrNull()
        latLngDark?.apply {
            itemListForSelectedInactiveRed.remove(this)
            itemListForActiveDark.add(this)
            activeRedOverlay?.setItems(itemListForActiveDark)
            selectedInactiveYellow?.setItems(itemListForSelectedInactiveRed)
        }
        latLngGrey?.apply {
            itemListForSelectedInactiveDark.remove(this)
            itemListForInactiveDark.add(this)
            inactiveRedOverlay?.setItems(itemListForInactiveDark)
            selectedActiveRed?.setItems(itemListForSelectedInactiveDark)
        }
        latLngRed?.apply {
            itemListForSelectedActiveRed.remove(this)
            itemListForCombinedRedDark.add(this)
            selectedInactiveDark?.setItems(itemListForCombinedRedDark)
            selectedActiveDark?.setItems(itemListForSelectedActiveRed)
        }
        latLngYellow?.apply {
            itemListForSelectedActiveYellow.remove(this)
            itemListForCombinedYellowLight.add(this)
            activeDarkOverlay?.setItems(itemListForCombinedYellowLight)
            selectedInactiveRed?.setItems(itemListForSelectedActiveYellow)
        }
        selectedLeftBound = null
    }


    /**
     * Uses the first item's place infos. It returns the first interval in list order that starts
     * after the selected second, and if none does, the one with the earliest start overall. At
     * 1000 s with starts [1200, 1100], it returns 1200. With no LeafPlace or no infos, it returns
     * null.
     */
    private fun findNotReadyLeaf(cluster: Cluster): LeafPlaceInfo? {
        val date = selectedCalendar?.time?.time?.let {
            TimeUnit.MILLISECONDS.toSeconds(it)
        } ?: TimeUnit.MILLISECONDS.toSeconds(baseCalendar.time.time)

        val leafPlace = cluster.clusterItems.firstOrNull() as? LeafPlace
        val notReadyLeafAfter =
            leafPlace?.placeInfos?.stream()?.filter {
                it.startTime > date
            }?.toList()
        val minBy = notReadyLeafAfter?.minByOrNull {
            it.startTime
        }

        return when {
            notReadyLeafAfter?.firstOrNull() != null -> notReadyLeafAfter.firstOrNull()
            else -> {
                leafPlace?.placeInfos?.minByOrNull {
                    it.startTime
                }
            }
        }
    }

    /**
     * Among intervals covering the selected second, both ends inclusive, it returns the one ending
     * latest. At 1000 s with [900–1100] and [950–1300], it returns the second; with none covering,
     * it returns null.
     */
    private fun findReadyLeaf(
        cluster: Cluster
    ): LeafPlaceInfo? {
        val leafPlace = cluster.clusterItems.firstOrNull() as? LeafPlace
        val date = selectedCalendar?.time?.time?.let {
            TimeUnit.MILLISECONDS.toSeconds(it)
        } ?: TimeUnit.MILLISECONDS.toSeconds(baseCalendar.time.time)

        val readyLeafs =
            leafPlace?.placeInfos?.stream()?.filter { it.startTime <= date && it.endTime >= date }
                ?.toList()
        return when {
            !readyLeafs.isNullOrEmpty() -> readyLeafs.maxByOrNull { it.endTime }
            else -> null
        }
    }

    /**
     * Always returns true, so the map's default marker handling never runs. A single-item cluster
     * is reported and synced; a larger one sends the bounds of all its items. Unlike onPointClick,
     * no guide preference is written here.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return (marker?.getObject() as? Cluster)?.run {
            if (itemCount == 0) {
                return true
            }
            if (itemCount == 1) {
                onClusterItemClickListener.onClusterItemSelected(
                    getClusterItem(0),
                    selectedCalendar?.time ?: Date(System.currentTimeMillis())
                )
                notifyClicked()
            } else {
                val bounds = LatLngBounds.Builder()
                for (clusterItem in clusterItems) {
                    bounds.include(clusterItem.position)
                }
                onClusterItemClickListener.onBoundsChanged(bounds.build())
            }
            true
        } ?: true
    }

    /**
     * Same routing as onMarkerClick, but a single-item click also persists
     * leaf_map_guide_marker_isclick and sets wasMarkerClickedBefore, which turns off the guide in
     * shouldShowGuide.
     */
    override fun onPointClick(item: MultiPointItem?): Boolean {
        return (item?.getObject() as? Cluster)?.run {
            if (itemCount == 0) {
                return true
            }
            if (itemCount == 1) {
                onClusterItemClickListener.onClusterItemSelected(
                    getClusterItem(0),
                    selectedCalendar?.time ?: Date(System.currentTimeMillis())
                )
                notifyClicked()
                PreferenceStore.getInstance().put("leaf_map_guide_marker_isclick", true)
                wasMarkerClickedBefore = true
            } else {
                val bounds = LatLngBounds.Builder()
                for (clusterItem in clusterItems) {
                    bounds.include(clusterItem.position)
                }
                onClusterItemClickListener.onBoundsChanged(bounds.build())
            }
            true
        } ?: true
    }

    /**
     * isCombined chooses the larger select view over the plain marker view, and isDynamic chooses
     * the active icon map over the inactive one, each with its own fallback drawable.
     */
    private fun createMarkerIcon(
        isCombined: Boolean,
        dangerLevel: Int,
        isDynamic: Boolean
    ): BitmapDescriptor {
        val errorIcon: Int = R.drawable.icon_leaf_yellow
        val view = if (isCombined) {
            LeafSelectMarkerView(context).apply {
                when (isDynamic) {
                    true -> ivFlower.setImageResource(
                        leafIconActiveMap[dangerLevel] ?: errorIcon
                    )

                    else -> ivFlower.setImageResource(
                        leafIconInactiveMap[dangerLevel] ?: R.drawable.icon_leaf_grey
                    )
                }
            }
        } else {
            LeafMarkerView(context).apply {
                when (isDynamic) {
                    true -> setImageResource(leafIconActiveMap[dangerLevel] ?: errorIcon)
                    else -> setImageResource(
                        leafIconInactiveMap[dangerLevel] ?: R.drawable.icon_leaf_grey
                    )
                }
            }
        }
        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Returns the first cluster in list order within 100 screen pixels, not the nearest one.
     * scalePerPixel is metres per pixel at the current zoom, so 5 m/px gives a 500 m radius.
     */
    internal fun findClusterAt(
        latLng: LatLng,
        arrayList: List<Cluster>
    ): Cluster? {

        if (!isClusterEnabled) {
            return null
        } else {
            arrayList.forEach {
                val lineDistance = AMapUtils.calculateLineDistance(
                    latLng,
                    it.latlng
                )
                if (lineDistance < amap.scalePerPixel * 100) {
                    return it
                }
            }
            return null
        }
    }


    /**
     * Same idea as findClusterAt with an 80 pixel radius, returning the first item in list order.
     */
    private fun findItemAt(
        latLng: LatLng,
        list: CopyOnWriteArrayList<MultiPointItem>
    ): MultiPointItem? {
        list.forEach { latLngItem ->
            val lineDistance = AMapUtils.calculateLineDistance(
                latLng,
                latLngItem.getLatLng()
            )
            if (lineDistance < amap.scalePerPixel * 80) {
                return latLngItem
            }
        }
        return null
    }

    private fun updateOverlay(
        multiPointOverlay: MultiPointOverlay?,
        list: CopyOnWriteArrayList<MultiPointItem>
    ) {
        // A null overlay, meaning one not yet created, is skipped.
        multiPointOverlay?.setItems(list)
    }

    /**
     * Gradient icon drawn at 70 dp square.
     */
    private fun createClusterIcon(level: Int): BitmapDescriptor {
        val markerView = LeafMarkerView(context)
        if (level == 1) {
            markerView.setImageResource(R.drawable.red_leaf_gradient)
        } else {
            markerView.setImageResource(R.drawable.yellow_leaf_gradient)
        }
        markerView.layoutParams.run {
            width = 70.dp2px().toInt()
            height = 70.dp2px().toInt()
            markerView.layoutParams = this
        }

        return BitmapDescriptorFactory.fromView(markerView)
    }

    /**
     * Keeps items in order and drops any that lie within 80 pixels of an already kept item, which
     * is quadratic in list size. At 10 m/px, a second item 500 m from the first is dropped, and
     * one 900 m away is kept.
     */
    private fun filterOverlapping(items: CopyOnWriteArrayList<MultiPointItem>): CopyOnWriteArrayList<MultiPointItem> {
        val filteredItems = CopyOnWriteArrayList<MultiPointItem>()
        items.forEach { item ->
            if (item != null) {
                val latLng = item.latLng
                val bitmap = findItemAt(latLng, filteredItems)
                if (null == bitmap) {
                    filteredItems.add(item)
                }
            }
        }

        return filteredItems
    }

}

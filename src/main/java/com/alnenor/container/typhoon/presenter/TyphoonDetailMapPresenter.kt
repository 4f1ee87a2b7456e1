/*
 * Sets up the AMap of the typhoon detail fragment and draws typhoon paths on it. Each drawn
 * typhoon gets a TyphoonMarkerInfo, an entry in typhoonMap and a DrawTyphoonThreadV2 runnable
 * posted to the main thread. All of these are kept in the activity-scoped TyphoonViewModel, keyed
 * by typhoon id. Model changes arrive through modelChangeFlow and go to the matching runnable.
 * removeTyphoonTyPath and destroy cancel the runnables, drop them from the handler and remove
 * their entries; destroy also stops the collecting coroutine and the MapView.
 */
package com.alnenor.container.typhoon.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.adapter.TyphoonInfoWindowAdapter
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.container.typhoon.viewmodel.TyphoonModelType
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.thread.DrawTyphoonThreadV2
import com.alnenor.util.AppUtils
import com.alnenor.utils.ActivityUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import overlay.TyphoonMarkerInfo

/**
 * The map of the typhoon page: draws each shown typhoon's track and forecast paths (one
 * [DrawTyphoonThreadV2] per typhoon), follows the chosen forecast model, selects points and removes
 * typhoons taken off the list.
 */
class TyphoonDetailMapPresenter(val binding: FragmentTyphoonDetailBinding, savedInstanceState: Bundle?) {
    private val context = binding.root.context
    /**
     * Resolved from the hosting activity's ViewModelStore, so it is the same instance the
     * activity's other views get. The cast fails if the view is not inside a FragmentActivity.
     */
    private val viewModel: TyphoonViewModel by binding.root.createViewModelLazy(TyphoonViewModel::class, {
        (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
    }, null)
    private val pathPresenter = TyphoonPathPresenter(binding.mapView)
    /**
     * Drawing runnables are posted here; removeTyphoonTyPath and destroy remove them again.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Uses the Main dispatcher so the collector can touch the map. SupervisorJob keeps one failing
     * child from cancelling the scope, and destroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val map: AMap get() = binding.mapView.map

    init {
        // The MapView's onCreate must run before the map below is configured.
        binding.mapView.onCreate(savedInstanceState)
        map.setMapLanguage(AppUtils.getLanguageCode(context))
        if (AppUtils.isDarkMode(context)) map.mapType = AMap.MAP_TYPE_NIGHT
        map.uiSettings.run {
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
        }
        map.setInfoWindowAdapter(TyphoonInfoWindowAdapter())
        // Returning true consumes the click, so AMap's default marker handling does not run.
        map.setOnMarkerClickListener { marker ->
            pathPresenter.onMarkerClick(marker, true, viewModel.getTyphoonPathFromMarker(marker))
            true
        }
        pathPresenter.setGuidesVisible(true)
        scope.launch {
            // Each emission is a typhoon id and a model, and ids with no drawing runnable are
            // ignored. The typhoon's current selected point is passed so the selection carries
            // over to the new model.
            viewModel.modelChangeFlow.collect { (typhoonId, model) ->
                viewModel.typhoonThreadMap[typhoonId]?.selectTyphoonModel(model, viewModel.selectPoint[typhoonId])
            }
        }
    }

    /**
     * Draws the live typhoons (nearest first) and picks the one to select: [lastSelectedTyphoon] when it is
     * in the list, else the nearest. On a refresh the drawn typhoons switch to [model]. Returns the
     * selected typhoon's latest observed point and its id.
     */
    fun showLiveTyphoon(
        list: List<Typhoon>?,
        isRefresh: Boolean,
        isAnimation: Boolean,
        lastSelectedTyphoon: String?,
        model: Int = 1
    ): Pair<TyphoonPoint?, String?>? {
        // A null or empty list returns null rather than a pair.
        if (list.isNullOrEmpty()) return null
        list.forEach { typhoon ->
            val id = typhoon.id ?: return@forEach
            val thread = viewModel.typhoonThreadMap[id]
            // New ids are drawn without moving the camera. Ids already drawn change only on a
            // refresh, which records the model and then applies it.
            if (thread == null) {
                showTyphoonPath(typhoon, isAnimation, false, moveCamera = false)
            } else if (isRefresh) {
                viewModel.currentModel[id] = model
                thread.selectTyphoonModel(model, viewModel.selectPoint[id])
            }
        }
        // Falls back to the first typhoon when the last selection is null or no longer in the
        // list.
        val selected = list.firstOrNull { it.id == lastSelectedTyphoon } ?: list.first()
        val point = selected.historyPoints.lastOrNull()
        point?.let { moveTo(it) }
        // The id is still returned when the typhoon has no history points; the point is then null
        // and the camera stays where it is.
        return point to selected.id
    }

    /** Draws one typhoon's path: a live one animated with its forecast models, a history one ([isHistory]) as its track. */
    fun showTyphoonPath(typhoon: Typhoon?, isAnimation: Boolean, isHistory: Boolean, moveCamera: Boolean = true) {
        val id = typhoon?.id ?: return
        // A typhoon that already has a runnable is not drawn again.
        if (viewModel.typhoonThreadMap.containsKey(id)) return
        val info = TyphoonMarkerInfo().apply { bindTyphoon(typhoon) }
        viewModel.typhoonPathMap[id] = info
        viewModel.typhoonMap[id] = typhoon
        // Uses the model stored for this id, or 1 (China) when none is stored.
        val thread = DrawTyphoonThreadV2(
            context, map, info, typhoon, false, isAnimation, isHistory,
            viewModel.currentModel.getOrDefault(id, 1)
        )
        viewModel.typhoonThreadMap[id] = thread
        // The runnable is posted rather than run inline, so drawing starts on a later turn of the
        // main looper.
        handler.post(thread)
        if (moveCamera) {
            (if (isHistory) typhoon.hisPoints.lastOrNull() else typhoon.historyPoints.lastOrNull())?.let { moveTo(it) }
        }
    }

    fun removeTyphoonTyPath(typhoonId: String?) {
        val id = typhoonId ?: return
        // Cancels the runnable's job and removes any pending post, which stops drawing before the
        // overlays are removed.
        viewModel.typhoonThreadMap.remove(id)?.let {
            it.cancelJob()
            handler.removeCallbacks(it)
        }
        viewModel.typhoonPathMap.remove(id)?.let { removeOverlays(it) }
        viewModel.typhoonMap.remove(id)
    }

    /** Highlights [point] of the typhoon on the map (its model layer and marker) and centres the map on it. */
    fun selectPoint(typhoonId: String, point: TyphoonPoint) {
        // A point's own source picks the model layer. A point with no source uses the typhoon's
        // current model, or 1.
        val model = point.source?.let { TyphoonModelType.fromSource(it) } ?: viewModel.currentModel.getOrDefault(typhoonId, 1)
        viewModel.typhoonThreadMap[typhoonId]?.updateSelectPoint(model, point)
        val info = viewModel.typhoonPathMap[typhoonId]
        // Finds the marker whose attached TyphoonPoint matches on latitude, longitude and time.
        // Only the history and per-model marker lists are searched.
        val marker = info?.let { markersOf(it) }?.firstOrNull {
            val p = it.getObject() as? TyphoonPoint
            p != null && p.lat == point.lat && p.lng == point.lng && p.timeInSec == point.timeInSec
        }
        // With no matching marker, only the runnable's selection and the camera change.
        if (marker != null) pathPresenter.onMarkerClick(marker, false, info)
        moveTo(point)
    }

    fun destroy() {
        // Every runnable is cancelled and unposted before the maps are cleared, so none keeps
        // drawing into the destroyed map.
        viewModel.typhoonThreadMap.values.forEach {
            it.cancelJob()
            handler.removeCallbacks(it)
        }
        viewModel.typhoonThreadMap.clear()
        viewModel.typhoonPathMap.clear()
        scope.cancel()
        binding.mapView.onDestroy()
    }

    private fun moveTo(point: TyphoonPoint) {
        // If building the LatLng throws, the camera does not move. Otherwise it animates to the
        // point at zoom 5.
        val latLng = runCatching { LatLng(point.lat.toDouble(), point.lng.toDouble()) }.getOrNull() ?: return
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5f))
    }

    /**
     * The history markers plus the five per-model marker lists. selectPoint searches these, and
     * removeOverlays removes them.
     */
    private fun markersOf(info: TyphoonMarkerInfo): List<Marker> =
        info.historyMarkers + info.cnMarkers + info.hkMarkers + info.usMarkers + info.jpMarkers + info.twMarkers

    private fun removeOverlays(info: TyphoonMarkerInfo) {
        (markersOf(info) + info.typhoonMarkers + info.forecastMarkers + info.forecastIconMarkers + info.pathMarkers +
            info.startMarkers + info.endMarkers + info.labelMarkers + info.extraMarkers).forEach { it.remove() }
        (info.historyLines + info.cnLines + info.hkLines + info.usLines + info.jpLines + info.twLines +
            info.forecastPolylines + info.forecastDashedLines + info.pathPolylines + info.startPolylines +
            info.endPolylines + info.labelPolylines + info.extraPolylines).forEach { it.remove() }
        (info.circles + info.historyCircles + info.historyRingCircles).forEach { it.remove() }
        // Each wind circle holds up to four polygons, and any of them may be null.
        info.windCircles.forEach {
            it.polygon1?.remove()
            it.polygon2?.remove()
            it.polygon3?.remove()
            it.polygon4?.remove()
        }
    }
}

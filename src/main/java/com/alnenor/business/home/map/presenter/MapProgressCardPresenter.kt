/*
 * Drives the map timeline cards: a V2 card that is always bound, and a V3 card inflated on demand
 * from a ViewStub, with the map layer deciding which one is shown. The presenter listens to
 * MapDataService for LayerModel results and forwards weather data and the time zone shift to both
 * cards. It reports selected times to the host as epoch millis through callBack and places the
 * floating time labels. The model, weather data and shift are cached here so that a V3 card
 * inflated later is seeded with them. Pause state is written to both cards, and the host is
 * expected to forward onPause, onResume and onDestroy.
 */
package com.alnenor.business.home.map.presenter

import layer.LayerRules
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.layer.data.LayerDataHelper
import app.resource.ResourceHelper
import com.amap.api.maps.AMap
import com.alnenor.activity.databinding.BottomSheetMapTopLayoutBinding
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.fragment.MapFragmentViewBinding
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.mapprogress.card.MapProgressCardV3
import com.alnenor.entity.isTypeSix
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.asBoolean
import com.alnenor.extension.asInt
import com.alnenor.extension.asLong
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.util.LocationClient
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.getGmtTimeZone
import com.alnenor.view.MapProgressListenerRegistry
import com.alnenor.view.mapprogress.MapProgressAdapter
import com.alnenor.view.mapprogress.MapProgressView
import com.alnenor.viewmodel.WeatherViewModel
import layer.LayerModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Takes two view bindings plus host callbacks: changeLayer gets a layer id and a second argument
 * that differs by card (-1 from V2, 18 from V3), callBack gets selected times in epoch millis, and
 * initSuccess runs when the V2 card reports it is ready.
 */
class MapProgressCardPresenter constructor(
    val topBinding: BottomSheetMapTopLayoutBinding,
    val binding: MapFragmentViewBinding,
    val changeLayer: (from: Int, to: Int) -> Unit,
    var cardV3InitListener: () -> Unit = {},
    val callBack: (Long) -> Unit,
    val initSuccess: () -> Unit,
    val context: Context = topBinding.root.context
) : MapDataService.ResultListener {

    // Null until ensureCardV3 inflates the stub; every use goes through a safe call, so layers
    // that only use V2 work without it.
    private var cardV3: MapProgressCardV3? = null

    /**
     * 天气数据
     */
    private var weatherDataInfo: WeatherDataInfo? = null

    // Latest model from MapDataService, kept so that a V3 card inflated later starts with it
    // through initLayerModel.
    private var layerModel: LayerModel? = null

    // Id of the selected layer; the time callbacks read it to decide whether to dispatch times and
    // whether to show the pause-time label.
    private var mapLayer: Int = 0

    // Shift in seconds pushed to both cards; it starts at 8 * 3600 and is replaced whenever
    // weather data arrives.
    private var tzShift: Long = 8 * 3600L

    // Set only when onPlaybackStateChanged(false) stops a playing animation, so only a stop made
    // here is undone later.
    private var wasPaused: Boolean = false

    private val weatherViewModel: WeatherViewModel by binding.root.activityViewModels()

    private val listenerRegistry = MapProgressListenerRegistry()
    // Lazy, so the resource string is read on first use; formatting uses the zone from
    // getGmtTimeZone.
    private val tempDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(ResourceHelper.getString(R.string.temp_touch_time), Locale.getDefault()).apply { timeZone = getGmtTimeZone() }
    }

    // The presenter registers with MapDataService here, so results can reach onResult before any
    // V3 card exists.
    init {
        topBinding.mapProgressCardV2.initSuccess { initSuccess() }
        // Tells the V2 card whether the current SKU passes isTypeSix; a null SKU counts as false.
        binding.mainMapView.setDisSkuListener{
            topBinding.mapProgressCardV2.isPreferentialSku(it?.isTypeSix()==true)
        }
        topBinding.mapProgressCardV2.setVisible()
        binding.mainMapView.setMapProgressCardListener(topBinding.mapProgressCardV2)
        MapDataService.instance.addStateListener(this)
        // This listener goes to V2 only, so layer changes made there report -1 as the second
        // argument.
        topBinding.mapProgressCardV2.addOnEventListener(object : MapProgressAdapter() {
            override fun onProgressChanged(layer: Int) {
                changeLayer(layer, -1)
            }
        })
        // Shared listener: it is attached to V2 now and stored in listenerRegistry, so
        // ensureCardV3 can attach the same instance to V3 and both cards drive the labels the same
        // way.
        object : MapProgressAdapter() {
            override fun onProgressChanged(layer: Int) {
                // Any layer change hides both floating time labels until a new time range is
                // reported.
                super.onProgressChanged(layer)
                topBinding.mapProgressCardV2.progressTime?.visibility = View.GONE
                binding.cardV3PauseTime.setGone()
            }

            // Pushes the selected entity to whichever bottom-sheet cards exist, then calls
            // resetCardPackage.
            override fun onLayerSelected(
                result: LayerSelectionResult?,
                position: Int,
                entity: PhotoMapLjEntity?
            ) {
                super.onLayerSelected(result, position, entity)
                binding.bottomSheet.glowInfoCard?.updateGlowInfo(entity)
                binding.bottomSheet.lifeIndexCard?.updateGlowInfo(entity)
                binding.bottomSheet.solarCard?.setGlow(entity)
                binding.bottomSheet.resetCardPackage()
            }

            override fun onTimeSelected(
                mapProgressCard: MapProgressView,
                calendar: Calendar?,
                offset: Float
            ) {
                super.onTimeSelected(mapProgressCard, calendar, offset)
                // Times reach the host only for layers where isDetailLayerEnabled is true.
                if (LayerDataHelper.isDetailLayerEnabled(mapLayer)) {
                    calendar?.let { dispatchTimeUtc(it) }
                }
                // While playing, the V2 time label is hidden; when paused it keeps whatever
                // onTimeRangeSelected last set.
                if (!isPaused()) {
                    topBinding.mapProgressCardV2.progressTime?.setGone()
                }
            }

            // The loading state drives the permission pop: it is shown while loading and closed
            // otherwise.
            override fun onLoadingChanged(show: Boolean) {
                if (show) {
                    binding.mapProgressPermissionPop.show()
                } else {
                    binding.mapProgressPermissionPop.close()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTimeRangeSelected(
                mapProgressCard: MapProgressView,
                calendar: Calendar?,
                offset: Float,
                showTime: Boolean,
                extraFlag: Boolean,
                extraText: String
            ) {
                super.onTimeRangeSelected(mapProgressCard, calendar, offset, showTime, extraFlag, extraText)
                // A null calendar hides both labels and skips the dispatch.
                if (calendar == null) {
                    topBinding.mapProgressCardV2.progressTime?.visibility = View.GONE
                    binding.cardV3PauseTime.setInvisible()
                    return
                }
                if (LayerDataHelper.isDetailLayerEnabled(mapLayer)) {
                    calendar.let {
                        dispatchTimeUtc(it)
                    }
                }
                // Negative offsets hide both labels instead of positioning them.
                if (offset >= 0) {
                    // The formatter is pinned to GMT+00:00, so the label shows the calendar's
                    // instant as UTC hours and minutes.
                    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                    sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
                    val minuteStr = sdf.format(calendar.time)
                    topBinding.mapProgressCardV2.progressTime?.text = minuteStr
                    // measure(0, 0) measures with unspecified specs, so measuredWidth reflects the
                    // new text before the position is computed.
                    topBinding.mapProgressCardV2.progressTime?.measure(0, 0)
                    // Example with 24dp = 72px: a card width of 1000 gives totalWidth 928. A label
                    // 80px wide at offset 100 gets 100 / 928 * 152 ≈ 16.4 subtracted, so
                    // translationX ≈ 83.6. The subtracted share grows with offset, pulling the
                    // label left as the thumb nears the right end.
                    val totalWidth =
                        topBinding.mapProgressCardV2.root().measuredWidth.asInt.coerceAtLeast(1) - 24.dipToPxInt(context)
                    // Shift the time label so it stays within the card as the progress moves
                    val translationX = offset / totalWidth * (
                        topBinding.mapProgressCardV2.progressTime?.measuredWidth.asInt.coerceAtLeast(1) + 24.dipToPxInt(context)
                    )
                    topBinding.mapProgressCardV2.progressTime?.translationX = offset - translationX
                    topBinding.mapProgressCardV2.progressTime?.let {
                        // The label shows only when the callback asks for it and the card's
                        // isNeedShowProgressTime also allows it.
                        if (!showTime || !topBinding.mapProgressCardV2.isNeedShowProgressTime) {
                            it.visibility = View.GONE
                        } else {
                            it.visibility = View.VISIBLE
                        }
                    }

                    // Layer 5 with isTempNewCardStyle on gets the separate pause-time label, with
                    // extraText appended; every other case hides that label.
                    if (mapLayer == 5 && AbTestUtils.isTempNewCardStyle) {
                        val tempTime = tempDateFormat.format(calendar.time)
                        binding.cardV3PauseTime.text = "$tempTime $extraText"
                        binding.cardV3PauseTime.setVisible()
                        // Placed 40dp right of the offset but capped so its right edge stays 10dp
                        // inside the root. With 40dp = 120px, a root of 1080px, 10dp = 30px and a
                        // 300px label, the cap is 750: offset 500 gives 620, while offset 800 is
                        // held at 750.
                        binding.cardV3PauseTime.translationX = (offset + 40.dipToPxInt(context)).coerceAtMost(
                            binding.root.measuredWidth - 10.dipToPxInt(context) - binding.cardV3PauseTime.measuredWidth.toFloat()
                        )
                    } else {
                        binding.cardV3PauseTime.setInvisible()
                    }
                } else {
                    topBinding.mapProgressCardV2.progressTime?.visibility = View.GONE
                    binding.cardV3PauseTime.setInvisible()
                }
            }
        }.apply {
            topBinding.mapProgressCardV2.addOnEventListener(this)
            listenerRegistry.register(this)
        }
    }


    // Only action 1 is handled; other values do nothing.
    fun handleMapAction(mapAction: Int) {
        when (mapAction) {
            1 -> {
                // After a stop made by onPlaybackStateChanged, this clears the flag and calls
                // setActive(false). It requests type-3 data only when a location is known, then
                // unpauses both cards.
                if (wasPaused) {
                    wasPaused = false
                    MapDataService.instance.setActive(false)
                    if (LocationClient.instance.currentLocation != null) {
                        MapDataService.instance.requestData(
                            binding.root.context,
                            binding.mainMapView.getAMap(),
                            LocationClient.instance.currentLocation?.latLng,
                            3
                        )
                    }
                    setPause(false)
                } else if (!isPaused()) {
                    if (LocationClient.instance.currentLocation != null) {
                        MapDataService.instance.requestData(
                            binding.root.context,
                            binding.mainMapView.getAMap(),
                            LocationClient.instance.currentLocation?.latLng,
                            3,
                            force = true
                        )
                    } else {
                        MapDataService.instance.requestData(
                            binding.root.context,
                            binding.mainMapView.getAMap(),
                            type = 3,
                            force = true
                        )
                    }
                }
            }
        }
    }

    // When inactive, the animation is stopped only if it is running and playing, and that stop is
    // recorded in wasPaused. On becoming active, only an animation stopped that way is restarted,
    // and the flag is cleared on every active call.
    fun onPlaybackStateChanged(active: Boolean) {
        if (active) {
            if (!MapImageService.instance.isRunningAndPlaying && wasPaused) {
                setPause(false)
                MapImageService.instance.playAnimation()
            }
            wasPaused = false
        } else if (MapImageService.instance.isRunningAndPlaying) {
            wasPaused = true
            MapImageService.instance.stopAnimation()
            setPause(true)
        }
    }

    // Login state goes to V2 and to V3 only if V3 is already inflated.
    fun onUserLoginChanged(loggedIn: Boolean) {
        topBinding.mapProgressCardV2.userLogin(loggedIn)
        cardV3?.userLogin(loggedIn)
    }

    // Caches the model for a later V3 inflation and forwards it to an existing V3.
    override fun onResult(layerModel: LayerModel) {
        this.layerModel = layerModel
        cardV3?.apply {
            onLayerModelChanged(layerModel)
        }
    }

    // Stores the weather result for a later V3 inflation and pushes it and the shift to the cards;
    // a null result resets the shift to 8 * 3600 seconds.
    fun onWeatherDataChanged(weatherData: WeatherDataModel) {
        weatherDataInfo = weatherData.result
        cardV3?.setData(weatherDataInfo?.weatherResult)

        tzShift = weatherData.result?.tzOffset ?: 8 * 3600L
        topBinding.mapProgressCardV2.setTzshift(tzShift)
        cardV3?.setTzshift(tzShift)
    }

    // Re-evaluates the cards with the last selected layer.
    fun onAlertStatusChanged() {
        updateCardVisibility(mapLayer)
    }

    fun onMapLayerSelected(id: Int) {
        this.mapLayer = id
        updateCardVisibility(id)
    }

    // The choice uses the argument, not the field. When V3 shows, V2 is made invisible rather than
    // gone, so it keeps its layout space. Under isMapMenuTest, the guide line is anchored to the
    // top of whichever card is shown, with a -2dp bottom margin.
    fun updateCardVisibility(mapLayer: Int) {
        var version = LayerRules.usesCardV3(mapLayer)
        if (version) {
            ensureCardV3()
            cardV3?.setVisible()
            cardV3?.setMapLayer(mapLayer)
            topBinding.mapProgressCardV2.root().setInvisible()
            if (AbTestUtils.isMapMenuTest) {
                cardV3?.let { v3 ->
                    (topBinding.viewGuideLine.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                        it.bottomToTop = v3.id
                        it.bottomMargin = -2.dipToPxInt(context).toInt()
                        topBinding.viewGuideLine.layoutParams = it
                    }
                }
            }
        } else {
            if (AbTestUtils.isMapMenuTest) {
                (topBinding.viewGuideLine.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.bottomToTop = topBinding.mapProgressCardV2.id
                    it.bottomMargin = -2.dipToPxInt(context).toInt()
                    topBinding.viewGuideLine.layoutParams = it
                }
            }
            cardV3?.setGone()
            topBinding.mapProgressCardV2.root().setVisible()
        }
    }

    // Inflates the stub at most once and seeds it with the cached weather result and shift, the
    // shared listener from listenerRegistry, a layer listener passing 18 to changeLayer, and the
    // last model, then runs cardV3InitListener. A result that is not a MapProgressCardV3 leaves
    // cardV3 null. Any Throwable is printed and swallowed, so a later call runs this block again.
    fun ensureCardV3() {
        if (cardV3 == null) {
            try {
                val viewStub = topBinding.mapProgressCardV3Stub
                cardV3 = viewStub.inflate() as? MapProgressCardV3
                cardV3?.setData(weatherDataInfo?.weatherResult)
                cardV3?.setTzshift(tzShift)
                cardV3?.addOnEventListener(listenerRegistry.registeredListener())
                cardV3?.addOnEventListener(object : MapProgressAdapter() {

                    override fun onProgressChanged(layer: Int) {
                        super.onProgressChanged(layer)
                        changeLayer(layer, 18)
                    }
                })
                cardV3?.initLayerModel = layerModel
                cardV3InitListener.invoke()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    // The V3 pause flag counts only while V3 is visible; otherwise V2's flag decides.
    fun isPaused(): Boolean {
        cardV3?.let {
            if (it.visibility == View.VISIBLE) {
                return it.isPause.asBoolean
            }
        }
        return topBinding.mapProgressCardV2.isPause.asBoolean
    }

    // Works on a clone so the caller's calendar keeps its zone; if an exception is printed and
    // swallowed, callBack is not invoked.
    private fun dispatchTimeUtc(calendar: Calendar) {
        try {
            val utcCalendar = calendar.clone() as Calendar
            utcCalendar.timeZone = TimeZone.getTimeZone("UTC")
            var st = utcCalendar.timeInMillis

            callBack(st)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Requests data for the current location only when not paused; with no location, a null latLng
    // is passed.
    fun refreshLocation(map: AMap?) {
        if (!isPaused()) {
            MapDataService.instance.requestData(
                context,
                map,
                LocationClient.instance.currentLocation?.latLng
            )
        }
    }

    // Tears down both cards and removes this listener from MapDataService.
    fun onDestroy() {
        topBinding.mapProgressCardV2.onDestroy()
        cardV3?.onDestroy()
        MapDataService.instance.removeDataListener(this)
    }

    fun onPause() {
        topBinding.mapProgressCardV2.onPause()
        cardV3?.onPause()
    }

    // Passes the pause state to the map view, then requests data only when the weather view model
    // is inactive and the timeline is not paused.
    fun onResume() {
        topBinding.mapProgressCardV2.onResume()
        cardV3?.onResume()
        binding.mainMapView.onResume(isPaused())
        if (!weatherViewModel.isActive && !isPaused()) {
            binding.mainMapView.requestData()
        }
    }

    // Writes one flag to both cards, so isPaused gives the same answer whichever card is visible.
    fun setPause(pause: Boolean) {
        topBinding.mapProgressCardV2.isPause = pause
        cardV3?.isPause = pause
    }

    // Same as setPause, but it also marks the pause as user-made on both cards.
    fun setPauseByUser(pauseByUser: Boolean) {
        topBinding.mapProgressCardV2.setIsPauseByUser(pauseByUser)
        topBinding.mapProgressCardV2.isPause = pauseByUser
        cardV3?.setIsPauseByUser(pauseByUser)
        cardV3?.isPause = pauseByUser
    }
}

/*
 * Builds a full-screen popup where the user picks one weather map layer, switches the base map
 * between standard and satellite, and toggles overlays such as typhoon paths, lightning,
 * earthquakes, wind particles, alerts and mountain climbing. The constructor inflates the layout,
 * wires each item's listener and restores checked states from PreferenceStore, TyphoonDataRepo,
 * EarthquakeMapViewModel and the lightning layer. Listeners save the choice, report it to
 * onEventListener, send analytics and, for most "on" choices, close the popup. show() re-syncs the
 * items from MapDataService before displaying. destroy() detaches the data listener that
 * initLayerValues registers. Programmatic clicks set the view tag to true so that listeners skip
 * click tracking.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import layerwindow.LayerSelectionListener
import layerwindow.LayerWindow
import map.zoom.LayerCapabilities
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.huawei.R
import com.alnenor.bean.Typhoon
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.FontUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import com.alnenor.view.MapAnimationItem
import com.alnenor.view.MapAnimationItem.OnItemClickListener
import com.alnenor.view.MapLayerItem
import com.alnenor.view.MapLayerItem.OnLayerSelectListener
import com.alnenor.viewmodel.EarthquakeMapViewModel
import com.umeng.analytics.MobclickAgent
import com.alnenor.util.AppConstants
import tracking.ClickTracker
import layer.LayerModel
import app.AppInitializer

/**
 * layerService may be null at construction; the lightning listener creates a LightningLayer on
 * first check and stores it back into this var, so later calls reuse it.
 */
class LayerSelectionWindow(
    var activity: Activity, var anchor: View,
    var mapView: MapView,
    var layerService: LightningLayer?,
    val onEventListener: LayerSelectionListener
) : LayerWindow {
    /**
     * The layer item currently shown as chosen. handleVipLayerClick and setSelectedItem uncheck
     * the previous item before replacing it. clearSelectedItem and value 1 in show() set it to
     * null.
     */
    private var selectedLayerItem: MapLayerItem? = null
    /**
     * Assigned once in initDataDetailItem to layerDataDetail; show() re-applies the saved switch
     * to it on every display.
     */
    private var currentDetailItem: MapAnimationItem? = null
    /**
     * Null until initLayerValues builds it. Keys 0 and 2 both point to layerRain48h, so results
     * for either id update the same item.
     */
    private var layerItemMap: Map<Int, MapLayerItem>? = null
    /**
     * Kept as a field so destroy() can hand the same instance back to MapDataService.
     */
    private var resultListener: MapDataService.ResultListener? = null
    /**
     * Written only by the result listener in initLayerValues, holding the last tagVisible flag per
     * layer id.
     */
    private val layerValueMap = HashMap<Int, Boolean>()
    /**
     * Must stay declared above popupWindow, because property initializers run in order and the
     * PopupWindow is built around this view. Every lazy view below is looked up inside it on first
     * access.
     */
    private val contentView = LayoutInflater.from(activity)
        .inflate(R.layout.layer_selection_window3, null)

    /**
     * Lazy lookup: the first access, most of them in init, resolves the view. Later accesses reuse
     * it.
     */
    val animationTyphoon: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.animation_typhoon)
    }
    private val scrollView: ScrollView by lazy {
        // Resolved with an id from com.bun.miitmdid.R rather than the app's R. The id has to exist
        // in layer_selection_window3 for the lookup to find the view.
        contentView.findViewById<ScrollView>(com.bun.miitmdid.R.id.scrollView)
    }
    private val mapTypeStandard: TextView by lazy {
        contentView.findViewById<TextView>(R.id.map_type_standard)
    }
    private val mapTypeSatellite: TextView by lazy {
        contentView.findViewById<TextView>(R.id.map_type_satellite)
    }
    private val layerType1: TextView by lazy {
        contentView.findViewById<TextView>(R.id.layer_type1)
    }
    private val layerType2: TextView by lazy {
        contentView.findViewById<TextView>(R.id.layer_type2)
    }
    private val animationTypeName: TextView by lazy {
        contentView.findViewById<TextView>(R.id.animation_type_name)
    }
    private val layerType1Help: ImageView by lazy {
        contentView.findViewById<ImageView>(R.id.layer_type1_help)
    }
    private val layerType2Help: ImageView by lazy {
        contentView.findViewById<ImageView>(R.id.layer_type2_help)
    }
    private val animationTypeHelp: ImageView by lazy {
        contentView.findViewById<ImageView>(R.id.animation_type_help)
    }
    private val layerEarthquakeView: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.layer_earthquake)
    }
    private val layerMountainClimbingView: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.layerMountainClimbing)
    }
    private val layerAlertMap: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.layerAlertMap)
    }
    private val layerRain48h: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_rain_48h)
    }
    private val layerSatellite: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_satellite)
    }
    private val layerSatellite3d: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_satellite_3d)
    }
    private val layerSatelliteC11: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_satellite_c11)
    }
    private val layerDew: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_dew)
    }
    private val layerHumidity: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_humidity)
    }
    private val layerTemperature: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_temperature)
    }
    private val layerVisibility: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_visibility)
    }
    private val layerCloudiness: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layer_cloudiness)
    }
    private val layerGlow: MapLayerItem by lazy {
        contentView.findViewById<MapLayerItem>(R.id.layerGlow)
    }
    private val animationLightning: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.animation_lightning)
    }
    private val layerExplain: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.layer_explain)
    }
    private val animWindParticle: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.layer_wind_particle)
    }
    private val layerDataDetail: MapAnimationItem by lazy {
        contentView.findViewById<MapAnimationItem>(R.id.layer_data_detail)
    }

    /**
     * Public alias for layerEarthquakeView; both names refer to the same view instance.
     */
    val earthquakeItem: MapAnimationItem
        get() = layerEarthquakeView

    /**
     * Width and height of -1 are MATCH_PARENT, so the popup covers the whole window. Passing true
     * makes it focusable from creation.
     */
    private val popupWindow = PopupWindow(contentView, -1, -1, true).apply {
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        animationStyle = R.style.layer_popup_anim
        // A non-null background lets outside touches and the back key dismiss a PopupWindow on
        // older platform versions.
        setBackgroundDrawable(BitmapDrawable())
        // With clipping off the popup may extend under the status bar; the scroll view's top
        // padding in init keeps the content below it.
        isClippingEnabled = false
    }

    init {
        // Top padding equals the status bar height, so the first row is not hidden behind the
        // status bar in the unclipped full-screen popup.
        scrollView.setPadding(
            0,
            ScreenUtils.getStatusBarHeight(activity),
            0,
            0
        )
        // Taps on the mask area of the content view, outside the child items, close the popup and
        // are tracked as "closemask".
        contentView.setOnClickListener {
            ClickTracker.trackViewClick(it)
            trackMoreMapClick("closemask")
            popupWindow.dismiss()
        }
        // Posted so the typeface is applied after the view is attached; the font is loaded from
        // the application context rather than the activity.
        contentView.post {
            val typeface = FontUtil.getDINProMedium(AppInitializer.getContext())
            layerType1.typeface = typeface
            layerType2.typeface = typeface
            animationTypeName.typeface = typeface
        }
        // Each layer item passes its own type code to handleVipLayerClick, which fills the map
        // with isVIP and possibly isChange. The call must come before MobclickAgent.onEvent so the
        // event carries those keys. These codes match the cases in show(), e.g. 2 here selects
        // layerRain48h there.
        layerRain48h.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 2, map)
                MobclickAgent.onEvent(activity, "Rain48hClick", map)
                trackMoreMapClick("Rain48hMap")
            }
        })
        // Glow sends no MobclickAgent event, only the MoreMap click. Its code 17 has no case in
        // show(), so show() never reselects it.
        layerGlow.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 17, map)
                trackMoreMapClick("GlowMap")
            }
        })
        layerSatellite.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 4, map)
                MobclickAgent.onEvent(activity, "OneDayClick", map)
                trackMoreMapClick("Earth1dMap")
            }
        })
        layerSatellite3d.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 10, map)
                MobclickAgent.onEvent(activity, "3DCloudClick", map)
                trackMoreMapClick("3DCloudMap")
            }
        })
        layerSatelliteC11.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 9, map)
                MobclickAgent.onEvent(activity, "VaporCloudClick", map)
                trackMoreMapClick("VaporCloudMap")
            }
        })
        layerDew.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 6, map)
                MobclickAgent.onEvent(activity, "DewTempClick", map)
                trackMoreMapClick("Td48hMap")
            }

        })
        layerHumidity.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 7, map)
                MobclickAgent.onEvent(activity, "HumidityClick", map)
                trackMoreMapClick("Humi48hMap")
            }
        })
        layerTemperature.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 5, map)
                MobclickAgent.onEvent(activity, "TempClick", map)
                trackMoreMapClick("Tmp48hMap")
            }
        })
        layerVisibility.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 8, map)
                MobclickAgent.onEvent(activity, "VisibilityClick", map)
                trackMoreMapClick("Visi48hMap")
            }
        })
        layerCloudiness.setEventListener(object : OnLayerSelectListener {
            override fun onSelected(view: MapLayerItem) {
                val map = HashMap<String, String>()
                handleVipLayerClick(view, 13, map)
                MobclickAgent.onEvent(activity, "CloudinessClick", map)
                trackMoreMapClick("CloudCover48hMap")
            }
        })

        // The initial checked state comes from the repo's guardPathShown, not from preferences.
        animationTyphoon.setViewChecked(TyphoonDataRepo.getInstance().guardPathShown)
        animationTyphoon.setEventListener(object : OnItemClickListener {
            // Behaviour splits on whether TyphoonDataRepo has loaded. When loaded, the path is
            // shown or hidden at once. When not loaded, data is requested first and the result
            // decides the outcome.
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                val map = HashMap<String, String>()
                val curLocationDesc =
                    LocationClient.getInstance().locationDescription
                if (TyphoonDataRepo.getInstance().initialized) {
                    if (checked) {
                        popupWindow.dismiss()
                        // The camera targets the last history point of the first typhoon in
                        // sortedTyphoons. A null or empty list keeps the current camera target.
                        val mTyphoonRadars =
                            TyphoonDataRepo.getInstance().sortedTyphoons
                        var curLocation: LatLng
                        // An empty historyPoints list makes the index size - 1 equal -1 and
                        // throws. The catch then falls back to the current camera target instead
                        // of failing the click.
                        try {
                            curLocation =
                                if (mTyphoonRadars != null && mTyphoonRadars.isNotEmpty()) {
                                    LatLng(
                                        mTyphoonRadars[0].historyPoints[mTyphoonRadars[0].historyPoints.size - 1].lat
                                            .toDouble(),
                                        mTyphoonRadars[0].historyPoints[mTyphoonRadars[0].historyPoints.size - 1].lng
                                            .toDouble()
                                    )
                                } else {
                                    mapView.map.cameraPosition.target
                                }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            curLocation = mapView.map.cameraPosition.target
                        }
                        // The zoom is two levels above AppConstants.flagThree.
                        mapView.map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                curLocation,
                                AppConstants.flagThree.toFloat() + 2f
                            )
                        )
                        // Checking sets three preference flags. Unchecking resets only two of
                        // them; user_open_typh_is_change_layer is left as it was.
                        PreferenceStore.getInstance().put("user_operation_open_typh", true)
                        PreferenceStore.getInstance()
                            .put("user_open_typh_is_change_layer", true)
                        PreferenceStore.getInstance()
                            .put("user_initiative_typhoon_action", true)
                        TyphoonDataRepo.getInstance().showTyphoonPath(curLocationDesc)
                        map["isChecked"] = "true"
                    } else {
                        PreferenceStore.getInstance().put("user_operation_open_typh", false)
                        PreferenceStore.getInstance()
                            .put("user_initiative_typhoon_action", false)
                        TyphoonDataRepo.getInstance().hideTyphoonPath(curLocationDesc, true)
                        map["isChecked"] = "false"
                    }
                    // onTyphoonEntranceChanged runs only in the loaded branch; the asynchronous
                    // branch below never calls it.
                    onEventListener.onTyphoonEntranceChanged(checked, initiative)
                    MobclickAgent.onEvent(activity, "TyphoonClick", map)

                } else {
                    // The current location's latLng may be null when no location is known; it is
                    // passed through as is. Both callbacks funnel into onTyphoons, with failure
                    // treated as an empty result.
                    TyphoonDataRepo.getInstance().requestTyphoonData(
                        LocationClient.getInstance().currentLocation?.latLng,
                        false, object : TyphoonDataRepo.ResultListener {
                    override fun onSuccess() = onTyphoons(TyphoonDataRepo.getInstance().sortedTyphoons)
                    override fun onFailure() = onTyphoons(null)
                    fun onTyphoons(typhoons: List<Typhoon>?) {
                        // A null or empty list reverts the item to unchecked and shows a toast.
                        // View work is posted to contentView so it runs on the UI thread whichever
                        // thread the callback uses.
                        if (typhoons.isNullOrEmpty()) {
                            map["isChecked"] = "false"
                            contentView.post {
                                animationTyphoon.setViewChecked(false)
                                ToastUtils.show(
                                    activity,
                                    R.string.map_animation_toast_typh_not_near
                                )
                            }
                        } else {
                            map["isChecked"] = "true"
                            TyphoonDataRepo.getInstance().showTyphoonPath(curLocationDesc)
                            contentView.post {
                                popupWindow.dismiss()
                            }
                        }
                        MobclickAgent.onEvent(activity, "TyphoonClick", map)
                    }
                    })
                }
                // Runs right after the click in both branches, before any asynchronous typhoon
                // result arrives.
                trackMoreMapClick("TyphoonMap")
            }
        })
        animWindParticle.setEventListener(object : OnItemClickListener {
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                // isCheckEnable is false when show() disabled the item for an unsupported value.
                // The click then only shows a toast and is tracked, and no state changes.
                if (!animWindParticle.isCheckEnable) {
                    ToastUtils.show(activity, R.string.not_support_wind_particle)
                    trackMoreMapClick("WindparticleMap")
                    return
                }
                if (checked) {
                    popupWindow.dismiss()
                    onEventListener.showWindParticle(true)
                    // updateWindParticle stores the choice in the companion object, so it outlives
                    // this window and is re-applied by show() in any instance.
                    updateWindParticle(true)
                } else {
                    onEventListener.showWindParticle(false)
                    updateWindParticle(false)
                }
                trackMoreMapClick("WindparticleMap")
            }
        })
        initDataDetailItem(contentView)
        // The checked state mirrors layerService.showLightning. A null layerService always starts
        // unchecked.
        val openLightning = animationLightning.isChecked
        if (layerService != null) {
            if (layerService!!.showLightning) {
                animationLightning.setViewChecked(true)
            } else {
                animationLightning.setViewChecked(false)
            }
        } else {
            animationLightning.setViewChecked(false)
        }
        // The preference is written before anything else. Checking either creates the
        // LightningLayer on first use or re-requests data on an existing one, then shows markers.
        // Unchecking hides the layer only if one exists.
        animationLightning.setEventListener(object : OnItemClickListener {
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                val map = HashMap<String, String>()
                PreferenceStore.getInstance().put("show_lightning", checked)
                if (checked) {
                    if (layerService == null) {
                        layerService = LightningLayer(activity, mapView)
                    } else {
                        layerService?.requestData()
                    }
                    layerService?.showLightning = true
                    layerService?.updateMarkers()
                    map["isChecked"] = "true"
                } else {
                    layerService?.hide()
                    map["isChecked"] = "false"
                }
                MobclickAgent.onEvent(activity, "LighteningClick", map)
                trackMoreMapClick("LightningMap")
            }
        })
        // The initial state comes from EarthquakeMapViewModel, not from preferences.
        earthquakeItem.setViewChecked(EarthquakeMapViewModel.isLayerVisible())
        earthquakeItem.setEventListener(object : OnItemClickListener {
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                // A true tag marks a programmatic click that is not tracked
                val initCheckedListener = view.tag == true
                // The tag is reset straight away so the next user click on this item is tracked
                // again.
                if (initCheckedListener) view.tag = false
                // Earthquake and mountain climbing are not left on together here. Checking
                // earthquake while mountain is checked performs a tagged click on the mountain
                // item, so its listener runs without tracking. The tag must be set before
                // performClick.
                if (layerMountainClimbingView.isChecked && checked) {
                    layerMountainClimbingView.tag = true
                    layerMountainClimbingView.performClick()
                }
                EarthquakeMapViewModel.setLayerVisible(checked)
                if (checked) {
                    popupWindow.dismiss()
                }
                val map = HashMap<String, String>()
                if (checked) {
                    map["isChecked"] = "true"
                } else {
                    map["isChecked"] = "false"
                }
                MobclickAgent.onEvent(activity, "EarthquakeClick", map)
                if (!initCheckedListener)
                trackMoreMapClick("EarthquakeMap")
                // Called on every change, including programmatic clicks from uncheckEarthquake,
                // with the new checked state.
                onEventListener.onLayerHidden(checked)
            }
        })
        // The legend item defaults to checked when no preference is stored.
        layerExplain.setViewChecked(
            PreferenceStore.getInstance().get("show_map_layer_explain", true)
        )
        layerExplain.setEventListener(object : OnItemClickListener {
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                PreferenceStore.getInstance().put("show_map_layer_explain", checked)
                val map = HashMap<String, String>()
                if (checked) {
                    map["isChecked"] = "true"
                } else {
                    map["isChecked"] = "false"
                }
                MobclickAgent.onEvent(activity, "LegendClick", map)
                trackMoreMapClick("Legend")
                onEventListener.showExplain(checked)
            }
        })
        // The highlighted base map button follows the map's actual current type when the window is
        // built.
        if (mapView.map.mapType == AMap.MAP_TYPE_SATELLITE) {
            updateMapTypeSelection(mapTypeSatellite, mapTypeStandard)
        } else {
            updateMapTypeSelection(mapTypeStandard, mapTypeSatellite)
        }
        // Acts only when the map is currently satellite, so tapping the already-selected standard
        // button does nothing beyond tracking.
        mapTypeStandard.setOnClickListener {
            ClickTracker.trackViewClick(it)
            if (mapView.map.mapType == AMap.MAP_TYPE_SATELLITE) {
                updateMapTypeSelection(mapTypeStandard, mapTypeSatellite)
                onEventListener.changeMapType(AMap.MAP_TYPE_NORMAL)
                PreferenceStore.getInstance().put("map_type", AMap.MAP_TYPE_NORMAL)
                trackMoreMapClick("SatelliteMap")
            }
        }
        // A saved satellite preference highlights the satellite button even if the map type read
        // above differed. The default -1 matches no map type, so nothing changes when no value is
        // stored.
        if (PreferenceStore.getInstance().get("map_type", -1) == AMap.MAP_TYPE_SATELLITE) {
            mapTypeSatellite.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_determine
                )
            )
            mapTypeSatellite.setBackgroundResource(R.drawable.rectangle_select_bt)
            updateMapTypeSelection(mapTypeSatellite, mapTypeStandard)
        }
        // Acts only when the map is not yet satellite. The button style is applied before
        // onEventListener switches the map and the preference is saved.
        mapTypeSatellite.setOnClickListener {
            ClickTracker.trackViewClick(it)
            if (mapView.map.mapType != AMap.MAP_TYPE_SATELLITE) {
                mapTypeSatellite.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.text_determine
                    )
                )
                mapTypeSatellite.setBackgroundResource(R.drawable.rectangle_select_bt)
                updateMapTypeSelection(mapTypeSatellite, mapTypeStandard)
                onEventListener.changeMapType(AMap.MAP_TYPE_SATELLITE)
                PreferenceStore.getInstance().put("map_type", AMap.MAP_TYPE_SATELLITE)
                trackMoreMapClick("SatelliteMap")
            }
        }
        // Each help icon opens a fixed article page in AdWebviewActivity and tracks its own
        // button_type.
        layerType1Help.setOnClickListener {
            ClickTracker.trackViewClick(it)
            AdWebviewActivity.start(
                contentView.context,
                "https://cdn.weatherapp.example/p/app/operation/prod/article/67483f36bc600eb9a52ee6ba/index.html",
                false,
                ""
            )
            trackMoreMapClick("CloudMapQ")
        }
        layerType2Help.setOnClickListener {
            ClickTracker.trackViewClick(it)
            AdWebviewActivity.start(
                contentView.context,
                "https://cdn.weatherapp.example/p/app/operation/prod/article/67484674bc600eb9a52ee6bb/index.html",
                false,
                ""
            )
            trackMoreMapClick("48hMapQ")
        }
        animationTypeHelp.setOnClickListener {
            ClickTracker.trackViewClick(it)
            AdWebviewActivity.start(
                contentView.context,
                "https://cdn.weatherapp.example/p/app/operation/prod/article/67484fb0bc600eb9a52ee6bc/index.html",
                false,
                ""
            )
            trackMoreMapClick("FuncQ")
        }
        // Restores the activity window to full opacity on every dismissal, whichever path closed
        // the popup.
        popupWindow.setOnDismissListener {
            ScreenUtils.setWindowAlpha(this.activity, 1.0f)
        }
        // These calls finish the wiring. Until initMountainClimbing and initAlertSwitch run, those
        // two items have no listener, so the mountain click the earthquake listener can trigger
        // relies on them having run.
        initLayerTypes()
        initMountainClimbing()
        initAlertSwitch()
        initLayerValues()
    }

    /**
     * The alert layer defaults to off. Programmatic clicks from setAlertChecked carry a true
     * tag and are not tracked.
     */
    fun initAlertSwitch() {
        // Defaults to off when no preference is stored.
        val mMapLayerAlaerSwitch =
            PreferenceStore.getInstance().get("layer_data_alert_switch", false)
        layerAlertMap.setViewChecked(mMapLayerAlaerSwitch)
        // A tagged click from setAlertChecked still saves the state, notifies showAlertMap and,
        // when checking, dismisses the popup. Only tracking is skipped.
        layerAlertMap.setEventListener(object : OnItemClickListener {
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                val initCheckedListener = view.tag == true
                if (initCheckedListener) view.tag = false
                PreferenceStore.getInstance().put("layer_data_alert_switch", checked)
                onEventListener.showAlertMap(checked)
                if (checked) {
                    popupWindow.dismiss()
                }
                if (!initCheckedListener)
                    trackMoreMapClick("AlertMap")
            }
        })
    }

    /**
     * Makes layerDataDetail visible and binds it. The switch defaults to on when no preference is
     * stored.
     */
    fun initDataDetailItem(parent: View) {
        currentDetailItem = layerDataDetail
        currentDetailItem?.visibility = View.VISIBLE
        val mLayerDataSwitch =
            PreferenceStore.getInstance().get("layer_data_detail_switch", true)
        currentDetailItem?.setViewChecked(mLayerDataSwitch)
        currentDetailItem?.setEventListener(object : OnItemClickListener {
            // The new state is saved before onEventListener is told, so show() later reads the
            // same value. Turning it on closes the popup.
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                PreferenceStore.getInstance().put("layer_data_detail_switch", checked)
                onEventListener.showLayerData(checked)
                if (checked) {
                    popupWindow.dismiss()
                }
            }
        })
    }

    /**
     * Maps MapDataService layer ids to the items their results affect. Only ids 0, 2 and 5 have
     * items.
     */
    fun initLayerValues() {
        layerItemMap = mapOf(
            0 to layerRain48h,
            2 to layerRain48h,
            5 to layerTemperature

        )
        resultListener = object : MapDataService.ResultListener {
            override fun onResult(layerModel: LayerModel) {
                // A result is used only when its id is in MapLayerPresenter.allTagLayerIds and has
                // an item. For example, layerId 5 records its tagVisible flag and, if
                // layerTemperature is checked, re-applies the checked state. Any other id is
                // ignored.
                if (MapLayerPresenter.allTagLayerIds.contains(layerModel.layerId)) {
                    layerItemMap?.let {
                        val item = it[layerModel.layerId]
                        if (item != null) {
                            layerValueMap[layerModel.layerId] = layerModel.tagVisible
                            if (item.isChecked) {
                                item.setViewChecked(true)
                            }
                        }
                    }
                }
            }
        }
        // Registered for the window's lifetime; destroy() removes it.
        MapDataService.getInstance().addStateListener(resultListener)
    }

    /**
     * Mountain climbing defaults to off. Programmatic clicks from uncheckMountain and the
     * earthquake listener are not tracked.
     */
    fun initMountainClimbing() {
        // Defaults to off when no preference is stored.
        val mMountainSwitch =
            PreferenceStore.getInstance().get("layer_data_mountain_climbing", false)
        layerMountainClimbingView.setViewChecked(mMountainSwitch)
        layerMountainClimbingView.setEventListener(object : OnItemClickListener {
            // A tagged click, from uncheckMountain or the earthquake listener, still saves the
            // state and notifies showMountainClimbing. It only skips tracking.
            override fun onItemClick(view: View, checked: Boolean, initiative: Boolean) {
                val initCheckedListener = view.tag == true
                if (initCheckedListener) view.tag = false
                PreferenceStore.getInstance().put("layer_data_mountain_climbing", checked)
                onEventListener.showMountainClimbing(checked)
                if (checked) {
                    popupWindow.dismiss()
                }
                if (!initCheckedListener)
                    trackMoreMapClick("MountainMap")
            }
        })
    }

    /**
     * Assigns the type codes 2 and 5, matching those the listeners pass to handleVipLayerClick.
     * Each item's current checked state is then re-applied after its type is set.
     */
    fun initLayerTypes() {
        layerRain48h.mapLayerType = 2
        layerTemperature.mapLayerType = 5
        layerRain48h.setViewChecked(layerRain48h.isChecked)
        layerTemperature.setViewChecked(layerTemperature.isChecked)
    }

    /**
     * Three outcomes. An SVIP user with a video in use gets the item unchecked and a toast; the
     * popup stays open and the selection is unchanged. An SVIP user otherwise moves the selection,
     * calls onSelectLayer and closes the popup, and only this path returns true. A non-SVIP user
     * is reported through noSVIP, yet the selection still moves to the item before the popup
     * closes.
     */
    fun handleVipLayerClick(item: MapLayerItem, layerType: Int, youmeng: HashMap<String, String>): Boolean {
        return if (UserManager.getInstance().isSvip) {
            youmeng["isVIP"] = "true"
            if (MapImageService.getInstance().useVideo) {
                item.setViewChecked(false)
                ToastUtils.show(
                    activity,
                    R.string.layer_changing
                )
                youmeng["isChange"] = "true"
                false
            } else {
                selectedLayerItem?.setViewChecked(false)
                selectedLayerItem = item
                onEventListener.onSelectLayer(layerType)
                popupWindow.dismiss()
                true
            }
        } else {
            onEventListener.noSVIP(layerType, true)
            selectedLayerItem?.setViewChecked(false)
            selectedLayerItem = item
            youmeng["isVIP"] = "false"
            popupWindow.dismiss()
            false
        }
    }

    /**
     * Does nothing if the view is already selected; otherwise the previous item is unchecked and
     * the new one checked.
     */
    fun setSelectedItem(view: MapLayerItem) {
        if (selectedLayerItem != view) {
            selectedLayerItem?.setViewChecked(false)
            selectedLayerItem = view
            view?.setViewChecked(true)
        }
    }

    /**
     * The unselected button loses its background entirely rather than getting an unselected
     * drawable.
     */
    fun updateMapTypeSelection(selectedText: TextView, unselectedText: TextView) {
        selectedText.setTextColor(ContextCompat.getColor(activity, R.color.text_determine))
        selectedText.setBackgroundResource(R.drawable.rectangle_select_bt)
        unselectedText.setTextColor(ContextCompat.getColor(activity, R.color.text33))
        unselectedText.background = null
    }

    /**
     * Every tracked click uses the single event name MoreMap_Click, with the button told apart by
     * button_type.
     */
    private fun trackMoreMapClick(name: String) {
        TrackEventHelper.trackEventWithAttributes(
            "MoreMap_Click",
            mapOf("button_type" to name)
        )
    }

    /**
     * windParticleOn is shared by all instances and starts true for the process. show() pushes it
     * into the item whenever wind particles are supported. A close event is tracked only when
     * turning it off.
     */
    companion object {
        private var windParticleOn: Boolean = true
        fun isWindParticleEnabled() = windParticleOn
        fun updateWindParticle(isChecked: Boolean) {
            windParticleOn = isChecked
            if (!isChecked) {
                TrackEventHelper.trackEventSimple("more_windparticle_close")
            }
        }
    }

    override fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * After this, MapDataService results no longer update the layer items.
     */
    override fun destroy() {
        MapDataService.getInstance().removeDataListener(resultListener)
    }

    /**
     * Unchecks the chosen item without notifying onEventListener.
     */
    override fun clearSelectedItem() {
        selectedLayerItem?.setViewChecked(false)
        selectedLayerItem = null
    }

    /**
     * A click is sent only when the current state differs from checked. The tag makes the alert
     * listener skip tracking while it still saves, notifies and, when checking, dismisses.
     */
    override fun setAlertChecked(checked: Boolean) {
        if (checked && !layerAlertMap.isChecked) {
            layerAlertMap.tag = true
            layerAlertMap.performClick()
        }
        if (!checked && layerAlertMap.isChecked) {
            layerAlertMap.tag = true
            layerAlertMap.performClick()
        }
    }

    /**
     * The tagged click runs the earthquake listener, which updates EarthquakeMapViewModel and
     * calls onLayerHidden(false) without tracking.
     */
    override fun uncheckEarthquake() {
        if (layerEarthquakeView.isChecked) {
            layerEarthquakeView.tag = true
            layerEarthquakeView.performClick()
        }
    }

    /**
     * value is a drawable resource used only when disabling; enabling ignores it.
     */
    override fun setTyphoonCheckEnable(enable: Boolean, value: Int) {
        if (!enable)
            animationTyphoon?.setViewCheckEnable(false, value)
        else {
            animationTyphoon?.setViewCheckEnable(true)
        }
    }

    override fun show() {
        // Posted so the scroll happens after layout and each display starts at the top.
        scrollView.post {
            scrollView.scrollTo(0, 0)
        }
        layerRain48h.setViewChecked(layerRain48h.isChecked)
        layerTemperature.setViewChecked(layerTemperature.isChecked)
        // Disables typhoon checking while the repo is not loaded. Nothing here re-enables it,
        // which is left to setTyphoonCheckEnable.
        if (!TyphoonDataRepo.getInstance().initialized) {
            animationTyphoon.setViewCheckEnable(
                false,
                R.drawable.layer_typhoon_unenable2
            )
        }
        // Reading and writing back the same value stores the default true when the key is missing,
        // so later reads find an explicit value.
        val mLayerDataSwitch =
            PreferenceStore.getInstance().get("layer_data_detail_switch", true)
        PreferenceStore.getInstance().put("layer_data_detail_switch", mLayerDataSwitch)
        currentDetailItem?.setViewChecked(mLayerDataSwitch)
        // Wind particles are available only for values that LayerCapabilities.isWindParticleSupported accepts.
        // When enabled, the item is re-synced to windParticleOn.
        if (!LayerCapabilities.isWindParticleSupported(MapDataService.getInstance().getCurrentZoomLevel())) {
            animWindParticle.setViewCheckEnable(
                false,
                R.drawable.layer_wind_particle_disable
            )
        } else {
            animWindParticle.setViewCheckEnable(true)
            animWindParticle.setViewChecked(windParticleOn)
        }
        // The value from getCurrentZoomLevel picks the item to mark. For example, 3 or 4 picks
        // layerSatellite, 9 or 11 picks layerSatelliteC11, and 10 or 12 picks layerSatellite3d. A
        // value of 1 clears the selection, while 15 unchecks the current item but keeps the
        // reference. Any value without a case leaves the selection as it is.
        var shouldSelect: MapLayerItem? = null
        when (MapDataService.getInstance().getCurrentZoomLevel()) {
            0 -> {
                shouldSelect = layerRain48h
            }

            1 -> {
                selectedLayerItem?.setViewChecked(false)
                selectedLayerItem = null
            }


            2 -> {
                shouldSelect = layerRain48h
            }

            3, 4 -> {
                shouldSelect = layerSatellite
            }


            5 -> {
                shouldSelect = layerTemperature
            }

            6 -> {
                shouldSelect = layerDew
            }
            7 -> {
                shouldSelect = layerHumidity

            }
            8 -> {
                shouldSelect = layerVisibility

            }
            9,
            11 -> {
                shouldSelect = layerSatelliteC11

            }
            10,
            12 -> {
                shouldSelect = layerSatellite3d

            }
            13 -> {
                shouldSelect = layerCloudiness

            }
            15 -> {
                selectedLayerItem?.setViewChecked(false)

            }


        }
        // setSelectedItem runs only when a case above chose an item.
        shouldSelect?.let {
            setSelectedItem(it)
        }
        // Shown centred in the window that holds anchor; with MATCH_PARENT size it fills that
        // window.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    /**
     * A click is sent only when the glow item's state differs from checked.
     */
    override fun setGlowChecked(checked: Boolean) {
        // The glow listener does not read the tag, so this click runs handleVipLayerClick,
        // analytics and dismissal as a user click would.
        if (checked && !layerGlow.isChecked) {
            layerGlow.tag = true
            layerGlow.performClick()
        }
        if (!checked && layerGlow.isChecked) {
            layerGlow.tag = true
            layerGlow.performClick()
        }
    }

    /**
     * The tagged click runs the mountain listener, which saves false and calls
     * showMountainClimbing(false) without tracking.
     */
    override fun uncheckMountain() {
        if (layerMountainClimbingView.isChecked) {
            layerMountainClimbingView.tag = true
            layerMountainClimbingView.performClick()
        }
    }

    /**
     * Changes only the view. windParticleOn is untouched, so the next show() may overwrite this
     * state when wind particles are supported.
     */
    override fun setWindParticleChecked(show: Boolean) {
        animWindParticle.setViewChecked(show)
    }

    /**
     * Only the view is set; no click is performed, unlike uncheckEarthquake.
     */
    override fun setEarthquakeChecked(show: Boolean) {
        earthquakeItem?.setViewChecked(show)
    }

    /**
     * Changes only the view. TyphoonDataRepo and the preferences are not touched.
     */
    override fun setTyphoonChecked(isChecked: Boolean) {
        animationTyphoon?.setViewChecked(isChecked)
    }
}

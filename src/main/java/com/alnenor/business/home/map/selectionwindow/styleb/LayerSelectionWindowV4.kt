/*
 * Builds and runs a full-screen popup where the user picks one weather map layer and toggles
 * overlays such as typhoon paths, wind particles, lightning, alerts, earthquakes, hiking and the
 * legend. Each layer item and switch gets a listener in the constructor. Those listeners persist
 * choices in PreferenceStore, drive the map or repositories directly, and report to the
 * LayerSelectionListener, usually closing the popup when something is turned on. `selectedItem` is
 * the one layer item that stays checked. `show()` syncs every control with current state before
 * displaying. `destroy()` should be called when the window is discarded so the MapDataService
 * listener is unregistered.
 */
package com.alnenor.business.home.map.selectionwindow.styleb

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.LayoutSwitchSettingTwoBinding
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemListener
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemView
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemViewV2
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerSwitchListener
import com.alnenor.business.home.map.selectionwindow.styleb.binding.LayerSelectionWindowBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.extension.toSafeInt
import com.alnenor.huawei.R
import com.alnenor.popwindow.LayerSelectionWindow
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.ScreenUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.viewmodel.EarthquakeMapViewModel
import com.alnenor.util.AppConstants
import app.common.AppStateFlows
import kotlinx.coroutines.launch
import layer.LayerModel
import map.zoom.LayerCapabilities
import layerwindow.LayerSelectionListener
import layerwindow.LayerWindow
import app.switchview.DualModeSwitch
import tracking.ClickTracker

/**
 * V4底图图层
 */
class LayerSelectionWindowV4(
    var activity: Activity,
    var anchor: View,
    var mapView: MapView,
    var lightningLayer: LightningLayer?,
    val onEventListener: LayerSelectionListener,
) : LayerWindow {
    /**
     * Inflated once per window; the popup, the binding and every listener below share this single
     * view tree.
     */
    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.layer_selection_window_v4, null)
    private val binding = LayerSelectionWindowBinding(contentView)

    /**
     * Created during field initialization, so contentView must already exist; the field order
     * above matters.
     */
    private val popupWindow: PopupWindow = createPopupWindow(contentView)

    /**
     * Last `visible` flag reported by MapDataService for each layer type; written only by
     * `resultListener`.
     */
    private val layerValueMap = HashMap<Int, Boolean>()

    /**
     * Layer types whose items are refreshed when MapDataService reports new state; assigned in
     * initModelChange.
     */
    private var layerItemMap: Map<Int, MapLayerItemView>? = null
    /**
     * The layer item currently shown as checked; every selection path unchecks the old one before
     * replacing it, so at most one item stays checked.
     */
    private var selectedItem: MapLayerItemView? = null
    private var detailItem: MapLayerItemViewV2? = null
    /**
     * Held in a field so destroy() can hand the same instance back to MapDataService.
     */
    private var resultListener: MapDataService.ResultListener? = null

    init {
        // The popup has clipping disabled and can draw under the status bar, so the scroll content
        // is pushed down by the status bar height.
        binding.scrollView.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)

        // Taps on the root view outside any child control act as a mask tap and close the window.
        contentView.setOnClickListener { onMaskClick(it) }

        // Every layer item below follows one pattern: the onItemUnchecked callback selects that
        // item's layer type through onLayerItemSelected and tracks it, and onItemChecked only
        // closes the popup. For this item the type is 0.
        binding.layerRain3h.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 0)
                trackMenuClick("Rain3hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerGlow.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 17)
                trackMenuClick("GlowMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerAqi.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 1)
                trackMenuClick("AqiMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerWind.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 15)
                trackMenuClick("Wind")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerRain48h.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 2)
                trackMenuClick("Rain48hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerSatellite.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 4)
                trackMenuClick("Earth1dMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerSatellite3d.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 10)
                trackMenuClick("3DCloudMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerSatelliteC11.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 9)
                trackMenuClick("VaporCloudMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerDew.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 6)
                trackMenuClick("Td48hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerHum.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 7)
                trackMenuClick("Humi48hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerTemp.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 5)
                trackMenuClick("Tmp48hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerVisibility.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 8)
                trackMenuClick("Visi48hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        binding.layerCloudyCover.setEventListener(object : MapLayerItemListener {
            override fun onItemUnchecked(view: MapLayerItemView) {
                onLayerItemSelected(view, 13)
                trackMenuClick("CloudCover48hMap")
            }

            override fun onItemChecked(view: MapLayerItemView) {
                popupWindow.dismiss()
            }
        })

        // Starts from the repository's current path visibility, not from a stored preference.
        binding.typhoonSwitch.setViewChecked(TyphoonDataRepo.getInstance().guardPathShown)
        binding.typhoonSwitch.setEventListener(object : MapLayerSwitchListener {
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                // Read before any branch so the same description is handed to both showTyphoonPath
                // and hideTyphoonPath.
                val locationDescription = LocationClient.getInstance().locationDescription
                // Once typhoon data is loaded the switch acts at once; otherwise data is requested
                // first and the switch is turned on only when the request succeeds.
                if (TyphoonDataRepo.getInstance().initialized) {
                    if (isChecked) {
                        val typhoonListResp = TyphoonDataRepo.getInstance().sortedTyphoons
                        // Focuses the camera on the last history point of the first sorted
                        // typhoon. With an empty list, or when reading the point throws, the
                        // camera keeps its current target and only the zoom changes.
                        val targetLatLng = try {
                            if (typhoonListResp.size > 0) {
                                LatLng(
                                    typhoonListResp[0].historyPoints[typhoonListResp[0].historyPoints.size - 1].lat.toDouble(),
                                    typhoonListResp[0].historyPoints[typhoonListResp[0].historyPoints.size - 1].lng.toDouble(),
                                )
                            } else {
                                mapView.map.cameraPosition.target
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            mapView.map.cameraPosition.target
                        }
                        // Zooms two levels past TYPHOON_MAX_ZOOM; for example a value of 8 gives
                        // zoom 10.
                        mapView.map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, AppConstants.TYPHOON_MAX_ZOOM.toFloat() + 2))
                        PreferenceStore.getInstance().put("user_operation_open_typh", true)
                        PreferenceStore.getInstance().put("user_open_typh_is_change_layer", true)
                        PreferenceStore.getInstance().put("user_initiative_typhoon_action", true)
                        TyphoonDataRepo.getInstance().showTyphoonPath(locationDescription)
                    } else {
                        PreferenceStore.getInstance().put("user_operation_open_typh", false)
                        PreferenceStore.getInstance().put("user_initiative_typhoon_action", false)
                        TyphoonDataRepo.getInstance().hideTyphoonPath(locationDescription, true)
                    }
                    // Reported only in the loaded-data branch; the asynchronous branch below shows
                    // the path itself and does not call this.
                    onEventListener.onTyphoonEntranceChanged(isChecked, isFromUser)
                    if (isChecked) {
                        popupWindow.dismiss()
                    }
                } else {
                    // Repository callbacks are posted through BackgroundTaskExecutor before they
                    // touch the views or the map.
                    TyphoonDataRepo.getInstance().requestTyphoonData(
                        LocationClient.getInstance().currentLocation?.latLng, false,
                        object : TyphoonDataRepo.ResultListener {
                            // If loading fails the listener is told to dismiss, and the switch
                            // state is left as it was.
                            override fun onFailure() {
                                BackgroundTaskExecutor.post {
                                    onEventListener.onDismiss()
                                }
                            }

                            override fun onSuccess() {
                                BackgroundTaskExecutor.post {
                                    // show() disables the switch while data is missing, so it is
                                    // enabled again before it is checked.
                                    if (!binding.typhoonSwitch.isCheckEnable) {
                                        binding.typhoonSwitch.setViewCheckEnable(true)
                                    }
                                    binding.typhoonSwitch.setViewChecked(true)
                                    val typhoonListResp = TyphoonDataRepo.getInstance().sortedTyphoons
                                    // There is no size check here: an empty list throws on index
                                    // 0, the exception is caught, and the camera target is used
                                    // instead.
                                    val targetLatLng = try {
                                        LatLng(
                                            typhoonListResp[0].historyPoints[typhoonListResp[0].historyPoints.size - 1].lat.toDouble(),
                                            typhoonListResp[0].historyPoints[typhoonListResp[0].historyPoints.size - 1].lng.toDouble(),
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        mapView.map.cameraPosition.target
                                    }
                                    mapView.map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, AppConstants.TYPHOON_MAX_ZOOM.toFloat() + 2))
                                    TyphoonDataRepo.getInstance().showTyphoonPath(locationDescription)
                                    PreferenceStore.getInstance().put("user_operation_open_typh", true)
                                    PreferenceStore.getInstance().put("user_initiative_typhoon_action", true)
                                    popupWindow.dismiss()
                                }
                            }
                        }
                    )
                }
                // Tracked on every tap, whether data was loaded or still being requested.
                trackMenuClick("TyphoonMap")
            }
        })

        binding.windSwitch.setEventListener(object : MapLayerSwitchListener {
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                // When show() found wind particles unsupported, a tap only shows a toast and
                // tracks the click; no state changes.
                if (!binding.windSwitch.isCheckEnable) {
                    ToastUtils.showToast(activity, R.string.not_support_wind_particle)
                    trackMenuClick("WindparticleMap")
                    return
                }
                if (isChecked) {
                    onEventListener.showWindParticle(true)
                    // Mirrors the choice into LayerSelectionWindow's shared flag, which show()
                    // reads back to set this switch.
                    LayerSelectionWindow.updateWindParticle(true)
                } else {
                    onEventListener.showWindParticle(false)
                    LayerSelectionWindow.updateWindParticle(false)
                }
                if (isChecked) {
                    popupWindow.dismiss()
                }
                trackMenuClick("WindparticleMap")
            }
        })

        setupLayerDataDetail(contentView)

        // Checked unless no lightning layer exists or it is explicitly hidden; a layer whose
        // showLightning is true starts checked.
        if (lightningLayer != null && lightningLayer?.showLightning != false) {
            binding.flashSwitch.setViewChecked(true)
        } else {
            binding.flashSwitch.setViewChecked(false)
        }
        binding.flashSwitch.setEventListener(object : MapLayerSwitchListener {
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                // The preference is written before the layer is changed, so the stored value
                // follows the switch even when lightningLayer is null.
                PreferenceStore.getInstance().put("show_lightning", isChecked)
                if (isChecked) {
                    // The first time the switch is turned on with no layer, a new LightningLayer
                    // is built on this map; later the existing one just requests fresh data.
                    if (lightningLayer == null) {
                        lightningLayer = LightningLayer(activity, mapView)
                    } else {
                        lightningLayer?.requestData()
                    }
                    lightningLayer?.showLightning = true
                    lightningLayer?.updateMarkers()
                } else {
                    // If no layer was ever created, turning the switch off only stores the
                    // preference.
                    lightningLayer?.hide()
                }
                trackMenuClick("LightningMap")
            }

        })

        setupAlertEarthquakeMountain()

        // The legend defaults to shown when nothing is stored.
        val showExplain = PreferenceStore.getInstance()["show_map_layer_explain", true]
        binding.explainSwitch.setViewChecked(showExplain)
        binding.explainSwitch.setEventListener(object : MapLayerSwitchListener {
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                PreferenceStore.getInstance().put("show_map_layer_explain", isChecked)
                trackMenuClick("Legend")
                onEventListener.showExplain(isChecked)
            }
        })

        initTypeSatellite()

        binding.layerType1Help.setOnClickListener { openCloudArticle(it) }
        binding.layerType2Help.setOnClickListener { open48hArticle(it) }
        binding.layerType3Help.setOnClickListener { openFuncArticle(it) }

        // Runs on every close path: mask tap, item selection, switch actions and dismiss().
        popupWindow.setOnDismissListener { onPopupDismiss() }

        // Assigns the mapLayerType values and refreshes those items once at construction;
        // initModelChange repeats this on permission changes.
        updateMapLayerTypes()

        setupPlaceholder()

        // Registers the MapDataService listener, so destroy() must be called later to remove it.
        initModelChange()
    }

    private fun createPopupWindow(contentView: View): PopupWindow {
        // Full-screen and focusable, so the popup takes all input until it is dismissed.
        val window = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        window.isOutsideTouchable = true
        window.isTouchable = true
        window.isFocusable = true
        window.animationStyle = R.style.layer_popup_anim
        // A non-null background drawable is what lets PopupWindow close on outside touches and the
        // back key on older platform versions.
        window.setBackgroundDrawable(BitmapDrawable())
        // Lets the window extend under the status bar; the padding set in init keeps content clear
        // of it.
        window.isClippingEnabled = false
        return window
    }

    private fun setupPlaceholder() {
    }

    private fun setupLayerDataDetail(contentView: View) {
        // Holds the switch so show() can sync it with the stored preference each time the window
        // opens.
        detailItem = binding.layerDataSwitch
        detailItem?.visibility = View.VISIBLE

        // Defaults to on when no value is stored.
        val show = PreferenceStore.getInstance()["layer_data_detail_switch", true]
        detailItem?.setViewChecked(show)
        detailItem?.setEventListener(object : MapLayerSwitchListener {
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                PreferenceStore.getInstance().put("layer_data_detail_switch", isChecked)
                onEventListener.showLayerData(isChecked)
                // Turning the switch on closes the popup so the data can be seen; turning it off
                // leaves the popup open.
                if (isChecked) {
                    popupWindow.dismiss()
                }
            }
        })
    }

    /**
     * 模型修改
     */
    private fun initModelChange() {
        // Type 0 maps to layerRain3h and type 2 to layerRain48h. A state update for either one
        // refreshes its own item.
        layerItemMap = mapOf(
            0 to binding.layerRain3h,
            2 to binding.layerRain48h,
            5 to binding.layerTemp
        )

        // Handles only layer types that are both in MapLayerPresenter.allTagLayerIds and in
        // layerItemMap; other results are ignored. A checked item is re-checked so it redraws with
        // the new state, and an unchecked item is left as is.
        resultListener = object : MapDataService.ResultListener {
            override fun onResult(layerModel: LayerModel) {
                if (MapLayerPresenter.allTagLayerIds.contains(layerModel.layerType)) {
                    layerItemMap?.get(layerModel.layerType)?.let { layerView ->
                        layerValueMap[layerModel.layerType] = layerModel.visible
                        if (layerView.isChecked) {
                            layerView.setViewChecked(true)
                        }
                    }
                }
            }
        }
        MapDataService.getInstance().addStateListener(resultListener)
        // The flow is collected in the lifecycle scope found from layerAqi. If no scope is found,
        // permission changes never refresh the items.
        binding.layerAqi.getLifecycleScopeOrNull()?.launch {
            AppStateFlows.locationPermissionFlow.collect {
                updateMapLayerTypes()
            }
        }
    }

    /**
     * Alert, earthquake and hiking overlays exclude each other: turning one on turns the other two
     * off, updates their preferences and notifies the listener.
     */
    private fun setupAlertEarthquakeMountain() {
        // 灾害预警
        val alertSwitchChecked = PreferenceStore.getInstance()["layer_data_alert_switch", false]
        binding.alertSwitch.setViewChecked(alertSwitchChecked)
        binding.alertSwitch.setEventListener(object : MapLayerSwitchListener{
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                // A tag of true marks a change made by code. If this listener runs with it set,
                // the tag is cleared and the AlertMap tracking event is skipped.
                var cancelTrack = false
                if (view.tag == true) {
                    view.tag = false
                    cancelTrack = true
                }

                if (isChecked) {
                    if (binding.earthquakeSwitch.isChecked) {
                        // The earthquake switch is tagged before being unchecked so its own
                        // listener, if it runs, does not track the change.
                        binding.earthquakeSwitch.tag = true
                        binding.earthquakeSwitch.setViewChecked(false)
                        EarthquakeMapViewModel.setLayerVisible(false)
                    }
                    if (binding.hikingSwitch.isChecked) {
                        binding.hikingSwitch.tag = true
                        binding.hikingSwitch.setViewChecked(false)
                        PreferenceStore.getInstance().put("layer_data_mountain_climbing", false)
                        onEventListener.showMountainClimbing(false)
                    }
                    // Closes only when the alert map is turned on; turning it off keeps the popup
                    // open.
                    popupWindow.dismiss()
                }
                PreferenceStore.getInstance().put("layer_data_alert_switch", isChecked)
                onEventListener.showAlertMap(isChecked)
                if (!cancelTrack) {
                    trackMenuClick("AlertMap")
                }
            }
        })

        // 地震
        binding.earthquakeSwitch.setViewChecked(EarthquakeMapViewModel.isLayerVisible())
        binding.earthquakeSwitch.setEventListener(object : MapLayerSwitchListener{
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                var cancelTrack = false
                if (view.tag == true) {
                    view.tag = false
                    cancelTrack = true
                }
                if (isChecked) {
                    // Both peer switches are tagged before being unchecked, so any listener run
                    // that follows skips its tracking.
                    binding.alertSwitch.tag = true
                    binding.hikingSwitch.tag = true

                    binding.alertSwitch.setViewChecked(false)
                    binding.hikingSwitch.setViewChecked(false)

                    PreferenceStore.getInstance().put("layer_data_alert_switch", false)
                    PreferenceStore.getInstance().put("layer_data_mountain_climbing", false)

                    onEventListener.showMountainClimbing(false)
                    onEventListener.showAlertMap(false)

                }
                // Applied after the peers are cleared, so only one of the three overlays is
                // visible at any moment.
                EarthquakeMapViewModel.setLayerVisible(isChecked)
                if (isChecked) {
                    popupWindow.dismiss()
                }
                if (!cancelTrack) {
                    trackMenuClick("EarthquakeMap")
                }
            }
        })

        // Defaults to off when no value is stored.
        val mountainCheck = PreferenceStore.getInstance()["layer_data_mountain_climbing", false]
        binding.hikingSwitch.setViewChecked(mountainCheck)
        binding.hikingSwitch.setEventListener(object : MapLayerSwitchListener {
            override fun onClick(view: View, isChecked: Boolean, isFromUser: Boolean) {
                var cancelTrack = false
                if (view.tag == true) {
                    view.tag = false
                    cancelTrack = true
                }

                // Switching hiking on clears alert and earthquake the same way the other two
                // switches clear their peers.
                if (isChecked) {
                    binding.alertSwitch.tag = true
                    binding.earthquakeSwitch.tag = true
                    binding.alertSwitch.setViewChecked(false)
                    binding.earthquakeSwitch.setViewChecked(false)

                    PreferenceStore.getInstance().put("layer_data_alert_switch", false)
                    onEventListener.showAlertMap(false)

                    EarthquakeMapViewModel.setLayerVisible(false)
                    popupWindow.dismiss()
                }
                PreferenceStore.getInstance().put("layer_data_mountain_climbing", isChecked)
                onEventListener.showMountainClimbing(isChecked)
                if (!cancelTrack) {
                    trackMenuClick("MountainMap")
                }
            }

        })
    }

    /**
     * Sets the layer type each item represents, then re-applies each item's current checked state
     * so the item redraws with that type.
     */
    private fun updateMapLayerTypes() {
        binding.layerRain48h.mapLayerType = 2
        binding.layerTemp.mapLayerType = 5
        binding.layerAqi.mapLayerType = 1
        binding.layerRain3h.mapLayerType = 0

        binding.layerRain48h.setViewChecked(binding.layerRain48h.isChecked)
        binding.layerTemp.setViewChecked(binding.layerTemp.isChecked)
        binding.layerRain3h.setViewChecked(binding.layerRain3h.isChecked)
        binding.layerAqi.setViewChecked(binding.layerAqi.isChecked)
    }

    private fun initTypeSatellite() {
        // Defaults to 1 when no map type is stored. A stored value that is not an Int reaches
        // toSafeInt as null.
        val mapType = PreferenceStore.getInstance().get("map_type", 1)
        val type = toSafeInt(mapType as? Int)
        val switchBinding = LayoutSwitchSettingTwoBinding.bind(binding.switchLayout)
        // onSelected acts only when the chosen state differs from the map's current type. Choosing
        // state 0 on a satellite map switches to type 1, choosing state 1 on a normal map switches
        // to type 2, and choosing the state the map already has changes nothing.
        val presenter = DualModeSwitch(
            switchBinding,
            onSelected = { selectedState, isUser ->
                if (mapView.map.mapType == AMap.MAP_TYPE_SATELLITE && selectedState == 0) {
                    onEventListener.changeMapType(1)
                    PreferenceStore.getInstance().put("map_type", 1)
                }
                if (mapView.map.mapType == AMap.MAP_TYPE_NORMAL && selectedState == 1) {
                    onEventListener.changeMapType(2)
                    PreferenceStore.getInstance().put("map_type", 2)
                    trackMenuClick("SatelliteMap")
                }
            }
        )
        // Stored type 1 selects state 0 and any other value selects state 1, both passed with
        // false as the user flag.
        if (type == 1) {
            presenter.select(0, false)
        } else {
            presenter.select(1, false)
        }

    }

    /**
     * Returns true only when the layer was actually switched. Without SVIP the listener gets
     * noSVIP, the previous item is unchecked, and the tapped item still becomes selectedItem. With
     * SVIP but while MapImageService reports useVideo, the tapped item is unchecked, a toast is
     * shown, and selectedItem is kept.
     */
    fun onLayerItemSelected(item: MapLayerItemView, type: Int): Boolean {
        if (!UserManager.getInstance().isSvip) {
            onEventListener.noSVIP(type, true)

            selectedItem?.setViewChecked(false)
            selectedItem = item
            popupWindow.dismiss()
            return false
        } else {
            if (MapImageService.getInstance().useVideo) {
                item.setViewChecked(false)
                ToastUtils.showToast(activity, R.string.layer_changing)
                return false
            } else {
                selectedItem?.setViewChecked(false)
                selectedItem = item
                onEventListener.onSelectLayer(type)
                popupWindow.dismiss()
                return true
            }
        }
    }

    /**
     * Does nothing when the item is already selected. Otherwise the old item is unchecked and the
     * new one checked, and passing null just clears the selection.
     */
    private fun selectLayerItem(item: MapLayerItemView?) {
        if (selectedItem != item) {
            selectedItem?.setViewChecked(false)
            selectedItem = item
            item?.setViewChecked(true)
        }
    }

    /* LayerWindow impl */
    override fun dismiss() {
        popupWindow.dismiss()
    }

    override fun destroy() {
        // Takes the same instance registered in initModelChange.
        MapDataService.getInstance().removeDataListener(resultListener)
    }

    /**
     * Only updates the switch; the wind particle state itself is changed elsewhere.
     */
    override fun setWindParticleChecked(checked: Boolean) {
        binding.windSwitch.setViewChecked(checked)
    }

    override fun clearSelectedItem() {
        // Unchecks the item and forgets it, so the next selection has nothing old to uncheck.
        selectedItem?.setViewChecked(false)
        selectedItem=null
    }

    /**
     * Acts only when the switch differs from `checked`. The tag makes the listener that runs skip
     * the AlertMap tracking, while exclusivity, preference writes and callbacks still run.
     */
    override fun setAlertChecked(checked: Boolean) {
        if (checked) {
            if (!binding.alertSwitch.isChecked) {
                binding.alertSwitch.tag = true
                binding.alertSwitch.performClick()
            }
        }
        if (!checked && binding.alertSwitch.isChecked) {
            binding.alertSwitch.tag = true
            binding.alertSwitch.performClick()
        }
    }

    override fun setEarthquakeChecked(checked: Boolean) {
        binding.earthquakeSwitch.tag = true
        binding.earthquakeSwitch.setViewChecked(checked)
    }

    override fun uncheckEarthquake() {
        // Does nothing if already unchecked; otherwise it runs a tagged click, so the listener
        // updates the view model without tracking.
        if (binding.earthquakeSwitch.isChecked) {
            binding.earthquakeSwitch.tag = true
            binding.earthquakeSwitch.performClick()
        }
    }

    override fun setTyphoonCheckEnable(enable: Boolean, status: Int) {
        // Only enable is applied to the switch.
        if (!enable) {
            binding.typhoonSwitch.setViewCheckEnable(false)
        } else {
           binding.typhoonSwitch.setViewCheckEnable(true)
        }
    }

    override fun show() {
        // Posted so scrolling happens after the view is laid out; scrolling now could be lost
        // before layout.
        binding.scrollView.post { scrollToTop() }

        binding.layerRain48h.setViewChecked(binding.layerRain48h.isChecked)
        binding.layerTemp.setViewChecked(binding.layerTemp.isChecked)
        binding.layerAqi.setViewChecked(binding.layerAqi.isChecked)

        // Disables the switch while typhoon data is missing; show() never turns it back on.
        // Re-enabling comes from setTyphoonCheckEnable or a successful data request.
        if (!TyphoonDataRepo.getInstance().initialized) {
            binding.typhoonSwitch.setViewCheckEnable(false)
        } 

        // Writes the value back, so the default of true is stored the first time the window is
        // shown.
        val show = PreferenceStore.getInstance()["layer_data_detail_switch", true]
        PreferenceStore.getInstance().put("layer_data_detail_switch", show)
        detailItem?.setViewChecked(show)

        // Wind particle support is judged from MapDataService's currentZoomLevel.
        val mapType = MapDataService.getInstance().currentZoomLevel
        if (!LayerCapabilities.isWindParticleSupported(mapType)) {
            binding.windSwitch.setViewCheckEnable(false)
        } else {
            binding.windSwitch.setViewCheckEnable(true)
            // Restores the switch from LayerSelectionWindow's shared flag only when wind particles
            // are supported.
            binding.windSwitch.setViewChecked(LayerSelectionWindow.isWindParticleEnabled())
        }

        // Picks the item matching the value from currentZoomLevel. For example, 3 and 4 both
        // select layerSatellite, 17 and 18 select layerGlow, and 10 and 12 select
        // layerSatellite3d. A value with no branch leaves the current selection unchanged.
        when (MapDataService.getInstance().currentZoomLevel) {
            9 -> selectLayerItem(binding.layerSatelliteC11)
            3, 4 -> selectLayerItem(binding.layerSatellite)
            10 -> selectLayerItem(binding.layerSatellite3d)
            12 -> selectLayerItem(binding.layerSatellite3d)
            1 -> selectLayerItem(binding.layerAqi)
            5 -> selectLayerItem(binding.layerTemp)
            6 -> selectLayerItem(binding.layerDew)
            7 -> selectLayerItem(binding.layerHum)
            8 -> selectLayerItem(binding.layerVisibility)
            0 -> selectLayerItem(binding.layerRain3h)
            15 -> selectLayerItem(binding.layerWind)
            2 -> selectLayerItem(binding.layerRain48h)
            17 -> selectLayerItem(binding.layerGlow)
            18 -> selectLayerItem(binding.layerGlow)
            11 -> selectLayerItem(binding.layerSatelliteC11)
            13 -> selectLayerItem(binding.layerCloudyCover)
        }
        // Shown centered in the anchor's window; with MATCH_PARENT size this covers the whole
        // screen.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    override fun setGlowChecked(checked: Boolean) {
        // Tagged so the item's listener, if it runs, can tell the change came from code.
        binding.layerGlow.tag = true
        binding.layerGlow.setViewChecked(checked)
    }

    override fun setTyphoonChecked(checked: Boolean) {
        binding.typhoonSwitch.tag = true
        binding.typhoonSwitch.setViewChecked(checked)
    }

    override fun uncheckMountain() {
        if (binding.hikingSwitch.isChecked) {
            // Goes through the switch's click handling, like uncheckEarthquake, so the preference
            // and callbacks update without tracking.
            binding.hikingSwitch.tag = true
            binding.hikingSwitch.performClick()
        }
    }

    /* 打点 */
    private fun trackMenuClick(type: String) {
        // Every control in this window reports under the single event name MoreMap_Click, told
        // apart by `button_type`.
        val properties = HashMap<String, Any>()
        properties["button_type"] = type
        TrackEventHelper.trackEventWithAttributesSimple("MoreMap_Click", properties)
    }

    /* 点击监听 */
    private fun onMaskClick(view: View) {
        // Records the tap on the view before the menu-specific "closemask" event.
        ClickTracker.trackClick(view)
        trackMenuClick("closemask")
        popupWindow.dismiss()
    }

    private fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    private fun openCloudArticle(view: View) {
        ClickTracker.trackClick(view)
        // Opens the help article for the first layer group in the in-app web view; the other two
        // help handlers do the same with their own pages.
        AdWebviewActivity.start(contentView.context, "https://cdn.app.example/p/app/operation/prod/article/67483f36bc600eb9a52ee6ba/index.html", false, "")
        trackMenuClick("CloudMapQ")
    }

    private fun open48hArticle(view: View) {
        ClickTracker.trackClick(view)
        AdWebviewActivity.start(contentView.context, "https://cdn.app.example/p/app/operation/prod/article/67484674bc600eb9a52ee6bb/index.html", false, "")
        trackMenuClick("48hMapQ")
    }

    private fun openFuncArticle(view: View) {
        ClickTracker.trackClick(view)
        AdWebviewActivity.start(contentView.context, "https://cdn.app.example/p/app/operation/prod/article/67484fb0bc600eb9a52ee6bc/index.html", false, "")
        trackMenuClick("FuncQ")
    }

    private fun onPopupDismiss() {
        // Resets the activity window to full opacity every time the popup closes.
        ScreenUtils.setWindowAlpha(activity, 1.0f)
    }
}

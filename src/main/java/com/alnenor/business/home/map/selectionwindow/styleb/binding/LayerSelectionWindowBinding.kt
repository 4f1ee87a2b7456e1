/*
 * Gives typed, lazily resolved access to the views of the layer selection window, which is
 * inflated elsewhere, in the manner of a view binding. Each property calls findViewById on the
 * root view the first time it is read and keeps that result, so later reads return the same
 * instance without searching the view tree again. The class holds no state besides the root and
 * these cached lookups, and it never inflates or attaches anything itself. Callers only need to
 * construct it with the already inflated root before reading any property.
 */
package com.alnenor.business.home.map.selectionwindow.styleb.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemView
import com.alnenor.business.home.map.selectionwindow.itemview.MapLayerItemViewV2
import com.alnenor.huawei.R

/**
 * The root must be the inflated window layout, because every id below is searched within its
 * subtree and not in any parent.
 */
class LayerSelectionWindowBinding(
    private val rootView: View,

    ) {
    val scrollView: ScrollView by lazy { rootView.findViewById<ScrollView>(R.id.scrollView) }

    /**
     * Three heading TextViews, each paired by number with the help ImageView of the same number
     * declared below.
     */
    val layerType1: TextView by lazy {  rootView.findViewById<TextView>(R.id.layerType1) }
    val layerType2: TextView by lazy {  rootView.findViewById<TextView>(R.id.layerType2) }
    val layerType3: TextView by lazy {  rootView.findViewById<TextView>(R.id.layerType3) }

    val layerType1Help: ImageView by lazy {  rootView.findViewById<ImageView>(R.id.layerType1Help) }
    val layerType2Help: ImageView by lazy {  rootView.findViewById<ImageView>(R.id.layerType2Help) }
    val layerType3Help: ImageView by lazy {  rootView.findViewById<ImageView>(R.id.layerType3Help) }

    /**
     * Layer items are typed as MapLayerItemView, while the switches further down use
     * MapLayerItemViewV2, so the two groups expose different classes and an item cannot move
     * between them by changing only its id.
     */
    val layerSatellite: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerSatellite) }
    val layerSatellite3d: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerSatellite3d) }
    val layerSatelliteC11: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerSatelliteC11) }
    val layerRain3h: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerRain3h) }
    val layerRain48h: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerRain48h) }
    val layerWind: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerWind) }
    val layerAqi: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerAqi) }

    val layerDew: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerDew) }
    val layerHum: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerHum) }
    val layerCloudyCover: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerCloudyCover) }
    val layerTemp: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerTemp) }
    val layerVisibility: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerVisibility) }
    val layerGlow: MapLayerItemView by lazy {  rootView.findViewById<MapLayerItemView>(R.id.layerGlow) }

    val llContent1: LinearLayout by lazy {  rootView.findViewById<LinearLayout>(R.id.llContent1) }
    /**
     * Each switch is found from rootView rather than from llContent1, so its lookup still works if
     * the layout moves it into another container.
     */
    val typhoonSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.typhoonSwitch) }
    val flashSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.flashSwitch) }
    val windSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.windSwitch) }
    val layerDataSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.layerDataSwitch) }
    val explainSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.explainSwitch) }

    val switchLayout: View by lazy {  rootView.findViewById<View>(R.id.switchLayout) }

    val llContent2: LinearLayout by lazy {  rootView.findViewById<LinearLayout>(R.id.llContent2) }
    val earthquakeSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.earthquakeSwitch) }
    val alertSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.alertSwitch) }
    val hikingSwitch: MapLayerItemViewV2 by lazy {  rootView.findViewById<MapLayerItemViewV2>(R.id.hikingSwitch) }

    val tips: TextView by lazy {  rootView.findViewById<TextView>(R.id.tips) }

}

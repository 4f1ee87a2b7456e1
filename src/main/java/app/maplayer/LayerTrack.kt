/*
 * Bundles a map layer item with a list of layer numbers and a track type string.
 */
package app.maplayer

import com.alnenor.view.MapLayerItem

class LayerTrack(val layerItem: MapLayerItem, val layers: List<Int>, val trackType: String)

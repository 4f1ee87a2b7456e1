/*
 * Builds the fixed list of twelve map-layer entries for a selectable list, and maps layer type
 * codes to click-tracking keys. Each entry pairs a localized title and a drawable with the layer
 * type codes it covers. Its tracking key comes from passing the entry's first code to
 * clickTrackForLayer. Titles are looked up through ResourceHelper when createDefaultLayers runs,
 * so that call needs string resources to be available. Every entry starts with order 1 and
 * selected false, and a list owner may later change both.
 */
package app.flags

import androidx.annotation.DrawableRes
import base.ListItemModel
import app.resource.ResourceHelper
import com.alnenor.huawei.R

/**
 * Map layer item with its layer types and click-tracking key.
 */
class MapLayerItem2(
    val text: String,
    @DrawableRes val type: Int,
    val layerTypes: List<Int>,
    var order: Int = 1,
    var selected: Boolean = false,
    var clickTrack: String = ""
) : ListItemModel() {
    companion object {
        /**
         * Each call builds new item instances, so changing selected or order on one returned list
         * does not affect another list. The returned order is the order shown here, starting with
         * rain and ending with vapor.
         */
        fun createDefaultLayers(): List<MapLayerItem2> {
            // Only the first code of each multi-code entry is passed to clickTrackForLayer. This
            // is enough because both codes of each pair share one key: for example 0 and 2 both
            // give "RainMap_Click", and 17 and 18 both give "GlowMap". Every code passed here has
            // a mapping, so the `?: ""` fallback never applies to these entries. It only satisfies
            // the non-null clickTrack parameter.
            return listOf(
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_rain),
                    R.drawable.icon_map_layer_test_rainfall,
                    listOf(0, 2),
                    clickTrack = clickTrackForLayer(0) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_air),
                    R.drawable.icon_map_layer_test_air,
                    listOf(1),
                    clickTrack = clickTrackForLayer(1) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.earth),
                    R.drawable.icon_map_layer_test_earth,
                    listOf(3, 4),
                    clickTrack = clickTrackForLayer(3) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.wind),
                    R.drawable.icon_map_layer_test_wind,
                    listOf(15),
                    clickTrack = clickTrackForLayer(15) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_tem),
                    R.drawable.icon_map_layer_test_temperature,
                    listOf(5),
                    clickTrack = clickTrackForLayer(5) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_dew),
                    R.drawable.icon_map_layer_test_dew_point,
                    listOf(6),
                    clickTrack = clickTrackForLayer(6) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_humi),
                    R.drawable.icon_map_layer_test_humidity,
                    listOf(7),
                    clickTrack = clickTrackForLayer(7) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.visual_range),
                    R.drawable.icon_map_layer_test_visibility,
                    listOf(8),
                    clickTrack = clickTrackForLayer(8) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.cloud_cover),
                    R.drawable.icon_map_layer_test_cloud_amount,
                    listOf(13),
                    clickTrack = clickTrackForLayer(13) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.glow_map_selection_title),
                    R.drawable.icon_map_layer_test_sunset,
                    listOf(17, 18),
                    clickTrack = clickTrackForLayer(17) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_layer_3d),
                    R.drawable.icon_map_layer_test_3d_cloud,
                    listOf(10, 12),
                    clickTrack = clickTrackForLayer(10) ?: ""
                ),
                MapLayerItem2(
                    ResourceHelper.getString(R.string.map_vapor),
                    R.drawable.icon_map_layer_test_water_vapor,
                    listOf(9, 11),
                    clickTrack = clickTrackForLayer(9) ?: ""
                )
            )
        }

        /**
         * Returns the click-tracking key for a layer type, or null if the type has none.
         */
        fun clickTrackForLayer(layerType: Int): String? {
            // Codes that belong to the same entry are grouped in one branch so that they resolve
            // to the same key. Those pairs are 0/2, 3/4, 9/11, 10/12 and 17/18.
            return when (layerType) {
                0, 2 -> {
                    "RainMap_Click"
                }
                1 -> {
                    "AirMap_Click"
                }
                15 -> {
                    "Wind"
                }
                5 -> {
                    "Tmp48hMap"
                }
                6 -> {
                    "Td48hMap"
                }
                7 -> {
                    "Humi48hMap"
                }
                8 -> {
                    "Visi48hMap"
                }
                13 -> {
                    "CloudCover48hMap"
                }
                10, 12 -> {
                    "3DCloudMap"
                }
                9, 11 -> {
                    "VaporCloudMap"
                }
                17, 18 -> {
                    "GlowMap"
                }

                3, 4 ->{
                    "EarthMap_Click"
                }
                else -> {
                    // Codes with no branch, such as 14 or 16, get null. Callers then decide the
                    // fallback, and createDefaultLayers uses an empty string.
                    null
                }

            }
        }
    }
}

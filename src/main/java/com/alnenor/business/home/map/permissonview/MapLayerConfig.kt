/*
 * Translates an integer layer type code into the analytics event names and the drawable and string
 * resources used by the map layer permission views. Each lookup is a pure when-expression on the
 * same code, so callers can query whichever names they need with no shared state and no required
 * call order. Codes 2 through 13 are the ones with UI resources, and isLayerSupported reports
 * exactly that set, so it can be checked before relying on a non-null getLayerUIInfo result.
 * Unmatched codes fall back to "other", an empty string, or null depending on the method.
 */
package com.alnenor.business.home.map.permissonview

import com.alnenor.huawei.R

object MapLayerConfig {

    /**
     * Name pair returned by getTrackingInfo; several codes share a pageName and differ only in
     * memberShowPage.
     */
    data class LayerTrackingInfo(
        /**
         * 埋点用的页面名称
         */
        val pageName: String,
        /**
         * 会员展示
         */
        val memberShowPage: String
    )

    /**
     * Resource ids from the generated R class for one layer's icon, title, description text and
     * preview image; only getLayerUIInfo builds these.
     */
    data class LayerUIInfo(
        val iconResId: Int,
        val titleResId: Int,
        val introduceResId: Int,
        val exhibitionResId: Int,
    )

    /**
     * Maps each code from 0 to 13 to its two tracking names; any other code yields a pair of empty
     * strings, never null.
     */
    fun getTrackingInfo(type: Int): LayerTrackingInfo {
        return when (type) {
            0 -> LayerTrackingInfo("popups_3hmap_rain", "popups_3hmap_rain_unlock")
            1 -> LayerTrackingInfo("popup_120hmap_aqi", "popup_120hmap_aqi_unlock")
            2 -> LayerTrackingInfo("rain_48h", "rain_48h")
            // Codes 3 and 4 share pageName "earth1d", so only memberShowPage ("earth1d_3h" versus
            // "earth1d_48h") separates them in tracked data.
            3 -> LayerTrackingInfo("earth1d", "earth1d_3h")
            4 -> LayerTrackingInfo("earth1d", "earth1d_48h")
            5 -> LayerTrackingInfo("tmp_48h", "tmp_48h")
            6 -> LayerTrackingInfo("td_48h", "td_48h")
            7 -> LayerTrackingInfo("humi_48h", "humi_48h")
            8 -> LayerTrackingInfo("visi_48h", "visi_48h")
            // The pairs 9/11 and 10/12 likewise share a pageName and are told apart only by
            // memberShowPage.
            9 -> LayerTrackingInfo("vapor_cloud", "vapor_cloud_2h")
            10 -> LayerTrackingInfo("3d_cloud", "3d_cloud_2h")
            11 -> LayerTrackingInfo("vapor_cloud", "vapor_cloud_30")
            12 -> LayerTrackingInfo("3d_cloud", "3d_cloud_30h")
            13 -> LayerTrackingInfo("cloud_cover_48h", "cloud_cover_48h")
            else -> LayerTrackingInfo("", "")
        }
    }

    //获取地图上按钮的名字
    fun getMapButtonName(type: Int): String {
        // Code 1 has no branch here, so it returns "other" just like an unknown code.
        val buttonName = when (type) {
            0 -> "map_3h_btn"
            2 -> "map_48h_btn"
            3 -> "mask_3hmap_earth"
            4 -> "mask_30map_earth"
            5 -> "mask_map_temp"
            6 -> "mask_map_td"
            7 -> "mask_map_humi"
            8 -> "mask_map_visi"
            9 -> "mask_2hmap_vapro"
            10 -> "mask_2hmap_3d"
            11 -> "mask_30hmap_vapro"
            12 -> "mask_30hmap_3d"
            13 -> "mask_map_cloudcover"
            else -> "other"
        }
        return buttonName
    }

    //获取popup里的按钮名字
    fun getPopupName(type: Int): String {
        // Only codes 0, 1 and 15 are named; 15 appears in this method and the next two but in no
        // other lookup of this object, and every other code returns an empty string.
        val buttonName = when (type) {
            0 -> "progress_3hmap_rain"
            1 -> "popups_120hmap_aqi"
            15 -> "progress_72hmap_wind"
            else -> ""
        }
        return buttonName
    }


    //获取progress popup里的按钮名字
    fun getProgressPopupName(type: Int): String {
        // Covers the same three codes as getPopupName, each with a progress_popup prefix.
        val buttonName = when (type) {
            0 -> "progress_popup_3hmap_rain"
            1 -> "progress_popup_120hmap_aqi"
            15 -> "progress_popup_72hmap_wind"
            else -> ""
        }
        return buttonName
    }

    //获取map的埋点名
    fun getMapName(type: Int): String {
        // Same three keys again, with every other code mapped to an empty string.
        val buttonName = when (type) {
            0 -> "map_rain3h"
            1 -> "map_aqi120h"
            15 -> "map_wind72h"
            else -> ""
        }
        return buttonName
    }

    //获取more的埋点名
    fun getMoreName(type: Int): String {
        // Covers 0 through 13 like getTrackingInfo, but the pairs 3/4, 9/11 and 10/12 map to
        // identical names, so this name alone cannot distinguish them.
        val buttonName = when (type) {
            0 -> "more_rain3h"
            1 -> "more_aqi120h"
            2 -> "more_rain48h"
            3 -> "more_earth1d"
            4 -> "more_earth1d"
            5 -> "more_tmp48h"
            6 -> "more_td48h"
            7 -> "more_humi48h"
            8 -> "more_visi48h"
            9 -> "more_vaporcloud"
            10 -> "more_3dcloud"
            11 -> "more_vaporcloud"
            12 -> "more_3dcloud"
            13 -> "more_cloudcover48h"
            else -> "other"
        }
        return buttonName
    }

    //获取蒙版按钮的埋点名
    fun getMaskName(type: Int): String {
        // For codes 3 through 13 this returns the same strings as getMapButtonName; code 0 returns
        // the same string as getTrackingInfo(0).memberShowPage, and code 2 differs from its button
        // name.
        val buttonName = when (type) {
            0 -> "popups_3hmap_rain_unlock"
            1 -> "popup_120hmap_aqi"
            2 -> "mask_48hmap_rain"
            3 -> "mask_3hmap_earth"
            4 -> "mask_30map_earth"
            5 -> "mask_map_temp"
            6 -> "mask_map_td"
            7 -> "mask_map_humi"
            8 -> "mask_map_visi"
            9 -> "mask_2hmap_vapro"
            10 -> "mask_2hmap_3d"
            11 -> "mask_30hmap_vapro"
            12 -> "mask_30hmap_3d"
            13 -> "mask_map_cloudcover"
            else -> "other"
        }
        return buttonName
    }

    /**
     * Returns null for 0, 1 and every code outside 2 to 13. Codes sharing a branch (3/4, 9/11,
     * 10/12) get equal LayerUIInfo values because it is a data class, so equality checks cannot
     * tell them apart.
     */
    fun getLayerUIInfo(type: Int): LayerUIInfo? {
        return when (type) {
            2 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_rain,
                    titleResId = R.string.hour48_rainfall_map,
                    introduceResId = R.string.hour48_rainfall_map_tips,
                    exhibitionResId = R.drawable.exhibition_layer_rain
                )
            }
            3,
            4 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_satellite,
                    titleResId = R.string.layer_satellite_tittle,
                    introduceResId = R.string.layer_satellite_des,
                    exhibitionResId = R.drawable.exhibition_layer_satellite
                )
            }
            5 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_temp,
                    titleResId = R.string.tendency_chart_air_temperature,
                    introduceResId = R.string.tendency_chart_air_temperature_des,
                    exhibitionResId = R.drawable.exhibition_layer_temp
                )
            }
            6 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_dew,
                    titleResId = R.string.layer_dew_tittle,
                    introduceResId = R.string.layer_dew_des,
                    exhibitionResId = R.drawable.exhibition_layer_dew
                )
            }
            7 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_humidity,
                    titleResId = R.string.layer_humidity_tittle,
                    introduceResId = R.string.layer_humidity_des,
                    exhibitionResId = R.drawable.exhibition_layer_humidity
                )
            }
            8 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_visibility,
                    titleResId = R.string.layer_visibility_tittle,
                    introduceResId = R.string.layer_visibility_des,
                    exhibitionResId = R.drawable.exhibition_layer_visibility
                )
            }
            13 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_cloudiness,
                    titleResId = R.string.layer_cloudiness_tittle,
                    introduceResId = R.string.layer_cloudiness_des,
                    exhibitionResId = R.drawable.exhibition_layer_cloudiness
                )
            }
            9,
            11 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_satellite_c11,
                    titleResId = R.string.layer_satellite_c11_tittle,
                    introduceResId = R.string.layer_satellite_c11_des,
                    exhibitionResId = R.drawable.exhibition_layer_satellite_c11
                )
            }
            10,
            12 -> {
                LayerUIInfo(
                    iconResId = R.drawable.icon_layer_satellite_3d,
                    titleResId = R.string.layer_satellite_3d_tittle,
                    introduceResId = R.string.layer_satellite_3d_des,
                    exhibitionResId = R.drawable.exhibition_layer_satellite_3d
                )
            }
            else -> null
        }
    }

    /**
     * Lists exactly the codes that have non-null branches in getLayerUIInfo. A new layer must be
     * added in both places; otherwise a code reported as supported would get null UI info. For
     * example, isLayerSupported(1) is false and getLayerUIInfo(1) is null, while both accept 13.
     */
    fun isLayerSupported(type: Int): Boolean {
        return type == 2
                || type == 5
                || type == 6
                || type == 7
                || type == 8
                || type == 13
                || type == 3
                || type == 4
                || type == 9
                || type == 11
                || type == 10
                || type == 12
    }

}

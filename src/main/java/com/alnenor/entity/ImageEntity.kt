/*
 * Holds one map image layer: either a url or tile requests and results at two levels, plus its
 * bitmap, corner points, zoom and type. isCurrent checks identity against MapImageService's
 * current entity, not equality.
 */
package com.alnenor.entity

import androidx.core.net.toUri
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileRequest
import com.alnenor.entity.tile.TileResult
import com.alnenor.service.MapImageService
import java.util.concurrent.CopyOnWriteArrayList

open class ImageEntity {
    @SerializedName("url")
    @JvmField
    var url: String? = null

    var path: String? = null

  open var time: Long = 0

    @JvmField
    var bitmapDescriptor: BitmapDescriptor? = null

    var windEntity: WindEntity? = null

    var pointSouthWest: LatLng? = null

    var pointNorthEast: LatLng? = null

    var isTile = false

    var tileRequest: List<TileRequest>? = null

    var tileResult: CopyOnWriteArrayList<TileResult>? = null

    var tileHighLevelRequest: List<TileRequest>? = null

    var tileHighLevelResult: CopyOnWriteArrayList<TileResult>? = null

    var currentZoom: Int = 0

    var layerType = -1

    var isForecastImage = false

    val isCurrent: Boolean get() = this === MapImageService.instance.currentEntity

    var tileInfo: BatchTileInfo? = null

    /**
     * Joins the url's path with time; when url or its path is null, the text begins with "null",
     * as in "null0" for time 0.
     */
    fun cacheKey(): String {
       return url?.toUri()?.path + time
    }

    /**
     * Falls back to the hash of tileResult, which is 0 when that list is null.
     */
    fun getTileKey(): String {
        return tileInfo?.cacheKey ?: tileResult.hashCode().toString()
    }
}

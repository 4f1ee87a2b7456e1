package com.alnenor.container.tile

import com.amap.api.maps.AMap
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.bean.map.CyGroundOverLay
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.tile.TileResult
import com.alnenor.utils.AppLog

// Manager class for handling both low and high level tile overlays independently
class LayeredTileOverlayManager {

    // Separate maps for each level
    private val lowOverlays = mutableMapOf<TileKey, CyGroundOverLay>()
    private val highOverlays = mutableMapOf<TileKey, CyGroundOverLay>()
    private var cachedEntityId: Int? = null
    // Combined list for easy access
    private var overlays = mutableListOf<CyGroundOverLay>()

    companion object {
        const val TAG = "LayeredTileOverlay"
    }


    // Helper method to get the appropriate overlay map based on level
    private fun getOverlays(level: TileLevel): MutableMap<TileKey, CyGroundOverLay> {
        return when (level) {
            TileLevel.LOW_LEVEL -> lowOverlays
            TileLevel.HIGH_LEVEL -> highOverlays
        }
    }

    // Helper method to clear all overlays and cache
    fun clearAll() {
        AppLog.logDebug(TAG, "Clearing all overlay cache...")
        // Remove all low level overlays
        lowOverlays.values.forEach { overlay ->
            removeOverlay(overlay)
        }
        // Remove all high level overlays
        highOverlays.values.forEach { overlay ->
            removeOverlay(overlay)
        }
        // Clear all caches
        lowOverlays.clear()
        highOverlays.clear()
        overlays.clear()
        AppLog.logDebug(TAG, "All overlay cache cleared")
    }

    // Helper method to determine Z-index based on level and rain degree
    private fun getZIndex(level: TileLevel, rainDegree: Int): Float {
        // At rainDegree 5 both levels share z-index 0, so high-level tiles no longer draw above
        // low-level ones.
        if (rainDegree == 5) {
            return 0f
        }
        // High-level tiles sit 0.1 above low-level tiles so they draw on top.
        val baseIndex = when (level) {
            TileLevel.LOW_LEVEL -> 0f
            TileLevel.HIGH_LEVEL -> 0.1f
        }
        return baseIndex
    }


    // Update or create overlay for a tile with level information
    fun updateOverlays(
        aMap: AMap,
        entity: ImageEntity,
        bNewData: Boolean = false
    ): List<CyGroundOverLay> {
        try {
            // Check if entity has changed - if so, clear all caches
            val hasEntityChanged = cachedEntityId == null || cachedEntityId != entity.layerType
            if (hasEntityChanged || bNewData) {
                clearAll()
                cachedEntityId = entity.layerType

            }
            // Create sets of valid tile keys for both levels from entity data
            val validLowKeys = entity.tileResult?.map { tileData ->
                TileKey(tileData.getTileX(), tileData.getTileY(), tileData.getTileZ(), TileLevel.LOW_LEVEL)
            }?.toSet() ?: emptySet()

            val validHighKeys = entity.tileHighLevelResult?.map { tileData ->
                TileKey(tileData.getTileX(), tileData.getTileY(), tileData.getTileZ(), TileLevel.HIGH_LEVEL)
            }?.toSet() ?: emptySet()

            val result = mutableListOf<CyGroundOverLay>()

            // Update low level tiles
            val lowLevelOverlays = updateLevel(
                aMap,
                entity.tileResult ?: emptyList(),
                validLowKeys,
                TileLevel.LOW_LEVEL,
                entity.layerType
            )
            result.addAll(lowLevelOverlays)

            // Update high level tiles
            val highLevelOverlays = updateLevel(
                aMap,
                entity.tileHighLevelResult ?: emptyList(),
                validHighKeys,
                TileLevel.HIGH_LEVEL,
                entity.layerType
            )
            result.addAll(highLevelOverlays)

            // Update the combined overlays list
            overlays = result.toMutableList()

            // The result lists low-level overlays before high-level ones.
            return result

        } catch (e: Exception) {
            AppLog.logError(TAG, "Failed to handle tile overlay: ${e.message}")
            e.printStackTrace()
            return emptyList()
        }
    }

    // Helper method to update overlays for a specific level
    private fun updateLevel(
        aMap: AMap,
        newData: List<TileResult>,
        validKeys: Set<TileKey>,
        level: TileLevel,
        rainDegree: Int
    ): List<CyGroundOverLay> {
        val levelOverlays = getOverlays(level)
        val result = mutableListOf<CyGroundOverLay>()
        val updatedKeys = mutableSetOf<TileKey>()

        // Remove outdated overlays for this level
        val keysToRemove = mutableListOf<TileKey>()
        // Keys are collected first and removed after the loop, so the map is not changed while its
        // keys are iterated.
        levelOverlays.keys.forEach { key ->
            if (key !in validKeys) {
                keysToRemove.add(key)
            } else {
                updatedKeys.add(key)
            }
        }

        keysToRemove.forEach { key ->
            levelOverlays[key]?.let { overlay ->
                removeOverlay(overlay)
                AppLog.logDebug(TAG, "Removed ${level.name} overlay: $key")
            }
            levelOverlays.remove(key)
        }

        // Add or update new tiles for this level
        newData.forEach { tileResult ->
            val tileKey = TileKey(
                tileResult.getTileX(),
                tileResult.getTileY(),
                tileResult.getTileZ(),
                level
            )

            // When newData repeats a tile, the later entry re-images the same overlay, and that
            // overlay appears twice in the result.
            val existingOverlay = levelOverlays[tileKey]

            if (existingOverlay != null) {
                // Update existing overlay
                try {
                    // Reused overlays only get a new image and z-index. Transparency stays at
                    // whatever it was when the overlay was created.
                    existingOverlay.overlay.setImage(tileResult.bitmapDescriptor)
                    existingOverlay.overlay.setZIndex(getZIndex(level, rainDegree))
                    result.add(existingOverlay)
                } catch (e: Exception) {
                    AppLog.logError(TAG, "Failed to update overlay image for $tileKey: ${e.message}")
                    // If update fails, remove old overlay and create new one
                    removeOverlay(existingOverlay)
                    levelOverlays.remove(tileKey)
                    val newOverlay = createOverlay(aMap, tileResult, level, rainDegree)
                    if (newOverlay != null) {
                        levelOverlays[tileKey] = newOverlay
                        result.add(newOverlay)
                    }
                }
            } else {
                // Create new overlay
                val newOverlay = createOverlay(aMap, tileResult, level, rainDegree)
                // A failed creation is not cached, so that tile is tried again on the next update.
                if (newOverlay != null) {
                    levelOverlays[tileKey] = newOverlay
                    result.add(newOverlay)
                    AppLog.logDebug(TAG, "Created ${level.name} overlay: $tileKey")
                }
            }
        }

        return result
    }

    // Create a new ground overlay with specified level and rain degree
    private fun createOverlay(
        aMap: AMap,
        tileResult: TileResult,
        level: TileLevel,
        rainDegree: Int
    ): CyGroundOverLay? {
        return try {
            // Calculate tile boundaries
            val sw = TileUtils.tileBounds(tileResult.getTileX(), tileResult.getTileY(), tileResult.getTileZ())
            val bounds = toBounds(sw.first, sw.second)
            bounds?.let {
                AppLog.logDebug(TAG, " $it")
            } ?: run {
                AppLog.logDebug(TAG, "跳过无效边界的瓦片: (${tileResult.getTileX()}, ${tileResult.getTileY()}, ${tileResult.getTileZ()})")
                return null
            }

            val overlay = aMap.addGroundOverlay(
                GroundOverlayOptions()
                    .image(tileResult.bitmapDescriptor)
                    .positionFromBounds(bounds)
                    .zIndex(getZIndex(level, rainDegree))
                    .transparency(getTransparency())
                    .visible(true)

            )

            CyGroundOverLay(overlay, rainDegree, tileResult.getTileX(), tileResult.getTileY(), tileResult.getTileZ(), level)
        } catch (e: Exception) {
            AppLog.logError(TAG, "Failed to create ground overlay for tile (${tileResult.getTileX()}, ${tileResult.getTileY()}, ${tileResult.getTileZ()}): ${e.message}")
            null
        }
    }

    // Convert the tile's corner coordinates to map bounds
    private fun toBounds(
        sw: Pair<Double, Double>,
        ne: Pair<Double, Double>
    ): LatLngBounds {
        // 标准 Mercator 投影有效范围是 ±85.05112878°，超出会导致坐标异常
        // 严格限制纬度范围，避免高纬度区域的异常坐标
        val maxLat = 85.051128  // Mercator 投影理论最大有效纬度
        val minLat = -85.051128 // Mercator 投影理论最小有效纬度
        
        // Latitudes are clamped to the Mercator limit of ±85.051128. For example, a corner at 85.1
        // becomes 85.051128.
        val constrainedSwLat = sw.first.coerceIn(minLat, maxLat)
        var constrainedSwLng = sw.second
        val constrainedNeLat = ne.first.coerceIn(minLat, maxLat)
        var constrainedNeLng = ne.second
        // Keep longitudes off the ±180° meridian
        if (constrainedSwLng <= -180.0) {
            constrainedSwLng = -179.0
        }
        if (constrainedNeLng >= 180.0) {
            constrainedNeLng = 179.0
        }
        
        // 西南角必须小于东北角
        val finalNeLng = if (constrainedSwLng > constrainedNeLng) {
            179.9
        } else {
            constrainedNeLng
        }
        
        return LatLngBounds(
            LatLng(constrainedSwLat, constrainedSwLng),
            LatLng(constrainedNeLat, finalNeLng)
        )
    }

    // Remove a single overlay safely
    private fun removeOverlay(overlay: CyGroundOverLay) {
        // Removal errors are logged and swallowed, so clearAll and stale-key removal continue with
        // the remaining overlays.
        try {
            overlay.overlay.remove()
        } catch (e: Exception) {
            AppLog.logError(TAG, "Failed to remove overlay ${overlay.toTileKey()}: ${e.message}")
        }
    }

    private fun getTransparency():Float{
        // Transparency is 0.4 only at exactly zoom 5. The zoom is read when the overlay is
        // created.
        if(MapDataService.getInstance().getCurrentZoomLevel() ==5 ){
            return 0.4f
        }else{
            return 0f
        }
    }

    // Get current overlays list for external management
    fun getOverlayList(): List<CyGroundOverLay> = overlays.toList()
}

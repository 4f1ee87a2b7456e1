/*
 * Keeps a process-wide store of decoded map images and puts them on an AMap. Entities are filed
 * under a tile key or a cache key. setGroundOverlay and applyImageEntity decide whether to rebuild
 * overlays or only swap an image. Non-tile entities become a single ground overlay, and tile
 * entities are handed to LayeredTileOverlayManager. backupEntities moves the current entities
 * aside so getTileEntity can still reach them until clearBackup recycles the unused bitmaps.
 */
package com.alnenor.cache

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.bean.map.CyGroundOverLay
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.tile.LayeredTileOverlayManager
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.WindEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.utils.AppLog
import comparator.ImageEntityComparator
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ImageCache private constructor() {
    companion object {
        /**
         * The lazy initialiser is synchronized, so all three accessors below return the same
         * single instance, even across threads.
         */
        @get:JvmName("singleInstanceHolder") private val singleInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ImageCache()
        }

        @JvmStatic
        fun getInstance(): ImageCache {
            return singleInstance
        }

        fun getSingleInstance(): ImageCache = singleInstance

        @get:JvmName("instanceValue")
        val instance: ImageCache get() = singleInstance

        private const val TAG = "ImageCache"
    }

    /**
     * Set to the entity on the tile path and cleared to null on the ground-overlay path.
     */
    var currentEntity: ImageEntity? = null

    /**
     * Incremented by increaseReadyCount. Reset to 0 by resetReadyCount, clearCache and
     * backupEntities.
     */
    val readyCounter: AtomicInteger = AtomicInteger()
    private var entityCache = ConcurrentHashMap<String, ImageEntity>()
    /**
     * Filled only by backupEntities. getTileEntity reads entities from here, not from entityCache.
     */
    private var backupCache = ConcurrentHashMap<String, ImageEntity>()
    /**
     * Ground overlays now on the map. This is null until the first addGroundOverlay, empty after
     * resetOverlays, and null again after destroyOverlays.
     */
    private var overlays: MutableList<CyGroundOverLay>? = null

    var alpha = 0.0f

    @JvmField
    var windEntity: WindEntity? = null
    private val tileManager = LayeredTileOverlayManager()


    /**
     * Recycles the bitmap only if it is not yet recycled, then the descriptor. Any exception is
     * logged and not thrown.
     */
    private fun recycleBitmap(description: BitmapDescriptor?) {
        try {
            if (description != null) {
                if (null != description.bitmap && !description.bitmap.isRecycled) description.bitmap?.recycle()
                description.recycle()
            }
        } catch (e: Exception) {
            AppLog.logError(TAG, "Failed to recycle BitmapDescriptor: ${e.message}")
        }
    }

    private var aMap: AMap? = null
    var zoomLevel = -1

    @Synchronized
    fun setGroundOverlay(
        map: AMap?,
        imageEntity: ImageEntity,
        batchLoading: Boolean = false
    ): List<CyGroundOverLay>? {
        // A null map keeps the last one. Nothing is drawn until a map has been given at least
        // once. A new map drops the overlays left on the previous one.
        map?.let { if (it !== aMap) resetOverlays(); aMap = it }
        if (aMap == null) return null

        // True when any held overlay has a layer type different from the new entity's, so that
        // mixed types are never shown together.
        if (hasOverlayOfType(imageEntity.layerType)) {
            AppLog.logDebug(TAG, "LayerType changed to ${imageEntity.layerType} in setGroundOverlay, clearing all overlays")
            resetOverlays()
        }

        // Returns null only when no map has been given yet.
        return if (imageEntity.isTile) {
            addTileOverlays(aMap!!, imageEntity, batchLoading)
        } else {
            addGroundOverlay(aMap!!, imageEntity)
        }
    }

    fun showAllOverlays() {
        overlays?.forEach { it.overlay.isVisible = true }
        tileManager.getOverlayList().forEach { it.overlay.isVisible = true }
    }

    /**
     * Swaps the image on the existing ground overlays without rebuilding them. Tile entities and
     * invalid bitmaps leave the overlays unchanged.
     */
    fun updateOverlayImage(imageEntity: ImageEntity?) {
        if (imageEntity != null && !imageEntity.isTile) {
            overlays?.forEach { overlay ->
                if (isValidBitmap(imageEntity.bitmapDescriptor)) {
                    overlay.overlay.setImage(imageEntity.bitmapDescriptor)
                    overlay.overlay.isVisible = true
                }
            }
        }
    }

    /**
     * Picks one of three cases. Overlays of layer type 1 and an entity of type 2 cause a full
     * rebuild. No overlays or a tile entity also go through setGroundOverlay. A non-tile entity of
     * the same type only gets its image swapped.
     */
    fun applyImageEntity(map: AMap?, imageEntity: ImageEntity) {
        val hasPreviousOverlayFromDifferentType = hasOverlayOfType(imageEntity.layerType)

        if (hasPreviousOverlayFromDifferentType) {
            AppLog.logDebug(TAG, "LayerType changed to ${imageEntity.layerType}, clearing all overlays")
            resetOverlays()
            setGroundOverlay(map, imageEntity)
        } else if ((overlays == null || overlays?.isEmpty() == true) || imageEntity.isTile) {
            setGroundOverlay(map, imageEntity)
        } else {
            updateOverlayImage(imageEntity)
        }
    }

    /**
     * An entity with an existing key replaces the old one, and the old bitmap is not recycled
     * here.
     */
    @Synchronized
    fun addEntity(imageEntity: ImageEntity?) {
        if (imageEntity != null) {
            try {
                val key = if (imageEntity.isTile) {
                    imageEntity.getTileKey()
                } else {
                    imageEntity.cacheKey()
                }
                entityCache[key] = imageEntity
            } catch (e: Throwable) {
                AppLog.logError(TAG, "Failed to add entity: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    fun increaseReadyCount() {
        val newCount = readyCounter.incrementAndGet()
        AppLog.logDebug(TAG, "Ready number increased to: $newCount")
    }

    val readyNumber: Int
        get() = readyCounter.get()

    /**
     * Returns false when overlays is null or empty.
     */
    fun hasOverlayOfType(layerType: Int): Boolean {
        return overlays?.any { it.layerType != layerType } == true
    }

    /**
     * Blanks url and bitmapDescriptor on each entity, so any caller still holding one sees it
     * emptied.
     */
    @Synchronized
    fun clearAllEntities() {
        if (entityCache.keys.isEmpty()) {
            return
        }
        val size = entityCache.size
        for (imageEntity in entityCache.values) {
            if (imageEntity != null) {
                recycleBitmap(imageEntity.bitmapDescriptor)
                imageEntity.url = ""
                imageEntity.bitmapDescriptor = null
            }
        }
        entityCache.clear()
        AppLog.logDebug(TAG, "Cleared all $size entities")
        System.gc()
    }

    /**
     * A key that is not present changes nothing. Unlike clearAllEntities, url is kept.
     */
    @Synchronized
    fun removeEntity(key: String?) {
        if (entityCache.keys.isEmpty()) {
            return
        }
        if (entityCache.containsKey(key)) {
            val imageEntity: ImageEntity? = entityCache[key]
            if (imageEntity != null) {
                recycleBitmap(imageEntity.bitmapDescriptor)
                imageEntity.bitmapDescriptor = null
            }
            entityCache.remove(key)
            AppLog.logDebug(TAG, "Cleared entity with key: $key")
            System.gc()
        }
    }

    val entityCount: Int
        @Synchronized
        get() {
            return entityCache.size
        }

    @Synchronized
    fun isCacheEmpty(): Boolean {
        return entityCache.isEmpty()
    }

    /**
     * The ready count is reset even when the cache is already empty.
     */
    fun clearCache() {
        resetReadyCount()
        if (!isCacheEmpty()) {
            clearAllEntities()
        }
    }

    /**
     * Replaces any older backup without recycling its bitmaps. The moved entities keep their
     * bitmaps, so getTileEntity can still return them.
     */
    @Synchronized
    fun backupEntities() {
        backupCache.clear()
        resetReadyCount()
        backupCache.putAll(entityCache)
        entityCache.clear()
        AppLog.logDebug(TAG, "Copied ${backupCache.size} entities to backup cache")
    }

    /**
     * Drops the backup; bitmaps of backed-up entities that were not reused are recycled.
     */
    @Synchronized
    fun clearBackup() {
        // The membership test compares each backup entry by equals against the current values, so
        // entities added back through addEntity keep their bitmaps.
        backupCache.values.filter { it !in entityCache.values }.forEach { recycleBitmap(it.bitmapDescriptor) }
        backupCache.clear()
    }

    @Synchronized
    fun getSortedEntities(): List<ImageEntity> {
        // A sorted copy. Changing the returned list does not touch the cache.
        val list = entityCache.values.toMutableList()
        Collections.sort(list, ImageEntityComparator())
        return list
    }

    /**
     * An invalid bitmap returns an empty list and leaves both the map and the overlays field as
     * they were. Otherwise every overlay, including tiles, is cleared first, so only one ground
     * overlay is held.
     */
    private fun addGroundOverlay(map: AMap, imageEntity: ImageEntity): List<CyGroundOverLay> {
        currentEntity = null
        val newOverlays = mutableListOf<CyGroundOverLay>()

        if (isValidBitmap(imageEntity.bitmapDescriptor)) {
            val sw = imageEntity.pointSouthWest
            val ne = imageEntity.pointNorthEast
            val bounds = LatLngBounds(sw, ne)
            val options = GroundOverlayOptions()
                .image(imageEntity.bitmapDescriptor)
                .positionFromBounds(bounds)
                .visible(true)
                .transparency(transparency)
                .zIndex(0f)

            resetOverlays()
            val overlay = map.addGroundOverlay(options)!!
            val layerType = imageEntity.layerType
            newOverlays.add(CyGroundOverLay(overlay, layerType))
            this.overlays = newOverlays
        }
        return newOverlays
    }

    private fun addTileOverlays(
        map: AMap,
        imageEntity: ImageEntity,
        batchLoading: Boolean
    ): List<CyGroundOverLay> {
        // Marks the entity whose tiles are now shown, and clears nothing of the ground overlays
        // itself.
        currentEntity = imageEntity
        return tileManager.updateOverlays(map, imageEntity, batchLoading)
    }

    fun hideAllOverlays() {
        overlays?.forEach { it.overlay.isVisible = false }
        tileManager.getOverlayList().forEach { it.overlay.isVisible = false }
    }

    /**
     * Returns null when the backup has no entry for the key.
     */
    fun getTileEntity(tileInfo: BatchTileInfo): ImageEntity? {
        val key = tileInfo.cacheKey
        return backupCache[key]
    }

    /**
     * Unlike resetOverlays, this also hides each overlay and sets the list to null, so the next
     * applyImageEntity takes the setGroundOverlay path.
     */
    fun destroyOverlays() {
        tileManager.clearAll()

        overlays?.let {
            for (item in it) {
                item.overlay.isVisible = false
                item.overlay.destroy()
                item.overlay.remove()
            }
        }
        overlays?.clear()
        overlays = null
    }

    fun resetOverlays() {
        AppLog.logDebug(TAG, "Resetting all ground overlays including tiles")
        tileManager.clearAll()
        overlays?.let {
            for (item in it) {
                item.overlay.remove()
                item.overlay.destroy()
            }
        }
        overlays?.clear()
    }

    fun resetReadyCount() {
        readyCounter.set(0)
        AppLog.logDebug(TAG, "Ready number reset to 0")
    }

    /**
     * A descriptor counts as valid only if its bitmap exists, is not recycled and has positive
     * width and height.
     */
    private fun isValidBitmap(bitmapDescriptor: BitmapDescriptor?): Boolean {
        return bitmapDescriptor != null && bitmapDescriptor.bitmap != null
                && !bitmapDescriptor.bitmap.isRecycled
                && bitmapDescriptor.bitmap.width > 0
                && bitmapDescriptor.bitmap.height > 0
    }

    /**
     * Zoom levels 9 to 12 give 0.6 transparency, and any other zoom gives 0, which is opaque. The
     * value is read only when an overlay is built, so zooming later does not change existing
     * overlays.
     */
    private val transparency: Float
        get() {
            return when (MapDataService.getInstance().getCurrentZoomLevel()) {
                9, 10, 11, 12 -> {
                    0.6f
                }

                else -> {
                    0.0f
                }
            }
        }
}

/*
 * Downloads map tile images through Glide and can recolor them by mapping each pixel's red channel
 * onto a temperature range and a color ramp. The colored results go into BitmapCache, and raw
 * downloads skip that step. It also converts between latitude/longitude and Web Mercator tile
 * indices, builds tile URLs with optional TMS y-flipping, and limits a shared list of TileResult
 * entries. That list is trimmed by zoom distance and merged by tile coordinates. Both list helpers
 * change the caller's CopyOnWriteArrayList in place.
 */
package com.alnenor.container.tile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.common.UrlConfig
import app.resource.ResourceHelper
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnenor.cache.BitmapCache
import com.alnenor.entity.tile.TileResult
import com.alnenor.entity.tile.TileStats
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.floatOrZero
import com.alnenor.huawei.R
import com.alnenor.utils.AppLog
import glide.cache.ImageCacheKey
import glide.cache.MapCacheHelper
import kotlinx.coroutines.delay
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * 瓦片处理工具类，专门处理瓦片下载、图像处理和工具函数
 */
object TileUtils {
    const val TAG = "TileUtils"


    // 缓存和优先级参数
    private const val MAX_CACHED_TILES = 12
    /**
     * Temperatures are clamped to this 100-degree span before color lookup; with 11 ramp colors
     * each of the 10 segments covers 10 degrees.
     */
    private const val MIN_TEMP = -50f  // 最低温度
    private const val MAX_TEMP = 50f   // 最高温度
    /**
     * Levels 0 to 3 download at HIGH priority, 4 to 6 at NORMAL, and anything deeper at LOW.
     */
    private const val HIGH_PRIORITY_MAX_LEVEL = 3
    private const val NORMAL_PRIORITY_MAX_LEVEL = 6

    // 颜色列表
    private val TEMP_COLORS =
        listOf(
            ResourceHelper.getColor(R.color.history_temp_color1),
            ResourceHelper.getColor(R.color.history_temp_color2),
            ResourceHelper.getColor(R.color.history_temp_color3),
            ResourceHelper.getColor(R.color.history_temp_color4),
            ResourceHelper.getColor(R.color.history_temp_color5),
            ResourceHelper.getColor(R.color.history_temp_color6),
            ResourceHelper.getColor(R.color.history_temp_color7),
            ResourceHelper.getColor(R.color.history_temp_color8),
            ResourceHelper.getColor(R.color.history_temp_color9),
            ResourceHelper.getColor(R.color.history_temp_color10),
            ResourceHelper.getColor(R.color.history_temp_color11),
        )


    /***
     * 回收高级缩放级别的历史瓦片数据并释放其资源
     * 先移除没有图像的瓦片；数量超过上限时按与当前缩放级别的差值排序，回收超出上限、排在后面的瓦片
     * @param time 未使用
     * @param tileResults 瓦片结果缓存列表，包含已生成的瓦片数据
     * @param currentZoom 当前缩放级别，用于对瓦片排序
     */
    fun cleanHisHighLevelTileData(
        time: Long?,
        tileResults: CopyOnWriteArrayList<TileResult>?,
        currentZoom: Int,
    ) {
        // A null list means there is nothing to trim, so the time argument and zoom are ignored.
        if (tileResults == null) {
            return
        }
        // Entries without an image are dropped first, so they never count toward the 12-tile
        // limit.
        tileResults.removeIf { it.bitmapDescriptor == null }
        if (tileResults.size > MAX_CACHED_TILES) {
            // Tiles nearest the current zoom sort first, with ties broken by x + y; for example,
            // at zoom 5 a zoom-5 tile outranks a zoom-7 tile, so the zoom-7 tile is recycled
            // sooner.
            tileResults.sortWith(
                compareBy({ abs(it.zoom - currentZoom) }, { it.x + it.y }),
            )

            // Everything past the first 12 sorted entries is released; 15 entries leave 3 to
            // recycle.
            val tilesToRecycle = tileResults.drop(MAX_CACHED_TILES)
            tilesToRecycle.forEach { result ->
                try {
                    result.bitmapDescriptor?.recycle()
                    // recycleBitmap skips a bitmap that is already recycled, so this is harmless
                    // if the descriptor's own recycle already freed it.
                    result.bitmapDescriptor?.bitmap.recycleBitmap()
                } catch (e: Throwable) {
                    AppLog.logError(TAG, "Failed to recycle tile result: ${e.message}")
                    e.printStackTrace()
                }
            }
            // Removal runs after the loop, so every overflow entry leaves the list even if its
            // recycle threw.
            tileResults.removeAll(tilesToRecycle)
        } else {
            AppLog.logDebug(TAG, "${tileResults.size}个数够用，不用清除")
        }
    }

    /**
     * Downloads a tile image through Glide and colorizes it, using the bitmap cache first.
     */
    private suspend fun downloadAndProcessTileImage(
        context: Context,
        url: String,
        level: Int,
        stats: TileStats,
    ): Bitmap? {
        return try {
            // The key is built from the URL alone, and it is both the BitmapCache key and the
            // Glide signature.
            val cacheKey = ImageCacheKey(url)

            // Check BitmapCache first
            BitmapCache.get(cacheKey)?.let { cachedBitmap ->
                if (!cachedBitmap.isRecycled) {
                    // The non-local return exits the whole function with the cached bitmap; a
                    // recycled cached bitmap falls through to a fresh download.
                    return cachedBitmap
                }
            }

            // Download with Glide integration and fallback mechanism
            val bitmap = downloadRawBitmap(context, url, level, cacheKey)
            // A failed download yields null here instead of throwing, so callers only need a null
            // check.
            if (bitmap != null) {
                colorizeBitmap(bitmap, stats, cacheKey)
            } else {
                null
            }
        } catch (e: Throwable) {
            AppLog.logError(TAG, "Download and process tile image failed: ${e.message}" + "==" + url)
            e.printStackTrace()
            null
        }
    }

    private suspend fun downloadRawBitmap(
        context: Context,
        url: String,
        level: Int,
        cacheKey: ImageCacheKey,
    ): Bitmap? {
        // Determine priority based on level
        val priority =
            when {
                level <= HIGH_PRIORITY_MAX_LEVEL -> Priority.HIGH
                level <= NORMAL_PRIORITY_MAX_LEVEL -> Priority.NORMAL
                else -> Priority.LOW
            }

        // Retry mechanism with exponential backoff
        val maxRetry = 3
        // Only the first failure waits, 50 ms, before the second attempt; the doubled value of 100
        // ms is computed but the next failure skips the delay.
        var currentDelay = 50L
        val maxDelay = 200L
        val factor = 2.0

        // This loop runs attempts 0 and 1; with the final try below, there are 3 attempts in
        // total.
        repeat(maxRetry - 1) { attempt ->
            try {
                // submit().get() blocks the calling thread until Glide finishes or fails, and disk
                // caching of every variant lets repeated tiles load from disk.
                val bitmap: Bitmap =
                    MapCacheHelper.requestManager(context)
                        .asBitmap()
                        .load(url)
                        .priority(priority)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .signature(cacheKey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .submit()
                        .get()
                return bitmap
            } catch (e: Exception) {
                AppLog.logWarn(TAG, "Download attempt ${attempt + 1} failed for $url: ${e.message}")
                // With maxRetry 3, only attempt 0 satisfies attempt < 1, so no delay follows the
                // second failure.
                if (attempt < maxRetry - 2) {
                    delay(currentDelay)
                    currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                }
            }
        }
        // The last attempt returns null on failure instead of retrying, and a Throwable that is
        // not an Exception propagates to the callers' catch blocks.
        try {
            val bitmap: Bitmap =
                MapCacheHelper.requestManager(context)
                    .asBitmap()
                    .load(url)
                    .priority(priority)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .signature(cacheKey)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .submit()
                    .get()
            return bitmap
        } catch (e: Exception) {
            AppLog.logError(TAG, "Final download attempt failed for $url: ${e.message}")
            return null
        }
    }


    /**
     * Downloads raw tile image with Glide.
     */
    private suspend fun downloadRawTileImage(
        context: Context,
        url: String,
        level: Int,
    ): Bitmap? {
        // The outer catch also covers Throwables that downloadRawBitmap does not catch.
        return try {
            val signature = ImageCacheKey(url)
            downloadRawBitmap(context, url, level, signature)
        } catch (e: Throwable) {
            AppLog.logError(TAG, "Download raw tile image failed: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * Downloads tile image with optional processing based on stats.
     * If stats is provided, processes the image with temperature colorization.
     * If stats is null, returns raw image data.
     */
    suspend fun downloadTileImage(
        context: Context,
        url: String,
        level: Int = 0,
        stats: TileStats?,
    ): Bitmap? {
        // Only the stats path consults and fills BitmapCache; raw downloads rely on Glide's own
        // caching alone.
        return if (stats != null) {
            // Use processed download with colorization
            downloadAndProcessTileImage(context, url, level, stats)
        } else {
            // Use raw download without processing
            downloadRawTileImage(context, url, level)
        }
    }


    // 根据温度获取颜色
    fun getColorForTemperature(temp: Float): Int {
        // Worked example: 12 degrees gives (12 + 50) / 100 = 0.62, scaled by 10 to 6.2, so it
        // blends TEMP_COLORS[6] and [7] with fraction 0.2.
        return (
            (
                temp.coerceIn(
                    MIN_TEMP,
                    MAX_TEMP,
                ) - MIN_TEMP
            ) / (MAX_TEMP - MIN_TEMP)
        ).let { normalizedTemp ->
            val index = (normalizedTemp * (TEMP_COLORS.size - 1)).let { scaledIndex ->
                val index1 = scaledIndex.toInt().coerceIn(0, (TEMP_COLORS.size - 2))
                // index1 is capped at size - 2 so index2 stays in range; at 50 degrees the scaled
                // 10.0 becomes index1 9 and fraction 1.0, which returns exactly the last color.
                val index2 = (index1 + 1).coerceIn(0, TEMP_COLORS.size - 1)
                val fraction = scaledIndex - index1
                interpolateColor(TEMP_COLORS[index1], TEMP_COLORS[index2], fraction)
            }
            return index
        }
    }

    /**
     * For TMS, y is mirrored: at zoom 3 with y = 2, the URL gets 8 - 2 - 1 = 5.
     */
    fun buildTileUrl(originUrl: String, zoom: Int, x: Int, y: Int, useTMS: Boolean = true): String {
        // TMS counts y from the bottom of the grid
        val tmsY = if (useTMS) {
            (1 shl zoom) - y - 1
        } else y

        val zoomPlaceholder = "{z}"
        val xPlaceholder = "{x}"
        val yPlaceholder = "{y}"

        // Each placeholder is replaced at every place it occurs, and the result is prefixed with
        // the UrlConfig host and a slash.
        return UrlConfig.starpluckerHost + "/" + originUrl.replace(zoomPlaceholder, zoom.toString()).replace(xPlaceholder, x.toString()).replace(yPlaceholder, tmsY.toString())
    }


    // 计算颜色插值
    fun interpolateColor(
        startColor: Int,
        endColor: Int,
        fraction: Float,
    ): Int {
        // Alpha is discarded here, and Color.rgb always yields a fully opaque color.
        val startRed = Color.red(startColor)
        val startGreen = Color.green(startColor)
        val startBlue = Color.blue(startColor)
        val endRed = Color.red(endColor)
        val endGreen = Color.green(endColor)
        val endBlue = Color.blue(endColor)
        // Channels blend linearly; red 200 to 100 at fraction 0.25 gives 200 * 0.75 + 100 * 0.25 =
        // 175.
        return Color.rgb(
            (startRed * (1 - fraction) + endRed * fraction).toInt(),
            (startGreen * (1 - fraction) + endGreen * fraction).toInt(),
            (startBlue * (1 - fraction) + endBlue * fraction).toInt(),
        )
    }

    // 经纬度转瓦片编号（返回双精度值）
    private fun latLngToTileDouble(
        lat: Double,
        lng: Double,
        zoom: Int,
    ): Pair<Double, Double> {
        // Web Mercator forward projection: at zoom 1, n = 2, and lat 0, lng 0 gives x = 1.0 and y
        // = 1.0, the corner shared by the four tiles.
        val n = (1 shl zoom).toDouble()
        val latRad = Math.toRadians(lat)
        val y =
            (n * (1.0 - (Math.log(tan(latRad) + 1 / cos(latRad)) / PI))) / 2.0
        // Longitude maps linearly, so -180 gives 0 and each 360 / n degrees advances one tile.
        val x = ((lng + 180.0) / 360.0) * n
        return Pair(x, y)
    }

    // 经纬度转瓦片编号（返回整数索引）
    fun latLngToTileIndex(
        lat: Double,
        lng: Double,
        zoom: Int,
    ): Pair<Int, Int> {
        val (xDouble, yDouble) = latLngToTileDouble(lat, lng, zoom)
        // toInt truncates toward zero, which equals floor for the nonnegative values produced
        // inside the map.
        return Pair(xDouble.toInt(), yDouble.toInt())
    }

    /**
     * Colorizes bitmap with temperature color based on the red channel of each visible pixel.
     */
    private fun colorizeBitmap(
        bitmap: Bitmap,
        stats: TileStats,
        signature: ImageCacheKey,
    ): Bitmap? {
        var resultBitmap: Bitmap? = null
        return try {
            // A mutable ARGB_8888 copy is painted, so the Glide-owned source bitmap is never
            // modified.
            resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val width = resultBitmap.width
            val height = resultBitmap.height
            val pixelCount = width * height
            // The full pixel grid is read into one array in a single bulk call and written back
            // the same way, instead of one call per pixel.
            val pixels = IntArray(pixelCount).apply {
                resultBitmap?.getPixels(this, 0, width, 0, 0, width, height)
            }

            // Map the red channel linearly onto the [min, max] temperature range
            for (i in 0 until pixelCount) {
                val pixel = pixels[i]
                // Fully transparent pixels keep their original value, so empty areas of the tile
                // stay see-through.
                if (pixel.alpha > 0) {
                    val brightness = pixel.red.toFloat() / 255f
                    // Red maps linearly onto [min, max], and missing stats count as 0: with min
                    // -10 and max 30, red 255 gives 30 and red 128 gives about 10.08.
                    val temperature =
                        stats.min?.toFloat().floatOrZero() + brightness * (stats.max.doubleOrZero() - stats.min.doubleOrZero()).toFloat()
                    val color = getColorForTemperature(temperature)
                    // The ramp color is forced fully opaque whatever the source pixel's partial
                    // alpha was.
                    pixels[i] = (0xFF shl 24) or (color and 0x00FFFFFF)
                }
            }
            resultBitmap?.setPixels(pixels, 0, width, 0, 0, width, height)
            // The colored copy is cached under the URL key, and downloadAndProcessTileImage
            // returns it directly next time.
            BitmapCache.put(signature, resultBitmap)
            resultBitmap
        } catch (e: Exception) {
            // On failure the partial copy is freed and the uncolored source bitmap is returned, so
            // the caller still gets an image.
            resultBitmap.recycleBitmap()
            AppLog.logError(TAG, "Temperature coloring failed: ${e.message}")
            bitmap
        }
    }

    /**
     * Backward compatibility method for coordinate conversion
     */
    fun latLngToTile(
        lat: Double,
        lng: Double,
        zoom: Int,
    ): Pair<Double, Double> {
        return latLngToTileDouble(lat, lng, zoom)
    }

    /**
     * Calculates tile bounds in lat/lng coordinates.
     */
    fun tileBounds(
        x: Int,
        y: Int,
        zoom: Int,
    ): Pair<Pair<Double, Double>, Pair<Double, Double>> {
        // The inverse projection gives the tile's corner coordinates; at zoom 1, tile (0, 0) spans
        // longitude -180 to 0.
        val n = 2.0.pow(zoom)
        val leftLon = x / n * 360.0 - 180.0
        val rightLon = (x + 1) / n * 360.0 - 180.0

        // For that same tile, topLat is atan(sinh(PI)), about 85.05 degrees, and bottomLat is 0.
        val topLat =
            Math.toDegrees(
                atan(sinh(PI * (1 - 2.0 * y / n))),
            )
        val bottomLat =
            Math.toDegrees(
                atan(sinh(PI * (1 - 2.0 * (y + 1) / n))),
            )

        // The result is (southwest, northeast), and each corner is ordered (lat, lng).
        return Pair(Pair(bottomLat, leftLon), Pair(topLat, rightLon))
    }

    /**
     * Helper function to extract alpha component from color
     */
    private val Int.alpha: Int
        get() = (this shr 24) and 0xFF

    /**
     * Helper function to extract red component from color
     */
    private val Int.red: Int
        get() = (this shr 16) and 0xFF

    /**
     * This is null-safe and idempotent, so it can run on a possibly null or already recycled
     * bitmap.
     */
    private fun Bitmap?.recycleBitmap() {
        this?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
    }

    /**
     * Merges tile data based on coordinates - skips tiles already present and adds new tiles
     */
    fun mergeTileResults(
        originList: CopyOnWriteArrayList<TileResult>?,
        mergeList: CopyOnWriteArrayList<TileResult>,
    ) {
        // A null origin list makes the merge a no-op.
        originList?.let {
            // A new tile is skipped only when an entry with the same x, y and zoom already has an
            // image; matches without an image do not block it.
            val newList = mergeList.filter { newTile ->
                !originList.any { existing ->
                    existing.bitmapDescriptor != null && existing.x == newTile.x && existing.y == newTile.y && existing.zoom == newTile.zoom
                }
            }
            // The survivors are appended in one call, and duplicates within mergeList itself are
            // all added.
            originList.addAll(newList)
        }
    }
}

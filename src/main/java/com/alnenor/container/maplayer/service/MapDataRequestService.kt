/*
 * Turns a numeric image-content code into the matching weather, air-quality, satellite, wind, glow
 * or tile request and returns its ApiResult, or null for codes it does not handle. getImageRequest
 * is the single entry point: it reads the code, looks up request parameters in the fixed lookup
 * tables, and either calls a REST service through connect or delegates to one of the cached tile
 * helpers. Three timestamped caches live in this singleton and are shared by every caller.
 * getImageRequest re-reads the tile feature flag on each call, so tileRequestEnabled holds the
 * value from the most recent request.
 */
package com.alnenor.container.maplayer.service

import android.content.Context
import com.alnenor.util.AppConstants
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.tile.TileInfoEntity
import com.alnenor.extension.orZeroDouble
import com.alnenor.extension.orZeroLong
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.orDefaultLatitude
import com.alnenor.utils.orDefaultLongitude
import java.util.concurrent.TimeUnit

object MapDataRequestService {
    /**
     * The A/B flag is read once, on first access, and kept for the life of the process, so later
     * flag changes do not switch the code-5 path.
     */
    private val isTempTileStyleLazy = lazy {AbTestUtils.isTempTileStyle }

    fun isTempTileStyle(): Boolean {
        return isTempTileStyleLazy.value
    }

    /**
     * Codes without an entry resolve to an empty variable name through getOrDefault.
     */
    private val variableNames = mapOf(
        5 to "t_2m",
        6 to "td_2m",
        7 to "rh_2m",
        8 to "vis_0m",
        2 to "rain_0m",
        13 to "tcc_0m"
    )

    /**
     * Only code 13 carries a height and range label; every other getOriImages call sends empty
     * strings for both.
     */
    private val heightLabels = mapOf(13 to "8")
    private val rangeLabels = mapOf(13 to "4000M")

    /**
     * A non-empty channel here sends a satellite code to getSatelliteProduct; a code with no
     * channel falls through to getSatellite.
     */
    private val channelNames = mapOf(
        9 to "C11",
        11 to "C11",
        10 to "ir108_3d",
        12 to "ir108_3d"
    )

    private val rangeLevels = mapOf(
        3 to "4000M",
        4 to "4000M",
        9 to "4000M",
        11 to "4000M",
        10 to "4000M",
        12 to "4000M"
    )

    /**
     * Codes 3, 9 and 10 request a "2" window and codes 4, 11 and 12 request a "30" window,
     * matching the 2H/30H split of the tile helpers.
     */
    private val timeRanges = mapOf(
        3 to "2",
        4 to "30",
        9 to "2",
        11 to "30",
        10 to "2",
        12 to "30"
    )
    /**
     * Each cache pairs the store time in epoch milliseconds with the response; null means nothing
     * has been stored, and that is read as time 0, which is always treated as expired.
     */
    private var tempTileCache: Pair<Long, TileInfoEntity?>? = null
    private var tileCache2H: Pair<Long, TileInfoEntity?>? = null
    private var tileCache30H: Pair<Long, TileInfoEntity?>? = null

    /**
     * 瓦片服务启用状态（通过AB测试控制）
     */
    var tileRequestEnabled = AbTestUtils.isFeatureEightEnabled()


    suspend fun getImageRequest(
        context: Context,
        flag: Int,
        latLng: LatLng?,
        imageContentClassify: Int,
        windHistory: Boolean = false
    ): ApiResult<*>? {
        val token = AppConstants.ENCODED_API_ID

         // Refreshed before dispatch so the 3/4 branch below sees the current flag value.
         tileRequestEnabled = AbTestUtils.isFeatureEightEnabled()

        return when (imageContentClassify) {
            0 -> {
                // Any flag other than LEVEL_ONE_FLAG requests level 2.
                val level = if (flag == AppConstants.LEVEL_ONE_FLAG) 1 else 2
                connect {
                    RestDataSource.normalWeatherService.getFineImages(
                        level.toString(),
                        AppUtils.getDeviceId(context)!!,
                        UserManager.getInstance().getUuid(),
                        latLng?.longitude.toString(),
                        latLng?.latitude.toString(),
                        token
                    )
                }
            }

            1 -> connect {
                RestDataSource.normalWeatherService.getAqiImages(
                    AppUtils.getDeviceId(context)!!,
                    UserManager.getInstance().getUuid(),
                    latLng?.longitude.toString(),
                    latLng?.latitude.toString(),
                    token
                )
            }

            // With the temperature tile style on, code 5 uses the one-minute temperature tile
            // cache; otherwise it builds the same getOriImages request as codes 2, 6, 7, 8 and 13.
            5 -> if (isTempTileStyle()) getTempRequest() else connect {
                RestDataSource.normalWeatherService.getOriImages(
                    variableNames.getOrDefault(imageContentClassify, ""),
                    AppUtils.getDeviceId(context)!!,
                    UserManager.getInstance().getUuid(),
                    UserManager.getInstance().getToken(),
                    latLng?.longitude.toString(),
                    latLng?.latitude.toString(),
                    token,
                    heightLabels.getOrDefault(imageContentClassify, ""),
                    rangeLabels.getOrDefault(imageContentClassify, "")
                )
            }

            // Codes 3 and 4 use cached tiles only while tiles are enabled; with tiles disabled
            // they have no channel entry, so they reach getSatellite. Codes 9 to 12 always have a
            // channel and go to getSatelliteProduct.
            3, 4, 9, 11, 10, 12 -> {
                // 瓦片服务开启时，3/4 走带缓存的瓦片请求
                if ((imageContentClassify == 3 || imageContentClassify == 4) && tileRequestEnabled) {
                    if (imageContentClassify == 3) getTileRequest2H() else getTileRequest30H()
                } else if (channelNames.getOrDefault(imageContentClassify, "").isNotEmpty()) {
                    connect {
                        RestDataSource.normalWeatherService.getSatelliteProduct(
                            rangeLevels.getOrDefault(imageContentClassify, "4000m"),
                            timeRanges.getOrDefault(imageContentClassify, ""),
                            token,
                            channelNames.getOrDefault(imageContentClassify, ""),
                            latLng?.longitude.orZeroDouble(),
                            latLng?.latitude.orZeroDouble(),
                            UserManager.getInstance().getToken()
                        )
                    }
                } else {
                    connect {
                        RestDataSource.normalWeatherService.getSatellite(
                            rangeLevels.getOrDefault(imageContentClassify, "4000m"),
                            timeRanges.getOrDefault(imageContentClassify, ""),
                            token,
                            latLng?.longitude.orZeroDouble(),
                            latLng?.latitude.orZeroDouble(),
                            UserManager.getInstance().getToken()
                        )
                    }
                }
            }

            2, 6, 7, 8, 13 -> connect {
                RestDataSource.normalWeatherService.getOriImages(
                    variableNames.getOrDefault(imageContentClassify, ""),
                    AppUtils.getDeviceId(context)!!,
                    UserManager.getInstance().getUuid(),
                    UserManager.getInstance().getToken(),
                    latLng?.longitude.toString(),
                    latLng?.latitude.toString(),
                    token,
                    heightLabels.getOrDefault(imageContentClassify, ""),
                    rangeLabels.getOrDefault(imageContentClassify, "")
                )
            }

            15 -> connect {
                // windHistory only affects this branch.
                RestDataSource.starPluckerApiService.getWind(windHistory)
            }

            17 -> {
                val latitude = latLng?.latitude.orDefaultLatitude()
                val longitude = latLng?.longitude.orDefaultLongitude()
                // The key joins the resolved coordinates, so a request at latitude 30.5 and
                // longitude 120.1 checks the entry "30.5,120.1".
                val cacheKey = "$latitude,$longitude"

                // 检查缓存是否存在且未过期
                if (ForecastDataRepo.getInstance().isGlowInfoFresh(cacheKey) &&
                    ForecastDataRepo.getInstance().getGlowInfo(cacheKey) != null
                ) {
                    // A hit needs both a fresh entry and a non-null value, so this response is
                    // never built around a null glow entry.
                    ApiResult.Success(ForecastDataRepo.getInstance().getGlowInfo(cacheKey))
                } else {
                    // A miss goes to the network; the response is not written back to
                    // ForecastDataRepo here.
                    connect {
                        RestDataSource.starPluckerApiService
                            .getPhotoMapLocation(latitude, longitude)
                    }
                }
            }

            // Code 18 makes the same location request as 17 but skips the repository cache check.
            18 -> {
                val latitude = latLng?.latitude.orDefaultLatitude()
                val longitude = latLng?.longitude.orDefaultLongitude()
                connect {
                    RestDataSource.starPluckerApiService
                        .getPhotoMapLocation(latitude, longitude)
                }
            }

            else -> null
        }
    }

    /**
     * Returns the cached global temperature tiles if they are at most one minute old; otherwise it
     * fetches them again and refreshes the cache.
     */
    private suspend fun getTempRequest(): ApiResult<TileInfoEntity>? {
        val cacheTime = tempTileCache?.first.orZeroLong()
        // With a cache stored at time t, a call at t+45000 ms gives 45000 ≤ 60000 and hits; a call
        // at t+61000 ms misses and fetches again.
        val isCacheValid = System.currentTimeMillis() - cacheTime <= TimeUnit.MINUTES.toMillis(1)

        // 缓存命中：直接返回成功状态和缓存数据
        if (isCacheValid) {
            return ApiResult.Success(tempTileCache?.second)
        }

        // 缓存未命中：发起新请求
        val result = connect {
            RestDataSource.starPluckerApiService
                .getGlobalT2mTiles()
        }

        // 存储新缓存
        result?.getOrNull()?.let { tileInfo ->
            if (!tileInfo.batchTileInfo.isNullOrEmpty()) {
                tempTileCache = Pair(System.currentTimeMillis(), tileInfo)
            }
        }
        return result
    }



    /**
     * Reads a tile cache without any network call and returns null once the entry is older than
     * the given minutes. The default window is two minutes, so with an entry 90 s old this returns
     * data even though getTileRequest2H would already fetch again.
     */
    fun getCachedTile(is2H: Boolean, minutes: Long = 2L): TileInfoEntity? {
        val cache = if (is2H) tileCache2H else tileCache30H
        return if (System.currentTimeMillis() - cache?.first.orZeroLong() <= TimeUnit.MINUTES.toMillis(minutes)) {
            cache?.second
        } else {
            null
        }
    }

    /**
     * 获取2H瓦片请求（一分钟内复用缓存）
     */
    private suspend fun getTileRequest2H(): ApiResult<TileInfoEntity>? {
        val cacheTime = tileCache2H?.first.orZeroLong()
        val isCacheValid = System.currentTimeMillis() - cacheTime <= TimeUnit.MINUTES.toMillis(1)

        // 缓存命中：直接返回成功状态和缓存数据
        if (isCacheValid) {
            return ApiResult.Success(tileCache2H?.second)
        }

        // 缓存未命中：发起新请求
        val result = connect {
            // The argument 2 selects the 2H product; getTileRequest30H passes 30 and otherwise
            // follows the same hit/miss/store steps.
            RestDataSource.starPluckerApiService.getChinaTrueColor(2)
        }

        // 存储新缓存
        result?.getOrNull()?.let { tileInfo ->
            if (!tileInfo.batchTileInfo.isNullOrEmpty()) {
                tileCache2H = Pair(System.currentTimeMillis(), tileInfo)
            }
        }
        return result
    }

    /**
     * 获取30H瓦片请求（一分钟内复用缓存）
     */
    private suspend fun getTileRequest30H(): ApiResult<TileInfoEntity>? {
        val cacheTime = tileCache30H?.first.orZeroLong()
        val isCacheValid = System.currentTimeMillis() - cacheTime <= TimeUnit.MINUTES.toMillis(1)

        // 缓存命中：直接返回成功状态和缓存数据
        if (isCacheValid) {
            return ApiResult.Success(tileCache30H?.second)
        }

        // 缓存未命中：发起新请求
        val result = connect {
            RestDataSource.starPluckerApiService.getChinaTrueColor(30)
        }

        // 存储新缓存
        result?.getOrNull()?.let { tileInfo ->
            if (!tileInfo.batchTileInfo.isNullOrEmpty()) {
                // As with the other caches, only non-empty tile batches replace the stored 30H
                // entry.
                tileCache30H = Pair(System.currentTimeMillis(), tileInfo)
            }
        }
        return result
    }
    /**
     * 清空 getTempRequest 的缓存
     */
    fun clearTempCache() {
        // Only the temperature cache is reset; the next getTempRequest call then reaches the
        // network, while the 2H and 30H caches remain in place.
        tempTileCache = null
    }
}

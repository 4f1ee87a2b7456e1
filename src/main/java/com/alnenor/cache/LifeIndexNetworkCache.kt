/*
 * Caches life index responses in memory for one minute, keyed by coordinates plus field list.
 * Reads check an entry's age when it is looked up and drop it if stale, while cleanExpiredCache
 * sweeps every stale entry in one pass. preloadData skips the network when hasValidCache finds a
 * fresh entry. Otherwise it fetches through connect and stores a non-null success before handing
 * it to the callback.
 */
package com.alnenor.cache

import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.AppLog
import java.util.concurrent.ConcurrentHashMap

/**
 * 生活指数网络数据缓存
 * 用于缓存网络请求的生活指数数据，避免重复请求
 */
object LifeIndexNetworkCache {
    
    /**
     * Entries are never evicted by count or size; they leave only through removal on an expired
     * read, cleanExpiredCache, clearCache, or being overwritten by cacheData.
     */
    private val cache = ConcurrentHashMap<String, CachedLifeIndexData>()
    private const val cacheTtlMillis = 60 * 1000L // 1分钟
    
    /**
     * 缓存的生活指数数据
     */
    data class CachedLifeIndexData(
        val data: LifeIndexEntity?,
        val timestamp: Long,
        val fields: String
    )
    
    /**
     * 构建缓存key
     */
    private fun buildKey(latitude: Double, longitude: Double, fields: String): String {
        /**
         * The key is built from each Double's string form, so 39.9, 116.4 and "aqi" give
         * "39.9,116.4,aqi"; coordinates must be equal as doubles for a hit.
         */
        return "$latitude,$longitude,$fields"
    }
    
    /**
     * 获取缓存的数据
     * @param latitude 纬度
     * @param longitude 经度
     * @param fields 字段
     * @return 缓存的数据，如果不存在或已过期则返回null
     */
    fun getCachedData(latitude: Double, longitude: Double, fields: String): LifeIndexEntity? {
        val key = buildKey(latitude, longitude, fields)
        val cached = cache[key]
        
        // An entry is fresh while its age is under 60000 ms: one stored at 1000 is served at 60999
        // and removed at 61000.
        return if (cached != null && System.currentTimeMillis() - cached.timestamp < cacheTtlMillis) {
            AppLog.logDebug("LifeIndexCache", "使用缓存数据: $key")
            // A stored null entity also returns null here, so the caller cannot tell it apart from
            // a miss.
            cached.data
        } else {
            if (cached != null) {
                AppLog.logDebug("LifeIndexCache", "缓存已过期，移除: $key")
                cache.remove(key)
            }
            null
        }
    }
    
    /**
     * 缓存数据
     */
    fun cacheData(latitude: Double, longitude: Double, fields: String, data: LifeIndexEntity?) {
        val key = buildKey(latitude, longitude, fields)
        cache[key] = CachedLifeIndexData(
            data = data,
            timestamp = System.currentTimeMillis(),
            fields = fields
        )
        
        val dataSize = data?.data?.size ?: 0
        AppLog.logDebug("LifeIndexCache", "缓存网络数据: $key, 数据大小: $dataSize")
    }
    
    /**
     * 清理过期的缓存
     */
    fun cleanExpiredCache(): Int {
        val currentTime = System.currentTimeMillis()
        val expiredKeys = cache.entries
            .filter { currentTime - it.value.timestamp >= cacheTtlMillis }
            .map { it.key }
        
        // Keys are gathered into a list first and removed afterwards, instead of removing entries
        // while iterating the entry view.
        expiredKeys.forEach { key ->
            cache.remove(key)
        }
        
        if (expiredKeys.isNotEmpty()) {
            AppLog.logDebug("LifeIndexCache", "清理过期缓存: ${expiredKeys.size}个")
        }
        
        return expiredKeys.size
    }
    
    /**
     * 清空所有缓存
     */
    fun clearCache() {
        val count = cache.size
        cache.clear()
        AppLog.logDebug("LifeIndexCache", "清空所有缓存: ${count}个")
    }
    
    /**
     * 获取缓存统计信息
     */
    fun getCacheStats(): String {
        val totalCache = cache.size
        // Counts fresh entries without removing stale ones, so the two totals differ by the
        // entries still waiting for cleanup.
        val validCache = cache.values.count { 
            System.currentTimeMillis() - it.timestamp < cacheTtlMillis 
        }
        
        return "总缓存: $totalCache, 有效缓存: $validCache"
    }
    
    /**
     * 检查缓存是否存在且有效，过期的缓存会被移除
     */
    fun hasValidCache(latitude: Double, longitude: Double, fields: String): Boolean {
        val key = buildKey(latitude, longitude, fields)
        val cached = cache[key] ?: return false
        
        val isValid = System.currentTimeMillis() - cached.timestamp < cacheTtlMillis
        if (!isValid) {
            AppLog.logDebug("LifeIndexCache", "缓存已过期: $key")
            cache.remove(key)
        }
        return isValid
    }
    
    /**
     * 预加载数据到缓存
     */
    suspend fun preloadData(longitude: Double, latitude: Double, fields: String, callBack: (LifeIndexEntity?) -> Unit) {
        // A fresh entry ends the call early, and the callback is not invoked in that case.
        if (hasValidCache(longitude, latitude, fields)) {
            AppLog.logDebug("LifeIndexCache", "已有有效缓存，跳过预加载: $longitude,$latitude")
            return
        }
        
        AppLog.logDebug("LifeIndexCache", "开始预加载数据: $longitude,$latitude")
        
        val result = connect<LifeIndexEntity> {
            RestDataSource.starPluckerApiService.getLifeIndex(
                latitude,
                longitude,
                fields,
                3
            )
        }
        
        when (result) {
            is ApiResult.Success -> {
                val entity = result.value
                // Only a non-null success is cached; a null value or a Failure reaches the
                // callback as null and leaves the cache untouched.
                if (entity != null) {
                    cacheData(longitude, latitude, fields, entity)
                    callBack(entity)
                } else {
                    callBack(null)
                }
            }
            is ApiResult.Failure -> {
                callBack(null)
            }
        }
    }
}

/*
 * Handles a life index result for one location. It first stores the result in
 * LifeIndexNetworkCache, keyed by longitude, latitude and fields, and a null result is stored too.
 * It then gives the same data, with the realtime weather and the completion callback, to the card
 * for processing.
 */
package com.alnenor.view.card

import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.cache.LifeIndexNetworkCache
import com.alnenor.entity.weather.WeatherRealtimeInfo

internal class LoadLifeIndexDataCallback(
    private val longitude: Double,
    private val latitude: Double,
    private val fields: String,
    private val card: LifeIndexCard,
    private val realtimeData: WeatherRealtimeInfo?,
    private val callBack: () -> Unit
) : (LifeIndexEntity?) -> Unit {
    override fun invoke(data: LifeIndexEntity?) {
        // 统一缓存数据到 LifeIndexNetworkCache
        LifeIndexNetworkCache.cacheData(longitude, latitude, fields, data)

        card.processLifeIndexData(data, realtimeData, callBack)
    }
}

/*
 * Starts loading a location's data ahead of display. It asks the cache to preload life indexes,
 * then loads car limit data.
 */
package com.alnenor.view.card

import com.alnenor.cache.LifeIndexNetworkCache
import com.alnenor.utils.AppLog

internal suspend fun preloadAllCardData(
    card: LifeIndexCard,
    longitude: Double,
    latitude: Double,
    fields: String
) {
    // 预加载生活指数和限行数据
    LifeIndexNetworkCache.preloadData(longitude, latitude, fields, ProcessLifeIndexCallback(card))
    // Limit loading takes the coordinates as strings, so they are converted with toString().
    card.loadCarLimitData(longitude.toString(), latitude.toString())

    AppLog.logDebug(
        card.getCardLaunchName(),
        "预加载完成: 生活指数+限行数据 $longitude,$latitude"
    )
}

package com.alnenor.view.card

import com.alnenor.bean.LifeIndex
import com.alnenor.repo.ForecastDataRepo
import java.util.concurrent.CopyOnWriteArrayList

internal suspend fun setDataInternal(card: LifeIndexCard, data: LifeIndexCardData?) {
    if (data == null) return
    // The sun fields change only when sunInfo is present. Otherwise the earlier values stay.
    if (data.sunInfo != null) {
        card.trackTag = data.tag
        card.sunInfo = data.sunInfo
        card.glowEntity = data.glowEntity
        card.notifySunEvent()
    }
    card.isInit = false
    try {
        card.city = data.location.city
        val key = "${data.location.longtitude},${data.location.latitude}"

        // 预加载:同时加载限行数据和生活指数数据
        data.location.let {
            card.loadCarLimitData(it.longtitude.toString(), it.latitude.toString())
            card.loadLifeIndexData(
                data.realtimeData,
                data.location.longtitude,
                data.location.latitude
            ) {
                // The key is "longitude,latitude". Once this location's data is loaded, it gets a
                // copy of the card's indexes: the card refills the same items for its next location.
                ForecastDataRepo.getInstance().lifeIndexCache.put(key, CopyOnWriteArrayList(card.lifeIndexData.map { it.copy() }))
                NotifySunEventAndUpdateLimit(card).invoke()
            }
        }
    } catch (e: Exception) {
        // A failure is only printed, and the sun updates above remain applied.
        e.printStackTrace()
    }
}

/** A new index with this one's values. */
private fun LifeIndex.copy() = LifeIndex().also {
    it.type = type; it.tag = tag; it.category = category; it.id = id; it.title = title; it.desc = desc
    it.imageid = imageid; it.detailsSpannableString = detailsSpannableString; it.threeDaysList = threeDaysList
}

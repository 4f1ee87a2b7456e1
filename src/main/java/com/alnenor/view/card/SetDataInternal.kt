package com.alnenor.view.card

import com.alnenor.repo.ForecastDataRepo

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
        // The key is "longitude,latitude". The card's current lifeIndexData is stored before the
        // new load below.
        ForecastDataRepo.getInstance().lifeIndexCache.put(key, card.lifeIndexData)

        // 预加载:同时加载限行数据和生活指数数据
        data.location.let {
            card.loadCarLimitData(it.longtitude.toString(), it.latitude.toString())
            card.loadLifeIndexData(
                data.realtimeData,
                data.location.longtitude,
                data.location.latitude,
                NotifySunEventAndUpdateLimit(card)
            )
        }
    } catch (e: Exception) {
        // A failure is only printed, and the sun updates above remain applied.
        e.printStackTrace()
    }
}

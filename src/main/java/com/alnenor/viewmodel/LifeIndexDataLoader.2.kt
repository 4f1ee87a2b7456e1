package com.alnenor.viewmodel

import com.alnenor.bean.lifeindex.LifeIndexEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect

suspend fun lifeIndexDataLoader(
    lat: Double,
    lon: Double,
    fields: String,
    day: Int,
    callBack: (result: LifeIndexEntity?) -> Unit,
) {
    val connectResult =
        connect(
            suspendBlock = { lifeIndexDataRequest(lat, lon, fields, day) }
        )
    // The callback gets the entity on success, and null for an empty body or a failed request.
    if (connectResult is ApiResult.Success) {
        val data = connectResult.value
        if (data != null) {
            callBack(data)
        } else {
            callBack(null)
        }
    }
    if (connectResult is ApiResult.Failure) {
        callBack(null)
    }
}

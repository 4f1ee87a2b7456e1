/*
 * Requests the configuration for one activity and converts the first returned activity into a
 * LifeIndexActivityConfig by writing it to JSON and reading it back. It then passes that config,
 * with both ids, to the callback. A result other than Success calls nothing.
 */
package com.alnenor.viewmodel

import com.alnenor.bean.lifeindex.LifeIndexActivityModel
import com.alnenor.entity.LifeIndexActivityConfig
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.utils.GsonUtils

internal suspend fun LifeIndexViewModel.loadLifeIndexActivityConfig(
    activityId: String,
    indexId: String,
    callBack: (LifeIndexActivityModel) -> Unit
) {
    when (val data = connect { fetchLifeIndexActivityConfig(activityId) }) {
        is ApiResult.Success -> {
            // If the conversion throws, the config becomes null, and the callback still runs with
            // it.
            val activityConfig: LifeIndexActivityConfig? = try {
                GsonUtils.fromJson(
                    GsonUtils.toJson(
                        data.value?.activities?.firstOrNull()
                    ) ?: "", LifeIndexActivityConfig::class.java
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            callBack.invoke(LifeIndexActivityModel(activityId, indexId, activityConfig))
        }
        else -> {}
    }
}

/*
 * Fetches the life tab switch from the remote service on an IO coroutine and, on success, caches
 * it in preferences under KEY_SHOW_LIFE_TAB; callers get no result and must read that preference
 * later.
 */
package com.alnenor.utils

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 生活Tab相关工具类
 */
object LifeTabRequestUtils {
    
    /**
     * 请求生活Tab是否开启
     */
    fun requestLifeTab() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = connect {
                RestDataSource.starPluckerApiService.getLifeTabSwitch()
            }
            
            if (result is ApiResult.Success) {
                val config = result.value
                val jsonObject = GsonUtils.toJsonObject(config)

                // A failed call, a null conversion or a missing "switch" field leaves the stored
                // preference unchanged, so the earlier value stays in effect.
                if (jsonObject != null && jsonObject.has("switch")) {
                    PreferenceStore.getInstance().put("KEY_SHOW_LIFE_TAB", jsonObject.optBoolean("switch"))
                }
            }
        }
    }
}

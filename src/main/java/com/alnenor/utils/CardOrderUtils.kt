package com.alnenor.utils

import com.alnenor.bean.home.InnerCardOrderEntity
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import com.alnenor.util.PreferenceStore
import app.common.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CardOrderUtils {

    suspend fun getCardOrders(callBack: (Boolean) -> Unit) {
        // Cached orders are loaded on the IO dispatcher before the request, so the network result
        // below overrides them.
        withContext(Dispatchers.IO) {
            loadLocalCardOrders(callBack)
        }
        connect {
            RestDataSource.starPluckerApiService.cardOrderConfig()
        }.onSuccess {
            try {
                // 首页卡片排序数据
                it?.displayOrders?.let { list ->
                    displayCardOrders.clear()
                    displayCardOrders.addAll(list)
                    PreferenceStore.getInstance().put(
                        AppConstants.keyNetCardOrderHome,
                        GsonUtils.toJson(displayCardOrders)
                    )
                    // This fires only when displayOrders is present, so a success without it
                    // invokes no callback.
                    callBack.invoke(true)
                }
                it?.hiddenOrders?.let { list ->
                    val adList = mutableListOf<InnerCardOrderEntity>()
                    for (item in list) {
                        // Null card ids fail this check, so only ids prefixed "AD" are patched.
                        if (item.cardId?.startsWith("AD") == true) {
                            adList.add(item)
                        }
                    }
                    for (item in adList) {
                        // 取完网络广告ID之后，再回补广告的信息，不影响之前的数据结构
                        val code = adCodeMap.getOrDefault(item.cardId, "")
                        if (code.isNotEmpty()) {
                            // Items are patched in place, so the same objects stored in
                            // hiddenCardOrders carry the code. An unmapped id keeps its existing
                            // adCode.
                            item.adCode = adCodeMap.getOrDefault(item.cardId, "")
                        }
                    }
                    // 不在首页展示的卡片id信息-后台传给app的是不在首页展示的数据
                    hiddenCardOrders.clear()
                    hiddenCardOrders.addAll(list)
                    PreferenceStore.getInstance().put(
                        AppConstants.keyNetCardOrderMap,
                        GsonUtils.toJson(hiddenCardOrders)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }.onFailure {
            // The callback runs before the lists are cleared, and persisted orders stay as they
            // were.
            callBack.invoke(false)
            displayCardOrders.clear()
            hiddenCardOrders.clear()
        }

    }
}

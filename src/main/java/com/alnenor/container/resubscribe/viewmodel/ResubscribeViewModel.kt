/*
 * Fetches a resubscribe offer from the REST service and either hands it to callbacks or stores its
 * offer id in preferences; it also uploads resubscribe payment parameters and records a successful
 * upload in preferences. Every request is launched in viewModelScope, so it is cancelled when the
 * ViewModel is cleared. Stored values are keyed per user by appending the current user's uuid to a
 * fixed prefix. The public var fields hold UI state set by callers, and the methods here do not
 * read them.
 */
package com.alnenor.container.resubscribe.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.ResubscribeInfo
import com.alnenor.entity.ResubscribePayParams
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResubscribeViewModel() : ViewModel() {

    companion object {
        const val TAG = "ResubscribeViewModel"
    }


    /**
     * 是否点击了订阅协议
     */
    var isClickAgreement = false

    /**
     * 是否点击了付款
     */
    var isPayAction = false
    var cacheResubscribeID: Int? = -1

    var goNextStr: String = ""

    /**
     * splash显示的类型
     */
    var splashType = -1

    /**
     * 请求订阅状态
     */
    fun getResubscribeStatus(onSuccess: (ResubscribeInfo) -> Unit, onError: () -> Unit) {
        // No dispatcher is given, so this runs on viewModelScope's default dispatcher and the
        // callbacks are invoked there rather than on an IO thread.
        viewModelScope.launch {

            val result = connect {
                RestDataSource.resubscribeApiService.getResubscribeOffer("application/json")
            }
            if (result is ApiResult.Success) {
                val vipInfo = result.value
                LogUtils.logDebug(
                    TAG,
                    "getResubscribeStatus onSuccess thread name=${Thread.currentThread().name}===id=${vipInfo?.offer_id}"
                )
                // A Success carrying a null body is treated as an error, so the caller gets
                // exactly one callback for either a Success or a Failure; any other result type
                // triggers neither.
                if (vipInfo != null) {
                    onSuccess.invoke(vipInfo)
                } else {
                    onError.invoke()
                }
            }
            if (result is ApiResult.Failure) {
                onError.invoke()
            }
        }
    }

    /**
     * 请求订阅状态并缓存 offer id
     */
    fun getResubscribeStatusForCache() {

        // Runs on the IO dispatcher and takes no callbacks, so the caller learns nothing about the
        // outcome except through the stored preference.
        viewModelScope.launch(Dispatchers.IO) {
            LogUtils.logDebug(TAG, "getResubscribeStatusForCache thread name=${Thread.currentThread().name}")
            val result = connect {
                LogUtils.logDebug(
                    TAG,
                    "getResubscribeStatusForCache connect thread name=${Thread.currentThread().name}"
                )
                RestDataSource.resubscribeApiService.getResubscribeOffer("application/json")
            }
            if (result is ApiResult.Success) {
                val vipInfo = result.value
                LogUtils.logDebug(
                    TAG,
                    "getResubscribeStatusForCache onSuccess thread name=${Thread.currentThread().name}"
                )
                // The value is written only when both the body and offer_id are non-null; for
                // example, a user with uuid abc gets the key resubscribe_offer_data_keyabc.
                if (vipInfo != null && vipInfo.offer_id != null) {
                    LogUtils.logDebug(TAG, "getResubscribeStatusForCache Cache KEY=resubscribe_offer_data_key${UserManager.getInstance().uuid}")
                    PreferenceStore.getInstance().put(
                        "resubscribe_offer_data_key${UserManager.getInstance().uuid}",
                        vipInfo.offer_id
                    )
                }
            }
            if (result is ApiResult.Failure) {
                LogUtils.logDebug(TAG, "getResubscribeStatusForCache onError thread name=${Thread.currentThread().name}")
            }
        }
    }

    fun uploadResubscribe(params: ResubscribePayParams) {
        // Fire-and-forget on the IO dispatcher: nothing is returned to the caller, and a Failure
        // is only logged.
        viewModelScope.launch(Dispatchers.IO) {
            LogUtils.logDebug(
                TAG, "uploadResubscribe thread name=${
                    Thread.currentThread().name
                }====offer_id=${params.offer_id}"
            )
            val result = connect {
                LogUtils.logDebug(
                    TAG,
                    "uploadResubscribe connect thread name=${Thread.currentThread().name}"
                )
                RestDataSource.resubscribeApiService.uploadResubscribeOffer(
                    params
                )
            }
            if (result is ApiResult.Success) {
                LogUtils.logDebug(
                    TAG,
                    "uploadResubscribe onSuccess thread name=${Thread.currentThread().name}"
                )
                // After a successful upload, this per-user flag is set to true, using the same
                // uuid suffix as the offer id key; on failure it is left unchanged.
                val key = "resubscribe_ui_show_key${UserManager.getInstance().uuid}"
                LogUtils.logDebug(TAG, "uploadResubscribe Cache KEY=$key")
                PreferenceStore.getInstance()
                    .put(key, true)
            }
            if (result is ApiResult.Failure) {
                LogUtils.logDebug(
                    TAG, "uploadResubscribe onError thread name=${Thread.currentThread().name}"
                )
            }
        }
    }

}

/*
 * Loads and cancels auto-renewal subscriptions through bizApiService, with each call launched in
 * viewModelScope and wrapped by connect into an ApiResult. getVipInfo publishes the records to
 * autoRenewalInfo. cancelAutoRenewal reports only through its optional callback and never touches
 * that LiveData, so a caller that wants a fresh list after cancelling must call getVipInfo again.
 */
package com.alnenor.container.vipcenter.cancelauto.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppInitializer
import app.resource.ResourceHelper
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.ToastUtils
import kotlinx.coroutines.launch

class AntoRenewalViewModel : ViewModel() {
    /**
     * Holds the records not paid through "appstore", or null when there are none or the request
     * failed; observers must handle null.
     */
    val autoRenewalInfo = MutableLiveData<List<RenewalNotiInfo>>()

    fun cancelAutoRenewal(info: RenewalNotiInfo, callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            val result = connect {
                // A null id is sent as an empty string rather than left out of the map.
                RestDataSource.bizApiService.cancelAutoRenewal(
                    mapOf("id" to (info.id ?: ""))
                )
            }

            when (result) {
                is ApiResult.Success -> {
                    // With no callback given, the result of the cancel request is dropped
                    // silently.
                    callback?.invoke(true)
                }
                is ApiResult.Failure -> {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun getVipInfo() {
        viewModelScope.launch {
            val result = connect {
                RestDataSource.bizApiService.getVipInfo()
            }
            when (result) {
                is ApiResult.Success -> {
                    // Only records whose payChannel is exactly "appstore" are removed; a null
                    // value or renewalInfos leaves infos null.
                    val infos = result.value?.renewalInfos?.filter { it.payChannel != "appstore" }
                    // A null list and a list emptied by the filter both become null, so observers
                    // see one "nothing to show" value.
                    if (infos.isNullOrEmpty()) {
                        autoRenewalInfo.value = null
                    } else {
                        autoRenewalInfo.value = infos
                    }
                }
                is ApiResult.Failure -> {
                    // A failure also posts null, so to observers it looks the same as having no
                    // records; only the toast tells them apart.
                    autoRenewalInfo.value = null
                    ToastUtils.showToastText(
                        AppInitializer.getContext(),
                        ResourceHelper.getString(R.string.net_error)
                    )
                }
            }
        }
    }
}

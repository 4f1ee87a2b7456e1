/*
 * Holds the VIP center's screen state as LiveData: member rights for the two levels, two activity
 * configurations and a flag for showing the cancel-auto-renewal entry. getRights fills one
 * member-info LiveData, chosen by the rights name. getVipEquityShowDesData reads those values
 * directly, so it returns an empty list until the matching getRights call has succeeded.
 * getComparisonActivities and getVIPCenterActivities request the codes F04 and F03 through
 * callbacks and post the first parsed activity. getP05Config emits the cached flag at once, then
 * replaces both the cache and the LiveData with the server's answer.
 */
package com.alnenor.container.vipcenter

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnenor.entity.FeatsItem
import com.alnenor.entity.RechargeVipEquityInfo
import com.alnenor.entity.RightsItem
import com.alnenor.entity.VipActivitiesInfo
import com.alnenor.entity.VipMemberInfo
import com.alnenor.network.ApiClient
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.provider.DataProvider
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import app.common.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

class VipActivitiesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Filled from network callbacks with postValue; set to null when parsing throws, and left
     * unchanged when the response has no usable activities.
     */
    val mVipComparisonActivitiesInfo = MutableLiveData<VipActivitiesInfo>()
    val mVipCenterActivitiesInfo = MutableLiveData<VipActivitiesInfo>()

    /**
     * Set by getRights on the main thread; it becomes null when a fetch for that level fails.
     */
    val mVipMemberInfo = MutableLiveData<VipMemberInfo>()
    val mSVipMemberInfo = MutableLiveData<VipMemberInfo>()
    val showCancelAutoRenewal = MutableLiveData<Boolean>()

    companion object {
        const val RIGHTS_TYPE_SVIP: String = "svip"
        const val RIGHTS_TYPE_VIP: String = "vip"
    }

    /**
     * The repository is resolved on first use, which is the first getRights call.
     */
    private val dataRepo: VipCenterDataRepo by lazy {
        VipCenterDataRepo.getDataRepo()
    }

    /**
     * 转换权益
     */
    fun convertEquityData(listRights: List<RightsItem>?): MutableList<RechargeVipEquityInfo> {
        // Returns a new mutable list on every call, with one entry per rights item in input order;
        // null or empty input gives an empty list.
        val arrayList = ArrayList<RechargeVipEquityInfo>()
        if (listRights == null) return arrayList
        if (listRights.isNotEmpty()) {
            listRights.forEach {
                arrayList.add(
                    RechargeVipEquityInfo(
                        name = it.getNameValue(), url = it.getIconValue()
                    )
                )
            }
        }
        return arrayList
    }

    fun getP05Config() {
        // The cached value is emitted synchronously before the request, so observers see the last
        // saved flag first and may see it change when the response arrives.
        showCancelAutoRenewal.value = DataProvider.instance.weatherCacheProvider.showCancelAutoRenewal
        viewModelScope.launch {
            val result = connect {
                RestDataSource.apiDomainService
                    .getActivityConfig(ApiClient.fifthPageCode)
            }
            // Results other than Success leave the cache and the LiveData untouched.
            when (result) {
                is ApiResult.Success -> {
                    val p05Entity = result.value
                    // A "failed" status forces false, whatever the activities list contains.
                    val isDismiss =
                        p05Entity?.status == "failed"
                    val feature = if (isDismiss) {
                        false
                    } else {
                        val listP05 = p05Entity?.activities
                        val tabItem =
                            listP05?.find { it.type == "renewal_manage" }
                        tabItem?.feature ?: false
                    }
                    // The flag is written both in memory and to storage, so the next call's
                    // immediate emission matches this result.
                    DataProvider.instance.weatherCacheProvider.showCancelAutoRenewal = feature
                    DataProvider.instance.weatherCacheProvider.saveShowCancelAutoRenewal(feature)
                    showCancelAutoRenewal.value = feature
                }

                else -> {}
            }
        }
    }

    /**
     *  权益详情需要展示的数据项
     */
    fun getVipEquityShowDesData(vipLevel: Int, isAll: Boolean = false): List<FeatsItem> {
        // Level 1 reads the SVIP info and level 2 the VIP info; any other level yields an empty
        // list.
        if (vipLevel != 1 && vipLevel != 2) return arrayListOf()
        val featsValue = if (vipLevel == 1) {
            mSVipMemberInfo.value?.feats
        } else {
            mVipMemberInfo.value?.feats
        }
        // The value is null while getRights for that level has not completed, or after it failed.
        if (featsValue == null) return arrayListOf()

        // With 11 feats, isAll false returns the first 8 and isAll true returns all 11; lists of 8
        // or fewer are returned whole, always as a fresh copy.
        return if (!isAll && featsValue.size > 8) {
            featsValue.take(8).toMutableList()
        } else {
            featsValue.toMutableList()
        }
    }

    //对比表
    fun getComparisonActivities() {
        // The launch only starts the request; the result arrives in the callback, and postValue
        // delivers it to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val weexUrl = UrlConfig.buildRequestQuery("F04", null)
            ApiClient.getAsync(weexUrl, object : ApiClient.ApiCallback() {
                override fun onSuccess(resultJson: JSONObject?) {
                    super.onSuccess(resultJson)
                    try {
                        AppLog.logDebug(
                            "VipActivitiesViewModel", "resultJson=$resultJson"
                        )
                        resultJson?.apply {
                            val jsonActivities = optJSONArray("activities")
                            jsonActivities?.let {
                                val tabActivityListTypeToken =
                                    object : TypeToken<List<VipActivitiesInfo?>?>() {}
                                val activitiesStr = jsonActivities.toString()
                                val entity: List<VipActivitiesInfo>? = GsonUtils.fromJsonType(
                                    activitiesStr, tabActivityListTypeToken.getType()
                                )
                                // A null parse result or an empty array posts nothing, so
                                // observers keep the previous value; only an exception posts null.
                                if (entity != null) {
                                    if (entity.isNotEmpty()) {
                                        mVipComparisonActivitiesInfo.postValue(entity[0])
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.logDebug(
                            "VipActivitiesViewModel", "e=$e"
                        )
                        mVipComparisonActivitiesInfo.postValue(null)
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     *  获取会员权益信息
     */
    fun getRights(name: String = RIGHTS_TYPE_SVIP, context: Context) {
        // viewModelScope runs on the main dispatcher, which allows the assignments to value below.
        viewModelScope.launch {
            val language = AppUtils.getCurrentLanguage(context)
            // The current app language is sent with the rights name, so the returned texts depend
            // on the device locale at call time.
            when (val result = dataRepo.fetchRights(name, language)) {
                is HttpResult.Success -> {
                    // For a name other than the two constants, the result is dropped and nothing
                    // is set, although success is still logged.
                    if (name == RIGHTS_TYPE_SVIP) {
                        mSVipMemberInfo.value = result.value
                    } else if (name == RIGHTS_TYPE_VIP) {
                        mVipMemberInfo.value = result.value
                    }
                    AppLog.logDebug("VipActivitiesViewModel", "getRights success")
                }

                is HttpResult.ApiError -> {
                    // On an API error, the LiveData for that level is cleared so the screen does
                    // not keep stale rights.
                    if (name == RIGHTS_TYPE_SVIP) {
                        mSVipMemberInfo.value = null
                    } else if (name == RIGHTS_TYPE_VIP) {
                        mVipMemberInfo.value = null
                    }
                    AppLog.e("VipActivitiesViewModel", "getRights ApiError: ${result.message}")
                }

                is HttpResult.ThrowableProvider -> {
                    // A thrown failure clears the value for that level in the same way as an API
                    // error.
                    if (name == RIGHTS_TYPE_SVIP) {
                        mSVipMemberInfo.value = null
                    } else if (name == RIGHTS_TYPE_VIP) {
                        mVipMemberInfo.value = null
                    }
                    AppLog.e("VipActivitiesViewModel", "getRights error: ${result.throwable?.message}")
                }
            }
        }
    }

    // 会员中心的活动
    fun getVIPCenterActivities() {
        // Follows the same flow as getComparisonActivities, but for code F03 and without debug
        // logging.
        viewModelScope.launch(Dispatchers.IO) {
            val weexUrl = UrlConfig.buildRequestQuery("F03", null)
            ApiClient.getAsync(weexUrl, object : ApiClient.ApiCallback() {
                override fun onSuccess(resultJson: JSONObject?) {
                    super.onSuccess(resultJson)
                    try {
                        resultJson?.apply {
                            val jsonActivities = optJSONArray("activities")
                            jsonActivities?.let {
                                val tabActivityListTypeToken =
                                    object : TypeToken<List<VipActivitiesInfo?>?>() {}
                                val activitiesStr = jsonActivities.toString()
                                val entity: List<VipActivitiesInfo>? = GsonUtils.fromJsonType(
                                    activitiesStr,
                                    tabActivityListTypeToken.getType()
                                )
                                if (entity != null) {
                                    if (entity.isNotEmpty()) {
                                        // Only the first activity in the array is published; any
                                        // further entries are ignored.
                                        mVipCenterActivitiesInfo.postValue(entity[0])
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // On a parse exception, null is posted so observers can tell the failure
                        // apart from the no-data case, in which the value is left unchanged.
                        mVipCenterActivitiesInfo.postValue(null)
                        e.printStackTrace()
                    }
                }
            })
        }
    }

}

/*
 * Loads the data for a user page from several backends and publishes it through LiveData fields
 * that the UI observes. Entrance items go from the repository into entranceDataSort, which
 * reorders them on an IO coroutine and posts them to entranceData, while oriEntranceData keeps the
 * list in its loaded order. User info reaches either mEditUserInfo through UserInfoCallback or
 * caller lambdas through UserInfoWithCallbacksCallback. The old API path goes through
 * OldApiCallback. Activities and the page config parse JSON: only the first activity or the policy
 * flag is posted.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.AppInitializer
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.entity.activity.MapMaskConfigEntity
import com.alnenor.network.ApiClient
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.LifeDataRepo
import com.alnenor.utils.GsonUtils
import record.EntranceClickRecorder
import com.alnenor.entity.UserActivitiesInfo
import com.alnenor.util.UserManager
import app.common.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alnenor.network.ApiClient2
import network.HttpRequest
import okhttp3.Headers
import org.json.JSONObject
import repository.ProductRepository

class UserFragmentViewMode(application: Application) : AndroidViewModel(application) {
    val mEditUserInfo = MutableLiveData<EditUserInfo>()
    val mUserActivitiesInfo = MutableLiveData<UserActivitiesInfo>()
    val showModelSetting = MutableLiveData<Boolean>()
    val entranceData = MutableLiveData<LifeEntranceResp<LifeEntranceInfo>>()
    /**
     * Loaded entrance list in its original order, null until the first successful load; its
     * elements are the same objects whose sortPair and useRecent get set by sorting.
     */
    var oriEntranceData: List<LifeEntranceInfo>? = null

    /** The "me" page config (P02): its policy item's feature shows or hides the model setting. */
    fun getP02Config() {
        ApiClient.getAsync(UrlConfig.buildRequestQuery(ApiClient.secondPageCode, null), object : ApiClient.ApiCallback() {
            override fun onSuccess(response: JSONObject?) {
                val entity = GsonUtils.fromJsonSafe("$response", MapMaskConfigEntity::class.java)
                // Only the first activity of type policy counts; if none exists, or parsing yields
                // null, showModelSetting stays unchanged.
                entity?.activities?.find { it.type == "policy" }?.let { showModelSetting.postValue(it.feature) }
            }
        })
    }

    fun getFinderEntrance() {
        viewModelScope.launch(Dispatchers.Main) {
            val res = LifeDataRepo.getInstance().getEntrances()
            // Failure results are dropped, so neither oriEntranceData nor entranceData changes.
            if (res is HttpResult.Success) {
                val items = res.value.items
                oriEntranceData = items?.toList()
                entranceDataSort(LifeEntranceResp<LifeEntranceInfo>().apply { data = items })
            }
        }
    }

    /** Up to two recently used entries (click record count above 2) move to the front, newest first. */
    fun entranceDataSort(resp: LifeEntranceResp<LifeEntranceInfo>?) {
        // A null response or null data returns without posting anything.
        val origin = resp?.data?.toMutableList() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            origin.forEach {
                val record = EntranceClickRecorder.parse(it.title)
                // Only records whose first value is above 2 qualify, and the flags are reset so a
                // previous sort's marks don't carry over.
                it.sortPair = if (record.first > 2) record else null
                it.useRecent = false
            }
            // E.g. A=(3,100), B=(5,300), C=(4,200), D=(1,400): D is excluded, the rest sort by
            // second value into B, C, A, and take(2) keeps B and C.
            val recent = origin.filter { it.sortPair != null }.sortedByDescending { it.sortPair?.second ?: 0L }.take(2)
            recent.forEach { it.useRecent = true }
            // Continuing the example gives B, C, A, D; subtracting a set drops every element equal
            // to one already moved to the front.
            resp.data = recent + (origin - recent.toSet())
            // postValue is required here because this runs off the main thread.
            entranceData.postValue(resp)
        }
    }

    /**
     * Every failure path of UserInfoCallback posts null, so observers of mEditUserInfo must handle
     * null.
     */
    fun getUserInfo() {
        val url = UrlConfig.getUserInfoUrl()
        val builder = Headers.Builder()
        builder.add("App-Name", "weather")
        builder.add("Cy-User-Id", UserManager.getInstance().userToken)
        val headers = builder.build()
        viewModelScope.launch(Dispatchers.Main) {
            // enqueue is asynchronous, so the IO context only covers building the call, and the
            // callback runs on an OkHttp worker thread.
            withContext(Dispatchers.IO) {
                ApiClient2.getInstance().newGetCallWithHeaders(url, headers).enqueue(UserInfoCallback(this@UserFragmentViewMode))
            }
        }
    }

    /**
     * Same request, but the result goes to the given lambdas, which run on the OkHttp callback
     * thread rather than Main.
     */
    fun getUserInfo(onSuccess: (EditUserInfo)->Unit, onError: ()->Unit) {
        val url = UrlConfig.getUserInfoUrl()
        val builder = Headers.Builder()
        builder.add("App-Name", "weather")
        builder.add("Cy-User-Id", UserManager.getInstance().userToken)
        val headers = builder.build()
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ApiClient2.getInstance().newGetCallWithHeaders(url, headers).enqueue(UserInfoWithCallbacksCallback(onError, onSuccess))
            }
        }
    }

    fun getActivities() {
        HttpRequest.request(UrlConfig.getOperationUrl("A08", null, "android_pro_huawei"), object : HttpRequest.JsonCallback() {
            override fun onJsonResult(jsonObject: JSONObject?) {
                super.onJsonResult(jsonObject)
                // A null object or missing activities array leaves mUserActivitiesInfo unchanged;
                // parse exceptions are caught and printed.
                if (jsonObject != null) {
                    try {
                        val array = jsonObject.optJSONArray("activities")
                        if (array != null) {
                            // Anonymous subclass keeps the generic list type at runtime
                            val dataList: List<UserActivitiesInfo>? = GsonUtils.fromJsonType(
                                array.toString(),
                                object : ActivitiesTypeToken() {}.getCapturedType()
                            )
                            // An empty or null list posts nothing; otherwise only the first
                            // activity is used.
                            if (!dataList.isNullOrEmpty()) {
                                mUserActivitiesInfo.postValue(dataList[0])
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun getUserInfoOldApi(onSuccess: ()->Unit, onError: ()->Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // Which thread runs onSuccess or onError is decided by ProductRepository, not by
                // this coroutine.
                ProductRepository.getInstance().fetchUserInfo(AppInitializer.getContext(), OldApiCallback(onSuccess, onError))
            }
        }
    }
}

package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.AppInitializer as AppContextHolder
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.UserActivitiesInfo
import com.alnenor.util.UserManager
import com.alnenor.utils.JsonUtils
import app.common.UrlConfig as ApiUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alnenor.network.ApiClient2
import network.HttpRequest
import okhttp3.Headers
import org.json.JSONObject
import repository.ProductRepository

/**
 * Results reach observers through postValue, because the network callbacks that set them run on
 * background threads rather than the main thread.
 */
class UserFragmentViewMode(application: Application) : AndroidViewModel(application) {
    val mEditUserInfo = MutableLiveData<EditUserInfo>()
    val mUserActivitiesInfo = MutableLiveData<UserActivitiesInfo>()

    fun getUserInfo() {
        val url = ApiUrls.getUserInfoUrl()
        val builder = Headers.Builder()
        builder.add("App-Name", "weather")
        builder.add("Cy-User-Id", UserManager.getInstance().uesrToken)
        val headers = builder.build()
        // enqueue returns at once, so the IO switch only covers queuing the call; the response
        // arrives later on OkHttp's callback thread.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ApiClient2.getInstance().newGetCallWithHeaders(url, headers).enqueue(UserInfoCallback(this@UserFragmentViewMode))
            }
        }
    }

    /**
     * Results go to the lambdas, not mEditUserInfo, and the lambdas run on the callback thread,
     * not Main.
     */
    fun getUserInfo(onSuccess: (EditUserInfo)->Unit, onError: ()->Unit) {
        val url = ApiUrls.getUserInfoUrl()
        val builder = Headers.Builder()
        builder.add("App-Name", "weather")
        builder.add("Cy-User-Id", UserManager.getInstance().uesrToken)
        val headers = builder.build()
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ApiClient2.getInstance().newGetCallWithHeaders(url, headers).enqueue(UserInfoWithCallbacksCallback(onError, onSuccess))
            }
        }
    }

    fun getActivities() {
        HttpRequest.request(ApiUrls.getOperationUrl("A08", null, "android_pro_huawei"), object : HttpRequest.JsonCallback() {
            override fun onJsonResult(jsonObject: JSONObject?) {
                super.onJsonResult(jsonObject)
                if (jsonObject != null) {
                    try {
                        val array = jsonObject.optJSONArray("activities")
                        // A missing or empty "activities" array leaves mUserActivitiesInfo
                        // unchanged.
                        if (array != null) {
                            // Anonymous subclass keeps the generic list type at runtime
                            val dataList: List<UserActivitiesInfo>? = JsonUtils.fromJsonByType(
                                array.toString(),
                                object : ActivitiesTypeToken() {}.getCapturedType()
                            )
                            if (!dataList.isNullOrEmpty()) {
                                // Only the first activity is published; any further entries are
                                // dropped.
                                mUserActivitiesInfo.postValue(dataList[0])
                            }
                        }
                    } catch (e: Exception) {
                        // Parse failures are only logged, so observers keep the previous value.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun getUserInfoOldApi(onSuccess: ()->Unit, onError: ()->Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // The repository call gets the application context, not this view model's, and
                // reports back through OldApiCallback.
                ProductRepository.getInstance().fetchUserInfo(AppContextHolder.getContext(), OldApiCallback(onSuccess, onError))
            }
        }
    }
}

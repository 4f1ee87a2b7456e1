/*
 * Requests the sun-light activity list on the IO dispatcher and hands the response to
 * SunLightActivitiesCallback, which posts the first activity into mAddSunLightActivitiesInfo.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.UrlConfig
import com.alnenor.entity.AddSunLightActivitiesInfo
import com.alnenor.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddSunLightValueViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays unchanged when the response holds no activities; it is set with postValue from the
     * callback.
     */
    val mAddSunLightActivitiesInfo = MutableLiveData<AddSunLightActivitiesInfo?>()

    fun getActivities() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val url: String = UrlConfig.buildRequestQuery("F02", null)
                ApiClient.getAsync(url, SunLightActivitiesCallback(this@AddSunLightValueViewModel))
            }
        }
    }
}

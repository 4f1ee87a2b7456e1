/*
 * Parses the activities array of a response into AddSunLightActivitiesInfo objects and posts only
 * the first one to the owning AddSunLightValueViewModel. A missing array, a null parse or an empty
 * list leaves the LiveData unchanged, and parse errors are caught and printed.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.AddSunLightActivitiesInfo
import com.alnenor.network.ApiClient
import com.alnenor.utils.GsonUtils
import java.lang.reflect.Type
import org.json.JSONObject

class SunLightActivitiesCallback(private val model: AddSunLightValueViewModel) : ApiClient.ApiCallback() {


    override fun onSuccess(response: JSONObject?) {
        super.onSuccess(response)
        try {
            response?.let {
                val jsonArray = it.optJSONArray("activities")
                jsonArray?.let { activityArray ->
                    val listType: Type = SunLightListTypeToken().type
                    // The unchecked cast relies on SunLightListTypeToken producing a List.
                    val sunLightActivitiesL = GsonUtils.fromJsonType(activityArray.toString(), listType) as List<AddSunLightActivitiesInfo>?

                    sunLightActivitiesL?:return

                    if (sunLightActivitiesL.isNotEmpty() ){
                        val addSunLightActivitiesInfo  =sunLightActivitiesL[0]
                        model.mAddSunLightActivitiesInfo.postValue(addSunLightActivitiesInfo)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

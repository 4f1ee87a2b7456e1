/*
 * Loads remote feature switches and promotional activity entries, and publishes each switch to
 * both preferences and the event bus. getSmartAssistantTabSwitch launches a main-thread coroutine
 * and maps each returned entry, by type and name, to a preference key and an event channel. When
 * the response is empty or fails, it calls syncShowStates instead. fetchActivities makes an async
 * request whose FetchCallback turns the first two "activities" entries into AdInfo objects for the
 * caller. The two flags are set only after a usable response and make the ensure methods skip
 * repeat fetches.
 */
package com.alnenor.container.activities

import app.AppInitializer
import app.common.UrlConfig
import com.alnenor.entity.AdInfo
import com.alnenor.network.ApiClient
import com.alnenor.network.JsonUtils
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object ActivitiesManager {

    /**
     * Set true only when a response holds at least one entry; an empty or failed response leaves
     * it false, so the next ensure call fetches again.
     */
    var tabSwitchFetched = false

    /**
     * Set only when FetchCallback gets non-null JSON and reading "activities" did not throw.
     */
    var activitiesLoaded = false

    fun ensureSmartAssistantTabSwitch() {
        if (tabSwitchFetched) return
        getSmartAssistantTabSwitch()
    }

    fun ensureActivities(callback: ApiClient.ApiCallback?) {
        // When already loaded this returns without touching callback, so a repeat caller receives
        // no ad list.
        if (activitiesLoaded) return

        fetchActivities(callback)
    }

    fun getSmartAssistantTabSwitch() {
        AppLog.logDebug("ActivitiesManager", "getSmartAssistantTabSwitch 1")
        CoroutineScope(Dispatchers.Main).launch {
            val result = connect { RestDataSource.apiDomainService.getActivityConfig("") }
            if (result is ApiResult.Success) {
                val activityEntity = result.value
                val activities = activityEntity?.activities
                // A null or empty list is treated like a failure: the stored values are
                // republished and nothing is marked fetched.
                if (activityEntity != null && activities != null && activities.isNotEmpty()) {
                    tabSwitchFetched = true
                    for (activitiesInfo in activities) {
                        var keyTypeName: String
                        val switchName = activitiesInfo.name
                        val type = activitiesInfo.type
                        val switchValue = activitiesInfo.feature
                        // Unknown types, and known types with an unexpected name, are ignored. A
                        // later entry with the same type and name overwrites the value stored by
                        // an earlier one.
                        when (type) {
                            "tabbar" -> {
                                keyTypeName = "key_show_smart_assistant_tab"
                                if (switchName == "aichat") {
                                    PreferenceStore.getInstance().put(keyTypeName, switchValue)
                                    // The raw feature value is stored, but the published value
                                    // also requires a Chinese or Traditional locale.
                                    LiveEventBus.get().with("tab_layout_smart_tab").value =
                                        switchValue && AppUtils.isChineseOrTraditional(AppInitializer.getContext())
                                }
                            }

                            "cardbtn" -> {
                                keyTypeName = "key_show_cardbtn_aivoice"
                                if (switchName == "aivoice") {
                                    PreferenceStore.getInstance().put(keyTypeName, switchValue)
                                    LiveEventBus.get().with("live_event_bus_key_show_cardbtn_aivoice").value = switchValue
                                }
                            }

                            "homepic" -> {
                                if (switchName == "operational") {
                                    keyTypeName = "key_show_homepic_operational"
                                    PreferenceStore.getInstance().put(keyTypeName, switchValue)
                                    LiveEventBus.get().with("live_event_bus_key_show_homepic_operational").value = switchValue
                                } else if (switchName == "operational_show") {
                                    keyTypeName = "key_show_homepic_operational_show"
                                    PreferenceStore.getInstance().put(keyTypeName, switchValue)
                                    LiveEventBus.get().with("live_event_bus_key_show_homepic_operational_show").value =
                                        switchValue
                                }
                            }
                        }
                    }
                } else {
                    syncShowStates()
                }
            }
            // A result that is neither Success nor Failure publishes nothing.
            if (result is ApiResult.Failure) {
                syncShowStates()
            }
        }
    }

    /**
     * Republishes the last stored switch values, each defaulting to false when never stored.
     */
    fun syncShowStates() {
        val preference = PreferenceStore.getInstance()
        var shown: Boolean =
            preference["key_show_smart_assistant_tab", false] && AppUtils.isChineseOrTraditional(
            AppInitializer.getContext()
        )
        LiveEventBus.get().with("tab_layout_smart_tab").value = shown
        // Writes back the locale-filtered value. For example, a stored true on a device without a
        // Chinese locale becomes false until a later successful fetch stores it again.
        preference.put("key_show_smart_assistant_tab", shown)
        shown = preference["key_show_cardbtn_aivoice", false]
        LiveEventBus.get().with("live_event_bus_key_show_cardbtn_aivoice").value = shown
        shown = preference["key_show_homepic_operational", false]
        LiveEventBus.get().with("live_event_bus_key_show_homepic_operational").value = shown
        shown = preference["key_show_homepic_operational_show", false]
        LiveEventBus.get().with("live_event_bus_key_show_homepic_operational_show").value = shown
    }

    private fun parseAdInfo(
        dataList: MutableList<AdInfo>,
        activities: JSONArray?,
        index: Int
    ) {
        try {
            // With a null array the object is null. An index past the end throws and is caught
            // here, so a single activity yields a one-item list.
            val jsonObject = activities?.getJSONObject(index)
            val adInfo = AdInfo()
            // 点击跳转地址
            adInfo.targetUrl = JsonUtils.optString(jsonObject, "link")
            adInfo.imagUrlLight = JsonUtils.optString(jsonObject, "icon_light")
            adInfo.imagUrlDark = JsonUtils.optString(jsonObject, "image_dark")
            adInfo.title = JsonUtils.optString(jsonObject, "title")
            // code is always empty for entries built here.
            adInfo.code = ""
            adInfo.isShare = JsonUtils.optBoolean(jsonObject, "isShare")
            adInfo.indexName = JsonUtils.optString(jsonObject, "index_name")
            adInfo.imageName = JsonUtils.optString(jsonObject, "icon_builtin")
            dataList.add(adInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchActivities(callback: ApiClient.ApiCallback?) {
        ApiClient.getAsync(
            UrlConfig.buildRequestQuery("", null),
            FetchCallback(callback)
        )
    }

    private class FetchCallback(
        private val callback: ApiClient.ApiCallback?
    ) :
        ApiClient.ApiCallback() {
        override fun onSuccess(json: JSONObject?) {
            // The base handler runs before parsing.
            super.onSuccess(json)
            try {
                val dataList = ArrayList<AdInfo>()
                val activities = json?.getJSONArray("activities")

                // Only indexes 0 and 1 are read, in that order, so the list never holds more than
                // two entries.
                parseAdInfo(dataList, activities, 0)
                parseAdInfo(dataList, activities, 1)

                // The callback runs before the flag is set; if it throws, the catch below leaves
                // activitiesLoaded false.
                callback?.onAdList(dataList)
                json?.let {
                    activitiesLoaded = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

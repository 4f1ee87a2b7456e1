/*
 * Holds the map screen's state: the area and flower lists, place results, place counts and the
 * current activity, each exposed as LiveData. Callers set the filter fields (isBloom, bounds,
 * areaId, flowerId, useBounds). getFlowerPlaces reads them into a FlowerDataRepo.RequestParams and
 * publishes results paired with those params, so observers can tell which request produced them.
 * getFlowerTypes fills flowerInfoMap, which getFlowerPlaces uses to find a selected flower's
 * avatar URL and cache its bitmap, so flower types must load first for an icon to appear.
 * Repository calls run in viewModelScope and set LiveData values there, while the activity
 * callback uses postValue.
 */
package com.alnenor.viewmodel

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.UrlConfig

import com.google.gson.reflect.TypeToken

import com.amap.api.maps.model.LatLngBounds
import com.bumptech.glide.Glide
import com.alnenor.entity.Area
import com.alnenor.entity.FlowerInfo
import com.alnenor.entity.FlowerPlace
import com.alnenor.entity.VipActivitiesInfo
import com.alnenor.network.ApiClient
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.FlowerDataRepo
import com.alnenor.utils.GsonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class FlowerMapViewModel(application: Application) : AndroidViewModel(application) {

    val areaData: MutableLiveData<List<Area>?> = MutableLiveData()

    /**
     * Keyed by area id; cleared and rebuilt only on a successful getAreas.
     */
    val areaInfoMap: MutableMap<String, Area> = mutableMapOf()
    val flowerTypeData: MutableLiveData<List<FlowerInfo>?> = MutableLiveData()


    /**
     * Filled by getFlowerTypes without the FlowerInfo.all entry; getFlowerPlaces looks up avatar
     * URLs here.
     */
    var flowerInfoMap: MutableMap<String, FlowerInfo> = mutableMapOf()
    val flowerPlaceData: MutableLiveData<Pair<FlowerDataRepo.RequestParams, List<FlowerPlace>?>?> =
        MutableLiveData()

    val flowerPlaceCount: MutableLiveData<Pair<FlowerDataRepo.RequestParams, String>?> =
        MutableLiveData()

    val areaSelectChange: MutableLiveData<Area> = MutableLiveData()

    val flowerSelectChange: MutableLiveData<FlowerInfo> = MutableLiveData()
    val flowerSelectIndex: MutableLiveData<Int> = MutableLiveData(0)

    val activityInfoLiveData = MutableLiveData<VipActivitiesInfo?>()

    var isBloom: Boolean = false
    /**
     * When false, getFlowerPlaces sends no bounds; it becomes true again after a request that
     * carried an areaId, or on reset.
     */
    var useBounds = true
    var positionLon = 0.0
    var positionLat = 0.0
    var bounds: LatLngBounds? = null
    var areaId: String? = null
    var flowerId: String? = null
    var initPositionId :String? = null
    /**
     * Bitmaps by flower id; entries are only added, and reset does not clear them.
     */
    private val flowersIcons = mutableMapOf<String, Bitmap>()

    /**
     * Clears the filters but keeps positionLon, positionLat, initPositionId and the icon cache.
     */
    fun reset(){
        isBloom = false
        bounds = null
        areaId = null
        flowerId = null
        useBounds = true
    }

    /**
     * Posts the first parsed activity, or null on error; a success without an "activities" array
     * posts nothing, and a parse exception is only printed.
     */
    fun getActivities (){
        ApiClient.getAsync(UrlConfig.buildRequestQuery( ApiClient.featureCode, null), object :
            ApiClient.ApiCallback(){
            override fun onError(message: String?, data: JSONObject?) {
                super.onError(message, data)
                activityInfoLiveData.postValue(null)
            }

            override fun onSuccess(respObj: JSONObject?) {
                super.onSuccess(respObj)
                respObj?.let {
                    try {
                        val activitiesList = it.optJSONArray("activities")
                        activitiesList?.let {
                            val type = object : TypeToken<List<VipActivitiesInfo>>() {}.getType()
                            val vipActivities =
                                GsonUtils.fromJsonSafeType<List<VipActivitiesInfo>>(
                                    it.toString(), type
                                )
                            activityInfoLiveData.postValue(
                                vipActivities?.firstOrNull()
                            )
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Returns null until getFlowerPlaces has loaded that flower's avatar.
     */
    fun getFlowerIcon(flowerId: String): Bitmap? {
        return flowersIcons[flowerId]
    }

    private suspend fun getFlowerBitmap(url: String): Bitmap? {
        // Glide's submit().get() blocks, so it runs on the IO dispatcher; any failure yields null
        // instead of throwing.
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(getApplication<Application>()).asBitmap()
                    .load(url)
                    .submit()
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun getAreas() {
        viewModelScope.launch {
            val areas = FlowerDataRepo.getInstance().getAreas()
            if (areas is HttpResult.Success) {
                areaData.value = areas.value.data
                areaInfoMap.clear()
                areas.value.data?.forEach {
                    // A null id throws here; a duplicate id keeps the last area.
                    areaInfoMap[it.id!!] = it
                }
            } else if (areas is HttpResult.ThrowableProvider) {
                // On failure areaInfoMap keeps its previous contents.
                areaData.value = null
                areas.throwable?.printStackTrace()
            }
        }
    }

    fun getFlowerPlaces() {
        viewModelScope.launch {
            // "swLon,swLat,neLon,neLat" of the visible map area
            var boundsString = if (useBounds) {
                bounds?.let {
                    "${it.southwest.longitude},${it.southwest.latitude},${it.northeast.longitude},${it.northeast.latitude}"
                }
            } else {
                null
            }
            val requestParams = FlowerDataRepo.RequestParams(isBloom, boundsString, areaId, flowerId)
            val flowerPlaces = FlowerDataRepo.getInstance().getPlaces(requestParams)
            // An area filter is one-shot: after the request is built, areaId is dropped and bounds
            // are re-enabled, so the next call searches the visible map.
            if (areaId?.isNotEmpty() == true) {
                areaId = null
                useBounds = true
            }
            // The icon is fetched before results are published, so an observer reacting to
            // flowerPlaceData can already read it through getFlowerIcon.
            if (flowerId?.isNotEmpty() == true && !flowersIcons.containsKey(flowerId)) {
                val flowerInfo = flowerInfoMap[flowerId]
                flowerInfo?.avatar?.let {
                    val bitmap = getFlowerBitmap(it)
                    bitmap?.let { value -> flowersIcons[flowerId!!] = value }
                }
            }
            if (flowerPlaces is HttpResult.Success) {
                val placeResp = flowerPlaces.value
                flowerPlaceData.value =
                    Pair(requestParams, placeResp.places)

                flowerPlaceCount.value =
                    Pair(requestParams, "${placeResp.placeCount},${placeResp.secondaryCount}")
            } else if (flowerPlaces is HttpResult.ThrowableProvider) {
                flowerPlaces.throwable?.printStackTrace()
                // On failure the params are still published with null places, while the count
                // becomes null outright.
                flowerPlaceData.value = Pair(requestParams, null)
                flowerPlaceCount.value = null
            }
        }
    }

    fun getFlowerTypes() {
        viewModelScope.launch {
            val flower = FlowerDataRepo.getInstance().getFlowers()
            if (flower is HttpResult.Success) {
                // FlowerInfo.all always comes first, so a successful load yields at least one item
                // even when the server list is empty.
                val items = mutableListOf(FlowerInfo.all)
                if (flower.value.data.isNullOrEmpty().not()) {
                    items.addAll(flower.value.data!!)
                }

                flowerTypeData.value = items
                // The map holds only server entries, never the FlowerInfo.all item added to the
                // list.
                flowerInfoMap.clear()
                flower.value.data?.forEach {
                    // A null id throws here; a duplicate id keeps the last entry.
                    flowerInfoMap[it.id!!] = it
                }
            } else if (flower is HttpResult.ThrowableProvider) {
                flowerTypeData.value = null
                flower.throwable?.printStackTrace()
            }
        }
    }
}

/*
 * Keeps one shared list of locations for the app. Index 0 is reserved for the device's current
 * location and the favorites follow it, and changes are announced to the UI through LiveEventBus
 * event names. fetchCollectLocations and mergeCollectLocations call the address API on an IO
 * coroutine. On success, replaceWithPlaces rebuilds the list: parseLocation turns each place into
 * an entry, applySortOrder puts them in the user's saved order, and insertCachedLocation puts the
 * device location back in front. Loading state is kept both as a Boolean and a StateFlow, and
 * setLoading updates the two together.
 */
package com.alnenor.repo

import android.content.Context
import app.AppInitializer
import app.event.DisplayLocationChangeEvent
import app.label.LabelModel
import dao.AppStatusDao
import com.amap.api.maps.model.LatLng
import com.alnenor.container.address.location.LocationUtils
import com.alnenor.container.subscribeNotifySettings.SubscribeInfoDataHelper
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationResult
import com.alnenor.extension.toDecimalString
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.MapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class LocationDataRepo {
    /**
     * Captured once, when the singleton is first built.
     */
    private val context = AppInitializer.getContext()
    /**
     * Elements are nullable because insertCachedLocation puts null in slot 0 when there is no last
     * known location.
     */
    private val locations = CopyOnWriteArrayList<LocationResult?>()

    @Volatile
    private var loading = false
    /**
     * Starts as false because loading is false at construction; setLoading keeps both values the
     * same afterwards.
     */
    private val loadingState = MutableStateFlow(loading)
    private val loadingFlow = loadingState.asStateFlow()
    @JvmField
    var merging = false
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private var placeIds: List<String>? = null

    /**
     * Sorts in place by each place_id's position in the saved order. Ids not in that order get -1,
     * so they sort before all saved ones, and the stable sort keeps their parsed order. Example:
     * saved ["b","a"] and list [a,c,b] give keys a=1, c=-1, b=0, so the result is [c,b,a].
     */
    private fun applySortOrder(locations: MutableList<LocationResult>) {
        if (locations.isEmpty()){
            return
        }
        val key =
            AppUtils.getUserId()
        // Requires a non-null user id, because the !! throws otherwise. A null saved order leaves
        // the list as parsed.
        val locationKeys = DataProvider.weatherCacheProvider.getUserSortOrder(key!!)
        if (locationKeys != null) {
            val map  = locationKeys.mapIndexed { index, s  ->  s to index }.toMap()
            locations.sortWith { o1, o2 ->
                val p  =map[o1.place_id] ?: -1
                 val p2 = map[o2.place_id] ?: -1
                 p.compareTo(p2)
            }
        }
    }

    /**
     * 生成当前位置
     */
    private fun insertCachedLocation(){

        // Stays null when there is no last location. Slot 0 is then still taken, so favorites
        // always start at index 1.
        var currentLocResult: LocationResult? = null
        LocationClient.getInstance().lastLocation?.apply {
            AppLog.logDebug("test_location_build_dis_play","设置缓存的地址==="+address+"=="+detail)
            currentLocResult = LocationResult.fromCLocation(this)
        }
        locations.add(0, currentLocResult)
        // The posted count includes slot 0.
        LiveEventBus.get().with<Int>("FAVORITE_LOCATION_COUNT_CHANGE").postValue(locations.size)
        setLoading(true)
    }
    /**
     * 当前位置是否为收藏位置
     */
    fun isFavoriteLocation(currLocation: CLocation): Boolean {
        // 经纬度保留6位小数后比较
        val index = locations.indexOfLast { locationResult ->
            locationResult != null && (locationResult.latitude.toDecimalString(6) == currLocation.latLng?.latitude.toDecimalString(6)) && (locationResult.longtitude.toDecimalString(6) == currLocation.latLng?.longitude.toDecimalString(
                    6
                ))
        }
        // When nothing matches, the index is -1 and this gives null, so the result is false.
        val lr = locations.getOrNull(index)
        // A match past slot 0 is always a favorite. Slot 0 counts only if it is not the current
        // location and is flagged as a favorite.
        return index > 0 || (lr != null && !lr.isCurrentLocation && index == 0 && lr.isFavorite)
    }

    fun removeLocationAt(index: Int) {
        // An out-of-range index returns without posting an event.
        if (index in 0..locations.lastIndex){
            locations.removeAt(index)
        }else{
            return
        }
        LiveEventBus.get().with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE")
                .setValue(DisplayLocationChangeEvent(1, index))
    }

    fun removeLocation(location: LocationResult) {
        // indexOf uses LocationResult's equals and removes the first equal entry.
        val index = locations.indexOf(location)
        if (index < 0) {
            return
        }
        locations.removeAt(index)
        LiveEventBus.get().with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE")
                .setValue(DisplayLocationChangeEvent(1, index))
    }

    /**
     * 根据经纬度查询收藏地址，不包括定位
     * @param latLng LatLng?
     * @return LocationResult?
     */
    fun findFavoriteByLatLng(latLng: LatLng?): LocationResult? {
        // Compares the exact double values, unlike isFavoriteLocation, which rounds to 6 decimals
        // first.
        val itemIndex = locations.indexOfLast { locationResult ->
            locationResult != null && locationResult.latitude == latLng?.latitude && locationResult.longtitude == latLng?.longitude
        }
        return if (itemIndex < 0) null else {
            // Uses the same slot-0 rule as isFavoriteLocation.
            if ((!locations[itemIndex]!!.isCurrentLocation && locations[itemIndex]!!.isFavorite) || itemIndex != 0) {
                return locations.getOrNull(itemIndex)
            }
            null
        }
    }

    /**
     * 根据当前定位结果，构造地址列表
     * @param context Context
     * @param location CLocation?
     * @return LinkedList<LocationResult>
     */

    fun buildLocationList(context: Context, location: CLocation? = null): LinkedList<LocationResult> {
        val locationList = LinkedList<LocationResult>()
        // Builds a new list and never touches the repository's own list.
        val client = LocationClient.getInstance()
        // 保证当前定位的地址在第一位
        when {
            // The device's last location takes priority. The passed location is used only when
            // there is no last location with coordinates.
            client.lastLocation != null && client.lastLocation?.latLng != null -> {
                val currLoc = LocationResult.fromCLocation(client.lastLocation)
                currLoc.isCurrentLocation = true
                currLoc.type = 0
                try{
                    // Wrapped in try so a failure here does not stop the list from being built.
                    val mLastUploadStatus = AppStatusDao()
                    SubscribeInfoDataHelper.normalizeSwitches(mLastUploadStatus)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                locationList.add(0, currLoc)
            }
            location != null -> {
                val currLoc = LocationResult.fromCLocation(location)
                locationList.add(0, currLoc)
            }
        }
        // The stored locations follow the current-location entry, if one was added.
        locationList.addAll(LocationUtils.loadLocations(context))
        return locationList
    }

    fun mergeCollectLocations() {
        merging = true
        // Each call creates a new scope, so the request is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val r = connect {
                RestDataSource.addressApiService.getMergeCollectLocations("application/json")
            }
            when (r) {
                is ApiResult.Success -> replaceWithPlaces(r.value)
                is ApiResult.Failure -> {
                    // The error event is posted with 0.
                    LiveEventBus.get().with<Int>("EVENT_GET_FAVORITE_LOCATION_ERROR").postValue(0)
                }
            }
        }
    }

    /**
     * Replaces the list with the response's "places", sorted by the saved order, then puts the
     * current location back at index 0. Held under the list's lock so two refreshes never interleave.
     */
    private fun replaceWithPlaces(value: Any?) {
        synchronized(locations) {
            locations.clear()
            // If the converted object has no "places" key, org.json's getJSONArray throws. If the
            // conversion yields null, no favorites are added, and the list ends up holding only
            // slot 0.
            val json =GsonUtils.toJsonObject(value)?.getJSONArray("places")
            json?.let { json ->
                locations.addAll((0 until json.length()).map { json.getJSONObject(it) }
                        .map {
                            parseLocation(it)
                        }.toMutableList().apply {
                            applySortOrder(this)
                        })
            }
            // Runs even when no places were parsed, so slot 0 is always restored after the clear.
            insertCachedLocation()
        }
    }

    private fun parseLocation(json: JSONObject): LocationResult {
        val location = LocationResult()
        location.location = json.optString("address_name")
        // Expected as "lon,lat", longitude first. Example: "116.4,39.9" sets longtitude 116.4 and
        // latitude 39.9.
        val lonlat = json.optString("lonlat")
        val split = lonlat.split(",")
        // A missing value comes back as "", which splits into one empty part. The coordinates then
        // keep their defaults.
        if (!split.isEmpty() && split.size >= 2) {
            val lon = split[0]
            val lat = split[1]
            if (lon.isNotEmpty() && lat.isNotEmpty()) {
                location.longtitude = lon.toDouble()
                location.latitude = lat.toDouble()
            }
        }
        // TYPE_COLLECT matches what addFavoriteLocation sets on new favorites.
        location.type = LocationResult.TYPE_COLLECT
        location.detail = json.optString("formatted_address")
        location.place_id = json.optString("_id")
        location.label = json.optString("tag")
        // Turns a default label into its display name; any other label is kept as is.
        location.labelAlias = resolveLabelAlias(context, location.label ?: "")
        return location
    }

    /**
     * 添加收藏地址
     * @param location LocationResult
     */
    fun addFavoriteLocation(location: LocationResult) {
        var nearbyLocation = false
        // Starts checking at index 1, so being near the current location does not block adding a
        // favorite.
        locations.forEachIndexed { index, locationResult ->
            if (index > 0 &&  MapUtils.isNearlyEqual(locationResult!!.latitude,locationResult.longtitude,location.latitude,location.longtitude)) {
                nearbyLocation = true
                // This only ends the current lambda call, so the loop goes on. Once set, the flag
                // stays true.
                return@forEachIndexed
            }
        }
        if (locations.contains(location) || nearbyLocation) {
            return
        }
        // Works on a clone, so the caller's object is not changed.
        val locationToBeAdded = location.clone().apply {
            isCurrentLocation = false
            isFavorite = true
            type = LocationResult.TYPE_COLLECT
        }
        // Goes right after slot 0. add(1) throws on an empty list, so slot 0 must already exist.
        locations.add(1, locationToBeAdded)
        LiveEventBus.get().with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE")
                .setValue(DisplayLocationChangeEvent(2, 1))
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        this.loadingState.value = loading
    }

    fun replaceCurrentLocation(location: LocationResult) {
        // On an empty list nothing is replaced, but the event is still posted.
        if (locations.isNotEmpty()) {
            locations[0] = location
        }
        LiveEventBus.get().with<Int>("EVENT_HOME_LOCATION_CAHNGE").postValue(0)
    }

    fun initCacheLocation(locationResult: LocationResult){
        // Only seeds the list when it is empty; an existing list is left as is.
        if (locations.isEmpty()){
            locations.clear()
            locations.add(locationResult)
            AppLog.logDebug("test_location","设置缓存的地址===添加进去了")
            LiveEventBus.get().with<Int>("FAVORITE_LOCATION_COUNT_CHANGE").postValue(locations.size)
        }
    }


    /**
     * 刷新收藏地址
     */
    fun fetchCollectLocations() {
        CoroutineScope(Dispatchers.IO).launch {
            val r = connect {
                RestDataSource.addressApiService.getCollectionAddresses()
            }
            when (r) {
                is ApiResult.Success -> replaceWithPlaces(r.value)
                is ApiResult.Failure -> {
                    LiveEventBus.get().with<Int>("EVENT_GET_FAVORITE_LOCATION_ERROR").postValue(0)
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it post no events.
     */
    fun getLocations(): CopyOnWriteArrayList<LocationResult?> {
        return locations
    }

    fun getPlaceIds(): List<String>? {
        return placeIds
    }

    fun setPlaceIds(placeIds: List<String>?) {
        this.placeIds = placeIds
    }

    fun getLoading(): Boolean {
        return loading
    }

    fun getLoadingFlow(): StateFlow<Boolean> {
        return loadingFlow
    }

    fun refreshCollectLocations() {
        fetchCollectLocations()
    }
    companion object {

        /**
         * Built lazily under a lock, so every caller shares one instance.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationDataRepo() }

        fun getInstance(): LocationDataRepo {
            return instance.value
        }

        /**
         * Matching ignores case, and the first default label that matches wins. Example: "home"
         * matches a default "Home" and returns that label's name. An empty label can only match an
         * empty default label, which is rejected, so "" comes back unchanged.
         */
        fun resolveLabelAlias(context: Context, label: String): String {
            LabelModel.getDefaultLabels(context).forEach {
                if (it.label.equals(label, true)) {
                    if (it.label.isNotEmpty()) {
                        return it.name
                    }
                }
            }
            return label
        }
    }

}

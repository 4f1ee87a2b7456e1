/*
 * Searches for places by keyword, combining the AMap POI SDK with a REST suggestion endpoint and
 * delivering LocationResult lists through one registered callback. searchAddress starts a
 * nationwide SDK query. onPoiSearched then either merges its hits with API results or retries the
 * SDK inside the last located city, and it falls back to searchLocationWithAPI when an SDK search
 * cannot be built. Every result passes through CacheManager keyed by latitude and longitude, so a
 * cached entry replaces a fresh one with the same coordinates. keyword and callback are shared
 * mutable fields of a process-wide singleton, so the callback must be set before searching.
 */
package com.alnenor.service

import android.content.Context
import android.text.TextUtils
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.alnenor.application.AlnenorApplication
import com.alnenor.bean.address.PoiSearchPlace
import com.alnenor.bean.address.PoiSearchResultEntity
import com.alnenor.cache.CacheManager
import com.alnenor.entity.LocationResult
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationAddressUtil
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import com.alnenor.util.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * A private constructor plus the lazy companion instance makes this one shared object. It is its
 * own listener for the first, nationwide SDK search only.
 */
class PoiSearchService private constructor(private val context: Context) : PoiSearch.OnPoiSearchListener {
    private var keyword: String? = null
    private var callback: ResultCallback? = null
    /**
     * Passed as the city argument of the first query so the SDK searches the whole country instead
     * of one city.
     */
    private val nationalAdCode: String = "100000" // 全国
    private var city: String? = null
    /**
     * Written only when the city-restricted retry in onPoiSearched runs; it holds the city taken
     * from the last location fix.
     */
    private var searchCity: String? = null // 搜索的city

    companion object {
        /**
         * The lazy block is SYNCHRONIZED, so concurrent first calls still build one instance,
         * bound to the application context.
         */
        private val singleInstance: PoiSearchService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PoiSearchService(AlnenorApplication.application)
        }

        @JvmStatic
        fun getInstance(): PoiSearchService {
            return singleInstance
        }

        @JvmStatic
        fun getInstanceWithContext(context: Context): PoiSearchService {
            return singleInstance
        }
    }

    /**
     * Starts the search chain; results arrive later through callback, except for empty input,
     * which is answered at once.
     */
    fun searchAddress(keyword: String?) {
        AppLog.logDebug("PoiSearchService", "使用SDK搜索地址=" + keyword)
        this.keyword = keyword
        // Null or empty keyword: the callback gets "" and an empty list on the caller's thread,
        // and no SDK or API search starts.
        if (TextUtils.isEmpty(keyword)) {
            callback?.onResult("", LinkedList())
            return
        }
        var poiSearch: PoiSearch? = null
        var query = PoiSearch.Query(this.keyword, null, nationalAdCode)
        // Page size comes from cloud SharedPreferences with default "5"; parseInt throws
        // NumberFormatException if the stored text is not a whole number.
        val searchCount = AppUtils.getCloudSp(context).getString(AppConstants.favoriteLocationCount, "5")
        query.setPageSize(Integer.parseInt(searchCount!!))
        // If the constructor throws AMapException, poiSearch stays null and the search goes to the
        // REST API alone, with no SDK results to merge.
        try {
            poiSearch = PoiSearch(context, query)
        } catch (e: AMapException) {
            e.printStackTrace()
        }

        AppLog.logDebug("PoiSearchService", "使用SDK搜索地址=" + keyword + "poiSearch=" + poiSearch)
        if (poiSearch == null) {
            searchLocationWithAPI(keyword, context)
        } else {
            // Registering this service routes the result to the class's onPoiSearched, which
            // decides between merging and the city retry.
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        }
    }

    override fun onPoiSearched(poiResult: PoiResult, rCode: Int) {
        val results: LinkedList<LocationResult> = LinkedList<LocationResult>()
        AppLog.logDebug(AppConstants.TAG, "poi search .... rCode:" + rCode + "  " + poiResult.getPois())
        AppLog.logDebug("PoiSearchService", "onPoiSearched=" + keyword + "rCode:" + rCode + "  " + poiResult.getPois())
        // Codes 0 and 1000 count as success. Any other code skips both the retry and the API and
        // reports the query string with an empty list.
        if (rCode == 0 || rCode == 1000) {
            AppLog.logDebug("poi result")
            if (poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size > 0) {
                AppLog.logDebug("PoiSearchService", "onPoiSearched=" + keyword + "searchLocationWithAPI 1:")
                // "CN" is passed as excludeRegion alongside the SDK hits, so searchLocationWithAPI
                // merges both sources in mergeResults.
                searchLocationWithAPI(keyword, context, "CN", poiResult)
            } else {
                //使用定位的city搜索
                val client = LocationClient.getInstance()
                val lastLocation = client.lastLocation
                if (lastLocation != null && lastLocation.latLng != null) {
                    // A null city also passes this check, because null?.isEmpty() is null and null
                    // != true. The retry query then gets a null city; only an empty string falls
                    // to the API-only branch.
                    if (client.lastLocation?.city?.isEmpty() != true) {
                        searchCity = client.lastLocation?.city
                        val query = PoiSearch.Query(keyword, null, searchCity)
                        val poiSearchCount = AppUtils.getCloudSp(context).getString(AppConstants.favoriteLocationCount, "5")
                        query.setPageSize(Integer.parseInt(poiSearchCount!!))
                        var poiSearch: PoiSearch? = null
                        try {
                            poiSearch = PoiSearch(context, query)
                        } catch (e: AMapException) {
                            e.printStackTrace()
                        }
                        if (poiSearch == null) {
                            AppLog.logDebug("PoiSearchService", "onPoiSearched=" + keyword + "poiSearch == null")
                            searchLocationWithAPI(keyword, context)
                        } else {
                            // A separate anonymous listener handles the city retry, so its result
                            // does not re-enter the outer onPoiSearched and start another retry.
                            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                                override fun onPoiSearched(poiResult: PoiResult, iCode: Int) {
                                    AppLog.logDebug("PoiSearchService", "onPoiSearched 2=" + keyword + "+ iCode" + iCode + "  " + poiResult.getPois())
                                    AppLog.logDebug(AppConstants.TAG, "poi search .... iCode:" + iCode + "  " + poiResult.getPois())
                                    if (iCode == 0 || iCode == 1000) {
                                        AppLog.logDebug("poi result")
                                        if (poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size > 0) {
                                            AppLog.logDebug("PoiSearchService", "searchLocationWithAPI 3=" + keyword)
                                            searchLocationWithAPI(keyword, context, "CN", poiResult)
                                        } else {
                                            AppLog.logDebug("PoiSearchService", "searchLocationWithAPI 4=" + keyword)
                                            // With no city hits, poiResult has no POIs, so
                                            // searchLocationWithAPI takes its API-only branch;
                                            // excludeRegion is null here.
                                            searchLocationWithAPI(keyword, context, null, poiResult)
                                        }
                                    } else {
                                        AppLog.logDebug("PoiSearchService", " sdk 搜索失败-使用api=" + keyword)
                                        searchLocationWithAPI(keyword, context)
                                    }
                                }

                                override fun onPoiItemSearched(poiItem: PoiItem, iCode: Int) {}
                            })
                            poiSearch.searchPOIAsyn()
                        }

                    } else {
                        searchLocationWithAPI(keyword, context)
                    }
                } else {
                    searchLocationWithAPI(keyword, context)
                }
            }
        } else {
            // results is still empty at this point, so the caller only learns the query text.
            callback?.onResult(poiResult.query.queryString, results)
        }
    }

    /**
     * Runs the REST lookup on a new IO coroutine, so callbacks from here and from mergeResults
     * arrive on a background thread. It always asks for 5 suggestions, whatever page size the SDK
     * used.
     */
    fun searchLocationWithAPI(location: String?, context: Context, excludeRegion: String? = null, poiResult: PoiResult? = null) {
        //使用接口搜索地址
        CoroutineScope(Dispatchers.IO).launch {
            val result = connect {
                RestDataSource.starPluckerApiService.poiSearchSuggestion(location ?: "", 5, excludeRegion)
            }
            when (result) {
                is ApiResult.Success -> {
                    // Only a poiResult with at least one POI is merged; a null or empty one leaves
                    // the API items as the whole answer.
                    if (poiResult != null && poiResult.pois != null && !poiResult.pois.isEmpty()) {
                        AppLog.logDebug("PoiSearchService", "searchLocationWithAPI 4=" + "mergeAMapAndApi=" + poiResult.pois.size)
                        mergeResults(poiResult, result.value)
                        // mergeResults calls the callback itself, so leaving here prevents a
                        // second delivery.
                        return@launch
                    } else {
                        AppLog.logDebug("PoiSearchService", "searchLocationWithAPI 4=" + "poiResult == null")
                        val results: LinkedList<LocationResult> = LinkedList<LocationResult>()
                        val cacheManager: CacheManager = CacheManager.getInstance()
                        // A null items list produces an empty results list rather than an error.
                        result.value?.items?.forEach {
                            val item = apiPlaceToLocationResult(it)

                            // An existing cache entry at the same coordinates is returned instead
                            // of the fresh item. Only items not yet cached are saved.
                            val cacheLocationResult: LocationResult? = cacheManager.findLocationResult(item.latitude, item.longtitude)
                            if (cacheLocationResult == null) {
                                results.add(item)
                                cacheManager.saveLocationResult(item)
                            } else {
                                results.add(cacheLocationResult)
                            }

                        }
                        // The filter reported here is the location argument, while mergeResults
                        // reports the keyword field.
                        callback?.onResult(location, results)
                    }
                }
                is ApiResult.Failure -> {
                    val results: LinkedList<LocationResult> = LinkedList<LocationResult>()
                    val cacheManager: CacheManager = CacheManager.getInstance()
                    // On API failure the SDK POIs, if any, become the answer. With poiResult null
                    // the callback gets an empty list.
                    poiResult?.apply {
                        pois.forEachIndexed { index, _ ->
                            val locationResult = LocationResult.poiItemConvertToLocationResult(pois, index)
                            val cacheLocationResult: LocationResult? = cacheManager.findLocationResult(locationResult.latitude, locationResult.longtitude)
                            if (cacheLocationResult == null) {
                                AppLog.logDebug("cacheLocationResult is null")
                                results.add(locationResult);
                                cacheManager.saveLocationResult(locationResult)
                            } else {
                                results.add(cacheLocationResult)
                            }
                        }

                    }
                    callback?.onResult(location, results)
                }
            }
        }

    }

    /**
     * Builds the item for one API place. A missing location gives 0.0.
     */
    private fun apiPlaceToLocationResult(place: PoiSearchPlace): LocationResult {
        val address = place.address
        val item = LocationResult()
        item.location = place.name
        // formatDistrict must run first, because fillCityAndProvince falls back to item.detail.
        item.detail = LocationAddressUtil.formatDistrict(address)
        item.latitude = place.location?.latitude.orZero()
        item.longtitude = place.location?.longitude.orZero()
        item.isMapClick = false

        fillCityAndProvince(item, address)
        AppLog.logDebug(AppConstants.TAG, "poi item:" + item.location + "  - " + item.detail + " - " + place)
        return item
    }

    /**
     * Sets item.city and item.province from the raw API address, falling back to item.detail (the
     * formatted district), which must already be set.
     */
    private fun fillCityAndProvince(item: LocationResult, address: String?) {
        // Splits the raw address on whitespace. With more than 3 parts the
        // city is the third from last and the province the fourth from last.
        // For "A B C D" that gives city "B" and province "A".
        val addressParts = address?.split(Regex("\\s"))?.dropLastWhile { part -> part.isEmpty() }
        // Exactly 3 parts, or a null address, is not enough for the positional rule, so the
        // district text is used instead.
        if (addressParts?.size.orZero() > 3) {
            item.city = addressParts?.getOrNull(addressParts.size - 3);
            item.province = addressParts?.getOrNull(addressParts.size - 4);
        } else {
            // item.detail is asserted non-null here and split on single spaces only.
            val d_address = item.detail!!.split(Regex(" ")).dropLastWhile { part -> part.isEmpty() }.toTypedArray();
            if (d_address.size >= 2) {
                // Example: "广东省 深圳市" starts with a province (省) part, giving province 广东省 and city
                // 深圳市. Autonomous regions (自治区) are handled the same way.
                if (d_address[0].endsWith("省") || d_address[0].endsWith("自治区")) {
                    item.province = d_address[0];
                    item.city = d_address[1];
                } else if (d_address[0].endsWith("市") || d_address[0].endsWith("特别行政区")) {
                    item.province = d_address[0];
                    item.city = d_address[0];
                }
            } else if (d_address.size == 1) {   //省或市
                if (d_address[0].endsWith("省") || d_address[0].endsWith("自治区") || d_address[0].endsWith("特别行政区")) {
                    item.province = d_address[0];
                } else if (d_address[0].endsWith("市")) {
                    item.city = d_address[0];
                    item.province = d_address[0];
                }
            }
        }
    }

    /**
     * Merges SDK POIs with API places. An empty API list keeps the SDK order unchanged. A null
     * apiResult or null items list also ends in the else branch, with nothing inserted.
     */
    private fun mergeResults(result: PoiResult, apiResult: PoiSearchResultEntity?) {
        var results: LinkedList<LocationResult> = LinkedList<LocationResult>()
        val cacheManager: CacheManager = CacheManager.getInstance()
        if (apiResult?.items?.isEmpty() == true) {
            result.pois.forEachIndexed { index, _ ->
                val locationResult = LocationResult.poiItemConvertToLocationResult(result.pois, index)
                val cacheLocationResult: LocationResult? = cacheManager.findLocationResult(locationResult.latitude, locationResult.longtitude)
                if (cacheLocationResult == null) {
                    AppLog.logDebug("cacheLocationResult is null")
                    results.add(locationResult);
                    cacheManager.saveLocationResult(locationResult)
                } else {
                    results.add(cacheLocationResult)
                }
            }
        } else {
            // Example: SDK [a, b, c] and API [x, y] give [a, x, y, b, c].
            var resultList = ArrayList<LocationResult?>()
            result.pois.forEachIndexed { index, _ ->
                resultList.add(LocationResult.poiItemConvertToLocationResult(result.pois, index))
                // 接口结果插入到第一条之后
                // With two or more SDK POIs that puts them before the second one.
                if (index == 0) {
                    apiResult?.items?.forEach { poiSearchPlace ->
                        resultList.add(apiPlaceToLocationResult(poiSearchPlace))
                    }
                }

            }
            // The cache step is the same as for plain lists: a matching coordinate swaps in the
            // cached object, and only new items are saved.
            resultList.forEach {
                if (it != null) {
                    val cacheLocationResult: LocationResult? = cacheManager.findLocationResult(it.latitude, it.longtitude)
                    if (cacheLocationResult == null) {
                        results.add(it);
                        cacheManager.saveLocationResult(it)
                    } else {
                        results.add(cacheLocationResult)
                    }
                }
            }

        }
        // Reports the keyword field, which holds the text of the latest searchAddress call, not
        // necessarily the search being merged.
        callback?.onResult(keyword, results)
    }

    /**
     * Required by the listener interface; only keyword searches are issued, so single-item results
     * are ignored.
     */
    override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {}
    fun setCity(city: String?) {
        this.city = city
    }

    /**
     * Only one callback is held. Replacing it also redirects results of searches still in flight.
     */
    fun setCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    /**
     * filter carries the query text. Every call in this class passes a non-null list, and the call
     * may come from a background thread.
     */
    interface ResultCallback {
        fun onResult(filter: String?, results: LinkedList<LocationResult>?)
    }

}

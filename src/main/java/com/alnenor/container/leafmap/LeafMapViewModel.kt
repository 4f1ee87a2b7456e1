/*
 * Backs a leaf map screen: it loads promotional activities through a callback API, loads leaf
 * places for the visible map area and sends leaf status feedback through coroutines, and reports
 * every outcome through LiveData fields the screen observes. The screen writes the map area into
 * bounds before calling getLeafData, which turns it into the request area and keeps leafsInfo in
 * step with the last successful response.
 */
package com.alnenor.container.leafmap

import com.google.gson.reflect.TypeToken
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppInitializer
import app.common.UrlConfig
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.entity.ClusterItem
import com.alnenor.entity.LeafSynProgressData
import com.alnenor.entity.VipActivitiesInfo
import com.alnenor.entity.leaf.LeafInfo
import com.alnenor.entity.leaf.LeafPlace
import com.alnenor.entity.leaf.LeafPlaceEntity
import com.alnenor.entity.params.LeafStatusParams
import com.alnenor.network.ApiClient
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.huawei.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class LeafMapViewModel : ViewModel() {

    var showLoadingLayoutLiveData = MutableLiveData<Boolean>()
    var showErrorLiveData = MutableLiveData<Boolean>()
    var startLeafAnimation = MutableLiveData<Boolean>()
    var showLoadingProgress = MutableLiveData<Boolean>()
    var stopAnimation = MutableLiveData<Boolean>()
    var dismissPlace = MutableLiveData<LeafPlace>()
    var showPlace = MutableLiveData<LeafPlace>()
    var leafUploadStatus = MutableLiveData<Boolean>()
    val activityInfoLiveData: MutableLiveData<VipActivitiesInfo> = MutableLiveData()
    val leafPlaceData: MutableLiveData<LeafPlaceEntity> = MutableLiveData()
    /**
     * Read only by getLeafData to build the request area; while null, the request is sent with a
     * null area.
     */
    var bounds: LatLngBounds? = null
    var isUserGesture: Boolean = false
    /**
     * Replaced in full on each successful load whose leafInfos list is non-null, and left as it
     * was after a failure or a null list.
     */
    val leafsInfo = mutableListOf<LeafInfo>()
    var isShowMapProgressCard = MutableLiveData<Boolean>()
    var isOnTouchMap = MutableLiveData<Boolean>()
    var synProgressDate = MutableLiveData<LeafSynProgressData>()

    /**
     * Implementers are told when the visible map area changes and when a cluster item is picked,
     * along with a date.
     */
    interface MapEventListener {
        fun onBoundsChanged(bounds: LatLngBounds)
        fun onClusterItemSelected(clusterItem: ClusterItem?, date: Date)
    }

    /**
     * Posts only the first entry of the "activities" array, or null on an error callback; a null
     * body or a missing array posts nothing, so observers keep their old value.
     */
    fun getActivities() {
        ApiClient.getAsync(
            UrlConfig.buildRequestQuery("F05", null),
            object : ApiClient.ApiCallback() {

                override fun onSuccess(json: JSONObject?) {
                    super.onSuccess(json)
                    if (json != null) {
                        try {
                            val jsonArray = json.optJSONArray("activities")
                            if (jsonArray != null) {
                                // The TypeToken keeps the generic element type, which a plain
                                // class literal would lose through erasure, so Gson can build
                                // VipActivitiesInfo items.
                                val type = object : TypeToken<List<VipActivitiesInfo>>() {}.type
                                val activities: List<VipActivitiesInfo>? =
                                    GsonUtils.fromJsonSafeType(jsonArray.toString(), type)
                                activityInfoLiveData.postValue(activities?.firstOrNull())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(method: String?, json: JSONObject?) {
                    super.onError(method, json)
                    activityInfoLiveData.postValue(null)
                }
            })
    }

    /**
     * The area string is southwest longitude, southwest latitude, northeast longitude, northeast
     * latitude, for example "116.3,39.9,116.5,40.0".
     */
    fun getLeafData() {
        val area = bounds?.let {
            StringBuilder().also { sb ->
                sb.append(it.southwest?.longitude).append(',')
                sb.append(it.southwest?.latitude).append(',')
                sb.append(it.northeast?.longitude).append(',')
                sb.append(it.northeast?.latitude)
            }.toString()
        }

        // Taken before the request so the minimum loading time below includes the time spent on
        // the network.
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            val result = connect {
                RestDataSource.leafDataApiService.getFoliageDistributions(area)
            }
            if (result is ApiResult.Success) {
                val leafPlaceInfo = result.value
                leafPlaceData.postValue(leafPlaceInfo)
                leafPlaceInfo?.leafInfos?.let {
                    leafsInfo.clear()
                    leafsInfo.addAll(it)
                }
                showErrorLiveData.postValue(false)
                // keep the loading layout visible for at least two seconds
                if (System.currentTimeMillis() - startTime < 2000L) {
                    // If the request took 500 ms, this waits a further 1500 ms, so the loading
                    // layout disappears 2000 ms after the call started.
                    delay(2000 - (System.currentTimeMillis() - startTime))
                }
                // Set directly rather than posted, because viewModelScope runs on the main thread.
                showLoadingLayoutLiveData.value = false
            }

            // The layout is hidden at once here, since the two second minimum applies only to a
            // successful load.
            if (result is ApiResult.Failure) {
                showErrorLiveData.postValue(true)
                leafPlaceData.postValue(null)
                showLoadingLayoutLiveData.value = false
            }

        }
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1; values below 10 get a leading zero, so March
     * 5 gives "03/05".
     */
    fun getMonthText(cal: Calendar): String {
        val sb = StringBuilder()
        val month = cal.get(Calendar.MONTH) + 1
        if (month > 9) {
            sb.append(month)
        } else {
            sb.append(0)
            sb.append(month)
        }

        sb.append("/")

        val day = cal.get(Calendar.DAY_OF_MONTH)
        if (day > 9) {
            sb.append(day)
        } else {
            sb.append(0)
            sb.append(day)
        }

        return sb.toString()
    }

    /**
     * Re-posts the current value so observers redraw markers without a new request; if nothing has
     * loaded yet, null is posted.
     */
    fun updateLeafMarker() {
        leafPlaceData.postValue(leafPlaceData.value)
    }

    /**
     * The progress indicator is shown before the request and hidden on both success and failure,
     * while leafUploadStatus carries the outcome alongside a toast.
     */
    fun uploadLeafStatus(leafStatusParams: LeafStatusParams) {

        viewModelScope.launch {
            showLoadingProgress.postValue(true)
            val result = connect {
                RestDataSource.leafDataApiService.submitFoliageFeedback(leafStatusParams)
            }

            if (result is ApiResult.Success) {
                val leafStatusInfo = result.value
                ToastUtils.showToast(
                    AppInitializer.context.getString(R.string.leaf_feed_success),
                    AppInitializer.context
                )
                leafUploadStatus.postValue(true)
                showLoadingProgress.postValue(false)
            }

            if (result is ApiResult.Failure) {
                ToastUtils.showToast(
                    AppInitializer.context.getString(R.string.leaf_feed_fail),
                    AppInitializer.context
                )
                leafUploadStatus.postValue(false)
                showLoadingProgress.postValue(false)
            }

        }


    }
}

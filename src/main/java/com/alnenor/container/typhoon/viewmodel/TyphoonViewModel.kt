/*
 * Holds the state behind a typhoon map and list screen: it fetches live typhoons near a location
 * and the history list from the REST service, turns both into TyphoonHistoryItem rows, and
 * publishes them through LiveData and SharedFlow fields for the UI to observe. Live results land
 * in typhoonListLiveData first. handleHisData later reads that value, drops history rows that
 * duplicate a live typhoon, merges the rest, sorts them newest first and marks date group headers.
 * Selection goes through selectCurrentHisTyphoon and removeTyphoon, which keep currentSelectList
 * to selected rows and signal additions and removals through separate LiveData. Map markers are
 * resolved back to typhoons and drawn paths through the id-keyed maps.
 */
package com.alnenor.container.typhoon.viewmodel

import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.util.AppConstants
import app.resource.ResourceHelper
import app.typhoon.TyphoonHistoryItem
import app.typhoon.TyphoonListItem
import app.typhoon.TyphoonState
import overlay.TyphoonMarkerInfo
import dao.AppStatusDao
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.typhoon.HisTyphoonDetailEntity
import com.alnenor.entity.weather.hasRainDescription
import com.alnenor.entity.weather.hasRainWithinTwelveHours
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import com.alnenor.thread.DrawTyphoonThreadV2
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class TyphoonViewModel : ViewModel() {

    /**
     * Created on first access only.
     */
    private val appStatusDao: AppStatusDao by lazy {
        AppStatusDao()
    }

    // 地图上生成的台风跟踪路线，每个台风id和对应的路线经纬度数据
    val typhoonPathMap = HashMap<String, TyphoonMarkerInfo>()

    // 台风跟踪路线绘制线程
    val typhoonThreadMap = HashMap<String, DrawTyphoonThreadV2>()
    /**
     * Concurrent map whose values getTyphoon scans; it is never looked up by key here.
     */
    val typhoonMap = ConcurrentHashMap<String, Typhoon>()
    /**
     * Forecast model id per typhoon id, written by updateChooseModel.
     */
    var currentModel = HashMap<String, Int>()
    var selectPoint = HashMap<String, TyphoonPoint?>()
    val selectTyphoonPointLiveData = MutableLiveData<TyphoonState?>()

    // 当前点的marker信息
    var lastClickTyphoonMarker: Marker? = null
    var selectTyphoonFromMap = MutableLiveData<String?>()

    // 展示出来的轨迹
    var currentDisplayData: List<TyphoonListItem>? = null

    var selectTyphoonId: String? = null

    var selectPosition = 0

    /**
     * Replaced by the weather data's tzshift in initLayer whenever current weather data exists.
     */
    var effectiveTimeShift: Long = 28800L

    // 来源 list还是map.
    var fromPage: String? = null

    val selectTyphoonFromViewPager = MutableLiveData<Pair<String, TyphoonPoint>?>()


    val selectPointFromMap = MutableLiveData<TyphoonPoint?>()

    /**
     * Full merged row list from the last handleHisData run; the year filters and
     * requestTyphoonHistoryById read from it.
     */
    var cacheTyphoonList: List<TyphoonHistoryItem>? = null

    val showEmptyTyphoon = MutableLiveData<Boolean>(false)

    //台风
    val typhoonListLiveData = MutableLiveData<List<Typhoon>?>()

    /**
     * Raw entities from the last successful history fetch, kept so userInfoChange can rebuild rows
     * without a new request.
     */
    var hisTyphoons: List<HisTyphoonDetailEntity>? = null
    /**
     * Every post here puts true as the first element; failed or empty fetches set the whole value
     * to null.
     */
    val typhoonHisList = MutableLiveData<Pair<Boolean, List<TyphoonHistoryItem>?>>()

    val typhoonError = MutableLiveData<Boolean>(false)
    val showChooseTyphoonModel = MutableLiveData<Boolean>(false)
    val showChooseTyphoonPathLiveData = MutableLiveData<Boolean?>()
    /**
     * No replay and one buffer slot, so tryEmit never suspends; with no collector attached the
     * value is dropped.
     */
    val layer = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)
    val showHistoryMenu = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)


    /**
     * Picks the default map layer from current weather, flagZero when rain is reported and flagOne
     * otherwise, then emits 0 on layer.
     */
    fun initLayer() {
        val currentWeatherData =
            ForecastDataRepo.getInstance().currentWeatherData

        // The non-short-circuit or runs both checks; a missing value counts as no rain.
        val hasRain =
            currentWeatherData?.result?.realtime?.hasRainDescription()
                .orFalse() or
                    currentWeatherData?.result?.hasRainWithinTwelveHours()
                        .orFalse()
        val currentTime = System.currentTimeMillis() / 1000

        MapDataService.getInstance().apply {
            if (hasRain) {
                defaultLayer = AppConstants.flagZero
            } else {
                defaultLayer = AppConstants.flagOne
            }
        }
        // 这里直接触发
        layer.tryEmit(0)
        currentWeatherData?.let {
            effectiveTimeShift = it.tzshift
        }
    }


    /**
     * Compares the string form of the marker's attached object with each typhoon id; returns null
     * when the marker carries no object or no typhoon matches.
     */
    fun getTyphoon(marker: Marker): Typhoon? {
        for ((_, value) in typhoonMap) {
            if (marker.getObject() != null && TextUtils.equals(
                    value.id,
                    marker.getObject().toString()
                )
            ) {
                return value
            }
        }
        return null
    }

    /**
     * Looks up the drawn path by typhoon id; null for a null typhoon or an id that typhoonPathMap
     * lacks.
     */
    fun getTyphoonPath(typhoon: Typhoon?): TyphoonMarkerInfo? {
        return if (typhoon == null) {
            null
        } else if (typhoonPathMap.containsKey(typhoon.id)) {
            typhoonPathMap[typhoon.id.orEmpty()]
        } else {
            null
        }
    }

    /**
     * Only markers whose object is a TyphoonPoint resolve, keyed by that point's id; any other
     * object, or none, gives null.
     */
    fun getTyphoonPathFromMarker(marker: Marker): TyphoonMarkerInfo? {
        return if (marker.`object` == null) {
            null
        } else if (marker.`object` !is TyphoonPoint) {
            null
        } else if (typhoonPathMap.containsKey((marker.`object` as TyphoonPoint).id)) {
            typhoonPathMap[(marker.`object` as TyphoonPoint).id]
        } else {
            null
        }
    }



    /**
     * Splits an id into year text and sequence number: "202305" gives ("2023", 5). Any other
     * length keeps the first four characters with -1, so "2023" gives ("2023", -1). An id shorter
     * than four characters, or a six-character id with a non-numeric tail, throws inside
     * runCatching and yields null.
     */
    fun parseTyphoonId(id: String): Pair<String, Int>? {
        return runCatching {
            if (id.length != 6) {
                id.substring(0, 4) to -1
            } else {
                id.substring(0, 4) to id.substring(4).toInt()
            }
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }


    // 台风的model名字
    val modelName: Map<Int, String?> = mapOf(
        1 to ResourceHelper.getString(R.string.typhoon_model_cn),
        2 to ResourceHelper.getString(R.string.typhoon_model_hk),
        3 to ResourceHelper.getString(R.string.typhoon_model_us),
        4 to ResourceHelper.getString(R.string.typhoon_model_jp),
        5 to ResourceHelper.getString(R.string.typhoon_model_tw)
    )

    /**
     * Rows the user has picked; each update path here filters it down to selected rows before
     * adding.
     */
    var currentSelectList = MutableLiveData<List<TyphoonHistoryItem>?>()

    var addHisTyphoon = MutableLiveData<TyphoonHistoryItem>()
    var addLiveTyphoon = MutableLiveData<Typhoon>()

    var addHisTyphoonDetail = MutableLiveData<TyphoonHistoryItem>()

    // 查询台风历史的时候，缓存下来
    val cacheTyphoon = mutableMapOf<String, Typhoon>()

    /**
     * Clears the flag on rows with the same typhoon id and copies the item's typhoon onto them. It
     * then publishes the removed id before shrinking currentSelectList, so observers see the
     * removal ahead of the list change.
     */
    fun removeTyphoon(item: TyphoonListItem?) {
        // 取消台风的同时，把列表中对应项的标记位也修改。
        currentSelectList.value?.forEach {
            if (it.typhoonId == item?.typhoonId) {
                it.selected = false
                it.typhoon = item?.typhoon
            }
        }
        currentRemoveTyphoon.value = item?.typhoonId
        currentSelectList.value = currentSelectList.value?.filter {
            it.selected
        }
    }

    //请求历史台风
    fun requestTyphoonHistory(model: TyphoonHistoryItem) {
        // cacheTyphoon is keyed by the id of the typhoon the server returned. A hit publishes
        // synchronously and skips the network.
        val b = cacheTyphoon.containsKey(model.historyDetail?.id.orEmpty())
        if (b) {
            model.typhoon = cacheTyphoon[model.historyDetail?.id.orEmpty()]
            addHisTyphoonDetail.value = model
            return
        }
        viewModelScope.launch {
            val result = connect {
                RestDataSource.starPluckerApiService.requestHisTyphoon(
                    model.historyDetail?.id.orEmpty()
                )
            }
            // A success with a null result publishes nothing.
            if (result is ApiResult.Success) {
                result.value?.result?.let {
                    cacheTyphoon[it.id.orEmpty()] = it
                    model.typhoon = it
                    addHisTyphoonDetail.value = model
                }
            }
            // On failure the model is still published, with its typhoon unchanged, so observers
            // always get an answer.
            if (result is ApiResult.Failure) {
                addHisTyphoonDetail.value = model
            }

        }

    }

    /**
     * Only ids present in cacheTyphoonList are requested; other ids are ignored.
     */
    fun requestTyphoonHistoryById(id: String?) {
        cacheTyphoonList?.firstOrNull { it.typhoonId == id }?.let {
            requestTyphoonHistory(it)
        }

    }

    var selectYear = MutableLiveData<Int>()

    /**
     * Year 0 means no filter, so the whole cached list is posted.
     */
    fun selectAllYear() {
        selectYear.value = 0
        typhoonHisList.postValue(true to cacheTyphoonList)
    }

    //选中当前列表
    fun selectCurrentHisTyphoon(model: TyphoonHistoryItem): Boolean {
        // Toggles a row and returns its new selected state, or false when the limit blocks the
        // selection. Only selected history rows count toward the limit.
        val selectCount = currentSelectList.value?.count {
            it.selected && it.history
        }.orZero()

        // The limit is one without VIP or SVIP and three with either. For example, a plain user
        // with one history typhoon selected who taps a second one gets the toast and false.
        val maxCount = if (!UserManager.getInstance().isSvip && !UserManager.getInstance()
                .isVip
        ) {
            1
        } else {
            3
        }
        // Deselecting drops the row by history id and returns false.
        return if (model.selected) {
            model.selected = false
            currentRemoveTyphoon.value = model.historyDetail?.id.orEmpty()
            currentSelectList.value = currentSelectList.value?.filter {
                it.selected && it.historyDetail?.id != model.historyDetail?.id
            }

            model.selected
        } else {
            if (selectCount >= maxCount && model.history) {
                ToastUtils2.show(ResourceHelper.getString(R.string.typhoon_his_count_full))
                return false
            }
            model.selected = true
            // A null currentSelectList stays null, so in that case the model is not added.
            currentSelectList.value = currentSelectList.value?.filter {
                it.selected
            }?.plus(model)

            if (model.history) {
                addHisTyphoon.value = model
            } else {
                // A live typhoon already on display is not emitted again; the method still returns
                // true.
                val current = currentDisplayData?.firstOrNull {
                    it.typhoonId == model.typhoonId
                }

                if (current != null) {
                    return model.selected
                }
                val typhoon = typhoonListLiveData.value?.firstOrNull {
                    it.id == model.typhoonId
                }
                typhoon?.let {
                    addLiveTyphoon.value = it
                }

            }
            model.selected
        }
    }

    /**
     * Carries the id most recently deselected or removed.
     */
    var currentRemoveTyphoon = MutableLiveData<String?>()

    /**
     * Posts the cached rows whose year text parses to year; the full list stays in
     * cacheTyphoonList.
     */
    fun selectYear(year: Int) {
        selectYear.value = year
        val cacheData = cacheTyphoonList?.filter {
            it.year.parseInt() == year
        }
        typhoonHisList.postValue(true to cacheData)
    }

    // model变更flow
    val modelChangeFlow = MutableSharedFlow<Pair<String, Int>>()

    // 更多台风，选择的model更新
    fun updateChooseModel(typhoonId: String, model: Int) {
        // Records the choice before emitting, so readers of currentModel already see it.
        // modelChangeFlow has no buffer, so emit waits for collectors inside the launched
        // coroutine instead of in the caller.
        currentModel[typhoonId] = model
        viewModelScope.launch {
            modelChangeFlow.emit(typhoonId to model)
        }

    }


    /**
     * Builds the rows on Dispatchers.Default, merges them with live typhoons, posts the list, then
     * updates year filter and selection on the main thread.
     */
    private suspend fun handleHisData(typhoons: List<HisTyphoonDetailEntity>) {
        withContext(Dispatchers.Default) {

            // Each row gets year and number from parseTyphoonId, and month and day from startTime
            // read as seconds in GMT+08:00. A row is selected when currentDisplayData holds the
            // same typhoon id; when currentDisplayData is null, the flag is left as built.
            var results = typhoons.map {
                val entity = TyphoonHistoryItem(historyDetail = it)
                val result = parseTyphoonId(it.id ?: "")
                result?.let {
                    entity.year = it.first
                    entity.number = it.second
                }
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getTimeZone("GMT+08:00")
                calendar.timeInMillis = TimeUnit.SECONDS.toMillis(it.startTime.orZero())
                entity.month = calendar.get(Calendar.MONTH) + 1
                entity.history = true
                entity.day = calendar.get(Calendar.DAY_OF_MONTH)

                currentDisplayData?.indexOfFirst {
                    entity.typhoonId == it.typhoonId
                }?.let {
                    if (it >= 0) {
                        entity.selected = true
                    } else {
                        entity.selected = false
                    }
                }

                entity
            }.toMutableList()
            // 这里直接获取，应该已经更新完了。
            val liveDetails =
                (typhoonListLiveData.value ?: emptyList()).adapterToTyphoonHisDetailModel()

            // Collects live typhoon ids so history rows with those ids are dropped and the live
            // rows appended instead. liveDetails comes from typhoonListLiveData, so it reflects
            // the last requestTyphoon success.
            val typhoons = liveDetails.let {
                val indexLog = mutableListOf<String?>()
                it.forEach {
                    indexLog.add(it.typhoonId)
                }
                indexLog
            }.toSet()

            results.removeAll {
                typhoons.contains(it.typhoonId)
            }

            results.addAll(liveDetails)

            // Sorts ascending by history startTime; the reverse below puts the newest first.
            if (results.size > 1) {
                results.sortWith { entityThis, entityLast ->
                    (entityThis.historyDetail?.startTime.orZero()
                        .compareTo(entityLast.historyDetail?.startTime.orZero()))
                }
            }

            // 倒序后按年份和日期标记分组头
            var lastYear: String? = null
            var lastMonth = -1
            var lastDay = -1
            // reverse() works in place, so the map walks the rows newest first. For example, rows
            // dated 2023-09-01, 2023-09-01 and 2022-09-01 get headers on the first and third, and
            // yearChanged is true on those two as well.
            var results2 = results.also {
                results.reverse()
            }.map {
                val yearChanged = it.year != lastYear
                val monthDayChanged = (it.month != lastMonth || it.day != lastDay)
                it.yearChanged = yearChanged
                it.showHeader = yearChanged || monthDayChanged
                if (yearChanged) {
                    lastYear = it.year
                }
                if (monthDayChanged) {
                    lastMonth = it.month
                    lastDay = it.day
                }
                it
            }

            // The last row always gets a bottom divider; any other row gets one when the next row
            // starts a header.
            results = results2.mapIndexed { index, entity ->
                entity.showBottomDivider =
                    if (index == results2.size - 1) {
                        true
                    } else {
                        results2.getOrNull(index + 1)?.showHeader ?: false
                    }
                entity
            }.toMutableList()


            // Rows still marked selected become the new currentSelectList.
            val selectData = mutableListOf<TyphoonHistoryItem>()
            results?.filter {
                it.selected
            }?.let {
                selectData.addAll(it)
            }


            // The cache is stored before posting, so filters called from observers already see the
            // new list.
            this@TyphoonViewModel.cacheTyphoonList = results
            typhoonHisList.postValue(true to results)
            withContext(Dispatchers.Main) {
                // Re-applying an active year filter posts the filtered list after the full one, so
                // the screen ends on the filtered view.
                if (selectYear.value.orZero() > 0) {
                    selectYear(selectYear.value.orZero())
                }
                currentSelectList.value = selectData
            }
        }
    }

    /**
     * Same buffer rules as the emit in initLayer.
     */
    fun changeLayer(type: Int) {
        layer.tryEmit(type)
    }

    /**
     * A failure, or a success without a list, sets typhoonHisList to null; a list is stored in
     * hisTyphoons and then processed.
     */
    fun getHisTyphoon() {
        viewModelScope.launch {
            val connect = connect {
                RestDataSource.starPluckerApiService.getTyphoonHistoryList()
            }
            if (connect is ApiResult.Success) {
                connect.value?.typhoons?.let {
                    hisTyphoons = it
                    handleHisData(it)
                } ?: let {
                    typhoonHisList.value = null
                }

            }
            if (connect is ApiResult.Failure) {
                typhoonHisList.value = null
            }
        }
    }

    fun requestTyphoon(latLon: LatLng) {
        viewModelScope.launch {
            val mockTyphoon = false
            val result = connect {
                if (mockTyphoon) {
                    RestDataSource.starPluckerApiService.requestTyphoonFake(
                        latLon.latitude.toString(), latLon.longitude.toString()
                    )
                } else {
                    RestDataSource.starPluckerApiService.requestTyphoon(
                        latLon.latitude.toString(), latLon.longitude.toString()
                    )
                }
            }

            if (result is ApiResult.Success) {
                // Sorts nearest first by distance. A success with a null result leaves every field
                // unchanged.
                result.value?.result?.sortedWith { p1, p2 ->
                    compareValues(p1.distance, p2.distance)
                }?.let {

                    val results = mutableListOf<Typhoon>()
                    results.addAll(it)
                    // The live list is set first because the conversion on the next line, and any
                    // later handleHisData call, read typhoonListLiveData.value.
                    typhoonListLiveData.value = results
                    val currentSelectList = typhoonListLiveData.value.adapterToTyphoonHisDetailModel()
                    // Replaces the selection with one row per live typhoon, each flagged selected
                    // only when currentDisplayData holds that typhoon.
                    this@TyphoonViewModel.currentSelectList.value = currentSelectList
                }
            }
            if (result is ApiResult.Failure) {
                // Only the error flag is set; the previous live list stays in place.
                typhoonError.value = true
            }
        }
    }

    // 实时台风转换成列表展示用的数据
    private fun List<Typhoon>?.adapterToTyphoonHisDetailModel(): List<TyphoonHistoryItem> {
        // Maps live typhoons to list rows, and a null list to an empty one. Selection matches
        // against the typhoon id of each displayed item.
        return this?.map {
            val entity = TyphoonHistoryItem()
            entity.history = false
            currentDisplayData?.let { displayData ->
                entity.selected = displayData.indexOfFirst { s ->
                    it.id == s.typhoon?.id
                } >= 0
            }
            val id = it.id ?: ""
            val result = parseTyphoonId(id)
            result?.let {
                entity.year = it.first
                entity.number = it.second
            }
            // Month and day come from the last history point's time, read as seconds in GMT+08:00.
            val lastTime = it.historyPoints.last().timeInSec
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT+08:00")
            calendar.timeInMillis = TimeUnit.SECONDS.toMillis(lastTime!!)
            entity.month = calendar.get(Calendar.MONTH) + 1
            entity.day = calendar.get(Calendar.DAY_OF_MONTH)
            // Built from the live typhoon's names and id, with -1 and the last point time as the
            // first two arguments.
            entity.historyDetail = HisTyphoonDetailEntity(
                -1, lastTime, it.enName.orEmpty(), it.name.orEmpty(), it.id.orEmpty()
            )
            entity


        } ?: emptyList()
    }




    /**
     * Rebuilds rows from the stored entities when there are any; otherwise fetches them first.
     */
    fun userInfoChange(first: Boolean) {
        viewModelScope.launch {
            hisTyphoons?.let {
                handleHisData(it)
            } ?: getHisTyphoon()
        }
    }

    /**
     * Static lookups between a path source, its model id and the agency name string.
     */
    companion object {
        /** The forecast model id of a path source, as the timeline uses it. */
        fun getSourceLevel(source: String): Int = TyphoonModelType.fromSource(source)

        /** The agency name of a model id; "" for an unknown id. */
        fun getSourceName(level: Int): String = when (level) {
            // Ids 1 to 5 give the same strings as the modelName map.
            1 -> ResourceHelper.getString(R.string.typhoon_model_cn)
            2 -> ResourceHelper.getString(R.string.typhoon_model_hk)
            3 -> ResourceHelper.getString(R.string.typhoon_model_us)
            4 -> ResourceHelper.getString(R.string.typhoon_model_jp)
            5 -> ResourceHelper.getString(R.string.typhoon_model_tw)
            else -> ""
        }
    }
}

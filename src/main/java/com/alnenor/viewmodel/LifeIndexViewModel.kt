/*
 * Loads life-index columns, sun times, glow forecasts and per-index details through repository
 * calls launched in viewModelScope, and publishes them through LiveData for the UI. Two mediators
 * merge sunData, glowData and lifeIndexDetailData: one emits on every change, the other only after
 * all three sources have emitted at least once. Helper methods fill a LifeIndex's description and
 * three-day list from LifeIndexInnerData, derive photography text from tomorrow's sun times and
 * glow data, and build the traffic-restriction entry from a CityLimitEntity. Results land in
 * LiveData or in the repository's lifeIndexCache, followed by a main-thread callback.
 */
package com.alnenor.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.interpolation.SunTimeEventUtils
import app.resource.ResourceHelper
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.LifeIndex
import com.alnenor.bean.lifeindex.LifeIndexActivityModel
import com.alnenor.bean.lifeindex.LifeIndexDesc
import com.alnenor.bean.lifeindex.LifeIndexInnerData
import com.alnenor.entity.CityLimitEntity
import com.alnenor.entity.LifeIndexColumn
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.SunWithGlowCombinedResult
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.parseDouble
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.LocationClient
import com.alnenor.utils.GsonUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class LifeIndexViewModel(application: Application) : AndroidViewModel(application) {
    
    val lifeIndexColumns = MutableLiveData<List<LifeIndexColumn>>()
    /**
     * Set to true when the request fails or returns no modules, and to false only after columns
     * were posted.
     */
    val lifeIndexColumnsError = MutableLiveData<Boolean>()
    val sunData = MutableLiveData<SunTimeEntity>()
    val glowData = MutableLiveData<PhotoMapLjEntity>()
    
    /**
     * Emits a new pair every time either source changes, so the side that has not arrived yet is
     * still null and observers must accept a null sun or glow.
     */
    val combinedSunGlowData = MediatorLiveData<SunWithGlowCombinedResult>().apply {
        // These locals are captured by both source lambdas and keep the latest value of each
        // source for the mediator's lifetime.
        var sun: SunTimeEntity? = null
        var glow: PhotoMapLjEntity? = null
        
        addSource(sunData) { newValue ->
            sun = newValue
            value = SunWithGlowCombinedResult(sun, glow)
        }
        
        addSource(glowData) { newValue ->
            glow = newValue
            value = SunWithGlowCombinedResult(sun, glow)
        }
    }
    
    val lifeIndexDetailData = MutableLiveData<LifeIndex>()
    
    /**
     * Only these two index ids have an activity id; any other id yields an empty activity id.
     */
    private val ids = mapOf(
        "DressingIndex" to "F10",
        "AnglingIndex" to "F11",
    )
    
    /**
     * Nothing is emitted until all three sources have fired at least once. For example, if sun
     * arrives and then glow, there is no output until detail arrives; after that, every further
     * update from any source emits again.
     */
    val combinedLifeIndexData = MediatorLiveData<SunWithGlowCombinedResult>().apply {
        // 添加三个数据源
        var sun: SunTimeEntity? = null
        var glow: PhotoMapLjEntity? = null
        var detail: LifeIndex? = null
        var sunLoaded = false
        var glowLoaded = false
        var detailLoaded = false
        
        // 三个数据源都返回过数据后才合并结果
        addSource(sunData) { newValue ->
            sun = newValue
            // The loaded flags are set even when the posted value is null, so a null result still
            // counts as having arrived.
            sunLoaded = true
            if (detailLoaded && glowLoaded) {
                value = SunWithGlowCombinedResult(sun, glow, detail)
            }
        }
        
        addSource(glowData) { newValue ->
            glow = newValue
            glowLoaded = true
            if (detailLoaded && sunLoaded) {
                value = SunWithGlowCombinedResult(sun, glow, detail)
            }
        }
        
        addSource(lifeIndexDetailData) { newValue ->
            detailLoaded = true
            detail = newValue
            if (glowLoaded && sunLoaded) {
                value = SunWithGlowCombinedResult(sun, glow, detail)
            }
        }
    }
    
    /**
     * A copy-on-write list lets readers iterate a stable snapshot while other code adds or
     * replaces elements.
     */
    var lifeIndexData = CopyOnWriteArrayList<LifeIndex>()
    
    /**
     * 获取生活指数活动配置
     */
    fun getLifeIndexActivityConfig(indexId: String, callBack: (LifeIndexActivityModel) -> Unit) {
        // An unknown indexId still triggers the config load, just with an empty activity id.
        val activityId = ids.getOrDefault(indexId, "")
        viewModelScope.launch {
            loadLifeIndexActivityConfig(activityId, indexId, callBack)
        }
    }
    
    fun getLifeIndexColumns() {
        // Runs on Main because the LiveData values below are assigned with setValue, which
        // requires the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            when (val result = LifeIndexDataRepo.instance.getLifeIndexList()) {
                is HttpResult.Success -> {
                    val modules = result.value.data
                    // Null or empty data is reported as an error rather than posted as an empty
                    // column list.
                    if (modules.isNullOrEmpty()) {
                        lifeIndexColumnsError.value = true
                    } else {
                        // Modules with null or empty indexes are dropped. In a kept module only
                        // indexes whose type the repository can map to a name survive, and if none
                        // survive the column is still added with a null list. Example: types [a,
                        // b] with only a known gives a column with [a].
                        lifeIndexColumns.value = modules.mapNotNull { module ->
                            module.indexes?.takeIf { it.isNotEmpty() }?.let { indexes ->
                                LifeIndexColumn(
                                    module.name,  // 模块名称
                                    indexes.filter { 
                                        LifeIndexDataRepo.getNameById(it.type) != null 
                                    }.takeIf { it.isNotEmpty() }
                                )
                            }
                        }.toList()
                        lifeIndexColumnsError.value = false
                    }
                }
                
                is HttpResult.ThrowableProvider -> {
                    // Other result variants leave both LiveData values unchanged.
                    lifeIndexColumnsError.value = true
                }
                else -> {}
            }
        }
    }
    
    fun getGlowInfo(lat: Double, lng: Double) {
        viewModelScope.launch {
            loadGlowInfo(lat, lng)
        }
    }
    
    fun getLifeIndexData(indexId: String) {
        viewModelScope.launch {
            loadLifeIndexData(indexId)
        }
    }
    
    /**
     * 添加一天的生活指数数据到JSONArray中
     * 
     * @param jsonArray 要添加数据的JSONArray
     * @param descItem 生活指数描述项
     */
    private fun addDayData(jsonArray: JSONArray, descItem: LifeIndexDesc) {
        // When serialization returns null the day is skipped; otherwise the JSON string is
        // reparsed into a JSONObject.
        val jsonStr = GsonUtils.toJson(descItem)
        jsonStr?.let { jsonArray.put(JSONObject(it)) }
    }
    
    /**
     * 创建包含三天数据的JSONArray
     */
    private fun buildThreeDaysData(lifeIndexDataList: List<LifeIndexInnerData>?, index: Int): JSONArray {
        // Day 0 is added when present. Days 1 and 2 are read only when the list has at least three
        // entries, so a two-entry list yields only day 0.
        return JSONArray().apply {
            // 添加第一天数据
            lifeIndexDataList?.getOrNull(0)?.descList?.getOrNull(index)?.let {
                addDayData(this, it)
            }
            
            // 添加后两天数据（如果存在）
            lifeIndexDataList?.takeIf { it.size > 2 }?.let { dataList ->
                val yesterday = dataList.getOrNull(1)?.descList?.getOrNull(index)
                val beforeYesterday = dataList.getOrNull(2)?.descList?.getOrNull(index)
                
                yesterday?.let { addDayData(this, it) }
                beforeYesterday?.let { addDayData(this, it) }
            }
        }
    }
    
    private fun buildThreeDaysDataList(lifeIndexDataList: List<LifeIndexInnerData>?, index: Int, weatherRealTimeInfo: WeatherRealtimeInfo?): List<LifeIndexDesc> {
        return mutableListOf<LifeIndexDesc>().apply {
            // apply mutates the LifeIndexDesc held in lifeIndexDataList itself, so the ultraviolet
            // override is also visible to any other holder of that list.
            lifeIndexDataList?.getOrNull(0)?.descList?.getOrNull(index)?.apply {
                // 紫外线指数优先使用实时数据
                if (type == LifeIndexDataRepo.getIdByName("UltravioletIndex")) {
                    description = weatherRealTimeInfo?.lifeIndex?.ultraviolet?.desc ?: description
                }
                add(this)
            }
            
            // The size check guarantees that indices 1 and 2 exist before get is called.
            lifeIndexDataList?.takeIf { it.size > 2 }?.run {
                get(1)?.descList?.getOrNull(index)?.apply {
                    add(this)
                }
                get(2)?.descList?.getOrNull(index)?.apply {
                    add(this)
                }
            }
        }
    }
    
    /**
     * 在LifeIndexDesc列表中查找类型匹配的项
     */
    private fun findMatchingIndexItem(list: List<LifeIndexDesc>, typeIndex: Int): LifeIndexDesc? {
        // Returns the first entry of that type, or null when no entry has it.
        return list.firstOrNull { it.type == typeIndex }
    }
    
    fun getPhotoIndex(lat: Double, lng: Double) {
        viewModelScope.launch {
            // The package-qualified name targets the top-level getPhotoIndex, passing this view
            // model, rather than this member.
            com.alnenor.viewmodel.getPhotoIndex(lat, lng, this@LifeIndexViewModel)
        }
    }
    
    /**
     * 处理单个生活指数项的逻辑
     * 
     * @param data 生活指数数据项
     * @param descList 生活指数描述列表
     * @param lifeIndexDataList 完整的生活指数数据列表
     * @param weatherRealTimeInfo 实时天气信息
     */
    fun processSingleLifeIndex(
        data: LifeIndex,
        descList: List<LifeIndexDesc>,
        lifeIndexDataList: List<LifeIndexInnerData>?,
        weatherRealTimeInfo: WeatherRealtimeInfo?
    ) {
        try {
            // 查找匹配的项
            val indexOfFirst = findMatchingIndexItem(descList, LifeIndexDataRepo.getIdByName(data.id))
            indexOfFirst?.let { indexDesc ->
                // 匹配项在列表中的位置
                val index = descList.indexOf(indexDesc)
                if (data.id == "UltravioletIndex") {
                    // For ultraviolet the realtime description takes priority and the forecast
                    // description is only the fallback.
                    data.desc = weatherRealTimeInfo?.lifeIndex?.ultraviolet?.desc ?: indexDesc.description
                } else {
                    data.desc = indexDesc.description
                }
                data.threeDaysList = buildThreeDaysDataList(lifeIndexDataList, index, weatherRealTimeInfo)
            }
        } catch (e: Exception) {
            // Any exception is only printed, and data keeps whatever fields were assigned before
            // it was thrown.
            e.printStackTrace()
        }
    }

    /**
     * 计算摄影指数文案
     */
    private fun getPhotoIndexText(sunTime: SunTimeEntity? = null, glowInfo: PhotoMapLjEntity? = null): String {
        // Index 1 of days is taken as tomorrow; without it the no-data string is returned
        // unchanged.
        val tomorrowSunTime = sunTime?.days?.getOrNull(1)
        val wd = ForecastDataRepo.getInstance().getWeatherData(LocationClient.getInstance().locationDescription)
        // The glow argument wins; otherwise the repository's glow info for the current location
        // description is used.
        val tomorrow = glowInfo ?: ForecastDataRepo.getInstance().getGlowInfo(LocationClient.getInstance().locationDescription)
        var photoIndex = ResourceHelper.getString(R.string.photo_index_no_data)
        tomorrowSunTime?.let {
            val (glowMorningFlag, glowEveningFlag) = SunTimeEventUtils.glowFlags(it)
            val (morningGlowIndex, eveningGlowIndex) = SunTimeEventUtils.glowLevels(wd, it)
            
            // If both flags are set the morning level is used. With neither set, the value falls
            // back to 4, which the later check treats as excluding the glow-specific texts.
            val glowIndex = if (glowMorningFlag || glowEveningFlag) {
                if (glowMorningFlag) morningGlowIndex else eveningGlowIndex
            } else {
                4
            }
            
            val weatherCloudIndex = SunTimeEventUtils.buildPhotoIndex(0, wd, it, tomorrow)
            // Glow texts are chosen only when firstValue is 4, glowIndex is not 4 and isSecondFlag
            // is false. Example: morning flag with level 2 gives light_index_morning_2, while a
            // level outside 1 to 3 gives no-data. In every other case the style text of the cloud
            // result is used.
            photoIndex = if (weatherCloudIndex.first.firstValue == 4 && glowIndex != 4 && !weatherCloudIndex.first.isSecondFlag) {
                when {
                    glowMorningFlag && glowIndex == 1 -> ResourceHelper.getString(R.string.light_index_morning_1)
                    glowMorningFlag && glowIndex == 2 -> ResourceHelper.getString(R.string.light_index_morning_2)
                    glowMorningFlag && glowIndex == 3 -> ResourceHelper.getString(R.string.light_index_morning_3)
                    glowEveningFlag && glowIndex == 1 -> ResourceHelper.getString(R.string.light_index_night_1)
                    glowEveningFlag && glowIndex == 2 -> ResourceHelper.getString(R.string.light_index_night_2)
                    glowEveningFlag && glowIndex == 3 -> ResourceHelper.getString(R.string.light_index_night_3)
                    else -> ResourceHelper.getString(R.string.photo_index_no_data)
                }
            } else {
                SunTimeEventUtils.photoIndexStyle(weatherCloudIndex.first).text
            }
        }
        return photoIndex
    }
    
    fun updatePhotoIndex(sun: SunTimeEntity, glow: PhotoMapLjEntity, lonLat: String, callBack: () -> Unit) {
        // Runs on IO because the text is built from repository reads; the callback is switched
        // back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            val photoIndexText = getPhotoIndexText(sun, glow)
            val existingData = ForecastDataRepo.getInstance().lifeIndexCache[lonLat]
            // The cached entry is mutated in place. If lonLat has no cache or no PhotographyIndex
            // item, nothing changes, but the callback still runs.
            existingData?.find { it.id == "PhotographyIndex" }?.desc = photoIndexText
            withContext(Dispatchers.Main) {
                callBack()
            }
        }
    }


    /**
     * 处理限行指数，生成三天数据列表并添加到LifeIndex对象
     *
     * @param lifeIndex 要处理的 LifeIndex 对象
     * @param cityLimitEntity 限行实体
     * @param yesterdayLifeIndex 提供三天描述的相关指数
     */
    internal fun processLimitData(
        lifeIndex: LifeIndex,
        cityLimitEntity: CityLimitEntity?,
        yesterdayLifeIndex: LifeIndex?,
    ) {
        // 第一天的数据处理
        val todayLimitDetail = cityLimitEntity?.result?.firstOrNull()?.limits?.firstOrNull()
        // Missing limit data gives an empty code, which falls through to the else branch and sets
        // an empty description.
        val todayLimitNumber = todayLimitDetail?.limitNumber.orEmpty()
        
        // 根据限行编码转换为文本
        when {
            // The four known codes map to full strings, and any other code is shown verbatim.
            TextUtils.equals(todayLimitNumber, "W") -> lifeIndex.desc = ResourceHelper.getString(R.string.traffic_restriction_none_full)
            TextUtils.equals(todayLimitNumber, "S") -> lifeIndex.desc = ResourceHelper.getString(R.string.traffic_restriction_odd_full)
            TextUtils.equals(todayLimitNumber, "D") -> lifeIndex.desc = ResourceHelper.getString(R.string.traffic_restriction_even_full)
            TextUtils.equals(todayLimitNumber, "N") -> lifeIndex.desc = ResourceHelper.getString(R.string.traffic_restriction_no_full)
            else -> lifeIndex.desc = todayLimitNumber
        }
        
        // 处理限行指数三天数据
        val limitThreeDaysData = mutableListOf<LifeIndexDesc>().apply {
            // 第二天限行数据
            val yesterdayLimitDetail = cityLimitEntity?.result?.getOrNull(1)?.limits?.firstOrNull()
            // 第三天限行数据
            val beforeYesterdayLimitDetail = cityLimitEntity?.result?.getOrNull(2)?.limits?.firstOrNull()
            
            // 相关指数三天的描述
            val yesterdayPMIndexDesc = yesterdayLifeIndex?.threeDaysList?.getOrNull(0)?.value
            // Each day pairs result[i] of the limit data with threeDaysList[i].value of the
            // related index, each position independently falling back to null.
            val beforeYesterdayPMIndexDesc = yesterdayLifeIndex?.threeDaysList?.getOrNull(1)?.value
            val twoDaysAgoPMIndexDesc = yesterdayLifeIndex?.threeDaysList?.getOrNull(2)?.value
            
            // 处理第一天的数据
            add(
                LifeIndexDesc(
                    value = todayLimitNumber,
                    description = yesterdayPMIndexDesc,
                    type = -1,
                    index = -1,
                    limitDetail = todayLimitDetail
                )
            )
            
            // 处理第二天的数据
            add(
                LifeIndexDesc(
                    value = yesterdayLimitDetail?.limitNumber ?: "",
                    description = beforeYesterdayPMIndexDesc,
                    type = -1,
                    index = -1,
                    limitDetail = yesterdayLimitDetail
                )
            )
            
            // 处理第三天的数据
            add(
                LifeIndexDesc(
                    value = beforeYesterdayLimitDetail?.limitNumber ?: "",
                    description = twoDaysAgoPMIndexDesc,
                    type = -1,
                    index = -1,
                    limitDetail = beforeYesterdayLimitDetail
                )
            )
        }
        
        // Always three entries, even without limit data, in which case they carry empty values and
        // null details; any previous threeDaysList is replaced.
        lifeIndex.threeDaysList = limitThreeDaysData
    }
    
    suspend fun getCardLimitData(citycode: String, carNo: String): CityLimitEntity? {
        var data: CityLimitEntity? = null
        // Any non-success result from connect leads to a null return.
        val result = connect {
            fetchCardLimit(citycode, carNo)
        }
        if (result is ApiResult.Success) {
            data = result.value
        }
        return data
    }
    
    fun toLatLng(lonLat: String): LatLng {
        // Expects "lon,lat", and trailing empty pieces are dropped. Example: "116.4,39.9" gives
        // LatLng(39.9, 116.4), while input that does not split into exactly two parts gives
        // LatLng(0.0, 0.0).
        val loc = lonLat.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var lon = 0.0
        var lat = 0.0
        if (loc.size == 2) {
            lon = parseDouble(loc[0])
            lat = parseDouble(loc[1])
        }
        return LatLng(lat, lon)
    }
    
    fun isLimitIndex(indexId: String?): Boolean {
        // TextUtils.equals accepts null, so a null id returns false.
        return TextUtils.equals(indexId, "limit")
    }
    
}

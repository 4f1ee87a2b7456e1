/*
 * Keeps the catalogue of life indexes: numeric type ids mapped to index names and back, a fixed
 * default order of names, and the user's saved order, stored as one comma-joined string in
 * PreferenceStore under "LIFE_INDEX_LIST". Index columns fetched by getLifeIndexList can be passed
 * to updateIndexList, which rebuilds the saved order, while syncIndexNames slots newly added
 * default names into an older saved order. applyIndexStyle then gives each named LifeIndex its
 * title and icon. The id lookups go through the lazily built singleton, and every list operation
 * splits on "," and joins back.
 */
package com.alnenor.repo

import app.AppInitializer
import com.alnenor.bean.LifeIndex
import com.alnenor.entity.BaseListResp
import com.alnenor.entity.LifeIndexColumn
import com.alnenor.huawei.R
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.network.retrofit.RetrofitManager
import com.alnenor.util.PreferenceStore
import app.common.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resource.ResourceHelper
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The private constructor leaves the lazy instance below as the only way to get an object.
 */
class LifeIndexDataRepo private constructor() {
    /**
     * Ids missing here (4, 8, 13, 17, 19, 22, 24, 27, 28) make getNameById return null, so
     * updateIndexList drops server entries of those types; 0 and 29 appear only in this map.
     */
    val idToName = mapOf(
        1 to "AirConditionerIndex",
        2 to "AllergyIndex",
        3 to "AnglingIndex",
        5 to "BoatingIndex",
        6 to "CarWashingIndex",
        7 to "ColdRiskIndex",
        9 to "DatingIndex",
        10 to "DressingIndex",
        11 to "DrinkingIndex",
        12 to "DryingIndex",
        14 to "HeatstrokeIndex",
        15 to "KiteIndex",
        16 to "MakeUpIndex",
        18 to "MorningExerciseIndex",
        20 to "RainGearIndex",
        21 to "RoadConditionIndex",
        23 to "SportIndex",
        25 to "TravelIndex",
        26 to "UltravioletIndex",
        29 to "limit",
        30 to "StreetStallIndex",
        31 to "TakeoutIndex",
        32 to "CyclingIndex",
        33 to "HotPotIndex",
        34 to "PhotographyIndex",
        35 to "MildewIndex",
        0 to "Calendar"
    )

    /**
     * "limit" and "Calendar" have no entry here, so getIdByName returns -1 for them and
     * getIndexIds leaves them out.
     */
    val nameToId = mapOf(
        "AirConditionerIndex" to 1,
        "AllergyIndex" to 2,
        "AnglingIndex" to 3,
        "AQIIndex" to 4,
        "BoatingIndex" to 5,
        "CarWashingIndex" to 6,
        "ColdRiskIndex" to 7,
        "ComfortIndex" to 8,
        "DatingIndex" to 9,
        "DressingIndex" to 10,
        "DrinkingIndex" to 11,
        "DryingIndex" to 12,
        "HairdressingIndex" to 13,
        "HeatstrokeIndex" to 14,
        "KiteIndex" to 15,
        "MakeUpIndex" to 16,
        "MoodIndex" to 17,
        "MorningExerciseIndex" to 18,
        "NightLifeIndex" to 19,
        "RainGearIndex" to 20,
        "RoadConditionIndex" to 21,
        "ShoppingIndex" to 22,
        "SportIndex" to 23,
        "TrafficIndex" to 24,
        "TravelIndex" to 25,
        "UltravioletIndex" to 26,
        "WashClothesIndex" to 27,
        "WindColdIndex" to 28,
        "StreetStallIndex" to 30,
        "TakeoutIndex" to 31,
        "CyclingIndex" to 32,
        "HotPotIndex" to 33,
        "PhotographyIndex" to 34,
        "MildewIndex" to 35,
    )

    companion object {
        const val CALENDAR_URL = "https://h5.weather.example/calender"
        // Default display order of 27 names; a name's position here is the slot it gets when it is
        // inserted into a saved list that lacks it.
        private val INDEX_NAMES = listOf(
            "AnglingIndex", "DressingIndex", "PhotographyIndex", "CyclingIndex", "UltravioletIndex",
            "MildewIndex", "SportIndex", "Calendar", "KiteIndex", "TravelIndex", "MakeUpIndex",
            "BoatingIndex", "DryingIndex", "RainGearIndex", "CarWashingIndex", "MorningExerciseIndex",
            "AirConditionerIndex", "HeatstrokeIndex", "ColdRiskIndex", "DatingIndex", "AllergyIndex",
            "limit", "DrinkingIndex", "RoadConditionIndex", "StreetStallIndex", "TakeoutIndex", "HotPotIndex"
        ).joinToString(",")

        // A null name and an unknown name both give -1, e.g. "AQIIndex" gives 4 but "limit" gives
        // -1.
        fun getIdByName(name: String?): Int = name?.let { instance.nameToId[it] } ?: -1

        fun getNameById(id: Int): String? = instance.idToName[id]

        // Maps the four one-letter codes to short localized labels; any other input comes back
        // unchanged, so "3" returns "3".
        fun getLimitName(limitNumber: String): String {
            return when (limitNumber) {
                "D" -> ResourceHelper.getString(R.string.traffic_restriction_even)
                "S" -> ResourceHelper.getString(R.string.traffic_restriction_odd)
                "W" -> ResourceHelper.getString(R.string.traffic_restriction_none)
                "N" -> ResourceHelper.getString(R.string.traffic_restriction_no)
                else -> limitNumber
            }
        }

        // Same four codes as getLimitName, but resolved to the full-length strings; other input is
        // returned as is.
        fun getLimitFullName(limitNumber:String):String{
            return when (limitNumber) {
                "D" -> ResourceHelper.getString(R.string.traffic_restriction_even_full)
                "S" -> ResourceHelper.getString(R.string.traffic_restriction_odd_full)
                "W" -> ResourceHelper.getString(R.string.traffic_restriction_none_full)
                "N" -> ResourceHelper.getString(R.string.traffic_restriction_no_full)
                else -> limitNumber
            }
        }

        // The first access from any thread builds the single object under a lock; getIdByName and
        // getNameById trigger it.
        val instance: LifeIndexDataRepo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LifeIndexDataRepo()
        }

        val indexNames get() = INDEX_NAMES


        // Keeps saveIndex exactly as given and appends each name of newIndex that is absent from
        // the old list, in newIndex order, e.g. "A,B" merged with "B,C" gives "A,B,C".
        fun mergeIndexNames(saveIndex: String, newIndex: String): String {
            val oldIndexes = saveIndex.split(",")
            val newIndexes = newIndex.split(",")
            val mergedIndexes = StringBuilder()
            mergedIndexes.append(saveIndex)
            // 遍历新指数列表
            for (newIndex in newIndexes) {
                // 检查新指数是否在旧指数列表中
                if (!oldIndexes.contains(newIndex)) {
                    // 如果新指数不在旧指数列表中，则将其添加到合并后的指数列表中
                    if (!mergedIndexes.endsWith(",")) mergedIndexes.append(",")
                    mergedIndexes.append(newIndex)
                }
            }
            return mergedIndexes.toString()
        }


        // Only adds names: entries present in the saved list but absent from the defaults are
        // kept, and the saved order of existing entries is never changed.
        fun syncIndexNames() {
            // Any exception, such as an insertion position beyond the current list size, is caught
            // and printed, and since the write comes last the stored value then stays as it was.
            try {
                // With nothing stored yet the default string comes back, which equals indexNames
                // and skips the write.
                val localIndex = PreferenceStore.getInstance().get("LIFE_INDEX_LIST", indexNames)
                if (localIndex != indexNames) {
                    val localIndexList = localIndex.split(",").toMutableList()
                    var remoteIndexList = indexNames.split(",").toMutableList()

                    // 从新版本列表中找出不在旧版本列表中的元素
                    val diffIndexs = remoteIndexList.filter { it !in localIndexList }

                    diffIndexs.forEach {
                        // Names are inserted at their default positions in default order, so
                        // earlier inserts shift later ones; e.g. saved
                        // "DressingIndex,AnglingIndex" gets "PhotographyIndex" inserted at
                        // position 2.
                        val index = remoteIndexList.indexOf(it)
                        if (index >= 0) {
                            localIndexList.add(index, it)
                        }
                    }
                    val newListString = localIndexList.joinToString(",")
                    PreferenceStore.getInstance().put("LIFE_INDEX_LIST", newListString)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Builds the comma-joined ids of the default names in default order, e.g.
        // "3,10,34,32,26,..." with Calendar and limit skipped as -1.
        fun getIndexIds(): String {
            val ids = StringBuilder()
            INDEX_NAMES.split(",".toRegex()).dropLastWhile { it.isEmpty() }.forEach {
                getIdByName(it).takeIf { index -> index != -1 }?.let {
                    ids.append(it)
                    ids.append(",")
                }
            }
            // Drops the trailing comma; INDEX_NAMES holds names that have ids, so the builder is
            // not empty here.
            return ids.substring(0, ids.length - 1)
        }

        // Rebuilds the saved order from the server columns: named types in column order first,
        // then each missing default name inserted at its default position; a null argument yields
        // the plain default order.
        fun updateIndexList(indexes: List<LifeIndexColumn>?) {
            val lifeIndexList = mutableListOf<String>()
            if (indexes != null) {
                for (indexColumn in indexes) {
                    // A column whose index list is non-null but empty ends the method with nothing
                    // stored; a column with a null list is just skipped.
                    if (indexColumn.indexes != null && indexColumn.indexes?.isEmpty() == true) {
                        return
                    } else {
                        indexColumn.indexes?.forEach {
                            val indexName = getNameById(it.type)
                            // Unknown types give null and are skipped; a type repeated by the
                            // server is added once per occurrence.
                            if (indexName.isNullOrEmpty().not()) {
                                lifeIndexList.add(indexName!!)
                            }
                        }
                    }
                }
            }
            // 未返回的默认指数按默认位置插入
            indexNames.split(",").forEachIndexed { index, name ->
                if (name !in lifeIndexList) {
                    // Example: server returns only SportIndex; AnglingIndex goes in at 0 and
                    // DressingIndex at 1, pushing SportIndex to 2, and so on down the default
                    // list.
                    lifeIndexList.add(index, name)
                }
            }
            val indexListString = lifeIndexList.joinToString(",")
            // Overwrites whatever order was saved before, so earlier user arrangement is replaced
            // by the server-derived one.
            PreferenceStore.getInstance().put("LIFE_INDEX_LIST", indexListString)
        }



        // Sets title and imageid by matching lifeIndex.id; each of the 27 default names has a
        // branch, some titles read from string resources and others set as literals, and an
        // unmatched id leaves the object unchanged.
        fun applyIndexStyle(lifeIndex: LifeIndex){
            when (lifeIndex.id) {
                "TakeoutIndex" -> {
                    lifeIndex.title = "送外卖"
                    lifeIndex.imageid = R.drawable.icon_life_index_take_out_new
                }
                "ColdRiskIndex" -> {
                    lifeIndex.title = AppInitializer.context.getString(R.string.cold)
                    lifeIndex.imageid = R.drawable.cold_icon_new
                }
                "MakeUpIndex" -> {
                    lifeIndex.title = "化妆"
                    lifeIndex.imageid = R.drawable.icon_life_index_makeup_new
                }
                "AllergyIndex" -> {
                    lifeIndex.title = "过敏"
                    lifeIndex.imageid = R.drawable.life_index_allergy_new
                }
                "HeatstrokeIndex" -> {
                    lifeIndex.title = "中暑"
                    lifeIndex.imageid = R.drawable.life_index_heatstrole_new
                }
                "KiteIndex" -> {
                    lifeIndex.title = "放风筝"
                    lifeIndex.imageid = R.drawable.icon_life_index_kite_new
                }
                "MildewIndex" -> {
                    lifeIndex.title = "霉变"
                    lifeIndex.imageid = R.drawable.icon_life_index_mildew_new
                }
                "AnglingIndex" -> {
                    lifeIndex.title = "钓鱼"
                    lifeIndex.imageid = R.drawable.life_index_angling_new
                }
                "DrinkingIndex" -> {
                    lifeIndex.title = "啤酒"
                    lifeIndex.imageid = R.drawable.life_index_drink_new
                }
                "StreetStallIndex" -> {
                    lifeIndex.title = "摆摊"
                    lifeIndex.imageid = R.drawable.icon_life_index_stall_new
                }
                "MorningExerciseIndex" -> {
                    lifeIndex.title = "晨练"
                    lifeIndex.imageid = R.drawable.icon_life_index_morningexercise_new
                }
                "UltravioletIndex" -> {
                    lifeIndex.title = (AppInitializer.context.getString(R.string.real_ultraviolet))
                    lifeIndex.imageid = R.drawable.ultraviolet_rays_icon_new
                }
                "DressingIndex" -> {
                    lifeIndex.title = (AppInitializer.context.getString(R.string.dressing))
                    lifeIndex.imageid = R.drawable.clothing_icon_new
                }
                "PhotographyIndex" -> {
                    lifeIndex.title = "摄影"
                    lifeIndex.imageid = R.drawable.icon_life_index_photo_new
                }
                "Calendar" ->{
                    lifeIndex.title = (ResourceHelper.getString(R.string.life_index_calendar))
                    lifeIndex.imageid = R.drawable.icon_life_index_cal_new
                }
                "limit" ->{
                    lifeIndex.title = (AppInitializer.context.getString(R.string.traffic_restriction_limit))
                    lifeIndex.imageid = R.drawable.life_index_limit_new
                }
                "HotPotIndex" ->{
                    lifeIndex.title = "火锅"
                    lifeIndex.imageid = R.drawable.icon_life_index_hotpot_new
                }
                "RoadConditionIndex" ->{
                    lifeIndex.title = "路况"
                    lifeIndex.imageid = R.drawable.life_index_road_condition_new
                }
                "RainGearIndex" ->{
                    lifeIndex.title = "雨具"
                    lifeIndex.imageid = R.drawable.life_index_rain_gear_new
                }
                "TravelIndex" ->{
                    lifeIndex.title = "旅游"
                    lifeIndex.imageid = R.drawable.life_index_travel_new
                }
                "BoatingIndex" ->{
                    lifeIndex.title = "划船"
                    lifeIndex.imageid = R.drawable.icon_life_index_boating_new
                }
                "DatingIndex" ->{
                    lifeIndex.title = "约会"
                    lifeIndex.imageid = R.drawable.life_index_dating_new
                }
                "CarWashingIndex" ->{
                    lifeIndex.title = AppInitializer.context.getString(R.string.car_warshing)
                    lifeIndex.imageid = R.drawable.car_wash_icon_new
                }
                "AirConditionerIndex" ->{
                    lifeIndex.title = "空调"
                    lifeIndex.imageid = R.drawable.life_index_airconditioner_new
                }
                "CyclingIndex" ->{
                    lifeIndex.title = "骑行"
                    lifeIndex.imageid = R.drawable.icon_life_index_ride_new
                }
                "DryingIndex" ->{
                    lifeIndex.title = "晾晒"
                    lifeIndex.imageid = R.drawable.life_index_drying_new
                }
                "SportIndex" ->{
                    lifeIndex.title = "运动"
                    lifeIndex.imageid = R.drawable.life_index_sport_new
                }
            }
        }
    }

    /**
     * Runs the request on the IO dispatcher, creating the Retrofit service on each call and using
     * the interface's default URL.
     */
    suspend fun getLifeIndexList(): HttpResult<out BaseListResp<LifeIndexColumn>>? = withContext(Dispatchers.IO) {
        RetrofitManager.createService(LifeIndexApi::class.java).getLifeIndexList()
    }


    interface LifeIndexApi {
        @GET
        suspend fun getLifeIndexList(@Url url: String = UrlConfig.LIFE_INDEX_LIST_API()): HttpResult<BaseListResp<LifeIndexColumn>>
    }
}

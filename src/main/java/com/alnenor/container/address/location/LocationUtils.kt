/*
 * Keeps a list of saved locations in a Room table and moves older entries from shared preferences
 * into that table. Each lookup goes through loadLocations, which runs the move first whenever
 * preference index 0 still holds a string. addLocation and saveLocation find existing rows by
 * near-equal coordinates through MapUtils.isNearlyEqual. All database calls use the lazily created
 * LocationDao and are skipped when it is null.
 */
package com.alnenor.container.address.location

import android.content.Context
import android.text.TextUtils
import com.alnenor.database.room.LocationDao
import com.alnenor.database.room.LocationDaoDataBase
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationResult
import com.alnenor.extension.orZero
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationAddressUtil
import com.alnenor.utils.MapUtils
import com.alnenor.util.AppConstants

object LocationUtils {

    // 最大保存定位个数
    const val MAX_SAVED_LOCATIONS = 10

    /**
     * Created on first access; a null DAO turns every database step below into a no-op.
     */
    private val locationDao = lazy<LocationDao?> {
        LocationDaoDataBase.getInstance().locationDao()
    }

    /**
     * Calls loadLocations, so a lookup can also run the preference move. Returns the first saved
     * entry near the given coordinates, or null when none matches.
     */
    fun findLocation(context: Context, latitude: Double, longtitude: Double): LocationResult? {
        return loadLocations(context).firstOrNull {
            MapUtils.isNearlyEqual(
                it.latitude,
                it.longtitude,
                latitude,
                longtitude
            )
        }
    }

    // 加载已保存的位置数据
    fun loadLocations(context: Context): List<LocationResult> {
        val sharedPreferences = AppUtils.getCloudSp(context)
        val string = sharedPreferences.getString(AppConstants.hPrefix + 0, null)
        val locations = arrayListOf<LocationResult>()
        // Migration only starts when index 0 has text; a store that begins at a later index is
        // read from the database alone.
        if (string != null && string.isNotEmpty()) { // 本地存在旧数据
            // 清除上一次缓存
            getLocationDao()?.deleteAll()
            // Reads indices 0 through 10 inclusive. Each entry is a comma list in this order:
            // latitude, longitude, location, district, skycon, temperature, update time, hourly
            // weather.
            for (index in 0..10) {
                val s = sharedPreferences.getString(AppConstants.hPrefix + index, null)
                if (!TextUtils.isEmpty(s)) {
                    val subStrings = s?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                    if (!subStrings.isNullOrEmpty()) {
                        val location = LocationResult()
                        // If a field fails to parse, or the list is shorter than eight fields, the
                        // fields set before that point are kept and the record is still inserted
                        // below.
                        try {
                            location.isFavorite = true// 旧的缓存的定位都是收藏的定位
                            location.latitude = subStrings[0].toDouble()
                            location.longtitude = subStrings[1].toDouble()
                            location.location = subStrings[2]
                            location.detail = LocationAddressUtil.formatDistrict(subStrings[3])
                            location.skycon = subStrings[4]
                            location.temperature = subStrings[5].toInt()
                            location.updateTime = subStrings[6].toLong()
                            location.hourWeather = subStrings[7]
                            location.index = index
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        location
                            .run {
                                // Each migrated key is set to null, so the next load takes the
                                // else branch.
                                val oldSharedPreferences =
                                    sharedPreferences.edit().putString(AppConstants.hPrefix + index, null)
                                oldSharedPreferences.apply()
                                getLocationDao()?.insert(location)
                            }
                    }
                }
            }
            getLocationDao()?.getAll()?.run {
                locations.addAll(
                    this
                )
            }
        } else {
            // Rows read without a migration get type 4.
            getLocationDao()?.getAll()?.run {
                forEach {
                    it.type = 4
                }
                locations.addAll(this)
            }
        }
        return locations
    }

    /**
     * Despite the name, this deletes a row. When the id is missing, it takes the id of the first
     * stored row near the same coordinates; with no match the id stays null.
     */
    fun saveLocation(locationResult: LocationResult) {
        if (locationResult.id == null) {
            val oldResult = getLocationDao()?.getAll()
                ?.firstOrNull {
                    MapUtils.isNearlyEqual(
                        it.latitude, it.longtitude, locationResult.latitude, locationResult.longtitude
                    )
                }
            locationResult.id = oldResult?.id
        }
        getLocationDao()?.delete(locationResult)
    }

    /**
     * 保存定位
     */
    @Synchronized
    fun addLocation(context: Context, location: CLocation?, toFirst: Boolean) {
        if (location == null) return
        // Commas are replaced with spaces, keeping the detail text free of the comma separator
        // used in the older preference format.
        location.detail?.run {
            if (contains(",")) {
                location.detail = this.replace(",", " ")
            }
        }

        // 先获取旧的数据 判断当前保存的定位是否存在，如果存在就在原数据的基础上修改
        val allOldReuslts = getLocationDao()?.getAll()

        val oldResultV2 = allOldReuslts?.firstOrNull {
            MapUtils.isNearlyEqual(
                it.latitude,
                it.longtitude,
                location.latLng?.latitude.orZero(),
                location.latLng?.longitude.orZero()
            )
        }

        val newLocation = LocationResult.fromCLocation(location)
        // A nearby match keeps its id, so the insert targets the existing row. The method returns
        // only when insert gives a non-null result; otherwise it goes on to the cap check and
        // inserts again.
        if (oldResultV2 != null) {
            newLocation.id = oldResultV2.id
            if (getLocationDao()?.insert(newLocation) != null) {
                return
            }
        }
        // 判断数据库中的条目是否达到上限，达到上限就删除最早的一条定位信息
        if (allOldReuslts?.size.orZero() >= MAX_SAVED_LOCATIONS && allOldReuslts != null) {
            allOldReuslts.lastOrNull()?.run {
                getLocationDao()?.delete(this)
            }
        }
        getLocationDao()?.insert(newLocation)
    }

    fun getLocationDao(): LocationDao? = locationDao.value

    fun clearLocations() {
        getLocationDao()?.run {
            deleteAll()
        }
    }

    // 存储weather到db
    fun insertLocation(context: Context, location: LocationResult) {
        // Updates an existing row; the context is not used.
        getLocationDao()?.update(location)
    }

}

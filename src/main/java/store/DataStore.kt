/*
 * Keeps the last fetched weather as one row of the weather_info table: saveWeather writes that row
 * and loadWeather reads it back, or returns null before any save. Both go through db, which makes
 * sure the tables exist before each use.
 */
package store

import android.content.ContentValues
import com.alnenor.entity.DBWeather
import com.alnenor.util.CaiyunDatabaseHelper

/** The last fetched weather, kept in the weather_info table of the app database (one row). */
class DataStore {
    private val db get() = CaiyunDatabaseHelper.getInstance().apply { ensureTables() }

    fun saveWeather(lonlat: String, weatherInfo: String) {
        val values = ContentValues().apply {
            put("info_id", ROW_ID)
            put("lonlat", lonlat)
            put("weather_info", weatherInfo)
            put("update_time", System.currentTimeMillis())
        }
        // SQLite's insert-or-replace: a new row that conflicts on a unique column replaces the old
        // row instead of failing.
        db.writableDatabase.replace("weather_info", null, values)
    }

    fun loadWeather(): DBWeather? =
        db.readableDatabase.query(
            "weather_info", arrayOf("lonlat", "weather_info", "update_time"), "info_id = ?", arrayOf(ROW_ID),
            null, null, null
        ).use { c ->
            if (!c.moveToFirst()) null else DBWeather().apply {
                // Column indexes follow the projection order: 0 lonlat, 1 weather_info, 2
                // update_time.
                lonlat = c.getString(0)
                weatherInfo = c.getString(1)
                updateTime = c.getLong(2)
            }
        }

    private companion object {
        const val ROW_ID = "current"
    }
}

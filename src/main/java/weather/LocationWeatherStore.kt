/*
 * An in-memory cache of realtime skycon and temperature per coordinate pair, held by the enum's
 * single instance; entries older than CacheManager's request time read as missing. The map is
 * concurrent, so threads can put and read entries without extra locking.
 */
package weather

import com.alnenor.cache.CacheManager
import com.alnenor.entity.LocationResult
import java.util.concurrent.ConcurrentHashMap

/** Realtime weather (skycon, temperature) last fetched per place, fresh for CacheManager's request time. */
enum class LocationWeatherStore {
    Instance;

    class Weather(val skycon: String, val temperature: Int, val time: Long = System.currentTimeMillis())

    private val weathers = ConcurrentHashMap<String, Weather>()

    /**
     * Keys use the doubles' text, so 30.25 and 30.250000001 are different places, and 0.0 differs
     * from -0.0.
     */
    private fun key(latitude: Double, longitude: Double) = "$latitude,$longitude"

    /** A place with coordinates can have its weather requested. */
    fun isValid(location: LocationResult): Boolean = location.latitude != 0.0 || location.longtitude != 0.0

    fun getWeather(latitude: Double, longitude: Double): Weather? =
        weathers[key(latitude, longitude)]?.takeIf {
            // A stale entry stays in the map; it only reads as null until putWeather overwrites
            // it.
            System.currentTimeMillis() - it.time <= CacheManager.getInstance().getRequestTime()
        }

    fun putWeather(latitude: Double, longitude: Double, skycon: String, temperature: Int) {
        weathers[key(latitude, longitude)] = Weather(skycon, temperature)
    }

    fun saveWeather(location: LocationResult, skycon: String, temperature: Int) =
        putWeather(location.latitude, location.longtitude, skycon, temperature)
}

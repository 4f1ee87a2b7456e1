/*
 * Holds a parsed weather response and turns it into the data a weather widget shows, and can write
 * itself to and read itself from a Parcel. The constructor's init block calls validateResult, so
 * result is cleared whenever status is not "ok", including for objects rebuilt from a Parcel.
 * buildWidgetData falls back to an error entry in that case. Otherwise it fills the widget data
 * from the realtime fields and calls buildDailyWidgetData and buildHourlyWidgetData for the two
 * forecast lists. Both lists read result and tzshift, and the hourly one also uses the shared
 * top-level dateFormat.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ResourceUtil
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherDataInfo(
    /** The weather lookup status; the result is only kept when it is "ok".  */
    val status: String?,

    @SerializedName("api_version")
    val apiVersion: String?,

    @SerializedName("api_status")
    val apiStatus: String?,

    val lang: String?,

    val unit: String?,

    /** TimeZone offset in seconds (GMT+08 would be 8*60*60).  */
    val tzshift: Long = 0,

    val timezone: String?,

    @SerializedName("server_time")
    val serverTime: Long,

    val location: CopyOnWriteArrayList<Double>?,

    val cncast: Boolean = false,

    /** The weather information for this request.  */
    var result: WeatherResultInfo? = null
) : Parcelable {
    val weatherResult: WeatherResultInfo? get() = result
    val tzOffset: Long get() = tzshift

    /** The server's digest of the data; unchanged data keeps the same md5. Not parcelled. */
    val md5: String? = null

    /**
     * Runs for every construction path, so callers never see a result paired with a non-"ok"
     * status.
     */
    init {
        validateResult()
    }

    fun buildWidgetData(): WeatherWidgetDataInfo {
        val info = result
        // The status match ignores case, so "OK" passes, while a null status fails and gives the
        // error entry.
        return if (!"ok".equals(status, ignoreCase = true) || info == null) {
            WeatherWidgetDataInfo(
                cncast,
                ResourceUtil.getString(R.string.request_server_error),
                "CLEAR",
                0,
                0,
                0,
                0,
                0.0,
                null,
                null
            )
        } else {
            WeatherWidgetDataInfo(
                cncast,
                info.forecastKeypoint,
                info.realtime?.skycon,
                WeatherUtil.toDisplayTemperature(info.realtime?.temperature.orZero()),
                info.realtime?.airQuality?.aqi?.chn.orZero(),
                (info.realtime?.humidity.orZero() * 100).toInt(),
                info.realtime?.wind?.direction.orZero().toInt(),
                info.realtime?.wind?.speed.orZero(),
                buildDailyWidgetData(),
                buildHourlyWidgetData()
            )
        }
    }

    /**
     * Returns up to five entries for the hours after the current local hour; any exception gives
     * an empty list.
     */
    fun buildHourlyWidgetData(): CopyOnWriteArrayList<WidgetDataHourly> {
        try {
            val temperatures = result?.hourly?.temperature
            val sky = result?.hourly?.skycon
            val gmt = TimeZone.getTimeZone("GMT+00:00")
            // dateFormat is a shared top-level object, so its time zone is set to GMT here before
            // any parse below uses it.
            dateFormat.timeZone = gmt
            val tz = Calendar.getInstance(gmt)
            var now = tzshift
            // Fall back to GMT+08 when no offset is given
            if (now == 0L) now = (8 * 60 * 60).toLong()
            // The calendar is in GMT but shifted by the offset, so its fields read as local
            // wall-clock time: tzshift 28800 adds 28,800,000 ms. These fields are compared with
            // the datetime strings, which are also parsed as GMT.
            tz.timeInMillis = System.currentTimeMillis() + now * 1000
            // Find the entry for the current local hour
            var index = 0
            // If no entry matches the current hour, index stays 0 and the list starts at entry 1.
            if (temperatures != null) {
                for (i in temperatures.indices) {
                    val result = dateFormat.parse(temperatures[i].datetime)
                    val c = Calendar.getInstance(gmt)
                    c.time = result
                    if (c[Calendar.YEAR] == tz[Calendar.YEAR] &&
                        c[Calendar.DAY_OF_MONTH] == tz[Calendar.DAY_OF_MONTH] &&
                        c[Calendar.MONTH] == tz[Calendar.MONTH] &&
                        c[Calendar.HOUR_OF_DAY] == tz[Calendar.HOUR_OF_DAY]
                    ) {
                        index = i
                        break
                    }
                }
            }
            val result = CopyOnWriteArrayList<WidgetDataHourly>()
            // The upper bound comes from the skycon list while the loop body indexes both lists.
            // For index 3 and 20 skycon entries, i runs from 4 to 8, which gives five entries.
            // With only 6 skycon entries, i runs from 4 to 5.
            for (i in index + 1 until (index + 6).coerceAtMost(sky?.size ?: 0)) {
                val dateTime = temperatures?.get(i)?.datetime
                val temperature =
                    WeatherUtil.toDisplayTemperature(temperatures?.get(i)?.value.orZero()).toString() + "°"
                val skycon = sky?.get(i)?.value
                result.add(WidgetDataHourly(temperature, skycon, dateTime))
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return CopyOnWriteArrayList()
    }

    fun buildDailyWidgetData(): CopyOnWriteArrayList<WidgetDataDaily> {
        val temperatures = result?.daily?.temperature
        val skycons = result?.daily?.skycon
        val result = CopyOnWriteArrayList<WidgetDataDaily>()

        // Needs at least five daily temperatures. It then adds one entry per skycon item and
        // indexes temperatures at the same position.
        if (temperatures != null && temperatures.size >= 5) {
            val end = skycons?.size ?: 0
            for (f in 0 until end) {
                val date = temperatures[f].date
                val minString = WeatherUtil.toDisplayTemperature(
                    temperatures[f].min
                ).toString() + "°"
                val maxString = WeatherUtil.toDisplayTemperature(
                    temperatures[f].max
                ).toString() + "°"
                val skycon = skycons?.get(f)?.value
                result.add(WidgetDataDaily(maxString, minString, skycon, date))
            }
        }

        return result
    }

    fun validateResult() {
        // A null status also clears result.
        result = if (!"ok".equals(status, ignoreCase = true)) null else result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(apiVersion)
        out.writeString(apiStatus)
        out.writeString(lang)
        out.writeString(unit)
        out.writeLong(tzshift)
        out.writeString(timezone)
        out.writeLong(serverTime)
        out.writeSerializable(location)
        out.writeInt(if (cncast) 1 else 0)
        // The presence flag is written before result so createFromParcel can read it in the same
        // order. Every field must keep the order that createFromParcel reads. md5 is not written.
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            result!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDataInfo> = object : Parcelable.Creator<WeatherDataInfo> {

            override fun createFromParcel(parcel: Parcel): WeatherDataInfo {
                return WeatherDataInfo(
                    status = parcel.readString(),
                    apiVersion = parcel.readString(),
                    apiStatus = parcel.readString(),
                    lang = parcel.readString(),
                    unit = parcel.readString(),
                    tzshift = parcel.readLong(),
                    timezone = parcel.readString(),
                    serverTime = parcel.readLong(),
                    location = parcel.readSerializable() as CopyOnWriteArrayList<Double>?,
                    cncast = parcel.readInt() != 0,
                    result = if (parcel.readInt() == 0) null else WeatherResultInfo.CREATOR.createFromParcel(
                        parcel
                    )

                )
            }

            override fun newArray(size: Int): Array<WeatherDataInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

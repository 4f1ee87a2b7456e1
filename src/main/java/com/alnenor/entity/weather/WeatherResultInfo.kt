/*
 * Holds one weather result made of optional realtime, minutely, hourly, daily and alert parts,
 * plus primary and a forecast keypoint that Gson fills from the JSON key "forecast_keypoint".
 * writeToParcel and the Parcel constructor must keep the same field order: each optional part is a
 * 0/1 flag followed by that part's own data. refreshAll tidies loaded data across parts. It copies
 * daily astro entries into hourly, hands the keypoint to minutely, and asks daily to merge its sky
 * conditions.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.bean.weather.WeatherAlertV2
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.annotations.SerializedName

data class WeatherResultInfo(
    val realtime: WeatherRealtimeInfo? = null,
    val minutely: WeatherMinutelyInfo? = null,
    val hourly: WeatherHourlyInfo? = null,
    val daily: WeatherDailyInfo? = null,
    var alert: WeatherAlertV2? = null,
    val primary: Int,
    @field:SerializedName(value = "forecast_keypoint")
    val forecastKeypoint: String?
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes. A flag of 0 means the part was null and no
     * bytes follow; any other flag lets that part's CREATOR read its own data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                WeatherRealtimeInfo.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                WeatherMinutelyInfo.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                WeatherHourlyInfo.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                WeatherDailyInfo.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                WeatherAlertV2.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Read-only aliases that return the same objects as realtime and hourly.
     */
    val realtimeInfo: WeatherRealtimeInfo? get() = realtime
    val hourlyInfo: WeatherHourlyInfo? get() = hourly

    /**
     * 刷新预报相关预报字段
     */
    fun refreshAll() {
        syncAstrosToHourly()
        pushKeypointToMinutely()
        refreshDaily()
    }


    /**
     * 把 Daily astros 赋予 hourly的astro
     */
    fun syncAstrosToHourly() {
        // If daily or its astro list is null, nothing changes and hourly keeps its old astro.
        val list = daily?.astro
        list?.apply {
            if (null == hourly?.astro) {
                // With no list on hourly yet, a new CopyOnWriteArrayList is filled, so hourly
                // never holds daily's list object itself.
                hourly?.astro = CopyOnWriteArrayList<DailyAstrosInfo>().apply {
                    addAll(list)
                }
            } else {
                hourly?.apply {
                    astro?.apply {
                        // An existing list is emptied and refilled in place, so holders of
                        // hourly.astro see the new entries.
                        clear()
                        addAll(list)
                    }
                }
            }
        }
    }

    /**
     * 刷新 daily 的预报数据
     */
    fun refreshDaily() {
        daily?.mergeSkyCons()
    }

    /**
     * 将 keypoint 交给 minutely
     */
    fun pushKeypointToMinutely() {
        // Overwrites the minutely keypoint even when forecastKeypoint is null; does nothing when
        // minutely is null.
        minutely?.forecastKeypoint = forecastKeypoint
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (realtime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            realtime.writeToParcel(parcel, flags)
        }
        if (minutely == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minutely.writeToParcel(parcel, flags)
        }
        if (hourly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hourly.writeToParcel(parcel, flags)
        }
        if (daily == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            daily.writeToParcel(parcel, flags)
        }
        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alert?.writeToParcel(parcel, flags)
        }
        // primary and forecastKeypoint carry no presence flag; writeString stores null itself, so
        // readString can return null.
        parcel.writeInt(primary)
        parcel.writeString(forecastKeypoint)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<WeatherResultInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherResultInfo {
            return WeatherResultInfo(parcel)
        }

        override fun newArray(size: Int): Array<WeatherResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the admins, the currently active alerts and the nearby alerts as three nullable lists, and
 * moves them through an Android Parcel. writeToParcel writes each list in turn as a presence flag
 * (0 for null, 1 otherwise), then its size, then each element. createFromParcel reads the three
 * groups back in the same order, so both sides must change together.
 */
package com.alnenor.bean.weather

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/*
 * 告警信息
 */
class WeatherAlertV2(
    //  当前生效告警的Admin
    val admins: List<Admin>?,
    // 当前生效的告警
    var alerts: List<WeatherAlertContent>?,
    //  附近的告警
    val nearby: List<WeatherAlertContent>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag and no size, so null and empty stay distinct: null
        // sends 0, and an empty list sends 1 then 0.
        if (admins == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(admins.size)
            for (admin in admins) {
                admin.writeToParcel(parcel, flags)
            }
        }
        if (alerts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // alerts is a var, so it is not smart-cast after the null check and needs !! here.
            parcel.writeInt(alerts!!.size)
            for (weatherAlertContent in alerts!!) {
                weatherAlertContent.writeToParcel(parcel, flags)
            }
        }
        if (nearby == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nearby.size)
            for (weatherAlertContent in nearby) {
                weatherAlertContent.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherAlertV2> = object : Parcelable.Creator<WeatherAlertV2> {
            override fun createFromParcel(parcel: Parcel): WeatherAlertV2 {
                var admins: MutableList<Admin>? = null
                // Each flag read here must line up with the flag written for this list, or every
                // later read is shifted.
                if (parcel.readInt() == 0) {
                    admins = null
                } else {
                    val size = parcel.readInt()
                    admins = ArrayList(size)
                    for (i in 0 until size) {
                        // Each element must consume exactly what its own writeToParcel wrote, so
                        // that the next list starts reading at the right place.
                        admins.add(parcelableCreator<Admin>().createFromParcel(parcel))
                    }
                }
                var alerts: MutableList<WeatherAlertContent>? = null
                if (parcel.readInt() == 0) {
                    alerts = null
                } else {
                    val size = parcel.readInt()
                    alerts = ArrayList<WeatherAlertContent>(size)
                    for (i in 0 until size) {
                        alerts.add(WeatherAlertContent.CREATOR.createFromParcel(parcel))
                    }
                }
                var nearby: MutableList<WeatherAlertContent>? = null
                // Same layout as above; a 0 flag leaves nearby at its initial null.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    nearby = ArrayList<WeatherAlertContent>(size)
                    for (i in 0 until size) {
                        nearby.add(WeatherAlertContent.CREATOR.createFromParcel(parcel))
                    }
                }
                return WeatherAlertV2(admins, alerts, nearby)
            }

            override fun newArray(size: Int): Array<WeatherAlertV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}

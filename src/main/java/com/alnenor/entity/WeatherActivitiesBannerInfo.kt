/*
 * Holds a weather banner's status, list of activities, interval and id, and writes them to a
 * Parcel by hand. writeToParcel and createFromParcel share one fixed layout, in which the activity
 * list is preceded by its length. deepCopy rebuilds the activity and item lists, so the copy's
 * lists can change without touching the source.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep

@Keep
data class WeatherActivitiesBannerInfo(
    var status: String = "",
    var activities: MutableList<WeatherActivitiesBannerItemInfo> = CopyOnWriteArrayList(),
    var interval: Int = 1000,
    var id: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        // The count comes first so the reader knows how many items to read; two activities give
        // status, 2, item, item, interval, id.
        out.writeInt(activities.size)
        activities.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(interval)
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeatherActivitiesBannerInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherActivitiesBannerInfo {
            val status = parcel.readString()
            val activitiesSize = parcel.readInt()
            // Items are rebuilt through the parcelize creator for the item type, into a plain
            // MutableList rather than the CopyOnWriteArrayList default.
            val activities = MutableList(activitiesSize) {
                parcelableCreator<WeatherActivitiesBannerItemInfo>().createFromParcel(parcel)
            }
            val interval = parcel.readInt()
            val id = parcel.readString()
            // The !! on status and id throws if a null string was read. writeToParcel writes these
            // non-null fields, so a parcel it produced never triggers them.
            return WeatherActivitiesBannerInfo(
                status = status!!,
                activities = activities,
                interval = interval,
                id = id!!
            )
        }

        override fun newArray(size: Int): Array<WeatherActivitiesBannerInfo?> {
            return arrayOfNulls(size)
        }
    }

    fun deepCopy(): WeatherActivitiesBannerInfo {
        // Each activity and item is rebuilt with new lists, but field values such as the track
        // beans and carousel are passed as they are, so any mutable objects they point to stay
        // shared.
        val activitiesCopy = activities.map { activityInfo ->
            WeatherActivitiesBannerItemInfo(
                activityInfo.items.map { itemBean ->
                    WeatherActivitiesBannerItemBean(
                        image_dark = itemBean.image_dark,
                        image_light = itemBean.image_light,
                        resDrawable = itemBean.resDrawable,
                        text = itemBean.text,
                        link = itemBean.link,
                        activity_name = itemBean.activity_name,
                        id = itemBean.id,
                        textIsShow = itemBean.textIsShow,
                        tempIsShow = itemBean.tempIsShow,
                        isAlreadyShow = itemBean.isAlreadyShow,
                        lastShowType = itemBean.lastShowType,
                        trackListPicItemBean = itemBean.trackListPicItemBean,
                        trackListMapItemBean = itemBean.trackListMapItemBean,
                        itemType = itemBean.itemType,
                        priority = itemBean.priority
                    )
                }.toMutableList(),
                type = activityInfo.type,
                name = activityInfo.name,
                carousel = activityInfo.carousel
            )
        }
        return WeatherActivitiesBannerInfo(
            status = status.toString(),
            activities = activitiesCopy.toMutableList(),
            interval = interval,
            id = id.toString()
        )
    }
}

package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList
import androidx.annotation.Keep as d_2

@d_2
data class WeatherActivitiesBannerInfo(
    var status: String = "",
    var activities: MutableList<WeatherActivitiesBannerItemInfo> = CopyOnWriteArrayList(),
    var interval: Int = 1000,
    var id: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        // The count goes first so createFromParcel knows how many items follow; an empty list
        // writes just 0.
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
            // Builds exactly activitiesSize items in write order; a count of 0 gives an empty
            // list. The result is an ArrayList, not the CopyOnWriteArrayList the default uses.
            val activities = MutableList(activitiesSize) {
                WeatherActivitiesBannerItemInfo.createFromParcel(parcel)
            }
            val interval = parcel.readInt()
            val id = parcel.readString()
            // The !! on status and id throws if those strings were written as null.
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

    /**
     * New list and item objects let the copy be edited without touching this instance; each bean's
     * field values are passed as is, not copied deeply.
     */
    fun deepCopy(): WeatherActivitiesBannerInfo {
        val activitiesCopy = activities.map { activityInfo ->
            WeatherActivitiesBannerItemInfo(
                activityInfo.itemsValue.map { itemBean ->
                    // the last constructor parameter is left at its default
                    WeatherActivitiesBannerItemBean(
                        imageDarkValue = itemBean.imageDarkValue,
                        imageLightValue = itemBean.imageLightValue,
                        resDrawable = itemBean.resDrawable,
                        text = itemBean.text,
                        linkValue = itemBean.linkValue,
                        activityNameValue = itemBean.activityNameValue,
                        idValue = itemBean.idValue,
                        isTextIsShow = itemBean.isTextIsShow,
                        isTempIsShow = itemBean.isTempIsShow,
                        isAlreadyShow = itemBean.isAlreadyShow,
                        lastShowTypeValue = itemBean.lastShowTypeValue,
                        trackListPicItemBean = itemBean.trackListPicItemBean,
                        trackListMapItemBean = itemBean.trackListMapItemBean,
                        itemTypeName = itemBean.itemTypeName
                    )
                }.toMutableList(),
                typeValue = activityInfo.typeValue,
                nameValue = activityInfo.nameValue,
                carouselValue = activityInfo.carouselValue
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

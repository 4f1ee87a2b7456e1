/*
 * Parcelable group of banner items with a type, name and carousel value.
 */
package com.alnenor.entity

import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.parcelize.Parcelize

/**
 * Items default to a CopyOnWriteArrayList, so iteration works on a snapshot while the list
 * changes; carousel defaults to 3000.
 */
@Parcelize
data class WeatherActivitiesBannerItemInfo(var items: MutableList<WeatherActivitiesBannerItemBean> = CopyOnWriteArrayList(),
                                           var type: String = "",
                                           var name: String = "",
                                           var carousel: Int = 3000) : Parcelable

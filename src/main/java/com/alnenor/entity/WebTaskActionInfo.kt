/*
 * Parcelable holder for a web task's url, title, content and optional ActivitiesTaskBean; type
 * defaults to -1.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WebTaskActionInfo(
    var url: String = "",
    var title: String = "",
    var content: String = "",
    var product: String? = null,
    var type: Int = -1,
    var name: String?,
    var data: ActivitiesTaskBean? = null
) : Parcelable

/*
 * Mutable Parcelable pair of a title and content string.
 */
package com.alnenor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiLanguageEnItem(
    var title:String = "",
    var content:String = ""
) : Parcelable

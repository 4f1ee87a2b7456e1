/*
 * Parcelable title and content strings, shaped like MultiLanguageEnItem.
 */
package com.alnenor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiLanguageHansItem(
    var title:String = "",
    var content:String = ""
) : Parcelable

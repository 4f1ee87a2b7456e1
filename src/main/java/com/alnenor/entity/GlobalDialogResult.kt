/*
 * A Parcelable dialog configuration parsed by Gson: a config mode, optional variants and a default
 * popup list.
 */
package com.alnenor.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalDialogResult(
	@SerializedName("config_mode") val configMode:String?,
	val variants:List<GlobalVariants>? = emptyList(),
	var popups:List<GlobalDialogItem> = emptyList()
): Parcelable

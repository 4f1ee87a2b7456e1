/*
 * A Parcelable variant group parsed by Gson, pairing a group name and a traffic value with its own
 * popups.
 */
package com.alnenor.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalVariants(
	@SerializedName("group_name")  val groupName:String?,
	val traffic:Int,
	var popups:List<GlobalDialogItem> = emptyList()
): Parcelable

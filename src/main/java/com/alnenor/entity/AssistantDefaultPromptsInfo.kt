/*
 * Wraps default assistant prompt items in one Parcelable list, empty by default.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistantDefaultPromptsInfo(
    var data: List<AssistantDefaultPromptsItem> = emptyList()
) : Parcelable

/*
 * Holds an assistant dialogue's messages as one Parcelable list, empty by default.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistantDialogueInfo(
    var messages: List<DialogueItem> = emptyList()
) : Parcelable

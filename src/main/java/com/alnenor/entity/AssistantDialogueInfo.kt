package com.alnenor.entity

import android.os.Parcelable

import td.d_2

/**
 * Defaults to an empty message list when none is supplied.
 */
@d_2
data class AssistantDialogueInfo(
    var messages: List<DialogueItem> = emptyList()
) : Parcelable

package com.alnenor.entity

import android.os.Parcelable

import td.d_2

/**
 * A missing data key leaves an empty list, not null.
 */
@d_2
data class AssistantDefaultPromptsInfo(
    var data: List<AssistantDefaultPromptsItem> = emptyList()
) : Parcelable

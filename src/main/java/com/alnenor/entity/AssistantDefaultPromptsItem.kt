/*
 * One default assistant prompt: a nullable type defaulting to 1, hint text, and two optional
 * metadata objects.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistantDefaultPromptsItem(
    var type: Int? = 1,
    var hint: String = "",
    var default_question_metadata: DefaultQuestionMetaBean? = null,
    var promotion_metadata: PromotionMetaDataBean? = null
) : Parcelable

package com.alnenor.entity

import android.os.Parcelable

import td.d_2

/**
 * Nullable type defaults to 1; either metadata bean may be null.
 */
@d_2
data class AssistantDefaultPromptsItem(
    var type: Int? = 1,
    var hint: String = "",
    var default_question_metadata: DefaultQuestionMetaBean? = null,
    var promotion_metadata: PromotionMetaDataBean? = null
) : Parcelable

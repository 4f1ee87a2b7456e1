/*
 * A LinearLayout that inflates a tag-and-content row into itself and fills both text views in one
 * setInfo call.
 */
package com.alnenor.container.typhoon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alnenor.activity.databinding.TyphoonDetailInfoViewBinding

class TyphoonInfoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    val binding =
        TyphoonDetailInfoViewBinding.inflate(LayoutInflater.from(context), this)

    // Overwrites both texts on each call, so one row instance can be reused for different entries.
    fun setInfo(tagName: String, infoContent: String) {
        binding.tvTag.text = tagName
        binding.tvContent.text = infoContent
    }
}

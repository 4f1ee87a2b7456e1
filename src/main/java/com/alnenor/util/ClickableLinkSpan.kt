/*
 * Styles a span of text as a link with synthetic bold, no underline and the caiyun_green_2 color,
 * and passes each click on to the given View.OnClickListener with the clicked widget.
 */
package com.alnenor.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alnenor.huawei.R

class ClickableLinkSpan(
    val linkContext: Context,
    private val clickListener: View.OnClickListener
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
        ds.color = ContextCompat.getColor(linkContext, R.color.caiyun_green_2);
    }

    override fun onClick(widget: View) {
        clickListener.onClick(widget)
    }
}

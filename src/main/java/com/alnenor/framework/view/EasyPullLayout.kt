package com.alnenor.framework.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The container of the weekly card's scrolling content. */
class EasyPullLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

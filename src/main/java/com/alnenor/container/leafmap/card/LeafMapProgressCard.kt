package com.alnenor.container.leafmap.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alnenor.activity.databinding.LayoutLeafProgressViewBinding

/** Card holding the leaf map timeline (play button, LeafMapProgress, date label and guide line). */
class LeafMapProgressCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutLeafProgressViewBinding =
        LayoutLeafProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
}

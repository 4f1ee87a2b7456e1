package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An AQI label: the level text in the level's colour. */
class AQITextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setData(text: String, color: Int) {
        this.text = text
        setTextColor(color)
    }
}

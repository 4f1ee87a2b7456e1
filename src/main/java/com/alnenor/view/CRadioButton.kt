package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

/** A radio button drawn as a tab: no check circle, centred text. */
class CRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
    init {
        buttonDrawable = null
        gravity = Gravity.CENTER
    }
}

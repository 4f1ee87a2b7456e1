package com.alnenor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** The app's number wheel (used by the time picker dialog). */
class CNumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs)

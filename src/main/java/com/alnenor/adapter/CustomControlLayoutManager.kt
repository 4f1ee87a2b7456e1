package com.alnenor.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The linear layout manager of the assistant's dialogue list (reversed, newest message at the bottom). */
class CustomControlLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)

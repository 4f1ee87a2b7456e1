package com.alnenor.utils

import android.graphics.drawable.GradientDrawable

/**
 * 设置圆角背景
 * 带四个边角的圆角参数。
 */
fun GradientDrawable.setRoundCorners(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    // cornerRadii takes 8 values, an x and y radius per corner, in the order top-left, top-right,
    // bottom-right, bottom-left. Equal x and y give circular corners.
    cornerRadii = floatArrayOf(
        topLeft, topLeft,    // left-top         左上角圆角半径
        topRight, topRight,  // right-top        右上角圆角半径
        bottomRight, bottomRight,  // right-bottom  右下角圆角半径
        bottomLeft, bottomLeft     // left-bottom   左下角圆角半径
    )
}

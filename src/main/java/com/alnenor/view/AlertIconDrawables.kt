/*
 * Builds 16dp square GradientDrawables filled with a given colour and ringed in white: a rounded
 * square for an alert icon that failed to load, and an oval for a marker background. Both read the
 * display density from the context, so the pixel size follows the screen.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Stand-in drawables for an alert icon that could not be loaded: the alert colour with a white rim. */
object AlertIconDrawables {

    fun createAlertDrawable(color: Int, context: Context, strokeWidth: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Corners are twice the stroke, so a 2px rim gives 4px corners; 16dp at density 2.75
            // gives setSize(44, 44) below, after toInt() truncates.
            cornerRadius = strokeWidth * 2f
            setColor(color)
            setStroke(strokeWidth, Color.WHITE)
            val size = (context.resources.displayMetrics.density * 16).toInt()
            setSize(size, size)
        }

    fun createMarkerBackground(color: Int, context: Context, strokeWidth: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(strokeWidth, Color.WHITE)
            val size = (context.resources.displayMetrics.density * 16).toInt()
            setSize(size, size)
        }
}

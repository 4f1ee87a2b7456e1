/*
 * Measures how tall text would render in a given TextView by building a StaticLayout that copies
 * the view's paint, spacing, font padding, line breaking, hyphenation, line limit and, on Android
 * O and later, justification. measureTextHeight passes buildStaticLayout the content width and
 * reads the height of the result.
 */
package com.alnenor.util

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.widget.TextView

object TextLayoutUtil {

    /**
     * This method is used to initialize the text layout used for text measurement.
     */
    fun buildStaticLayout(
        view: TextView,
        text: CharSequence,
        availableWidth: Int
    ): StaticLayout {
        // A maxLines of -1 is passed as Int.MAX_VALUE, so the layout then has no line limit.
        val layoutBuilder =
            StaticLayout.Builder.obtain(text, 0, text.length, view.paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                .setIncludePad(view.includeFontPadding)
                .setBreakStrategy(view.breakStrategy)
                .setHyphenationFrequency(view.hyphenationFrequency)
                .setMaxLines(if (view.maxLines == -1) Int.MAX_VALUE else view.maxLines)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layoutBuilder.setJustificationMode(view.justificationMode)
        // Ellipsizing at availableWidth is applied only when the view has both an ellipsize mode
        // and a key listener; otherwise the layout is built without truncation.
        return if (view.ellipsize == null || view.keyListener == null) {
            layoutBuilder.build()
        } else layoutBuilder.setEllipsize(view.ellipsize).setEllipsizedWidth(availableWidth).build()
    }

    fun measureTextHeight(textView: TextView, text: CharSequence, width: Int): Int {
        // Horizontal padding is removed first, so a width of 400 with 16 on each side lays out at
        // 368; vertical padding is not added to the returned height.
        return buildStaticLayout(
            textView,
            text,
            width - textView.paddingStart - textView.paddingEnd
        )
            .height
    }
}

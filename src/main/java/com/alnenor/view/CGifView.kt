/*
 * Loads a drawable resource into the view through Glide, and starts or stops it when the shown
 * drawable is Animatable, as Glide's GIF drawables are.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** Shows an animated (GIF) drawable resource that can be paused and resumed. */
class CGifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var paused = false

    fun setMovieResource(resId: Int) {
        Glide.with(this).load(resId).into(this)
    }

    fun setPaused(paused: Boolean) {
        // Acts only on the drawable shown at the time of the call; anything not Animatable is left
        // as it is.
        this.paused = paused
        (drawable as? Animatable)?.let { if (paused) it.stop() else it.start() }
    }
}

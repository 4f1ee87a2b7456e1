/*
 * Shows a weather alert in an image view in one of two ways. The first uses a local alert's
 * bundled icon resource and level colour string. The second has Glide fetch the image named by the
 * content's description, put the alert colour behind it, and fall back to a white-rimmed square of
 * that colour. Callers of the second form can wait for onDone.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.alnenor.bean.WeatherAlert
import com.alnenor.bean.weather.WeatherAlertContent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import image.transform.ColorBgTransformation

/** The icon of a weather alert on the alert's colour. */
class AlertImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun setData(alert: WeatherAlert) {
        setImageResource(alert.type.iconRes)
        // Color.parseColor throws IllegalArgumentException if the level's colour string is not a
        // recognised colour.
        setBackgroundColor(Color.parseColor(alert.level.color))
    }

    /** Loads the alert's icon; onDone runs once the icon or its stand-in is shown. */
    @JvmOverloads
    fun setData(alert: WeatherAlertContent, onDone: () -> Unit = {}) {
        val color = alert.displayColor
        // A 2dp rim in pixels, e.g. 5 at density 2.75 after truncation.
        val stroke = (resources.displayMetrics.density * 2).toInt()
        Glide.with(this).load(alert.description)
            .transform(ColorBgTransformation(color, 0.85f))
            .error(AlertIconDrawables.createAlertDrawable(color, context, stroke))
            .listener(object : RequestListener<Drawable> {
                // Returning false in both callbacks lets Glide go on to set the error or loaded
                // drawable on this view; posting onDone queues it behind that, so it runs once the
                // image is in place.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    post(onDone)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    post(onDone)
                    return false
                }
            })
            .into(this)
    }
}

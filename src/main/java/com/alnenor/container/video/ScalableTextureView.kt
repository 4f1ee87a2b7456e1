package com.alnenor.container.video

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import com.alnenor.container.video.scale.ScaleType
import ui.view.ImageScaler

/** A TextureView that scales the video it shows (centre-cropped by default) through ImageScaler. */
class ScalableTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : TextureView(context, attrs, defStyleAttr) {

    private val scaler = ImageScaler(ScaleType.CENTER_CROP) { setTransform(it) }

    /** Size and rotation (degrees) of the video being played. */
    fun setVideoSize(width: Int, height: Int, rotation: Int) {
        scaler.setRotation(rotation)
        scaler.setContentSize(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaler.setViewSize(w, h)
    }
}

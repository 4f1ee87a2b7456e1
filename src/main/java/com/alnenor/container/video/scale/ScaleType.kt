package com.alnenor.container.video.scale

/** How ImageScaler fits video content into its view, as ImageView.ScaleType does for images. */
enum class ScaleType {
    MATRIX, CENTER, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, FIT_XY
}

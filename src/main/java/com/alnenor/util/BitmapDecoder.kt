/*
 * Decodes a drawable resource downsampled in two passes. The first pass reads only the bounds into
 * Options. calculateInSampleSize then picks a power-of-two factor. The second pass decodes the
 * pixels with that factor.
 */
package com.alnenor.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapDecoder {

    fun decodeSampledBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 开启 options.inJustDecodeBounds，该值为 true 后，只是对资源图片进行解码，获取图片的宽高等信息
        BitmapFactory.decodeResource(res, resId, options) // 有效的码流数据中取到图片的宽高信息
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight) // 得到相应的缩放比例
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // An image that already fits in both dimensions keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // 在保证解析出的bitmap宽高大于等于所需宽高的情况下求取可能的最大的inSampleSize
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                // Example: 4000x3000 with a 1000x750 request gives halves 2000x1500. The factor
                // goes 2, then 4, then stops because 500 < 1000. The decoded size is 1000x750.
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}

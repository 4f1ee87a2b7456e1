/*
 * Glide bitmap transformation that draws the source bitmap, scaled down, over an oval filled with
 * one color at the requested output size. The cache key combines a fixed id with the color and
 * scale, so different settings are cached separately.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * JvmOverloads lets Java callers leave out scale.
 */
class ColorBgTransformation @JvmOverloads constructor(val color: Int, val scale: Float = 0.75F) :
	BitmapTransformation() {

	companion object {

		const val TRANSFORM_ID = "com.alnenor.common.image.transform.ColorBgTransformation"
		/**
		 * Encoded once with Glide's key charset and exposed to Java as a static field.
		 */
		@JvmField
		val ID_BYTES = TRANSFORM_ID.toByteArray(Key.CHARSET)

	}

	override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
		val drawable = ShapeDrawable(OvalShape())
		drawable.paint.color = color
		// The oval fills the whole outWidth by outHeight bitmap that is returned.
		val bg = drawable.toBitmap(outWidth, outHeight)

		//draw to background
		val canvas = Canvas(bg)
		val matrix = Matrix()
		// Scaling comes first, so the translation below is in output pixels.
		matrix.postScale(scale, scale)
		// With scale 0.75 and outWidth and outHeight 100, the image shrinks to 75% and shifts 12.5 px on both
		// axes.
		matrix.postTranslate((1F - scale) * outWidth / 2F, (1F - scale) * outHeight / 2F)
		// The image is centered only when the source matches outWidth and outHeight; a source of
		// any other size is scaled from its own dimensions.
		canvas.drawBitmap(toTransform, matrix, null)

		return bg
	}

	override fun updateDiskCacheKey(messageDigest: MessageDigest) {
		// The id, color and scale feed the cache key.
		messageDigest.update(ID_BYTES)
		// Eight bytes: four for the int color, then four for the float scale.
		messageDigest.update(ByteBuffer.allocate(8).putInt(color).putFloat(scale).array())
	}
}

/*
 * Installs a painter on CardShadowDrawable's shared shadowPainter that draws plain rounded
 * rectangles. onInitialize does nothing here.
 */
package app.cardview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * CardView base implementation
 */
open class CardViewBaseImpl : CardViewBaseImpl2() {
    override fun onInitialize(cardView: CardView2) {}
    override fun initStatic() {
        CardShadowDrawable.shadowPainter =
            CardShadowDrawable.ShadowPainter { canvas: Canvas?, bounds: RectF?, cornerRadius: Float, paint: Paint? ->
                drawRoundRect(
                    canvas,
                    bounds,
                    cornerRadius,
                    paint
                )
            }
    }

    companion object {
        @JvmStatic
        fun drawRoundRect(canvas: Canvas?, bounds: RectF?, cornerRadius: Float, paint: Paint?) {
            // Null bounds or paint skip drawing, and a null canvas is ignored by the safe call;
            // the one radius serves both corner axes.
            if (bounds == null || paint == null) {
                return
            }
            canvas?.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }
}

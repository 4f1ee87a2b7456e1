/*
 * Draws a card's rounded background and shadow and keeps the card's padding and minimum size in
 * step with a CardShadowDrawable held as the card's background. initStatic installs drawShadowPath
 * as the drawable class's static painter. That painter fills four corner wedges and three rects to
 * cover the rounded shape. Each setter forwards the value to the drawable and then calls
 * updatePadding. updatePadding copies the drawable's shadow and corner padding and its minimum
 * size onto the CardView2. When the card's background is not a CardShadowDrawable, setters do
 * nothing and getters return 0f or null.
 */
package app.cardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/**
 * [CardViewBaseImpl2] backs a card with a [CardShadowDrawable] and draws its rounded rect
 * from corner arcs and rects.
 */
open class CardViewBaseImpl2 : CardViewImpl {
    /**
     * Scratch rect reused by drawShadowPath for every corner arc. It is reset before each use, so
     * it holds nothing between draws.
     */
    val rect = RectF()

    override fun initStatic() {
        // shadowPainter is static on CardShadowDrawable, so every such drawable draws through this
        // instance. A later call to initStatic on another instance replaces it.
        CardShadowDrawable.shadowPainter = CardShadowDrawable.ShadowPainter { canvas, bounds, radius, paint ->
            drawShadowPath(
                canvas, bounds, radius, paint
            )
        }
    }

    private fun drawShadowPath(
        canvas: Canvas?,
        bounds: RectF?,
        radius: Float,
        paint: Paint?
    ) {
        if (canvas == null || bounds == null || paint == null) return
        // Example: a 100x60 bounds with radius 8 gives normalizedRadius 16, bounds1 = 100 - 16 - 1
        // = 83 and bounds2 = 60 - 16 - 1 = 43. These are the distances between the centres of
        // neighbouring corner arcs.
        val normalizedRadius = 2 * radius
        val ceil = 1.0f
        val bounds1 = bounds.width() - normalizedRadius - ceil
        val bounds2 = bounds.height() - normalizedRadius - ceil
        // Below a radius of 1 no corners are drawn; only the centre rect below fills the bounds,
        // covering all of it when radius is 0.
        if (radius >= 1.0f) {
            val ceil = radius + 0.5f
            // Indexed set on RectF, i.e. set(-r, -r, r, r), with r = radius + 0.5. Centred on the
            // origin, so each arc is placed by translating the canvas.
            rect[-ceil, -ceil, ceil] = ceil
            val saveCount = canvas.save()
            // Walks clockwise around the corners. In the example the first centre is (left+8.5,
            // top+8.5), then x moves 83 to right-8.5. After each 90° turn the next translate runs
            // along the new edge: 43 down to bottom-8.5, then 83 back to left+8.5. The same
            // 180°–270° wedge therefore lands on each corner in turn.
            canvas.translate(bounds.left + ceil, bounds.top + ceil)
            canvas.drawArc(rect, 180.0f, 90.0f, true, paint)
            canvas.translate(bounds1, 0.0f)
            canvas.rotate(90.0f)
            canvas.drawArc(rect, 180.0f, 90.0f, true, paint)
            canvas.translate(bounds2, 0.0f)
            canvas.rotate(90.0f)
            canvas.drawArc(rect, 180.0f, 90.0f, true, paint)
            canvas.translate(bounds1, 0.0f)
            canvas.rotate(90.0f)
            canvas.drawArc(rect, 180.0f, 90.0f, true, paint)
            canvas.restoreToCount(saveCount)
            // Top strip between the corners, widened by 1 on each side so it overlaps the arc
            // wedges. The next line draws the matching bottom strip.
            canvas.drawRect(bounds.left + ceil - 1.0f, bounds.top, bounds.right - ceil + 1.0f, bounds.top + ceil, paint)
            canvas.drawRect(bounds.left + ceil - 1.0f, bounds.bottom - ceil, bounds.right - ceil + 1.0f, bounds.bottom, paint)
        }
        // Middle band spanning the full width between top+radius and bottom-radius. It is drawn
        // for every radius, together with the strips when radius >= 1.
        canvas.drawRect(bounds.left, bounds.top + radius, bounds.right, bounds.bottom - radius, paint)

    }

    override fun onInitialize(cardView: CardView2) {
        // Nothing to set up for this implementation.
    }

    /**
     * preventCornerOverlap is applied before the drawable is set, and updatePadding runs only
     * after cardBackground is assigned, because updatePadding reads the drawable back from the
     * card.
     */
    override fun initialize(cardView: CardView2, context: Context, backgroundColor: ColorStateList?, radius: Float, elevation: Float, maxElevation: Float, shadowStartColor: ColorStateList?, shadowEndColor: ColorStateList?) {
        val background = createBackground(context, backgroundColor, radius, elevation, maxElevation, shadowStartColor, shadowEndColor)
        background.setAddPaddingForCorners(cardView.preventCornerOverlap)
        cardView.cardBackground = background
        updatePadding(cardView)
    }

    override fun onPreventCornerOverlapChanged(cardView: CardView2) {
        getBackground(cardView)?.setAddPaddingForCorners(cardView.preventCornerOverlap)
        updatePadding(cardView)
    }

    override fun setRadius(cardView: CardView2, radius: Float) {
        // Radius, shadow colours, elevation and max elevation can change the drawable's padding
        // and minimum size, so each of their setters finishes with updatePadding.
        getBackground(cardView)?.setCornerRadius(radius)
        updatePadding(cardView)
    }

    override fun getRadius(cardView: CardView2): Float {
        return getBackground(cardView)?.getCornerRadius() ?: 0f
    }

    override fun setColors(cardView: CardView2, shadowStartColor: ColorStateList?, shadowEndColor: ColorStateList?) {
        getBackground(cardView)?.setShadowColors(shadowStartColor, shadowEndColor)
        updatePadding(cardView)
    }

    override fun setBackgroundColor(cardView: CardView2, backgroundColor: ColorStateList?) {
        // Only the fill colour changes, so padding is not recomputed here.
        getBackground(cardView)?.setColor(backgroundColor)
    }

    override fun getBackgroundColor(cardView: CardView2): ColorStateList? {
        return getBackground(cardView)?.getColor()
    }

    override fun setElevation(cardView: CardView2, elevation: Float) {
        getBackground(cardView)?.setShadowSize(elevation)
        updatePadding(cardView)
    }

    override fun getElevation(cardView: CardView2): Float {
        return getBackground(cardView)?.getShadowSize() ?: 0f
    }

    override fun setMaxElevation(cardView: CardView2, maxElevation: Float) {
        getBackground(cardView)?.setMaxShadowSize(maxElevation)
        updatePadding(cardView)
    }

    override fun getMaxElevation(cardView: CardView2): Float {
        return getBackground(cardView)?.getMaxShadowSize() ?: 0f
    }

    override fun getMinWidth(cardView: CardView2): Float {
        return getBackground(cardView)?.getMinWidth() ?: 0f
    }

    override fun getMinHeight(cardView: CardView2): Float {
        return getBackground(cardView)?.getMinHeight() ?: 0f
    }

    override fun updatePadding(cardView: CardView2) {
        // Returns without touching the card when there is no CardShadowDrawable background.
        val background = getBackground(cardView) ?: return
        val shadowPadding = Rect()
        background.getMaxShadowAndCornerPadding(shadowPadding)
        // Minimum sizes are rounded up to whole pixels, e.g. 20.3 becomes 21.
        cardView.setMinWidthHeightInternal(Math.ceil(getMinWidth(cardView).toDouble()).toInt(), Math.ceil(getMinHeight(cardView).toDouble()).toInt())
        cardView.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom)
    }

    /**
     * CardView uses this drawable as its background.
     */
    fun createBackground(context: Context, backgroundColor: ColorStateList?, radius: Float, elevation: Float, maxElevation: Float, shadowStartColor: ColorStateList?, shadowEndColor: ColorStateList?): CardShadowDrawable {
        return CardShadowDrawable(context.resources, backgroundColor, radius, elevation, maxElevation, shadowStartColor, shadowEndColor)
    }

    fun getBackground(cardView: CardView2): CardShadowDrawable? {
        // Safe cast: any other background type yields null, which every caller treats as "nothing
        // to do".
        return cardView.cardBackground as? CardShadowDrawable
    }
}

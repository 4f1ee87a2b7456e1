/*
 * Draws a card as two rounded rectangles inside its bounds: first a blurred shadow through a paint
 * shadow layer, then the fill. The fill rect is inset by maxShadowSize at the sides and by 1.5
 * times that at top and bottom. The reported padding is that inset plus an optional corner
 * allowance, so content clears both the shadow and the curve. shadowSize stays within
 * 0..maxShadowSize and sets the current blur, while only maxShadowSize shapes the layout.
 */
package app.cardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded card background with a shadow of shadowSize (at most maxShadowSize) around it; the
 * card's padding leaves room for the largest shadow. The fill is drawn by shadowPainter.
 */
public class CardShadowDrawable extends Drawable {
    /**
     * About 0.7071. (1 - COS_45) * radius, about 0.29 of the radius, is how far a rounded corner's
     * arc lies inward from the square corner along each axis.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    /**
     * Top and bottom get 1.5 times the shadow size because draw shifts the shadow down by half its
     * size.
     */
    private static final float SHADOW_MULTIPLIER = 1.5f;

    /** Fills the card's rounded rect; set once by the card implementation. */
    public interface ShadowPainter {
        void paint(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }

    /**
     * Static, so one painter is shared by every instance. When it is null, draw falls back to a
     * plain rounded rect.
     */
    public static ShadowPainter shadowPainter;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardBounds = new RectF();
    private final float density;
    private ColorStateList background;
    private float cornerRadius;
    private float shadowSize;
    private float maxShadowSize;
    private int shadowStartColor;
    private int shadowEndColor;
    private boolean addPaddingForCorners = true;

    public CardShadowDrawable(Resources resources, ColorStateList backgroundColor, float radius, float shadowSize,
                              float maxShadowSize, ColorStateList shadowStartColor, ColorStateList shadowEndColor) {
        density = resources.getDisplayMetrics().density;
        cornerRadius = Math.max(0f, radius);
        setShadowColors(shadowStartColor, shadowEndColor);
        setColor(backgroundColor);
        // Raised to at least the initial shadow size, so the initial size already fits the clamp
        // that setShadowSize applies.
        this.maxShadowSize = Math.max(shadowSize, maxShadowSize);
        this.shadowSize = Math.max(0f, shadowSize);
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // Example with maxShadowSize 4 and radius 8: with the corner allowance, 4 * 1.5 + 0.293 *
        // 8 ≈ 8.34; without it, 6.
        return addPaddingForCorners ? (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius)
                : maxShadowSize * SHADOW_MULTIPLIER;
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // The same example horizontally gives 4 + 2.34 ≈ 6.34 with the allowance and 4 without it.
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    public void setAddPaddingForCorners(boolean addPaddingForCorners) {
        this.addPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = Math.max(0f, radius);
        invalidateSelf();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setShadowColors(ColorStateList start, ColorStateList end) {
        // Only each list's default colour is used. A null list gives a translucent black default.
        shadowStartColor = start == null ? 0x37000000 : start.getDefaultColor();
        shadowEndColor = end == null ? 0x03000000 : end.getDefaultColor();
        invalidateSelf();
    }

    public void setColor(ColorStateList color) {
        background = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return background;
    }

    public void setShadowSize(float size) {
        // Clamped to 0..maxShadowSize. For example, 10 with a maximum of 6 becomes 6, and -2
        // becomes 0.
        shadowSize = Math.max(0f, Math.min(size, maxShadowSize));
        invalidateSelf();
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public void setMaxShadowSize(float size) {
        maxShadowSize = Math.max(0f, size);
        // Lowering the maximum also lowers the current size. The card rect is then recomputed,
        // because its inset depends on the maximum.
        shadowSize = Math.min(shadowSize, maxShadowSize);
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    public float getMaxShadowSize() {
        return maxShadowSize;
    }

    public float getMinWidth() {
        // Example with density 2, radius 8 and maxShadowSize 4: the content is 2 * max(4, 10) =
        // 20, so the minimum width is 20 + 8 = 28.
        float content = 2 * Math.max(maxShadowSize, cornerRadius + density);
        return content + maxShadowSize * 2;
    }

    public float getMinHeight() {
        float content = 2 * Math.max(maxShadowSize, cornerRadius + density);
        // With the same numbers, the minimum height is 20 + 4 * 1.5 * 2 = 32.
        return content + maxShadowSize * SHADOW_MULTIPLIER * 2;
    }

    public void getMaxShadowAndCornerPadding(Rect into) {
        // Rounded up to whole pixels, so the example's 8.34 and 6.34 become 9 at top and bottom
        // and 7 at left and right.
        int v = (int) Math.ceil(verticalPadding(maxShadowSize, cornerRadius, addPaddingForCorners));
        int h = (int) Math.ceil(horizontalPadding(maxShadowSize, cornerRadius, addPaddingForCorners));
        into.set(h, v, h, v);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Returning true makes this padding count as the drawable's padding.
        getMaxShadowAndCornerPadding(padding);
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: with bounds 0,0-100,100 and maxShadowSize 4, the card rect is 4,6-96,94.
        cardBounds.set(bounds.left + maxShadowSize, bounds.top + maxShadowSize * SHADOW_MULTIPLIER,
                bounds.right - maxShadowSize, bounds.bottom - maxShadowSize * SHADOW_MULTIPLIER);
    }

    @Override
    public void draw(Canvas canvas) {
        // There is no shadow pass at size 0. The shadow rect is the card rect, blurred by
        // shadowSize and shifted down by half of it.
        if (shadowSize > 0) {
            shadowPaint.setColor(shadowEndColor);
            shadowPaint.setShadowLayer(shadowSize, 0f, shadowSize / 2, shadowStartColor);
            canvas.drawRoundRect(cardBounds, cornerRadius, cornerRadius, shadowPaint);
        }
        if (shadowPainter != null) {
            shadowPainter.paint(canvas, cardBounds, cornerRadius, paint);
        } else {
            canvas.drawRoundRect(cardBounds, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public boolean isStateful() {
        return background != null && background.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int newColor = background.getColorForState(state, background.getDefaultColor());
        // An unchanged colour returns false without redrawing.
        if (paint.getColor() == newColor) return false;
        paint.setColor(newColor);
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha applies to both the fill and the shadow, while the colour filter below applies
        // only to the fill.
        paint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

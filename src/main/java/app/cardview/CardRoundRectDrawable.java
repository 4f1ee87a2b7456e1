/*
 * Draws one anti-aliased rounded rectangle in the colour its ColorStateList gives for the current
 * drawable state, and reports the same shape as its outline. Bounds are copied into a RectF on
 * each bounds change. A state change repaints only when the chosen colour differs.
 */
package app.cardview;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A filled rounded rectangle in a state-dependent colour; its padding stands for the elevation. */
public class CardRoundRectDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF bounds = new RectF();
    private float radius;
    private float padding;
    private ColorStateList color;

    public CardRoundRectDrawable(ColorStateList backgroundColor, float radius) {
        this.radius = radius;
        setColor(backgroundColor);
    }

    public void setColor(ColorStateList color) {
        // A null list becomes a single transparent colour, so color is never null after
        // construction and onStateChange can read it.
        this.color = color == null ? ColorStateList.valueOf(0) : color;
        // Picks the colour for the current state at once, falling back to the list's default
        // colour.
        paint.setColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return color;
    }

    public void setRadius(float radius) {
        // An equal radius changes nothing, so no redraw is requested.
        if (radius == this.radius) return;
        this.radius = radius;
        invalidateSelf();
    }

    public float getRadius() {
        return radius;
    }

    public void setPadding(float padding, boolean useCompatPadding, boolean preventCornerOverlap) {
        this.padding = padding;
        invalidateSelf();
    }

    public float getPadding() {
        return padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    protected void onBoundsChange(Rect b) {
        super.onBoundsChange(b);
        // draw uses this copy, so it always matches the last bounds set.
        bounds.set(b);
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline uses the same bounds and radius as draw, so clipping and the platform's
        // elevation shadow follow the painted shape.
        outline.setRoundRect(getBounds(), radius);
    }

    @Override
    public boolean isStateful() {
        return color != null && color.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int newColor = color.getColorForState(state, color.getDefaultColor());
        // Returning false tells the caller that nothing visible changed. True means the new colour
        // must be drawn.
        if (newColor == paint.getColor()) return false;
        paint.setColor(newColor);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the corners outside the rounded rect are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}

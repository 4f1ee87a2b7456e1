/*
 * A FrameLayout that keeps the card drawable it is given as its own background and offers the
 * hooks a card implementation needs. Shadow padding becomes the view's padding, and minimum sizes
 * can only be raised.
 */
package app.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A frame whose background is a card drawable; the card implementations set it up and pad it. */
public class CardView2 extends FrameLayout {
    private Drawable cardBackground;
    private boolean useCompatPadding;
    private boolean preventCornerOverlap = true;

    public CardView2(Context context) {
        this(context, null);
    }

    public CardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getCardBackground() {
        return cardBackground;
    }

    public void setCardBackground(Drawable drawable) {
        cardBackground = drawable;
        // The drawable is both stored and set as the background, so getCardBackground returns what
        // is drawn.
        setBackground(drawable);
    }

    public View getCardView() {
        return this;
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setMinWidthHeightInternal(int width, int height) {
        // Only larger values are applied. For example, a minimum width of 50 stays when 30 is
        // passed.
        if (width > getMinimumWidth()) setMinimumWidth(width);
        if (height > getMinimumHeight()) setMinimumHeight(height);
    }
}

/*
 * An EditText that sizes its compound drawables from styled attributes, restyles its hint, and
 * empties its text when an up-touch lands in a zone near its right edge. The attribute
 * constructors call initAttrs, which restyles the hint, reads eight width and height dimensions
 * into the public size fields, then applies them to the current left, top, right and bottom
 * drawables through setDrawableBounds. setDrawableRes and clearDrawables later reuse the same size
 * fields and hint styling, so those fields are state shared by all three paths.
 */
package com.alnenor.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alnenor.activity.R;
import com.alnenor.util.PixelUtils;

public class CSendEdit extends EditText {

    /** DrawableLeft的宽高 */
    public int leftHeight = -1;
    /**
     * Like every size field here, -1 means unset; setDrawableBounds resizes a drawable only when
     * both its width and height differ from -1.
     */
    public int leftWidth = -1;
    /** DrawableRight的宽高 */
    public int rightHeight = -1;
    public int rightWidth = -1;
    /** DrawableTop的宽高 */
    public int topHeight = -1;
    public int topWidth = -1;
    /** DrawableBottom的宽高 */
    public int bottomHeight = -1;
    public int bottomWidth = -1;

    /**
     * While non-null, onTouchEvent treats an up-touch near the right edge as a request to empty
     * the text; its intrinsic width and bounds height size the hit zone. Nothing in this class
     * assigns it.
     */
    public Drawable clearDrawable;

    public String emptyText = "";

    public CSendEdit(Context context) {
        super(context);
    }

    /**
     * 初始化属性
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyle) {

        // Runs before attributes are read, so the hint already set from XML by the EditText
        // constructor is the one that gets prefixed.
        styleHint();

        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.CTextView, defStyle, 0);
        if (ta != null) {
            int n = ta.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = ta.getIndex(i);
                // Attribute indices 0 to 7 map in pairs to bottom, left, right and top height then
                // width; any other index is ignored.
                switch (attr) {
                    case 0:
                        bottomHeight = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 1:
                        bottomWidth = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 2:
                        leftHeight = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 3:
                        leftWidth = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 4:
                        rightHeight = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 5:
                        rightWidth = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 6:
                        topHeight = ta.getDimensionPixelSize(attr, -1);
                        break;
                    case 7:
                        topWidth = ta.getDimensionPixelSize(attr, -1);
                        break;
                    default:
                        break;
                }
            }
            ta.recycle();

            /** 按属性设置各Drawable的Bounds。 */
            Drawable[] drawable = getCompoundDrawables();
            // j follows getCompoundDrawables order (left, top, right, bottom), which is the
            // position order setDrawableBounds switches on.
            int j = 0;
            for (Drawable d : drawable) {
                setDrawableBounds(d, j++);
            }
            // Re-set so the view picks up the changed bounds; null slots stay null because
            // setDrawableBounds returns early for them.
            setCompoundDrawables(drawable[0], drawable[1], drawable[2], drawable[3]);
        }
    }

    /**
     * 样式hint
     */
    public void styleHint() {
        this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        // A null hint leaves only the three spaces.
        SpannableString ss =
                new SpannableString("   " + (this.getHint() == null ? "" : this.getHint()));
        // The span covers every character but the first: a hint of "Name" becomes three spaces
        // plus Name, length 7, and indices 1 to 7 get 16 dip while the first space keeps the
        // view's text size.
        ss.setSpan(ass, 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.setHint(ss);
    }

    /**
     * setDrawableRes:设置上下左右的Drawable. <br/>
     * 
     * @param resId
     * @param pos
     */
    public void setDrawableRes(int resId, int pos) {
        Drawable drawable = null;
        Drawable[] drawables = this.getCompoundDrawables();
        // Only the slot equal to pos is replaced; a pos outside 0 to 3 replaces nothing, but all
        // four drawables are still re-applied.
        for (int i = 0; i < drawables.length; i++) {
            if (pos == i) {
                drawable = getResources().getDrawable(resId);
                // Intrinsic bounds come first, so a slot without both configured sizes still shows
                // at its natural size; setDrawableBounds overrides them only when both are set.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                setDrawableBounds(drawable, i);
                drawables[i] = drawable;
            }
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * setDrawableBounds:设置drawable的bounds. <br/>
     * 
     * @param drawable
     * @param pos
     */
    public final void setDrawableBounds(Drawable drawable, int pos) {
        if (drawable == null) {
            return;
        }

        int width = -1;
        int height = -1;

        switch (pos) {
            case 0:
                height = leftHeight;
                width = leftWidth;
                break;
            case 1:
                height = topHeight;
                width = topWidth;
                break;
            case 2:
                height = rightHeight;
                width = rightWidth;
                break;
            case 3:
                height = bottomHeight;
                width = bottomWidth;
                break;
            default:
                break;
        }

        // Example: leftWidth 48 and leftHeight 48 give bounds 0,0,48,48 at pos 0; if either is -1
        // the drawable keeps whatever bounds it already had.
        if (width != -1 && height != -1) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    public void clearDrawables() {
        // All four slots are cleared, then the hint styling is applied again.
        this.setCompoundDrawables(null, null, null, null);
        styleHint();
    }

    @SuppressLint("NewApi")
    public CSendEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A defStyle of 0 means only the XML attributes and the theme supply values.
        initAttrs(context, attrs, 0);
    }

    public CSendEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CSendEdit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // defStyleRes reaches only the superclass; initAttrs reads attributes with a default style
        // resource of 0.
        initAttrs(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final DisplayMetrics dm =
                getContext().getApplicationContext().getResources().getDisplayMetrics();
        // Only up events are checked, and every event is still passed to super, so normal cursor
        // and focus handling runs.
        if (clearDrawable != null)
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // The horizontal zone runs from half the icon width plus a density-scaled 80
                // inside the right edge to a density-scaled 20 beyond it; both ends are exclusive.
                boolean isInnerWidth =
                        (x > (getWidth() - clearDrawable.getIntrinsicWidth() / 2 - PixelUtils
                                .scaleByDensityFactor(80, dm.density)) && x < (getWidth() + PixelUtils
                                .scaleByDensityFactor(20, dm.density)));
                Rect rect = clearDrawable.getBounds();
                int height = rect.height();
                int y = (int) event.getY();
                // The vertical zone starts a third of the spare height down, using integer
                // division: with a view height of 120 and bounds height 30, distance is 30 and y
                // must lie strictly between 30 and 60.
                int distance = (getHeight() - height) / 3;
                boolean isInnerHeight = (y > distance && y < (distance + height));
                if (isInnerWidth && isInnerHeight) {
                    // Clearing the text does not consume the event.
                    this.setText("");
                }
            }
        return super.onTouchEvent(event);
    }
}

/*
 * A RelativeLayout drawn as a speech bubble: a filled rectangle with a pointed top corner on the
 * left or right. initAttrs reads direction, color and four padding values from styled attributes,
 * then installs the bubble background. The inner shape reads color, direction, arrowWidth and
 * arrowHeight from the enclosing view each time it draws, and onDraw installs a fresh background
 * after every draw.
 */
package com.alnenor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alnenor.activity.R;

public class CTalkTextView extends RelativeLayout {

    public float paddingLeft = 0.0f;
    public float paddingTop = 0.0f;
    public float paddingRight = 0.0f;
    public float paddingBottom = 0.0f;
    /**
     * Bubble fill color; 0, fully transparent, unless the color attribute is present.
     */
    public int color;
    /**
     * Only "left", compared case-insensitively, is special; any other value draws the point on the
     * right.
     */
    public String direction = "left";
    /**
     * Fallback pixel size for four of the padding attributes.
     */
    public int defaultSize = 30;
    public int arrowWidth = 30;
    public int arrowHeight = 20;

    /**
     * 初始化属性
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyle) {

        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.CTalkTextView, defStyle, 0);
        if (ta != null) {
            int n = ta.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = ta.getIndex(i);
                switch (attr) {
                    // Index 1 has no case and is ignored; indices 2 and 6 both set paddingBottom,
                    // with fallbacks of 15 and defaultSize.
                    case 0:
                        this.direction = ta.getString(attr);
                        break;
                    case 2:
                        paddingBottom = ta.getDimensionPixelSize(attr, 15);
                        break;
                    case 3:
                        color =
                                ta.getColor(attr,
                                        Color.WHITE);
                        break;
                    case 4:
                        paddingTop = ta.getDimensionPixelSize(attr, defaultSize);
                        break;
                    case 5:
                        paddingRight = ta.getDimensionPixelSize(attr, defaultSize);
                        break;
                    case 6:
                        paddingBottom = ta.getDimensionPixelSize(attr, defaultSize);
                        break;
                    case 7:
                        paddingLeft = ta.getDimensionPixelSize(attr, defaultSize);
                        break;
                    default:
                        break;
                }
            }
            ta.recycle();
        }
        // Called even when no attributes were read, so both attribute constructors install the
        // bubble.
        applyBackground();
    }

    /**
     * Draws a single fill pass and ignores the paint passed in by ShapeDrawable.
     */
    public class TalkBubbleShape extends Shape {

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // x and y are fixed offsets of 0, so the bubble fills the shape from its top-left
            // corner.
            float x = 0;
            float y = 0;
            // Shape's own width and height, set by ShapeDrawable from its bounds, the view's size.
            float width = getWidth();
            float height = getHeight();
            Paint paint1 = new Paint();
            paint1.setStyle(Paint.Style.FILL_AND_STROKE);
            paint1.setAntiAlias(true);
            paint1.setStrokeJoin(Paint.Join.ROUND);
            paint1.setStrokeCap(Paint.Cap.ROUND);
            paint1.setColor(color);
            Path path = new Path();
            path.moveTo(0, 0);

            // Left form: point at 0,0 and body from x equal to arrowWidth; with defaults the
            // slanted edge runs from 0,0 to 30,20.
            if (CTalkTextView.this.direction.equalsIgnoreCase("left")) {
                path.lineTo(x + width, y + 0);
                path.lineTo(x + width, y + height);
                path.lineTo(x + arrowWidth, y + height);
                path.lineTo(x + arrowWidth, y + (arrowHeight));
                path.lineTo(x + 0, y + 0);
            } else {
                // Right form: point at width,0 and body ending at width minus arrowWidth, for
                // example at 170 in a 200-wide view.
                path.lineTo(x + width, y + 0);
                path.lineTo(x + width - (arrowWidth), y + (arrowHeight));
                path.lineTo(x + width - (arrowWidth), y + height);
                path.lineTo(x + 0, y + height);
                path.lineTo(x + 0, y + 0);
            }

            canvas.drawPath(path, paint1);
        }
    }

    public void applyBackground() {
        this.setBackground(new ShapeDrawable(new TalkBubbleShape()));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        applyBackground();
    }


    @SuppressLint("NewApi")
    public CTalkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CTalkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Skips initAttrs, so no background is installed here and color stays 0.
     */
    public CTalkTextView(Context context) {
        super(context);
    }


}

/*
 * A RelativeLayout whose background is a filled callout shape: a rectangle with a pointed corner
 * or hanging arrow on the side named by direction. initAttrs reads the fill color and direction
 * from styled attributes, then installs the background. The inner shape reads color, direction,
 * arrowWidth and arrowHeight from the enclosing view each time it draws, and onDraw installs a
 * fresh background after every draw.
 */
package com.alnenor.view;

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

public class CSharpRectTyphoonView extends RelativeLayout {

    /**
     * Fill color; stays 0, fully transparent, unless the color attribute is present.
     */
    public int color;
    public float alpha = 0.0f;
    /**
     * Compared case-insensitively against "left" and "down"; any other value draws the
     * right-pointing form.
     */
    public String direction = "left";
    /**
     * Arrow sizes are raw pixels, not density-scaled.
     */
    public int arrowWidth = 20;
    public int arrowHeight = 10;

    /**
     * 初始化属性
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyle) {

        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.CSharpRectView, defStyle, 0);
        if (ta != null) {
            int n = ta.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = ta.getIndex(i);
                switch (attr) {
                    // Index 0 is the color, falling back to white; index 1 is the direction
                    // string.
                    case 0:
                        color = ta.getColor(attr, Color.WHITE);
                        break;
                    case 1:
                        direction = ta.getString(attr);
                        break;
                    default:
                        break;
                }
            }
            ta.recycle();
        }
        // Called whether or not any attribute was read, so both attribute constructors always
        // install the shape.
        applyBackground();
    }

    /**
     * Ignores the paint passed in by ShapeDrawable and draws with two paints of its own.
     */
    public class TyphoonShape extends Shape {

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // getWidth and getHeight resolve to Shape's own size, which ShapeDrawable sets from
            // its bounds, the view's size.
            float width = getWidth();
            float height = getHeight();
            Paint paint1 = new Paint();
            paint1.setStyle(Paint.Style.FILL_AND_STROKE);
            paint1.setAntiAlias(true);
            paint1.setStrokeJoin(Paint.Join.ROUND);
            paint1.setStrokeCap(Paint.Cap.ROUND);
            paint1.setColor(color);
            // No moveTo is made, so the path starts at the origin and the first lineTo runs from
            // 0,0.
            Path path = new Path();

            Paint paint2 = new Paint();
            paint2.setStyle(Paint.Style.FILL);
            paint2.setStrokeWidth(2.0F);
            paint2.setAntiAlias(true);
            paint2.setStrokeJoin(Paint.Join.ROUND);
            paint2.setStrokeCap(Paint.Cap.ROUND);
            paint2.setColor(color);


            // Left form: the point sits at 0,0 and the body starts at x equal to arrowWidth; with
            // the defaults the slanted edge runs from 0,0 to 20,10.
            if (CSharpRectTyphoonView.this.direction.equalsIgnoreCase("left")) {
                path.lineTo(width, 0);
                path.lineTo(width, 0 + height);
                path.lineTo(arrowWidth, 0 + height);
                path.lineTo(arrowWidth, 0 + (arrowHeight));
                path.lineTo(0, 0);

            } else if (CSharpRectTyphoonView.this.direction.equalsIgnoreCase("down")) {
                // Down form: the body ends arrowHeight above the bottom and a triangle hangs from
                // its centre; for a 200 by 100 view the base runs from x 90 to 110 at y 90 and the
                // tip is at 100,100.
                path.lineTo(0, 0 + height - arrowHeight);
                // arrowWidth / 2 is integer division, and the cast truncates x to a whole pixel.
                path.lineTo((int) (0 + width / 2.0f - arrowWidth / 2), 0 + height - arrowHeight);
                path.lineTo((int) (0 + width / 2.0f), 0 + height);
                path.lineTo((int) (0 + width / 2.0f + arrowWidth / 2), 0 + height - arrowHeight);

                path.lineTo(0 + width, 0 + height - arrowHeight);
                path.lineTo(0 + width, 0);
                path.lineTo(0, 0);
            } else {
                // Right form mirrors the left one, with the point at width,0 and the body ending
                // at width minus arrowWidth.
                path.lineTo(width, 0);
                path.lineTo(width - (arrowWidth), 0 + (arrowHeight));
                path.lineTo(width - (arrowWidth), 0 + height);
                path.lineTo(0, 0 + height);
                path.lineTo(0, 0);
            }

            // Both passes use the same color, so the second fill repaints the same area.
            canvas.drawPath(path, paint1);
            canvas.drawPath(path, paint2);
        }
    }

    public void applyBackground() {
        this.setBackground(new ShapeDrawable(new TyphoonShape()));
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Builds and sets a new background on every draw.
        super.onDraw(canvas);
        applyBackground();
    }


    public CSharpRectTyphoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CSharpRectTyphoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Skips initAttrs, so no background is installed here and color stays 0.
     */
    public CSharpRectTyphoonView(Context context) {
        super(context);
    }


}

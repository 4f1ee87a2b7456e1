/*
 * A RelativeLayout whose background is a callout shape filled with an attribute color and outlined
 * in a fixed grey: a rectangle with a pointed corner or hanging arrow on the side named by
 * direction. initAttrs reads color and direction from styled attributes, then installs the
 * background. The inner shape reads color, direction, arrowWidth and arrowHeight from the
 * enclosing view at draw time, and onDraw installs a fresh background after every draw.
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

public class CSharpRectView extends RelativeLayout {

    /**
     * Fill color; 0, fully transparent, unless the color attribute is present.
     */
    public int color;
    public float alpha = 0.0f;
    /**
     * Matched case-insensitively against "left" and "down"; anything else gives the right-pointing
     * form.
     */
    public String direction = "left";
    /**
     * Arrow sizes in raw pixels, not scaled by density.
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
                    // Index 0 sets the color with white as fallback; index 1 sets direction.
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
        // Called even when the array holds no attributes, so both attribute constructors install
        // the shape.
        applyBackground();
    }

    /**
     * Draws the fill and then a one-pixel outline along the same path; the paint supplied by
     * ShapeDrawable is not used.
     */
    public class RectShape extends Shape {

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // These are Shape's own width and height, set by ShapeDrawable from its bounds, which
            // match the view.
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

            Paint paint2 = new Paint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(1.0F);
            paint2.setAntiAlias(true);
            paint2.setStrokeJoin(Paint.Join.ROUND);
            paint2.setStrokeCap(Paint.Cap.ROUND);
            // The outline color is fixed and independent of the color attribute.
            int strokeColor = Color.parseColor("#b7b4b4");
            paint2.setColor(strokeColor);


            // Left form: point at 0,0 and body from x equal to arrowWidth; with defaults the
            // slanted edge goes from 0,0 to 20,10.
            if (CSharpRectView.this.direction.equalsIgnoreCase("left")) {
                path.lineTo(width, 0);
                path.lineTo(width, 0 + height);
                path.lineTo(arrowWidth, 0 + height);
                path.lineTo(arrowWidth, 0 + (arrowHeight));
                path.lineTo(0, 0);
            } else if (CSharpRectView.this.direction.equalsIgnoreCase("down")) {
                // Down form: for a 200 by 100 view the body ends at y 90, the arrow base spans x
                // 90 to 110 and the tip is at 100,100.
                path.lineTo(0, 0 + height - arrowHeight);
                // Integer division of arrowWidth and the int cast keep arrow x positions on whole
                // pixels.
                path.lineTo((int) (0 + width / 2.0f - arrowWidth / 2), 0 + height - arrowHeight);
                path.lineTo((int) (0 + width / 2.0f), 0 + height);
                path.lineTo((int) (0 + width / 2.0f + arrowWidth / 2), 0 + height - arrowHeight);

                path.lineTo(0 + width, 0 + height - arrowHeight);
                path.lineTo(0 + width, 0);
                path.lineTo(0, 0);
            } else {
                // Right form: point at width,0 and body ending at width minus arrowWidth.
                path.lineTo(width, 0);
                path.lineTo(width - (arrowWidth), 0 + (arrowHeight));
                path.lineTo(width - (arrowWidth), 0 + height);
                path.lineTo(0, 0 + height);
                path.lineTo(0, 0);
            }

            // Fill first so the outline is drawn on top of it.
            canvas.drawPath(path, paint1);
            canvas.drawPath(path, paint2);
        }
    }

    public void applyBackground() {
        this.setBackground(new ShapeDrawable(new RectShape()));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        applyBackground();
    }


    @SuppressLint("NewApi")
    public CSharpRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public CSharpRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Skips initAttrs, so no background is installed here and color stays 0.
     */
    public CSharpRectView(Context context) {
        super(context);
    }


}

/*
 * Clips an image view's drawing to a rectangle whose four corners each have their own rounding
 * radius. init reads the radii from layout attributes, and any corner left at 0 takes the shared
 * radius. onLayout caches the size, and onDraw builds the clip path from those cached values
 * before letting the superclass draw the image, so no clipping happens before the first layout.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alnenor.activity.R;

public class RoundCornerImageView extends AppCompatImageView {
    private int radius; // 默认圆角半径
    private int leftTopRadius; // 左上角半径
    private int rightTopRadius; // 右上角半径
    private int rightBottomRadius; // 右下角半径
    private int leftBottomRadius; // 左下角半径
    private float width, height; // 控件宽高
    private int defaultRadius = 0; // 默认为0

    public RoundCornerImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageView);
        // The styleable is read by index: 2 is the shared radius, 1 left-top, 4 right-top, 3
        // right-bottom and 0 left-bottom. A missing attribute yields 0, and dimensions are
        // truncated to whole pixels.
        this.radius = typedArray.getDimensionPixelOffset(2,
                defaultRadius);
        this.leftTopRadius = typedArray.getDimensionPixelOffset(1,
                defaultRadius);
        this.rightTopRadius = typedArray.getDimensionPixelOffset(4,
                defaultRadius);
        this.rightBottomRadius = typedArray.getDimensionPixelOffset(3,
                defaultRadius);
        this.leftBottomRadius = typedArray.getDimensionPixelOffset(0,
                defaultRadius);

        // An explicit 0 cannot be told apart from an unset corner, so with a non-zero radius no
        // corner can be made square. For example, radius 8px with leftTop unset gives leftTop 8px.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 求出4条直角边的最大值
        int lt = Math.max(leftTopRadius, leftBottomRadius);
        // lt and rt are the larger radii of the left and right columns, checked against width; lb
        // and rb are the larger radii of the top and bottom rows, checked against height.
        int rt = Math.max(rightTopRadius, rightBottomRadius);
        int lb = Math.max(leftTopRadius, rightTopRadius);
        int rb = Math.max(leftBottomRadius, rightBottomRadius);

        // If the corners do not fit, the image is drawn unclipped. For example, width 100 with
        // left radii 30/10 and right radii 20/60 needs 30 + 60 = 90, so the image is clipped.
        if (width >= lt + rt && height > lb + rb) {
            Path path = new Path();
            float w = width;
            float h = height;
            // 左上角圆弧的半径为leftTopRadius
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(w, 0, w, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(w, h, w - rightBottomRadius, h);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, h, 0, h - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // The clip must be set before super.onDraw so the bitmap is drawn inside the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The cached size is what onDraw uses, so it only changes after a new layout pass.
        width = getWidth();
        height = getHeight();
    }
}

/*
 * Draws the scanner overlay on each pass. It paints a tinted mask around the framing rectangle
 * that CameraManager supplies and a thin white outline on that rectangle. Inside the outline it
 * draws either the decoded barcode bitmap or green corner brackets. setResultBitmap and
 * clearResultBitmap switch between those two states and call invalidate so onDraw repaints. onDraw
 * re-reads the rectangle every time it runs and keeps it in frame, which getFrame hands out.
 */
package com.alnenor.container.qrcode.qrcodeview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import com.alnenor.container.qrcode.camera.CameraManager;
import com.alnenor.huawei.R;
import com.alnenor.util.ScreenUtils;

import java.util.Collection;

public final class ViewfinderView extends View {
    public static final String TAG = "log";

    /**
     * Length of each bracket arm in pixels: 20 dp scaled by screen density, so 40 px at density 2.
     */
    public final int cornerLength;
    /**
     * Thickness of the white outline, half a dp in pixels; the bracket coordinates subtract it so
     * the brackets line up with the outline.
     */
    public final int lineWidth;

    //刷新界面的时间
    public static final long ANIMATION_DELAY = 10L;
    public static final int OPAQUE = 0xFF;

    public final int maskColor;
    public final int resultColor;
    public boolean initialized;

    /**
     * Static, so each constructor call rewrites it for every instance; it sets how far the green
     * brackets reach outside the outline.
     */
    public static int STROKE_OFFSET;

    public static final int MAX_RESULT_POINTS = 6;
    public static final int POINT_RADIUS = 5;
    public static final int POINT_STROKE = 5;
    public static final int POINT_ALPHA = 0x10;
    public static final int POINT_SIZE = 30;
    public final Paint paint;
    /**
     * When non-null, onDraw tints the mask with resultColor and paints this bitmap at the frame's
     * top-left corner instead of the brackets.
     */
    public Bitmap barcodeBitmap;

    public Rect frame;
    public Collection<ResultPoint> resultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerLength = (int) (20 * ScreenUtils.getDensity(context));
        lineWidth = ScreenUtils.dipToPx(context, 0.5f);

        paint = new Paint();
        STROKE_OFFSET = ScreenUtils.dipToPx(context, 1.5f);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.qr_viewfinder_mask_color);
        resultColor = resources.getColor(R.color.qr_result_view);

    }

    public void setResultBitmap(Bitmap bitmap) {
        barcodeBitmap = bitmap;
        invalidate();
    }

    public void clearResultBitmap() {
        barcodeBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        //中间的扫描框，你要修改扫描框的大小，去CameraManager里面修改
        frame = CameraManager.get().getFramingRect();
        if (!initialized) {
            initialized = true;
        }
        int width = getWidth();
        int height = getHeight();


        // The mask color tracks the state: resultColor while a bitmap is shown, maskColor while
        // scanning. Everything below needs getFramingRect to have returned a non-null rectangle.
        paint.setColor(barcodeBitmap != null ? resultColor : maskColor);

        //画出扫描框外面的阴影部分，共四个部分
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side strips run to frame.bottom + 1 and the right strip starts at frame.right + 1,
        // so the rectangle's right column and bottom row stay unmasked. The bottom strip starts at
        // that same row, so no band is painted twice.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(Color.WHITE);
        // Four bars of lineWidth form the outline inside the frame: top, left, bottom, right. The
        // last two are offset by lineWidth so they don't overlap the first two.
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + lineWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + lineWidth, frame.bottom, paint);
        canvas.drawRect(frame.left + lineWidth, frame.bottom - lineWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - lineWidth, frame.top + lineWidth, frame.right, frame.bottom, paint);

        if (barcodeBitmap != null) {
            //绘制一个二维码图片
            //如果扫描到二维或者条形码，直接绘制出来
            paint.setAlpha(OPAQUE);
            // The paint still carries the outline's white color; resetting alpha to OPAQUE makes
            // the bitmap draw at full opacity.
            canvas.drawBitmap(barcodeBitmap, frame.left, frame.top, paint);
        } else {
            // Each corner gets a horizontal and a vertical bar that straddle the outline. Take
            // STROKE_OFFSET 3 px, lineWidth 1 px and cornerLength 40 px. The top-left horizontal
            // bar then spans x from left-2 to left+38 and y from top-2 to top+2. The vertical bar
            // spans x from left-2 to left+1 and y from top-2 to top+38.
            paint.setColor(0xFF3EB66E);
            //画扫描框边上的角，总共8个部分
            canvas.drawRect(frame.left - (STROKE_OFFSET - lineWidth), frame.top - (STROKE_OFFSET - lineWidth), frame.left + cornerLength - STROKE_OFFSET + lineWidth, frame.top + STROKE_OFFSET - lineWidth, paint);
            canvas.drawRect(frame.left - (STROKE_OFFSET - lineWidth), frame.top - (STROKE_OFFSET - lineWidth), frame.left + lineWidth, frame.top + cornerLength - (STROKE_OFFSET - lineWidth), paint);
            canvas.drawRect(frame.right - cornerLength + (STROKE_OFFSET - lineWidth), frame.top - (STROKE_OFFSET - lineWidth), frame.right + (STROKE_OFFSET - lineWidth), frame.top + lineWidth, paint);
            canvas.drawRect(frame.right - lineWidth, frame.top + lineWidth, frame.right + (STROKE_OFFSET - lineWidth), frame.top + cornerLength - (STROKE_OFFSET - lineWidth), paint);
            canvas.drawRect(frame.left - (STROKE_OFFSET - lineWidth), frame.bottom - cornerLength + (STROKE_OFFSET - lineWidth), frame.left + lineWidth, frame.bottom + STROKE_OFFSET - lineWidth, paint);
            canvas.drawRect(frame.left + lineWidth, frame.bottom - lineWidth, frame.left + cornerLength - (STROKE_OFFSET - lineWidth), frame.bottom + STROKE_OFFSET - lineWidth, paint);
            canvas.drawRect(frame.right - cornerLength + (STROKE_OFFSET - lineWidth), frame.bottom - lineWidth, frame.right + (STROKE_OFFSET - lineWidth), frame.bottom + STROKE_OFFSET - lineWidth, paint);
            canvas.drawRect(frame.right - lineWidth, frame.bottom - cornerLength + (STROKE_OFFSET - lineWidth), frame.right + (STROKE_OFFSET - lineWidth), frame.bottom - lineWidth, paint);
        }
    }

    public void addResultPoint(ResultPoint point) {
    }

    /**
     * Returns the rectangle read during the latest onDraw, so it is null until the view has drawn
     * once.
     */
    public Rect getFrame() {
        return frame;
    }
}

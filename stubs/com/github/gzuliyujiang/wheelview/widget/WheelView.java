// Stand-in for AndroidPicker's wheel view (not served here): holds a list and the selected position,
// draws the rows around it, and a vertical drag (or a tap on a row) moves the selection and reports it.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private static final int VISIBLE_ITEM_COUNT = 5;
    private OnWheelChangedListener listener;
    private WheelFormatter formatter;
    private boolean indicatorEnabled = true, curtainEnabled;
    private int curtainColor = 0x22000000, curtainCorner;
    private float curtainRadius, downY, dragY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List<?> getData() { return data; }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = 0;
        requestLayout();
        invalidate();
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() { return currentPosition; }

    public Object getCurrentItem() {
        return currentPosition < data.size() ? data.get(currentPosition) : null;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) { this.listener = listener; }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) { indicatorEnabled = enabled; invalidate(); }

    public void setCurtainEnabled(boolean enabled) { curtainEnabled = enabled; invalidate(); }

    public void setCurtainColor(int color) { curtainColor = color; invalidate(); }

    public void setCurtainCorner(int corner) { curtainCorner = corner; invalidate(); }

    public void setCurtainRadius(float radius) { curtainRadius = radius; invalidate(); }

    private String formatItem(int position) {
        Object item = data.get(position);
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEM_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f, half = itemHeight / 2;
        if (curtainEnabled) {
            paint.setColor(curtainColor);
            float r = curtainCorner != 0 ? curtainRadius : 0;
            canvas.drawRoundRect(new RectF(0, centerY - half, getWidth(), centerY + half), r, r, paint);
        }
        if (indicatorEnabled) {
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paint);
            canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paint);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - currentPosition) * itemHeight + dragY;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == currentPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(formatItem(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float moved = event.getY() - downY;
                int steps = Math.abs(moved) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        ? Math.round((event.getY() - getHeight() / 2f) / itemHeight)
                        : -Math.round(moved / itemHeight);
                dragY = 0;
                select(currentPosition + steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int position) {
        int old = currentPosition;
        setDefaultPosition(position);
        if (currentPosition != old && listener != null) listener.onWheelSelected(this, currentPosition);
    }
}

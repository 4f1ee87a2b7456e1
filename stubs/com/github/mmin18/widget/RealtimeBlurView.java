// Stand-in for mmin18's RealtimeBlurView (not served here): covers what lies behind it with the
// library's default frosted overlay colour (no live blur).
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY_COLOR);
    }
}

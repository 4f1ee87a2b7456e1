// Stand-in for AndroidPicker's wheel picker (not served here): a row of wheels sharing one look.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout {
    protected BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private List<WheelView> wheels() {
        List<WheelView> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WheelView) list.add((WheelView) getChildAt(i));
        }
        return list;
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setIndicatorEnabled(enabled);
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setCurtainEnabled(enabled);
    }

    public void setCurtainColor(int color) {
        for (WheelView w : wheels()) w.setCurtainColor(color);
    }

    public void setCurtainCorner(int corner) {
        for (WheelView w : wheels()) w.setCurtainCorner(corner);
    }

    public void setCurtainRadius(float radius) {
        for (WheelView w : wheels()) w.setCurtainRadius(radius);
    }
}

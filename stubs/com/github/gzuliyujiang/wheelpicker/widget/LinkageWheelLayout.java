// Stand-in for AndroidPicker's wheel picker (not served here): three linked wheels side by side
// (for an address: province, city, county); the user of the layout fills each wheel.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class LinkageWheelLayout extends BaseWheelLayout {
    private final WheelView firstWheel, secondWheel, thirdWheel;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstWheel = addWheel();
        secondWheel = addWheel();
        thirdWheel = addWheel();
    }

    public WheelView getFirstWheelView() { return firstWheel; }

    public WheelView getSecondWheelView() { return secondWheel; }

    public WheelView getThirdWheelView() { return thirdWheel; }
}

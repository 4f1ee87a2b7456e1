// Stand-in for AndroidPicker's wheel picker (not served here): the linked wheels of an address picker
// (the project only names the type).
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinkageWheelLayout extends BaseWheelLayout {
    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

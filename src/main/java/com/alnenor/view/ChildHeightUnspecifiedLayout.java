/*
 * A FrameLayout that measures its children with the width constrained as usual but the height left
 * UNSPECIFIED, so each child reports its full natural height whatever this layout's own height
 * limit is.
 */
package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 自定义framelayout，测量child高度时用UNSPECIFIED模式
 */
public class ChildHeightUnspecifiedLayout extends FrameLayout {

    public ChildHeightUnspecifiedLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike measureChildWithMargins, this path subtracts no padding from the width.
     */
    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, lp.width);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Any Throwable is caught, such as a ClassCastException when the child's params are not
        // MarginLayoutParams, and the child then stays unmeasured in this pass.
        try {
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // widthUsed, the child's horizontal margins and this layout's horizontal padding are subtracted.
            final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                            + widthUsed, lp.width);
            final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } catch (Throwable ignored) {

        }
    }
}

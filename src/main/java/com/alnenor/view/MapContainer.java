/*
 * Relative layout that stops an enclosing NestedScrollView from intercepting gestures made inside
 * it, so its children keep each gesture; setScrollView supplies that view.
 */
package com.alnenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

public class MapContainer extends RelativeLayout {

    public NestedScrollView scrollView;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                //允许父控件拦截事件
                scrollView.requestDisallowInterceptTouchEvent(false);
            }else{
                //不允许父控件拦截事件
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }

        // Returns false, so events always reach the children; interception is turned back on at
        // ACTION_UP.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that no child handled, so later events of the gesture still come here.
        return true;
    }

    public void setScrollView(NestedScrollView scrollView){
        this.scrollView = scrollView;
    }

}

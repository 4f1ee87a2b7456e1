/*
 * A horizontal RecyclerView that keeps touch gestures from its parent while it can still scroll,
 * and lets the parent take a move once the list sits at the edge it is dragged toward.
 * dispatchTouchEvent claims the gesture on down, and on moves inside its visible area.
 * onInterceptTouchEvent records lastX on down and passes each move to onInterceptHoverEvent, which
 * compares the move direction with the edge checks. These calls share lastX, and a value of 0
 * counts as unset.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.extension.RecyclerViewExtsKt;

/**
 * 解决嵌套滑动事件冲突
 */

public class HomeBannerRecycleView extends RecyclerView {
    /**
     * Slack in pixels around the padding edges when deciding whether the list is at its start or
     * end.
     */
    private int offsetFaultTolerance = 40; //容错
    private final Rect globalRect = new Rect();
    private float lastX;

    {
        init();
    }

    public HomeBannerRecycleView(@NonNull Context context) {
        super(context);
    }

    public HomeBannerRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
    }

    /**
     * True when the last adapter item is attached, its right edge is within 40px past the right
     * padding, and the first child starts left of 40px past the left padding. Example: a width of
     * 1000 with no padding needs a last right edge of at most 1040 and a first left edge under 40.
     */
    private boolean checkIfScrollToBottom(RecyclerView recyclerView, int lastItemPosition, int itemCount) {
        if (lastItemPosition + 1 == itemCount) {
            View lastVisibleView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            int firstVisibleLeft = recyclerView.getChildAt(0).getLeft();
            int lastVisibleRight = lastVisibleView.getRight();
            int lastVisibleX = recyclerView.getWidth() - recyclerView.getPaddingRight() + offsetFaultTolerance;
            int firstVisibleX = (recyclerView.getPaddingLeft() + offsetFaultTolerance);
            if (lastVisibleRight <= lastVisibleX && firstVisibleLeft < firstVisibleX) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when item 0 is attached, its left edge is no more than 40px left of the left padding,
     * and the last child still reaches past 40px inside the right padding, so the content is wider
     * than the view.
     */
    private boolean checkIfScrollToTop(RecyclerView recyclerView, int firstItemPosition) {
        if (firstItemPosition == 0) {
            int lastChild = recyclerView.getChildCount();
            View firstVisibleView = recyclerView.getChildAt(0);
            View lastVisibleView = recyclerView.getChildAt(lastChild - 1);
            int firstVisibleLeft = firstVisibleView.getLeft();
            int lastVisibleRight = lastVisibleView.getRight();
            int firstVisibleX = recyclerView.getPaddingLeft() - offsetFaultTolerance;
            int lastVisibleX = recyclerView.getWidth() - recyclerView.getPaddingRight() - offsetFaultTolerance;
            if (firstVisibleLeft >= firstVisibleX && lastVisibleRight > lastVisibleX) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        RecyclerView parent = HomeBannerRecycleView.this;
        parent.getGlobalVisibleRect(globalRect);
        // Keeps the parent from intercepting the touch events
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            parent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A move renews the request only while the raw pointer lies inside the view's visible
            // screen rect.
            if (globalRect.contains((int) rawX, (int) rawY)) {
                parent.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
        if (this.lastX == 0) {
            this.lastX = event.getRawX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move to the left, or no move, counts as a scroll toward the end and intercepts
            // unless the end is already shown; a move to the right does the same for the start.
            if (event.getRawX() <= this.lastX) {
                //左滑
                this.lastX = event.getRawX();
                return !checkIfScrollToBottom(this, RecyclerViewExtsKt.findLastVisiblePosition(this, 0), itemCount);
            } else {
                this.lastX = event.getRawX();
                return !checkIfScrollToTop(this, RecyclerViewExtsKt.findFirstVisiblePosition(this, 0));
            }
        }
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastX = e.getRawX();
        }
        // Touch moves run the same edge checks; at an edge the parent may take the gesture.
        // Elsewhere the list intercepts as RecyclerView does, only past the touch slop.
        if (e.getAction() == MotionEvent.ACTION_MOVE && !onInterceptHoverEvent(e)) {
            // Lets the parent intercept again, since the list is at the edge being dragged toward.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}

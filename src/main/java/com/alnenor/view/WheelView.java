/*
 * Keeps a one-column list of text rows inside a ScrollView three rows tall and treats the middle
 * row as the choice. setItems pads the list with one blank row at each end, builds a TextView per
 * row and takes the row height from the first row; onMeasure then fixes the view height to three
 * rows. Each scroll change maps scrollY to an index and reports it at once. A touch release starts
 * the settle poll, which snaps to a whole row and reports the final pick.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: three rows are visible, the middle one is the selection. Scrolling
 * reports each change, and the wheel settles on a whole row when the finger lifts.
 */
public class WheelView extends ScrollView {
    /**
     * onSelectionChanged fires during scrolling on each index change, onSelected once after the
     * snap; both indices count from the caller's list without the blank rows.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);

        void onSelectionChanged(int selectedIndex, String item);
    }

    /**
     * Blank rows added above and below the real items, so the first and last items can reach the
     * middle row; the visible height is OFFSET * 2 + 1 rows.
     */
    private static final int OFFSET = 1;
    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    /**
     * Row height in px, 0 until setItems has measured a row; onMeasure and onScrollChanged skip
     * their work while it is 0.
     */
    private int itemHeight;
    /**
     * Index into the caller's list; its row in the layout is selectedIndex + OFFSET.
     */
    private int selectedIndex;
    /**
     * Scroll position seen by the previous settle check; -1 makes the first check after a release
     * wait one more round.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener listener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Polls every 50 ms until two checks in a row see the same scrollY, that is, the fling
            // has stopped.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // onScrollChanged has already set selectedIndex from the rounded position, so this
            // only covers the remaining part-row distance.
            smoothScrollTo(0, selectedIndex * itemHeight);
            if (listener != null && !items.isEmpty()) {
                listener.onSelected(selectedIndex, items.get(selectedIndex + OFFSET));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) items.add("");
        rows.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            rows.addView(tv);
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the natural line height plus
        // the 8 dp padding above and below; every row is taken to be this tall.
        View first = rows.getChildAt(0);
        first.measure(0, 0);
        itemHeight = first.getMeasuredHeight();
        refreshRows();
        // Makes onMeasure run again so the three-row height applies.
        requestLayout();
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        refreshRows();
        // Posted so the scroll runs after the pending layout, when the rows have their height;
        // selectedIndex is already set, so the resulting onScrollChanged reports no change.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 40 px row gives an exact height of 120 px.
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0 || items.isEmpty()) return;
        // Rounds to the nearest row and clamps to the caller's index range. Example: 40 px rows, t
        // = 70, five items (seven rows): 1.75 rounds to 2, under the maximum of 4, so index 2.
        int index = Math.max(0, Math.min(Math.round(t / (float) itemHeight), items.size() - OFFSET * 2 - 1));
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshRows();
            if (listener != null) listener.onSelectionChanged(index, items.get(index + OFFSET));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Settling starts on release rather than on scroll, so a fling runs on until the poll sees
        // it stop.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Paints the middle (selected) row black and every other row gray.
     */
    private void refreshRows() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex + OFFSET ? Color.BLACK : Color.GRAY);
        }
    }
}

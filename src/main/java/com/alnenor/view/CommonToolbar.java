/*
 * Builds a title bar from XML attributes: a title, a left button and, when a right-side text is
 * given, a clickable right text view. The constructor picks one of two layouts based on that text.
 * It wires each click to a ClickTracker call and then to the listener, and gives the bar a default
 * colour if no background was set. Clicks made before setOnEventListener is called reach only the
 * tracker.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alnenor.activity.R;
import tracking.ClickTracker;

/**
 * 自定义顶部的titlebar
 */
public class CommonToolbar extends FrameLayout {
    /**
     * Both callbacks are empty by default, so a subclass overrides only the side it handles.
     */
    public abstract static class ToolbarListener {
        public void onLeftClick(View v) {
        }

        public void onRightClick(View v) {
        }

    }

    public CommonToolbar.ToolbarListener listener = null;
    public TextView titleView;

    public CommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        // Index 0 holds the right text, 1 its colour and 2 the title; an empty or missing right
        // text selects the layout that has no right view.
        String right = a.getString(0);
        if (TextUtils.isEmpty(right)) {
            LayoutInflater.from(getContext()).inflate(com.alnenor.huawei.R.layout.common_toolbar, this);
        } else {
            LayoutInflater.from(getContext()).inflate(com.alnenor.huawei.R.layout.common_toolbar_right_tv, this);
            TextView rightTv = (TextView) findViewById(com.alnenor.huawei.R.id.common_titlebar_right_tv);
            rightTv.setText(right);
            rightTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    if (null != listener) {
                        listener.onRightClick(v);
                    }
                }
            });
            rightTv.setTextColor(a.getColor(1, ContextCompat.getColor(getContext(), com.alnenor.huawei.R.color.text33)));
        }
        titleView = (TextView) findViewById(com.alnenor.huawei.R.id.common_titlebar_textview);
        setTitle(a.getString(2));
        // Recycled only after the last attribute read, the title at index 2.
        a.recycle();
        findViewById(com.alnenor.huawei.R.id.common_titlebar_leftbutton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (null != listener) {
                    listener.onLeftClick(v);
                }
            }
        });
        // A background given in XML is applied by the super constructor and kept; the grey default
        // is used only when none was set.
        if (getBackground() == null) {
            setBackgroundResource(com.alnenor.huawei.R.color.gray_title_bar);
        }
    }

    public void setTitle(int resourceID) {
        titleView.setText(resourceID);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Looks the view up on every call, so it returns null when the layout without a right text was
     * inflated.
     */
    public TextView getRightTv() {
        return (TextView) findViewById(com.alnenor.huawei.R.id.common_titlebar_right_tv);
    }

    public TextView getTitlebarTextview() {
        return titleView;
    }

    public void setOnEventListener(ToolbarListener listener) {
        this.listener = listener;
    }
}

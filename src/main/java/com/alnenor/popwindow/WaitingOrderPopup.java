/*
 * Shows a full-screen, focusable waiting overlay over an activity, anchored to the view with
 * locationId. show creates a fresh PopupWindow unless one is already showing. A touch above or
 * below the tip view dismisses it, and dismissPopup closes it from code.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alnenor.huawei.R;

public class WaitingOrderPopup {
    public PopupWindow popupWindow;
    public Activity activity;
    public int locationId;
    public View contentView;
    public Handler handler;

    public WaitingOrderPopup(Activity parentAcitivity, Handler parentHandler, int parentLocationId) {
        LayoutInflater layoutInflater = (LayoutInflater) parentAcitivity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent, so the same content view is reused by each PopupWindow
        // that show creates.
        contentView = layoutInflater.inflate(R.layout.waiting_order, null);
        activity = parentAcitivity;
        handler = parentHandler;
        locationId = parentLocationId;
    }


    public void dismissPopup() {
        // No-op when show was never called or the popup is already closed.
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();

    }

    public View initContentView() {
        // a touch outside the tip area closes the popup
        View.OnTouchListener touchInterceptor = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = contentView.findViewById(R.id.tip);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only the vertical position is checked: with the tip at y=400 and height 200,
                    // a press at y=350 or y=650 dismisses, while one at y=500 passes through.
                    if (event.getY() < view.getY() || event.getY() > view.getY() + view.getHeight()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        };
        contentView.setOnTouchListener(touchInterceptor);
        return contentView;
    }

    public void show() {
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new PopupWindow();
        initContentView();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Focusable makes the popup take key events, so Back closes it.
        popupWindow.setFocusable(true);
        // locationId must name a view in the activity's current layout; it serves only as the
        // anchor for the window, while CENTER with zero offsets fixes the position.
        popupWindow.showAtLocation((View) activity.findViewById(locationId), Gravity.CENTER, 0, 0);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

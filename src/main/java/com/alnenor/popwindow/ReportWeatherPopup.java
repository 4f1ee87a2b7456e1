/*
 * Shows a full-screen dimmed tip centred on an anchor view and closes it when the user presses
 * above or below the tip area. The layout is inflated in the constructor, and getTipTextView()
 * exposes tip1 so callers can set its text. show() builds a new PopupWindow each time, attaches
 * the touch rule and displays the window. setContentView() lets a caller swap in another layout,
 * which the next show() then uses.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnenor.huawei.R;

public class ReportWeatherPopup {
    public View contentView;
    public Activity activity;
    public View anchorView;
    public PopupWindow popupWindow;
    public TextView tipTextView;

    public ReportWeatherPopup(Activity paramAcitivity, View anchorView) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getApplicationContext()
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.report_weather_tiper, null);
        // Looked up here, and looked up again when setContentView() replaces contentView.
        tipTextView = (TextView) contentView.findViewById(R.id.tip1);
        this.activity = paramAcitivity;
        this.anchorView = anchorView;
    }

    public void dismissPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Only the vertical position is compared, so a press to the left or right of the tip, but
     * within its height range, does not close the popup.
     */
    public View attachTouchDismiss() {

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View tip = contentView.findViewById(R.id.tip);
                // With tip at y 300 and 200 tall, a press at y 150 or 550 dismisses the popup and
                // consumes the event. A press at y 400, and any move or up event, returns false so
                // the views inside still receive it.
                if(event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getY() < tip.getY() || event.getY() > tip.getY() + tip.getHeight())){
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        return contentView;
    }


    public void show() {

        // Calls are ignored while the popup is visible; once it is dismissed, the next call
        // replaces popupWindow with a new instance.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new PopupWindow();
        attachTouchDismiss();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);
        // anchorView is passed to showAtLocation without a check, so it must be non-null and
        // attached to a window.
        popupWindow.showAtLocation(anchorView,
                Gravity.CENTER, 0, 0);
    }


    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public TextView getTipTextView() {
        return tipTextView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * The replacement layout needs views with ids tip1 and tip, because getTipTextView() and the
     * touch rule look them up.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        this.tipTextView = (TextView) contentView.findViewById(R.id.tip1);
    }
}

/*
 * Shows a full-screen dimmed text tip, centred either on a given anchor view or on the view with
 * id locationId, and closes it on a press above or below the tip area. Each constructor sets only
 * one of the two targets. show() and showText() build a new PopupWindow for each display, and
 * showText() first writes its argument into tip1. Neither displays anything when the activity is
 * finishing or when no target is available.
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

public class TextToastPopup {
    public View contentView;
    public Activity activity;
    public View anchorView;
    public PopupWindow popupWindow;
    public int locationId;

    /**
     * Leaves anchorView null, so show() falls back to looking up locationId.
     */
    public TextToastPopup(Activity paramAcitivity, int loactionId) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getApplicationContext()
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.text_toast_tiper, null);
        this.activity = paramAcitivity;
        this.locationId = loactionId;
    }

    /**
     * Leaves locationId at 0; because a non-null anchorView takes priority in show(), the id is
     * then never consulted.
     */
    public TextToastPopup(Activity paramAcitivity, View anchorView) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getApplicationContext()
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.text_toast_tiper, null);
        this.activity = paramAcitivity;
        this.anchorView = anchorView;
    }

    /**
     * Does nothing when no window has been created; otherwise it dismisses the window if it is
     * showing.
     */
    public void dismissPopup() {
        if(popupWindow != null){
            if(popupWindow == null || popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        }
    }

    public View attachTouchDismiss(){

        // With tip at y 300 and 200 tall, a press at y 150 closes the popup, while a press at y
        // 400 returns false and reaches the views inside.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View tip = contentView.findViewById(R.id.tip);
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
        // This check comes after the window is configured, so on a finishing activity a window
        // exists but is never shown, and the next call builds another.
        if(activity.isFinishing()){
            return;
        }
        // A non-null anchor always takes priority over locationId.
        if(anchorView != null){
            popupWindow.showAtLocation(anchorView,
                    Gravity.CENTER, 0, 0);
        }
        else{
            // If the id is missing from the current layout, the call ends with nothing displayed.
            if(activity.findViewById(locationId) != null){
                popupWindow.showAtLocation((View) activity.findViewById(locationId),
                        Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * While the popup is visible, this call returns before touching the view, so the new text is
     * dropped.
     */
    public void showText(String text) {

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new PopupWindow();
        // The text is set on the shared inflated view before the window receives it, so it is
        // already in place when the popup appears.
        TextView contentTextView = (TextView) contentView.findViewById(R.id.tip1);
        contentTextView.setText(text);
        attachTouchDismiss();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);
        if(activity.isFinishing()){
            return;
        }
        if(anchorView != null){
            popupWindow.showAtLocation(anchorView,
                    Gravity.CENTER, 0, 0);
        }
        else{
            if(activity.findViewById(locationId) != null){
                popupWindow.showAtLocation((View) activity.findViewById(locationId),
                        Gravity.CENTER, 0, 0);
            }
        }
    }
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * No child views are cached here, so the next show() works with the new layout as long as it
     * has views with ids tip1 and tip.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}

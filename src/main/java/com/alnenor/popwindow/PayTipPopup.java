/*
 * Shows a full-screen message after payment, with a confirm button that leaves the current screen
 * for DemandListActivity. showMessage() stores the text, creates a new PopupWindow, lets
 * bindContent() put the message in the view and set up the button, then centres the window over
 * the view with id locationId. Exceptions thrown while displaying are caught and printed, not
 * passed to the caller.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnenor.activity.DemandListActivity;
import com.alnenor.huawei.R;

import tracking.ClickTracker;

public class PayTipPopup {
    public View contentView;
    public Activity activity;
    public String message;
    public Handler handler;
    public PopupWindow popupWindow;
    public int locationId;

    public PayTipPopup(Activity paramAcitivity, Handler paramHandler, int loactionId) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getApplicationContext()
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pay_tip, null);
        this.activity = paramAcitivity;
        this.handler = paramHandler;
        this.locationId = loactionId;
    }

    public void dismissPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * The message field must be set before this runs; showMessage() sets it first. A null message
     * shows an empty text view.
     */
    public View bindContent() {

        TextView tipTextView = (TextView) contentView.findViewById(R.id.pay_success_tip);
        tipTextView.setText(message);
        TextView confirmTextView = (TextView) contentView.findViewById(R.id.pay_tip_confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The new activity is started before finish() is called, and dismissPopup() runs
                // last to close the window that belongs to the finishing activity.
                Intent intent = new Intent(activity, DemandListActivity.class);
                activity.startActivity(intent);
                activity.finish();
                dismissPopup();
            }
        });
        return contentView;
    }

    public void showMessage(String message) {
        this.message = message;
        // The new message is stored even when a window is already visible, but that window keeps
        // its old text.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new PopupWindow();
        bindContent();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);
        // Any exception from showAtLocation is only printed, for example when the id is not found
        // and the anchor is null. popupWindow then exists but is not showing, so the next call
        // builds a new one.
        try {
            popupWindow.showAtLocation((View) activity.findViewById(locationId),
                    Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

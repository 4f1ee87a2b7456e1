/*
 * Shows a full-screen dimmed message with a confirm button, centred on the view with id
 * locationId. showMessage() stores the text and creates a new PopupWindow. bindContent() then
 * fills in the text and sets up both the button and a touch rule that closes the popup on presses
 * above or below the tip area, after which the window is displayed. updateText() changes the text
 * later and refreshes the window if one exists.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnenor.huawei.R;

import tracking.ClickTracker;

public class ToastTipPopup {
    public View contentView;
    public Activity activity;
    public String message;
    public Handler handler;
    public PopupWindow popupWindow;
    public int locationId;

    public ToastTipPopup(Activity paramAcitivity, Handler paramHandler, int loactionId) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getApplicationContext()
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.toast_tip, null);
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
     * Runs on every showMessage(); each set call keeps only one listener, so the old listeners are
     * replaced rather than added to.
     */
    public View bindContent() {

        TextView tipTextView = (TextView)contentView.findViewById(R.id.tip_text);
        tipTextView.setText(message);
        TextView confirmTextView = (TextView)contentView.findViewById(R.id.tip_confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismissPopup();
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View tip = contentView.findViewById(R.id.tip);
                // With tip at y 300 and 200 tall, a press at y 150 dismisses the popup and
                // consumes the event; a press at y 400 returns false, so the confirm button still
                // gets its click.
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

    public void showMessage(String message) {
        this.message = message;
        // The message is saved before this check, so a call while the popup is visible updates the
        // field but not the text on screen; updateText() does that.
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

        // On a finishing activity the newly built window stays unshown, and dismissPopup() then
        // finds it not showing.
        if (activity.isFinishing()) {
            return;
        }
        // The looked-up view is used directly, so locationId must exist in the activity's current
        // layout.
        popupWindow.showAtLocation((View) activity.findViewById(locationId),
                Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Can be called before or after showMessage(), because the text view is inflated in the
     * constructor and update() runs only once a window exists. Text set before the first
     * showMessage() is overwritten by that call's message.
     */
    public void updateText(String paramText) {
        TextView contentTextView = (TextView) contentView.findViewById(R.id.tip_text);
        contentTextView.setText(paramText);
        if (popupWindow != null) {
            popupWindow.update();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

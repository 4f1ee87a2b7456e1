/*
 * Shows a static help layout full-screen over a dimmed background, centred on the view with id
 * locationId, and closes it on the first touch. The view is inflated once in the constructor.
 * show() builds a new PopupWindow for each display, attaches the touch handler, and shows the
 * window only when that view can be found.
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

import com.alnenor.huawei.R;

public class DemandHelpPopup {
    public View contentView;
    public Activity activity;
    public PopupWindow popupWindow;
    public int locationId;

    public DemandHelpPopup(Activity paramAcitivity, int loactionId) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.demand_help, null);
        this.locationId = loactionId;
        this.activity = paramAcitivity;
    }

    public void dismissPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Returns the same inflated view it sets up; the listener consumes every touch, so any tap
     * dismisses the popup.
     */
    public View attachTouchDismiss() {

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View tip = contentView.findViewById(R.id.tip);
                popupWindow.dismiss();
                return true;
            }
        });
        return contentView;
    }

    public void show() {

        // A window that exists but is hidden, including one never shown because the anchor was
        // missing, is replaced by a new instance below.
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
        // If the id is not in the activity's current layout, the popup is configured but never
        // displayed, and dismissPopup() then finds it not showing and does nothing.
        if(activity.findViewById(locationId) != null){
            popupWindow.showAtLocation((View) activity.findViewById(locationId),
                    Gravity.CENTER, 0, 0);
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

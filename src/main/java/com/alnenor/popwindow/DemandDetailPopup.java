/*
 * Displays one Demand full-screen over a dimmed background: its message in quotes, its collected
 * amount, and a status line with an icon. The layout is inflated once in the constructor and
 * reused. Each show() call creates a fresh PopupWindow, fills the view through bindContent() and
 * centres it over the view with id locationId. Any touch on the content closes it, and updateTip()
 * can replace the message text while it is open.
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

import com.alnenor.entity.Demand;
import com.alnenor.huawei.R;
import com.alnenor.view.CTextView;

public class DemandDetailPopup {
    public View contentView;
    public Activity activity;
    public String tip;
    public PopupWindow popupWindow;
    public int locationId;
    public Demand demand;

    /**
     * Only inflates the layout and stores the arguments; nothing is bound or shown until show().
     */
    public DemandDetailPopup(Activity paramAcitivity, int loactionId, Demand demand) {
        LayoutInflater inflater = (LayoutInflater) paramAcitivity
                .getApplicationContext()
                .getSystemService(paramAcitivity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.demand_detail_tip, null);
        this.activity = paramAcitivity;
        this.locationId = loactionId;
        this.demand = demand;
    }

    /**
     * Does nothing before show() has created a window or when the window is already hidden, so
     * repeated calls have no extra effect.
     */
    public void dismissPopup() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Reads demand each time it runs, so changes made to the Demand object are picked up by the
     * next show().
     */
    public View bindContent(){

        TextView tipContent = (TextView) contentView.findViewById(R.id.demand_content);
        tipContent.setText("“" + demand.getMsg() + "”");
        TextView amount = (TextView) contentView.findViewById(R.id.demand_amount);
        // Built as prefix, number and unit with no spaces added; a total of 30 gives the
        // support_collected text, then 30, then the money_unit text.
        amount.setText(activity.getString(R.string.support_collected) + demand.getTotalAmount() + activity.getString(R.string.money_unit));
        CTextView statusTV = (CTextView) contentView.findViewById(R.id.demand_status);
        // Status 1 and status 2 each get their own icon and label; every other value, including 0
        // and negative values, falls through to the collecting state.
        if (demand.getStatus() == 1) {
            statusTV.setDrawable(R.drawable.under_dev, 0);
            statusTV.setText(activity.getString(R.string.response_support));
        } else if (demand.getStatus() == 2) {
            statusTV.setDrawable(R.drawable.demand_ready, 0);
            statusTV.setText(activity.getString(R.string.soon_online_support));
        } else {
            statusTV.setDrawable(R.drawable.gather_thum_up, 0);
            statusTV.setText(activity.getString(R.string.is_collecting));
        }

        // Consumes every touch event on the content, so the first touch anywhere, including on the
        // text, dismisses the window.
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

    public void show(String tip) {
        this.tip = tip;
        // The tip argument is stored even when this early return is taken, so a call while the
        // popup is showing changes the field but not the visible popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new PopupWindow();
        bindContent();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 0x55000000 is ARGB black with alpha 0x55, about one third opaque, which dims the
        // activity behind the full-screen window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) activity.findViewById(locationId),
                Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Writes the text exactly as given, without the quotes bindContent adds. show() must have run
     * first, because popupWindow is used here without a null check.
     */
    public void updateTip(String paramText) {
        TextView contentTextView = (TextView) contentView.findViewById(R.id.demand_content);
        contentTextView.setText(paramText);
        popupWindow.update();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}

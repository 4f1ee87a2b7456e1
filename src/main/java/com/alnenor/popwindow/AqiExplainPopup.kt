/*
 * Shows a full-width popup from the aqi_explain_window layout at the bottom of the anchor's window
 * as soon as the object is constructed, and dims the activity window to half alpha while it is
 * open. The close button dismisses it. The dismiss listener restores full alpha, so any way of
 * closing the popup, including an outside tap, undoes the dimming.
 */
package com.alnenor.popwindow

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import tracking.ClickTracker

/**
 * Description: AQI 说明弹出层
 *
 */
class AqiExplainPopup(activity: AppCompatActivity, anchor: View) {
    var activity: AppCompatActivity = activity
    private var contentView: View = LayoutInflater.from(activity).inflate(R.layout.aqi_explain_window, null)
    /**
     * The final true makes the popup focusable, so it takes key and touch focus while shown.
     */
    private var popupWindow: PopupWindow = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    var anchor: View = anchor


    /**
     * 显示弹出层
     *
     */
    init {
        popupWindow.isOutsideTouchable = true
        // 动画
        popupWindow.animationStyle = R.style.paypop_anim_style
        popupWindow.setBackgroundDrawable(BitmapDrawable());
        contentView.findViewById<View>(R.id.close_button).setOnClickListener {
            onCloseClick(it)
        }
        // Dimming is applied before the popup is shown; the matching reset to 1.0 is in
        // onPopupDismiss.
        ScreenUtils.setWindowAlpha(activity, 0.5f)
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        popupWindow.setOnDismissListener {
            onPopupDismiss()
        }
    }

    private fun onPopupDismiss() {
        ScreenUtils.setWindowAlpha(activity, 1.0f)
    }

    private fun onCloseClick(view: View) {
        ClickTracker.trackClick(view)

        popupWindow!!.dismiss()
    }
}

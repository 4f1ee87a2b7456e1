/*
 * Shows a full-screen tips popup as soon as the class is constructed, unless
 * AppInitializer.installed is already true. Construction first writes an integer under a
 * preference key, then inflates the layout, builds a focusable PopupWindow and posts its display
 * 500 ms later on the anchor view. While the popup is visible the activity window is dimmed to
 * half alpha. Dismissal, whether from tapping the content or touching outside, restores full alpha
 * through the dismiss listener.
 */
package com.alnenor.popwindow

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import app.AppInitializer
import com.alnenor.huawei.R
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import tracking.ClickTracker

class VersionTipsPopup(activity: AppCompatActivity, anchor: View) {
    var activity: AppCompatActivity
    var anchor: View

    init {
        this.activity = activity
        this.anchor = anchor
        // This write runs on every construction, before the installed check, so it happens even
        // when no popup is shown.
        PreferenceStore.getInstance()
            .putInt("version_content_tips", 121)
        if (!AppInitializer.installed) {
            val contentView = LayoutInflater.from(this.activity).inflate(R.layout.version_content_tips_window, null)
            val win = PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true)
            win.isOutsideTouchable = true
            win.animationStyle = R.style.popup_anim
            // Gives the popup a non-null background drawable alongside the outside-touch setting.
            win.setBackgroundDrawable(BitmapDrawable())
            contentView.setOnClickListener { view -> dismissOnClick(win, view) }
            // Show slightly later, reading the current activity and anchor at that time
            this.anchor.postDelayed({
                // Skips both the dimming and the display if the activity began finishing during
                // the delay; otherwise the window would be shown for a finishing activity.
                if (!this@VersionTipsPopup.activity.isFinishing) {
                    ScreenUtils.setWindowAlpha(this@VersionTipsPopup.activity, 0.5f)
                    win.showAtLocation(this@VersionTipsPopup.anchor, Gravity.CENTER, 0, 0)
                }
            }, 500)
            // Registered right away, so it is already in place by the time the delayed show runs;
            // it undoes the 0.5 alpha set just before showing.
            win.setOnDismissListener { restoreBackgroundAlpha(this@VersionTipsPopup) }
        }
    }

    companion object {
        private fun restoreBackgroundAlpha(popup: VersionTipsPopup) {
            ScreenUtils.setWindowAlpha(popup.activity, 1f)
        }

        private fun dismissOnClick(popupWindow: PopupWindow, view: View) {
            ClickTracker.trackViewClick(view)
            popupWindow.dismiss()
        }
    }
}

/*
 * Shows the referral-card screen as an activity with a transparent status bar. Send opens
 * ShareWindow's friend-card share for the share_url extra and logs a share event. Close finishes
 * the activity. Each time the screen is created, it also logs a secondary-page entry for
 * "referral_card_popup".
 */
package com.alnenor.popwindow

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import org.json.JSONObject
import tracking.ClickTracker

class FriendCardDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_friend_card)

        StatusBarUtil.setTransparentStatusBar(this)
        // In night mode the background view is drawn at 70% opacity.
        if (AppUtils.isNightMode(this)) {
            findViewById<View>(R.id.bg_view).setAlpha(0.7f)
        }
        val shareUrl = intent.getStringExtra("share_url")
        // A missing share_url extra is passed on to ShareWindow as an empty string rather than
        // null.
        val url = shareUrl ?: ""

        findViewById<View>(R.id.btn_send).setOnClickListener {
            ClickTracker.trackViewClick(it)
            // The share panel is built from this activity, so it needs the activity to still be
            // alive when it is shown.
            val activity: Activity = this
            ShareWindow(activity).showFriendCardShare(url, "referral_card_popup")
            val json =
                JSONObject().also {
                    it.put("page_name", "referral_card_popup")
                    it.put("share_channel", "Click")
                }
            // Logged right after the share panel opens, whatever the share outcome.
            TrackEventHelper.trackEventJson("share_referral_card", json)
        }
        findViewById<View>(R.id.btn_close).setOnClickListener {
            ClickTracker.trackViewClick(it)
            finish()
        }

        TrackEventHelper.trackSecondaryPageEnter("referral_card_popup")
    }
}

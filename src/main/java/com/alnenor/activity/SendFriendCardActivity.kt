/*
 * Shows a confetti screen after a friend card purchase and lets the user send the card's share
 * link. The link comes from the "share_url" extra, which is empty when the extra is absent. Each
 * tap on the send button passes the link and PAGE_NAME to a new ShareWindow. The same page name is
 * reported once when the page is entered.
 */
package com.alnenor.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.activity.databinding.ActivitySendFriendCardBinding
import com.alnenor.popwindow.ShareWindow
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TrackEventHelper
import tracking.ClickTracker

/** Shown after a friend card was bought: sends the card's share link ("share_url") to a friend. */
class SendFriendCardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySendFriendCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTransparentStatusBar(this)
        val shareUrl = intent.getStringExtra("share_url").orEmpty()
        binding.btnSendDelegate.setOnClickListener {
            ClickTracker.trackViewClick(it)
            ShareWindow(this).showFriendCardShare(shareUrl, PAGE_NAME)
        }
        binding.btnClose.setOnClickListener {
            ClickTracker.trackViewClick(it)
            finish()
        }
        binding.animConfetti.playAnimation()
        TrackEventHelper.trackSecondaryPageEnter(PAGE_NAME)
    }

    companion object {
        private const val PAGE_NAME = "send_friend_card"
    }
}

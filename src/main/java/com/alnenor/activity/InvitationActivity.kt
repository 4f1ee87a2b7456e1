/*
 * Shows the user's invitation code, copies it to the clipboard on tap, offers three share buttons
 * and loads the invitation ranking page into a web view. onCreate fills code and shareText once
 * from UserManager, and showCode overwrites them when InvitationService's callback delivers a
 * non-null entity. The copy and share handlers read these fields when they are tapped, so they use
 * whichever values were set last. Null fields in the entity become empty strings.
 */
package com.alnenor.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import analytics.InviteTracker
import app.common.UrlConfig
import com.alnenor.activity.databinding.ActivityInvitationBinding
import com.alnenor.network.InvitationService
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import tracking.ClickTracker

/** Invite friends: the user's invitation code (copied on tap), share buttons and the invitation ranking page. */
class InvitationActivity : BaseActivity() {

    private lateinit var binding: ActivityInvitationBinding
    /**
     * Empty until showCode runs. An empty code makes the copy handler do nothing.
     */
    private var code = ""
    private var shareText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            ClickTracker.trackViewClick(it)
            finish()
        }
        binding.webView.loadUrl(UrlConfig.inviteRankPage)
        showCode(UserManager.getInstance().getLoginAccount(), UserManager.getInstance().getLoginPassword())
        // A null entity keeps the values set by the call above. The callback passes through
        // showCode, so the visible text and the shared text change together.
        InvitationService.getInvitationCode(PAGE_ID) { entity ->
            if (entity != null) showCode(entity.invitationCode.orEmpty(), entity.invitationText.orEmpty())
        }
        binding.llShareCode.setOnClickListener {
            ClickTracker.trackViewClick(it)
            if (code.isNotEmpty()) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("invitation_code", code))
                ToastUtils.showText(this, getString(R.string.my_invite_code) + code + getString(R.string.copied_ready))
            }
        }
        binding.shareWechat.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // Each share button reports a platform label with PAGE_ID before sharing. The third
            // button shares through SystemUtil instead of ShareAction.
            InviteTracker.trackInviteShare("Weixin", PAGE_ID)
            share(SHARE_MEDIA.WEIXIN)
        }
        binding.shareSinaweibo.setOnClickListener {
            ClickTracker.trackViewClick(it)
            InviteTracker.trackInviteShare("Weibo", PAGE_ID)
            share(SHARE_MEDIA.SINA)
        }
        binding.shareQq.setOnClickListener {
            ClickTracker.trackViewClick(it)
            InviteTracker.trackInviteShare("QQ", PAGE_ID)
            SystemUtil.shareToQq(this, shareText)
        }
    }

    private fun showCode(code: String, shareText: String) {
        this.code = code
        this.shareText = shareText
        binding.tvInvitationCode.text = code
    }

    private fun share(media: SHARE_MEDIA) {
        // Sends the current shareText. If the server has not answered yet, this is the text set by
        // the first showCode call.
        ShareAction(this).setPlatform(media).withText(shareText).share()
    }

    companion object {
        private const val PAGE_ID = "InvitationActivity"
    }
}

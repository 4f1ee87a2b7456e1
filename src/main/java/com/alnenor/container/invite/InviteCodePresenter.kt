/*
 * Wires an existing invite layout to InviteViewmodel. On construction it sets up the WeChat, Weibo
 * and QQ buttons and, when the root view has a FragmentActivity, observes codeEntity so that each
 * emitted entity is cached and its code shown. Every share reads shareText from the cached entity,
 * records tracking, sets AppInitializer.lastEventTime from the svip expiry and then calls
 * shareCallBack. The view model lives in the activity's ViewModelStore, so it is shared with other
 * users of that activity.
 */
package com.alnenor.container.invite

import analytics.InviteTracker
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.AppInitializer
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutInviteForWebActivityBinding
import com.alnenor.bean.invite.NewInviteCodeEntity
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.container.invite.viewmodel.InviteViewmodel
import com.alnenor.huawei.R
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import tracking.ClickTracker

class InviteCodePresenter(
    val binding: LayoutInviteForWebActivityBinding,
    val shareCallBack: () -> Unit = {}
) {

    // The store lambda casts the view's activity to FragmentActivity, so accessing the view model
    // throws if the root is not hosted in one.
    private val viewModel: InviteViewmodel
            by binding.root.createViewModelLazy(
                InviteViewmodel::class,
                {
                    (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
                },
                null
            )

    // The latest entity from codeEntity; while it is null, shares send empty text.
    private var inviteCodeEntity: NewInviteCodeEntity? = null

    init {
        setupShareClicks()

        binding.root.getFragmentActivity()?.apply {
            // Observation follows the activity's lifecycle; if no FragmentActivity is returned,
            // nothing is observed and the code label keeps its layout text.
            viewModel.codeEntity.observe(this) {
                showInviteCode(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showInviteCode(inviteCodeEntity: NewInviteCodeEntity?) {
        this.inviteCodeEntity = inviteCodeEntity

        // A null entity or code still produces the prefix and suffix strings with nothing between
        // them.
        binding.tvInvitationCode.text =
            ResourceHelper.getString(R.string.my_invite_code) + inviteCodeEntity?.code.orEmpty() +
                    ResourceHelper.getString(R.string.copied_ready)
    }

    private fun setupShareClicks() {
        //微信分享
        binding.shareWechat.setOnClickListener {
            ClickTracker.track(it)
            //埋点
            InviteTracker.trackInviteShare(shareWay = "Weixin", pageId = "InviteView")
            share(SHARE_MEDIA.WEIXIN)
            shareCallBack()
        }
        //微博分享
        binding.shareSinaweibo.setOnClickListener {
            ClickTracker.track(it)
            //埋点
            InviteTracker.trackInviteShare(shareWay = "Weibo", pageId = "InviteView")
            share(SHARE_MEDIA.SINA)
            shareCallBack()
        }
        //qq分享
        binding.shareQq.setOnClickListener {
            ClickTracker.track(it)
            //埋点
            InviteTracker.trackInviteShare(shareWay = "QQ", pageId = "InviteView")

            SystemUtil.shareToQq(
                it.context,
                inviteCodeEntity?.shareText.orEmpty()
            )
            // QQ goes through SystemUtil and sets lastEventTime here; a missing user or expiry
            // stores -1.
            AppInitializer.lastEventTime = UserManager.getInstance().userInfo?.svip_expired_at ?: -1L
            shareCallBack()
        }
    }

    /**
     * 分享
     * @param share_media SHARE_MEDIA 分享媒体
     */
    private fun share(share_media: SHARE_MEDIA) {
        // With no FragmentActivity found, both the share and the lastEventTime update are skipped,
        // yet the click handlers still call shareCallBack.
        binding.root.findFragmentActivity()?.apply {
            ShareAction(this)
                .setPlatform(share_media)
                .withText(
                    inviteCodeEntity?.shareText.orEmpty()
                )
                .share()
            AppInitializer.lastEventTime = UserManager.getInstance().userInfo?.svip_expired_at ?: -1L
        }
    }

    /**
     * 分享微信
     * @return Unit
     */
    fun shareWechat() {
        // Lets outside code start a WeChat share without the click tracking or shareCallBack.
        share(SHARE_MEDIA.WEIXIN)
    }


    fun setContentVisible(visible: Boolean) {
        // The same flag is passed as both arguments to applyVisibility.
        binding.root.applyVisibility(visible, visible)
    }
}

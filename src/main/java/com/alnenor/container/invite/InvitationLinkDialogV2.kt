/*
 * Shows a dialog with a share message whose invite code is coloured, plus close, QQ, WeChat and
 * Weibo buttons. newInstance puts the text and code into the arguments, onCreate reads them back
 * into fields, and onCreateView inflates the binding, wires the clicks and styles the text from
 * those fields. Each share button records tracking, stores the user's svip expiry in
 * AppInitializer.lastEventTime, sends shareText through SystemUtil or an Umeng ShareAction, then
 * dismisses. show is overridden to return early when the manager's state is saved and to hand the
 * real show to HandlerUtils.postToMain.
 */
package com.alnenor.container.invite

import analytics.InviteTracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.AppInitializer
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.DialogInvitationLinkv2Binding
import com.alnenor.extension.toLongOrDefault
import com.alnenor.huawei.R
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import tracking.ClickTracker

/**
 * 邀请分享弹出层
 */
class InvitationLinkDialogV2 : DialogFragment() {
    /**
     * The message sent to all three share targets and shown in tvContent; it is null until
     * onCreate reads the arguments.
     */
    private var shareText: String? = null

    /**
     * The substring of shareText to colour; it is used only to locate the span.
     */
    private var shareCode: String? = null

    private fun initView(binding: DialogInvitationLinkv2Binding) {
        binding.ivClose.setOnClickListener {
            ClickTracker.track(it)
            dismiss()
        }
        binding.shareQq.setOnClickListener {
            ClickTracker.track(it)
            // The expiry goes through toLongOrDefault, so a missing user or field yields that
            // extension's default instead of throwing.
            AppInitializer.lastEventTime = UserManager.getInstance().userInfo?.svip_expired_at.toLongOrDefault()
            SystemUtil.shareToQq(requireContext(), shareText)
            //埋点
            InviteTracker.trackInviteShare(shareWay = "QQ", pageId = "CardView")
            dismiss()
        }
        binding.shareWechat.setOnClickListener {
            ClickTracker.track(it)
            //埋点
            InviteTracker.trackInviteShare(shareWay = "Weixin", pageId = "CardView")
            AppInitializer.lastEventTime = UserManager.getInstance().userInfo?.svip_expired_at.toLongOrDefault()
            toShare(SHARE_MEDIA.WEIXIN)
            dismiss()
        }
        binding.shareSinaweibo.setOnClickListener {
            ClickTracker.track(it)
            //埋点
            InviteTracker.trackInviteShare(shareWay = "Weibo", pageId = "CardView")
            AppInitializer.lastEventTime = UserManager.getInstance().userInfo?.svip_expired_at.toLongOrDefault()
            toShare(SHARE_MEDIA.SINA)
            dismiss()
        }
        // Both stylers run after the listeners are set and catch their own errors, so a styling
        // failure leaves that label with its layout text while the buttons keep working.
        setText(binding)
        setInviteCode(binding)
    }

    private fun setInviteCode(binding: DialogInvitationLinkv2Binding) {
        try {
            val shareText = shareText.orEmpty()
            val str = SpannableString(shareText)
            val realCode = shareCode.orEmpty()
            // Colours the first occurrence of the code in the text: for "join with ABC12" and code
            // "ABC12", the start is 10 and the end is 15. If the code is absent, indexOf returns
            // -1, setSpan throws, the catch prints it, and tvContent is never set.
            str.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.caiyun_green_2)),
                shareText.indexOf(realCode), realCode.length + shareText.indexOf(realCode), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvContent.text = str
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun setText(binding: DialogInvitationLinkv2Binding) {
        try {
            val str = SpannableString(ResourceHelper.getString(R.string.invite_share_dialog_1))
            val spGreen = ResourceHelper.getString(R.string.invite_share_dialog_1_1)
            // The same first-occurrence lookup is done in the invite_share_dialog_1 string, which
            // is fetched again for each index. The phrase from invite_share_dialog_1_1 must occur
            // in it, or setSpan throws and tv1 keeps its layout text.
            str.setSpan(
                ForegroundColorSpan(ResourceHelper.getColor(R.color.caiyun_green_2)),
                ResourceHelper.getString(R.string.invite_share_dialog_1).indexOf(spGreen), (spGreen.length + ResourceHelper.getString(R.string.invite_share_dialog_1).indexOf(spGreen)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tv1.text = str
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Sends shareText to the chosen Umeng platform; any exception from building or starting the
     * share is printed, and the caller still dismisses.
     */
    private fun toShare(share_media: SHARE_MEDIA) {
        try {
            ShareAction(activity)
                .setPlatform(share_media)
                .withText(shareText)
                .share()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from arguments means the values come back after the fragment is recreated;
        // without a bundle, both stay null and the displayed texts become empty.
        shareText = arguments?.getString("shareText")
        shareCode = arguments?.getString("shareCode")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content view is set, which
        // happens after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = DialogInvitationLinkv2Binding.inflate(inflater, container, false)
        // A background of colour 0 is fully transparent, so only the inflated layout's own drawing
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        initView(binding)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Width is applied in onStart, once the dialog window exists, as 91.6% of the screen
        // width: 1080 px gives 989 px. Height wraps the content.
        dialog?.window?.setLayout((0.916 * resources.displayMetrics.widthPixels).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        try {
            // Adding a fragment after state is saved throws, so the call returns silently. The
            // check is repeated inside the posted block because state may be saved before that
            // block runs.
            if (manager.isStateSaved) {
                return
            }
            if (activity?.isFinishing == true) {
                return
            }
            if (activity?.isDestroyed == true) {
                return
            }
            // The real show runs later inside this block, so this method returns before the dialog
            // is added.
            HandlerUtils.postToMain {
                if (manager.isStateSaved) {
                    return@postToMain
                }
                super.show(manager, tag)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The text and code are stored under the same keys that onCreate reads back.
         */
        fun newInstance(shareText: String, shareCode: String): InvitationLinkDialogV2 {
            val v = InvitationLinkDialogV2()

            val bundle = Bundle()
            bundle.putString("shareText", shareText)
            bundle.putString("shareCode", shareCode)
            v.arguments = bundle
            return v
        }
    }
}

/*
 * Turns taps on chat items into calls on the owning AssistantActivity, plus analytics events.
 * These callbacks read and set activity state such as binding, isKeyboardShow, isNeedsRefresh and
 * mAssistantItemActionWindow, so the activity must be created and bound before any of them fire.
 */
package com.alnenor.activity

import android.content.Intent
import android.view.View
import com.alnenor.adapter.AssistantDialogueAdapter
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.DialogueItem
import com.alnenor.popwindow.AssistantItemActionWindow
import com.alnenor.util.CRouter
import com.alnenor.util.SystemUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import analytics.ChatEvents
import analytics.PaymentTracker

class AssistantDialogueListener(private val activity: AssistantActivity) : AssistantDialogueAdapter.OnDialogueEventListener {
    override fun onInformationTipsClick() {
        EdItUserInfoActivity.start(activity)
        ChatEvents.logClickCompleteInfo()
    }

    override fun onActionClick(
        text: String,
        actionType: String,
        order: Int?
    ) {
        // Only these two action types are handled; any other actionType does nothing.
        when {
            actionType == "action_type_url" -> {
                ChatEvents.logClickReplyPromotionLink()
                // Text with the "cy:" prefix goes to the in-app router; anything else opens in
                // AdWebviewActivity as its target URL, with sharing turned off.
                if (text.startsWith("cy:")) {
                    CRouter.openUrl(text, activity)
                } else {
                    activity.startActivity(
                        Intent(activity, AdWebviewActivity::class.java).apply {
                            putExtra("targetUrl", text)
                            putExtra(
                                "canShare",
                                false
                            )
                        })
                }
            }

            actionType == "action_type_suggestion" -> {
                activity.sendMessage(text)
                // The order is logged one-based, so order 2 is logged as 3 and a null order as 1.
                ChatEvents.logFollowupQuestionClick((order ?: 0) + 1, text)
            }
        }
    }

    override fun onItemLongClick(item: DialogueItem, view: View) {
        // Items shown with fading text get no long-press popup.
        if (item.isUseFadeText) {
            return
        }
        val binding = activity.binding
        // 打开弹出框前需要检查软键盘是否展示，如果展示，则需要关闭软键盘，然后延迟展示长按弹框
        SystemUtil.hideKeyboardForView(activity, binding.edittext)
        // When the keyboard is showing, the popup is built 300 ms later so the keyboard can close
        // first; otherwise it is posted with no delay. The activity keeps a reference to the
        // window.
        HandlerUtils.getMainHandler().postDelayed({
            activity.mAssistantItemActionWindow = AssistantItemActionWindow(activity, item, view, AssistantItemActionHandler(activity, item))
        }, if (activity.isKeyboardShow) 300L else 0L)
    }

    override fun onRetryClick(view: View) {
    }

    override fun onFeedbackClick(action: Int, item: DialogueItem) {
        // Action 1 is posted straight away; any other action opens the feedback content dialog
        // first.
        if (action == 1) {
            activity.postFeedBack(action, item)
        } else {
            activity.showFeedBackContentDialog(action, item)
        }
    }

    override fun onFeedbackLabelClick() {
        ToastUtils.showToast(ResourceUtil.getString(R.string.smart_assistant_already_feedback_tips), activity, gravity = 17)
    }

    override fun onQuotaTipsClick() {
        // SVIP users go to the top-up screen and others to the VIP center. Either way,
        // isNeedsRefresh is set on the activity.
        if (UserManager.getInstance().svip) {
            AddSunLightValueActivity.start(activity)
        } else {
            VipCenterHelper.startVipCenter(activity, "chat_bubble_num_limit", vpPage = 3)
        }
        activity.isNeedsRefresh = true
        ChatEvents.logBubbleNumLimitClick()
        PaymentTracker.trackPaymentClick("chat_bubble_num_limit", null, false)
    }

    override fun onTypingFinished() {
        activity.insertSpanString()
    }

    override fun onSuggestionShown() {
        AppLog.logDebug(activity.TAG, "onTextHeightAdd")
        activity.toRecyclerViewEnd()
    }
}

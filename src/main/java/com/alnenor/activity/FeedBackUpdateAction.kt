/*
 * Runs once feedback is accepted. Types 2 and 3 close the feedback dialog if it is visible, and
 * type 3 stops there. Other types record the type on the item, hide its feedback UI and refresh
 * its row.
 */
package com.alnenor.activity

import com.alnenor.entity.DialogueItem

internal class FeedBackUpdateAction(
    private val type: Int,
    private val activity: AssistantActivity,
    private val item: DialogueItem
) : () -> Unit {
    override fun invoke() {
        if (type == 2 || type == 3) {
            if (activity.mAssistantFeedBackDialog?.isVisible == true) {
                activity.mAssistantFeedBackDialog?.dismissAllowingStateLoss()
            }
        }
        if (type == 3) {
            return
        }
        item.feedback_type = type
        item.isShowAnswerFeedBackUi = false
        // If the item is no longer in dialogueList, no row is refreshed.
        val index: Int = activity.dialogueList.indexOf(item).takeIf { it >= 0 } ?: return
        activity.assistantDialogueAdapter.notifyItemChanged(index)
    }
}

/*
 * Carries out the choice made in a chat item's long-press popup, for the one item the handler was
 * built with. Copy puts the item's content on the clipboard as plain text, delete asks the
 * activity for a confirmation dialog, and numbered actions route to feedback. Each action also
 * logs an analytics event.
 */
package com.alnenor.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alnenor.entity.DialogueItem
import com.alnenor.popwindow.AssistantItemActionWindow
import analytics.ChatEvents

class AssistantItemActionHandler(
    private val activity: AssistantActivity,
    private val item: DialogueItem
) : AssistantItemActionWindow.ActionListener {
    override fun onCopy() {
        val clipboard: ClipboardManager = activity.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText("label", item.content)
        clipboard.primaryClip = clip
        ChatEvents.logMessageCopy()
    }

    override fun onDelete() {
        activity.showAssistantItemDeleteDialog(item)
        ChatEvents.logDeleteChatMessage()
    }

    override fun onActionSelected(action: Int) {
        // Action 1 posts feedback immediately, while 2 and 3 open the content dialog first; other
        // numbers are ignored.
        when (action) {
            // 赞
            1 -> {
                activity.postFeedBack(action, item)
                ChatEvents.logMessageLike()
            }

            // 踩
            2 -> {
                activity.showFeedBackContentDialog(action, item)
                ChatEvents.logMessageDislike()
            }

            // 举报
            3 -> {
                activity.showFeedBackContentDialog(action, item)
                ChatEvents.logChatMessageReport()
            }
        }
    }
}

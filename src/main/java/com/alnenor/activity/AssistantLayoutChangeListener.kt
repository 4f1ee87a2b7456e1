/*
 * Infers keyboard visibility from the chat list's height after each layout pass.
 */
package com.alnenor.activity

import android.view.View
import com.alnenor.activity.databinding.ActivityAssistantBinding

class AssistantLayoutChangeListener(
    private val binding: ActivityAssistantBinding,
    private val activity: AssistantActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A list shorter than screenHeight minus keyHeight counts as keyboard shown. The scroll to
        // the end happens only on that transition, not on every later layout.
        if (binding.dialogueRecyclerview.height < activity.screenHeight - activity.keyHeight) {
            if (activity.isKeyboardShow) return
            activity.isKeyboardShow = true
            activity.toRecyclerViewEnd()
        } else {
            activity.isKeyboardShow = false
        }
    }
}

/*
 * Keeps the send button and word counter in step with the input box. Only onTextChanged does work,
 * and it reads the whole field rather than the changed range.
 */
package com.alnenor.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alnenor.activity.databinding.ActivityAssistantBinding

class AssistantInputWatcher(
    private val binding: ActivityAssistantBinding,
    private val activity: AssistantActivity
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Blank or whitespace-only input deselects send and hides the counter.
        if (TextUtils.isEmpty(binding.edittext.text.toString().trim())) {
            binding.sendTv.isSelected = false
            binding.wordLimitTv.visibility = View.GONE
        } else {
            // Past 200 characters, send is deselected and the counter shows, for example, 215/200.
            // The length here is untrimmed, so spaces count.
            if (binding.edittext.text.length > 200) {
                binding.sendTv.isSelected = false
                binding.wordLimitTv.text = binding.edittext.text.length.toString() + "/200"
                binding.wordLimitTv.visibility = View.VISIBLE
            } else {
                // Within the limit, the send control follows whether an answer is in progress, and
                // controlLoading(false) is called only while answering.
                activity.controlSendLoading(activity.isAnswering)
                if (activity.isAnswering) activity.controlLoading(false)
                binding.wordLimitTv.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}

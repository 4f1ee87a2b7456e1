/*
 * Shows a feedback dialog with a text field, a close button and a submit button, and reports the
 * outcome through FeedBackListener. createDialog wires the views and attaches a
 * FeedBackTextWatcher that keeps the submit button's selected state and a length counter in step
 * with the input. It also schedules the keyboard to open and returns the dialog unshown. The close
 * button dismisses the dialog here, while submitting does not dismiss it.
 */
package com.alnenor.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutAssistantFeedBackDialogBinding
import com.alnenor.util.SystemUtil
import com.alnenor.utils.HandlerUtils

/**
 * 问题反馈
 */
object AssistantFeedBackDialog {

    fun createDialog(context: FragmentActivity, listener: FeedBackListener): CommonDialog {
        val binding = LayoutAssistantFeedBackDialogBinding.inflate(LayoutInflater.from(context));
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dialog = CommonDialog.create(
            view = binding.root,
            gravity = Gravity.CENTER,
            isCanceledOnTouchOutside = false,
            cancelable = true,
            layoutParams = layoutParams
        )
        dialog.attachFragmentManager(context.supportFragmentManager)
        dialog.attachTag("AssistantFeedBackDialog")
        // The keyboard is hidden explicitly after dismissing, since the field may still hold focus
        // with the keyboard open.
        binding.ivClose.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            SystemUtil.hideKeyboard(context)
            listener.onCancel()
        }
        // Passes the raw text, including any surrounding spaces, and does not check its length or
        // the button's selected state.
        binding.tvSubmitComment.setOnClickListener {
            listener.onSubmit(binding.edittext.text.toString())
        }
        binding.tvSubmitComment.isSelected = true
        binding.edittext.addTextChangedListener(FeedBackTextWatcher(binding));
        // The keyboard request is posted to the main thread 100 ms later, so it runs after
        // createDialog has returned rather than at once.
        HandlerUtils.getMainHandler().postDelayed({
            showKeyboard(context, binding)
        }, 100)
        return dialog
    }

    class FeedBackTextWatcher(private val binding: LayoutAssistantFeedBackDialogBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        /**
         * Reads the field itself rather than s. Blank or whitespace-only input selects the submit
         * button and hides the counter. Over 200 characters, for example 201, deselects it and
         * shows "201/200". From 1 to 200 characters only the counter is hidden, and the selected
         * state stays as it was.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(binding.edittext.text.toString().trim())) {
                binding.tvSubmitComment.isSelected = true
                binding.wordLimitTv.visibility = View.GONE
            } else {
                if (binding.edittext.text.length > 200) {
                    binding.tvSubmitComment.isSelected = false
                    binding.wordLimitTv.text = binding.edittext.text.length.toString() + "/200"
                    binding.wordLimitTv.visibility = View.VISIBLE
                } else {
                    binding.wordLimitTv.visibility = View.GONE
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

    }

    private fun showKeyboard(context: FragmentActivity, binding: LayoutAssistantFeedBackDialogBinding) {
        SystemUtil.showKeyboard(context, binding.edittext)
    }

    interface FeedBackListener {
        fun onSubmit(text: String?)
        fun onCancel()
    }
}

/*
 * Loads the auto-renewal agreement page into the dialog's web view at full width, and blocks Back
 * and outside taps. Each of the three buttons does the same three steps: it logs the click,
 * dismisses the dialog, and then calls its listener method. Because dismissal comes first, the
 * listener runs after the dialog is gone. With no listener set, a button only logs and dismisses.
 */
package com.alnenor.popwindow

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.common.UrlConfig
import com.alnenor.activity.databinding.DialogPaidMemberServiceAgreementBinding
import com.alnenor.huawei.R
import tracking.ClickTracker

/** Asks the user to accept the auto-renewal service agreement before an auto-renewing purchase. */
class PaidMemberServiceAgreement(context: Context) : Dialog(context, R.style.NormalDialog) {

    interface OnAgreementListener {
        fun onAgree()
        fun onReject()
        fun onClose()
    }

    private var listener: OnAgreementListener? = null

    fun setOnClickListener(listener: OnAgreementListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPaidMemberServiceAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The user can leave only through Agree, Reject or Close, so one of the listener methods
        // hears how the dialog ended.
        setCancelable(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.wbContent.loadUrl(UrlConfig.autoRenewalPage)
        binding.tvAgree.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
            listener?.onAgree()
        }
        binding.tvRejectAgree.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
            listener?.onReject()
        }
        binding.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
            listener?.onClose()
        }
    }
}

/*
 * Bottom sheet asking the user to accept the login privacy terms. Declining only dismisses, while
 * any other registered tap, here the agree button, dismisses and then calls refresh() on the
 * optional callback. The body text gets two tappable 《…》 spans that open PrivacyActivity with
 * privacy_type 2 for the first and 1 for the second.
 */
package com.alnenor.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.PrivacyActivity
import com.alnenor.activity.databinding.LayoutLoginPrivacyProtocolDialogBinding
import com.alnenor.huawei.R
import com.alnenor.util.ClickableLinkSpan
import tracking.ClickTracker

class LoginPrivacyProtocolDialog(context: Context, private val dialogActionCallBack: Refreshable?) : BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackViewClick(v)
        if (v == null) return
        when (v.id) {
            R.id.tv_no_agree -> {
                dismiss()
            }

            else -> {
                dismiss()
                dialogActionCallBack?.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutLoginPrivacyProtocolDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only outside taps are blocked; the back key can still cancel, which dismisses without
        // calling refresh().
        setCanceledOnTouchOutside(false)
        binding.tvNoAgree.setOnClickListener(this)
        binding.tvAgree.setOnClickListener(this)

        // 设置隐私协议
        val strSource = context.getString(R.string.login_privacy_tips)
        val style = SpannableString(strSource)
        // The string must hold two 《…》 pairs, or indexOf returns -1 and setSpan throws. The end
        // index is exclusive, hence the + 1: in x《A》y《B》 the first span covers 1 to 4, and the
        // second, searched from 4, covers 5 to 8.
        style.setSpan(ClickableLinkSpan(context, clickListener = {
            ClickTracker.trackViewClick(it)
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("privacy_type", 2)
            context.startActivity(intent)
        }), strSource.indexOf("《"), strSource.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        style.setSpan(ClickableLinkSpan(context, clickListener = {
            ClickTracker.trackViewClick(it)
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("privacy_type", 1)
            context.startActivity(intent)
        }), strSource.indexOf("《", strSource.indexOf("》") + 1),
            strSource.indexOf("》", strSource.indexOf("》") + 1) + 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvContent.text = style
        // Without this movement method, taps on the ClickableLinkSpan ranges would not be
        // delivered.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun show() {
        super.show()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

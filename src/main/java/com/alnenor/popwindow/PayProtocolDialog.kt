/*
 * Shows a confirm dialog whose tips text turns one bracketed title into a tappable, colored link.
 * onCreate inflates the layout and wires the confirm button to dismiss. It then looks for the
 * marker phrase in tv_tips; if found, it wraps that range with ProtocolLinkSpan and a color span
 * and enables LinkMovementMethod so taps reach the span. Finally it sizes the window to 80% of the
 * screen width, and ProtocolLinkSpan opens AdWebviewActivity on the agreement page.
 */
package com.alnenor.popwindow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.extension.colorOf
import com.alnenor.huawei.R
import tracking.ClickTracker

class PayProtocolDialog(context: Context) : AlertDialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_protocol)
        val vConfirm = findViewById<View>(R.id.btn_confirm)
        vConfirm?.setOnClickListener {
            ClickTracker.trackClick(it)
            this.dismiss()
        }
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        tvTips?.run {
            val tipsText = text.toString()
            // The link range covers the whole marker, brackets included; if the layout text lacks
            // it, the tips stay plain and unclickable.
            val startFlag = "《自动续费服务协议》"
            val start = tipsText.indexOf(startFlag)
            if (start != -1) {
                val spanTips = SpannableString(tipsText)
                spanTips.setSpan(
                    ProtocolLinkSpan(this),
                    start,
                    start + startFlag.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTips.setSpan(
                    ForegroundColorSpan(colorOf(R.color.caiyun_green_2)),
                    start,
                    start + startFlag.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
                setText(spanTips)
            }
        }
        // 设置宽度
        val window = window
        val p = window?.attributes
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        p?.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        // The attributes are assigned back because the width change only reaches the window
        // through this setter.
        window?.attributes = p
    }

    /**
     * Keeps the TextView only to obtain a Context for starting the activity and reading the title
     * string.
     */
    class ProtocolLinkSpan(
        private val view: TextView,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            // The page address, the source tag "protocol" and a localized title go to
            // AdWebviewActivity as extras.
            view.context.startActivity(
                Intent(view.context, AdWebviewActivity::class.java)
                    .apply { putExtra("targetUrl", "https://web.weather-app.example/pages/weather/agreement/zh-cn/auto_renewal_android.html") }
                    .apply { putExtra("openFrom", "protocol") }
                    .apply { putExtra("title", view.context.getString(R.string.auto_renewal_protocol)) }
            )
        }

    }
}

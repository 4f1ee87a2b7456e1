/*
 * Shows an app-update prompt filled from an UpgradeInfo passed to setUpdateInfo, which sets
 * whether the dialog can be cancelled and then shows it. A forced update hides the "later" button
 * and blocks the back key. "Update now" sends links that start with "cy" through CRouter and opens
 * any other link with an ACTION_VIEW intent. An empty link or a failing launch falls back to the
 * app market, and then to the app site in a browser. The dialog logs its show, its clicks, the
 * first touch on the content and every dismiss as tracking events.
 */
package com.alnenor.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.UrlConfig
import com.alnenor.entity.UpgradeInfo
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import org.json.JSONObject
import tracking.ClickTracker

class UpgradeDialog(context: Context, style: Int) : AlertDialog(context, style) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var btnUpdateLater: TextView? = null
    private var btnUpdateNow: TextView? = null
    private var upgradeInfo: UpgradeInfo? = null
    /**
     * Never reset, so slide_text is sent at most once for each dialog instance.
     */
    private var isUploadedScrollEvent = false

    private fun generateAttrsJSON(): JSONObject {
        val params = JSONObject()
        params.put("popup_module", "update_popup")
        upgradeInfo?.let {
            // The key is left out when upgradeInfo is still null.
            params.put("popup_content", if (it.isForce) "true" else "false")
        }
        return params
    }

    private fun jumpApplicationMarket(intent: Intent) {
        // Replaces any link data left on the reused intent with the market page of this app.
        intent.data = Uri.parse("market://details?id=" + context.packageName)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            CRouter.openInBrowser(context, UrlConfig.appSite)
        }
    }

    private fun onClickEvent(type: String) {
        val params = generateAttrsJSON()
        params.put("type", type)
        TrackEventHelper.trackEventJson("popup_click", params)
    }

    private fun setViewData(upgradeInfo: UpgradeInfo) {
        // Shows the dialog first, so that onCreate has found the views; before that they are null
        // and the ?. calls would do nothing.
        show()
        this.upgradeInfo = upgradeInfo
        tvTitle?.text = upgradeInfo.title
        tvContent?.text = upgradeInfo.content
        if (upgradeInfo.isForce) {
            btnUpdateLater?.visibility = View.GONE
        } else {
            btnUpdateLater?.visibility = View.VISIBLE
        }
        TrackEventHelper.trackEventJson("popup_show", generateAttrsJSON())
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismiss logs "close", including the one after a "cy" link has opened, so that path
        // logs an upgrade event followed by a close event.
        onClickEvent("close")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_update_content)
        btnUpdateLater = findViewById(R.id.btn_remind_later)
        btnUpdateNow = findViewById(R.id.btn_update_now)
        tvContent?.movementMethod = ScrollingMovementMethod.getInstance()
        tvContent?.setOnTouchListener { _, _ ->
            // 滑动更新提示
            if (!isUploadedScrollEvent) {
                isUploadedScrollEvent = true
                onClickEvent("slide_text")
            }
            // Returning false leaves the touch to the scrolling movement method.
            false
        }
        btnUpdateLater?.setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            dismiss()
        }
        btnUpdateNow?.setOnClickListener { v: View? ->
            ClickTracker.trackClick(v)
            onClickEvent("upgrade")
            val intent = Intent(Intent.ACTION_VIEW)
            AppLog.logDebug("upgrade", "upgradeInfo?.link=" + upgradeInfo?.link)
            val link = upgradeInfo?.link
            if (!TextUtils.isEmpty(link)) {
                try {
                    // Opening a "cy" link dismisses the dialog, but a normal link leaves it open,
                    // so a forced prompt stays on screen.
                    if (link!!.startsWith("cy")) {
                        CRouter.openUrl(link, context)
                        dismiss()
                    } else {
                        intent.data = Uri.parse(link)
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Any failure, such as no app handling the link, falls back to the market.
                    jumpApplicationMarket(intent)
                }
            } else {
                jumpApplicationMarket(intent)
            }
        }
    }

    fun setUpdateInfo(upgradeInfo: UpgradeInfo) {
        // Must run before setViewData shows the dialog.
        setCancelable(!upgradeInfo.isForce)
        setCanceledOnTouchOutside(false)
        setViewData(upgradeInfo)
    }
}

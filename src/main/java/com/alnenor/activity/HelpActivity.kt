/*
 * Help screen that loads the help and feedback URL into a web view with JavaScript enabled and
 * sends two feedback rows to their screens. Each row sets selectType and calls clickSelectType,
 * which opens WeatherFeedbackActivity for 1, after logging a page show, or FeedbackActivity for 2.
 * The title bar back button and the hardware back key both finish with the same slide-out
 * animation. A FeedBackSelectDialog made by showFeedBackSelectDialog offers the same two targets
 * and is dismissed in onDestroy.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alnenor.activity.databinding.HelpBinding
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.dialog.FeedBackSelectDialog
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.LogUtils
import com.alnenor.view.CWebView
import app.common.UrlConfig
import analytics.FeedbackTracker
import tracking.ClickTracker

class HelpActivity : BaseActivity() {
    /**
     * 0 means no row has been chosen yet; 1 is weather feedback and 2 is other feedback, as read
     * by clickSelectType.
     */
    private var selectType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HelpBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        val tvtitle = findViewById<TextView>(R.id.common_titlebar_textview)
        tvtitle.text = getString(R.string.help_title_new)
        findViewById<View>(R.id.common_titlebar_leftbutton).setOnClickListener { v ->
            ClickTracker.trackClick(v)
            finish()
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
        }
        val webview = findViewById<CWebView>(R.id.help_webview)
        val url = UrlConfig.helpFeedbackUrl()
        // The page is loaded only when the URL config returns a non-null URL.
        if (null != url) {
            ClickTracker.loadUrl(webview, url)
        }
        val webSettings = webview.getSettings()
        webSettings.setJavaScriptEnabled(true)

        initClick(binding)
    }

    private fun initClick(binding: HelpBinding) {
        binding.layoutWeatherFeedBack.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            selectType = 1
            clickSelectType()
        }
        binding.layoutOtherFeedBack.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            selectType = 2
            clickSelectType()
        }
    }

    /**
     * Unlike clickSelectType, the today-question path here opens weather feedback without logging
     * a page show.
     */
    private val selectListener: FeedBackSelectDialog.SelectListener = object : FeedBackSelectDialog.SelectListener {
        override fun onTodayQuestionSelected() {
            startActivity(Intent(applicationContext, WeatherFeedbackActivity::class.java))
        }

        override fun onOtherQuestionSelected() {
            startActivity(Intent(applicationContext, FeedbackActivity::class.java))
        }
    }

    private fun clickSelectType() {
        if (selectType == 1) {
            FeedbackTracker.trackPageShow("support")
            startActivity(Intent(applicationContext, WeatherFeedbackActivity::class.java))
        } else if (selectType == 2) {
            startActivity(Intent(applicationContext, FeedbackActivity::class.java))
        } else {
            // Any other selectType value only writes a debug log and opens nothing.
            LogUtils.logDebug("FeedBackSelectDialog", "selectType=$selectType")
        }
    }

    private var mFeedBackSelectDialog: FeedBackSelectDialog? = null

    private fun showFeedBackSelectDialog() {
        mFeedBackSelectDialog = FeedBackSelectDialog(this, selectListener)
        mFeedBackSelectDialog!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it is not left attached to the destroyed activity's window.
        if (mFeedBackSelectDialog != null) {
            mFeedBackSelectDialog!!.dismiss()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here so the exit uses the same slide animation as the title bar
        // button; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

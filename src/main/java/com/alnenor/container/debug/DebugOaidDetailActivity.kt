/*
 * Shows debug text for new and old OAID data in two text views. onCreate inflates the binding,
 * sets the title and the back button, then calls setContentData. setContentData reads
 * "debug_oaid_detail_new" and "debug_oaid_detail_old" from PreferenceStore and fills one view from
 * each. An empty value shows only the label. Otherwise the view shows three lines: the label, the
 * URL from UrlConfig.getHuaweiCertUrl and the stored text.
 */
package com.alnenor.container.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityDebugOaidDetailBinding
import com.alnenor.util.PreferenceStore
import app.common.UrlConfig
import tracking.ClickTracker

/**
 * desc oaid调试详情页
 */
class DebugOaidDetailActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it, hence the safe calls in setContentData.
     */
    var binding: ActivityDebugOaidDetailBinding? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DebugOaidDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugOaidDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.titleBar?.setTitle("oaid数据")
        binding?.titleBar?.setBackClickListener { view ->
            ClickTracker.trackClick(view)
            finish()
        }

        setContentData()
    }

    private fun setContentData() {
        // Fetched once and used by both blocks below, so the new and old views always show the
        // same URL line.
        val digestUrl = UrlConfig.getHuaweiCertUrl()

        //新oaid数据
        PreferenceStore.getInstance().get("debug_oaid_detail_new", "").run {
            // Inside run, this is the stored string. A missing key also lands here, because the
            // read defaults to an empty string.
            if (isEmpty()) {
                binding?.tvContentNew?.text = "新"
            } else {
                binding?.tvContentNew?.text = "新" + "\n" +
                        digestUrl + "\n" +
                        this
            }
        }

        //旧oaid数据
        PreferenceStore.getInstance().get("debug_oaid_detail_old", "").run {
            if (isEmpty()) {
                binding?.tvContentOld?.text = "旧"
            } else {
                binding?.tvContentOld?.text = "旧" + "\n" +
                        digestUrl + "\n" +
                        this
            }
        }
    }

}

/*
 * Shows a debug screen with the stored ad fill failure details. start() launches it. onCreate
 * inflates the view binding, sets the title, and makes the back button record the click and close
 * the screen. It then reads the "debug_ads_detail" preference and passes it to setContentData,
 * which shows it in the content text view.
 */
package com.alnenor.container.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityDebugAdsDetailBinding
import com.alnenor.util.PreferenceStore
import tracking.ClickTracker

/**
 * 广告填充失败调试页面
 */
class DebugAdsDetailActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DebugAdsDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until onCreate inflates it, so every later access goes through safe calls.
     */
    var binding: ActivityDebugAdsDetailBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugAdsDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.titleBar?.setTitle("广告填充失败详情")
        binding?.titleBar?.setBackClickListener { view ->
            ClickTracker.trackClick(view)
            finish()
        }

        //获取存储的广告失败详情
        val adsDetail = PreferenceStore.getInstance()
            .get(
                "debug_ads_detail",
                ""
            )
        // The preference read defaults to an empty string, so a missing entry shows an empty
        // content view.
        setContentData(adsDetail)
    }

    fun setContentData(datail: String?) {
        binding?.tvContent?.setText(datail)
    }
}

/*
 * Hosts a single air-quality map fragment on a plain screen. onCreate inflates the binding, styles
 * the status bar and window background, and makes the toolbar's left button close the screen; only
 * then is the fragment attached.
 */
package com.alnenor.activity

import android.os.Bundle
import android.view.View
import com.alnenor.activity.databinding.AirMapActivityBinding
import com.alnenor.container.aqi.fragment.AqiMapFragment
import com.alnenor.util.StatusBarUtil
import com.alnenor.view.CommonToolbar

class AirMapActivity : BaseActivity() {
    private lateinit var binding: AirMapActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AirMapActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        window.setBackgroundDrawableResource(R.color.activity_normally_background)
        binding.toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View?) {
                finish()
            }
        })
        // 显示内容
        addFragment()
    }

    /**
     * The fragment is flagged as a site-detail page before it is added. commitNow attaches it
     * synchronously, so it is already added when showEnterAnimation runs with an empty Bundle.
     */
    private fun addFragment() {
        val aqiFragment = AqiMapFragment().apply {
            isSiteDetailPage = true
            pageName = "site_detail"
        }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.aqiContainer, aqiFragment, "aqiFragment")
            .show(aqiFragment)
            .commitNow()
        aqiFragment.showEnterAnimation(Bundle())
    }
}

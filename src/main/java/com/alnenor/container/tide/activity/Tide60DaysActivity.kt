/*
 * Opens the 60-day tide screen for a port and styles its status bar. The port travels in the
 * intent, and getFragment supplies a new Tide60DaysFragment as the screen's content.
 */
package com.alnenor.container.tide.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.container.tide.fragment.Tide60DaysFragment
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

class Tide60DaysActivity : BaseFragmentActivity() {

    companion object {
        fun start(context: Context,config: PortInfoEntity?) {
            context.startActivity(Intent(context, Tide60DaysActivity::class.java).apply {
                // Uses the key constant from TideActivity, so both screens carry the port under
                // the same extra name. A null port is still put.
                putExtra(TideActivity.KEY_PORT_INFO, config)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyStatusBarColor(this, R.color.tide_calendar_title_bg)
        if (!AppUtils.isDarkMode(this)) {
            StatusBarUtil.setLightStatusBar(this)
        }
    }

    override fun getFragment(): Tide60DaysFragment {
        return Tide60DaysFragment()
    }
}

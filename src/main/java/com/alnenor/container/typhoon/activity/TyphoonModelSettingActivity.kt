/*
 * Hosts TyphoonSettingFragment with a transparent, light status bar. start launches it from any
 * context without extras or feature checks, and getFragment returns a new fragment on each call.
 */
package com.alnenor.container.typhoon.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.container.typhoon.fragment.TyphoonSettingFragment
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.StatusBarUtil

class TyphoonModelSettingActivity : BaseFragmentActivity() {
    companion object {
        fun start(context: Context) {
            var intent = Intent(context, TyphoonModelSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        StatusBarUtil.setLightStatusBar(this)
    }

    override fun getFragment(): BaseFragment {
          return TyphoonSettingFragment()
    }
}

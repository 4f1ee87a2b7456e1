/*
 * Hosts the cancel-auto-renewal screen. getFragment supplies CancelAutoRenewalFragment as the
 * content, onCreate sets up a transparent status bar, and finish asks UserCenterService to reload
 * user info when the screen closes.
 */
package com.alnenor.container.vipcenter.cancelauto

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.container.vipcenter.cancelauto.fragment.CancelAutoRenewalFragment
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

/**
 * 取消自动续费
 */
class CancelAutoRenewalActivity : BaseFragmentActivity() {
    override fun finish() {
        super.finish()
        // This runs after super.finish, so the user info is refreshed each time this screen is
        // closed through finish.
        UserCenterService.instance.getUserInfo(false)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        // The status bar icon style is chosen from the current theme.
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.setDarkIconAuto(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
        // With fitsSystemWindows off, content draws under the transparent status bar.
        window.decorView.fitsSystemWindows = false
    }

    override fun getFragment(): BaseFragment {
        return CancelAutoRenewalFragment()
    }

    companion object {

        fun start(context: Context) {
            Intent(context, CancelAutoRenewalActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }
}

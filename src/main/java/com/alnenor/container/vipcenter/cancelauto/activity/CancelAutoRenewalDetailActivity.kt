/*
 * Opens the screen that shows one auto-renewal record in detail. The companion start method turns
 * a RenewalNotiInfo into JSON and passes it in the "info" extra. The screen itself is a
 * CancelAutoRenewalDetailFragment returned from getFragment. onCreate draws under a transparent
 * status bar and picks icons that suit dark mode.
 */
package com.alnenor.container.vipcenter.cancelauto.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.GsonUtils
import unnamed.CancelAutoRenewalDetailFragment

class CancelAutoRenewalDetailActivity : BaseFragmentActivity() {

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.setDarkIconAuto(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
        // Turning fitsSystemWindows off lets content extend under the transparent status bar
        // instead of being padded below it.
        window.decorView.fitsSystemWindows = false
    }

    override fun getFragment(): BaseFragment {
        return CancelAutoRenewalDetailFragment()
    }

    companion object {
        fun start(context: Context, info: RenewalNotiInfo) {
            val intent = Intent(context, CancelAutoRenewalDetailActivity::class.java).apply {
                // The record is passed as a JSON string, so the "info" extra must be parsed back
                // into a RenewalNotiInfo before use.
                val jsonStr = GsonUtils.toJson(info)
                putExtra("info", jsonStr)
            }
            context.startActivity(intent)
        }
    }
}

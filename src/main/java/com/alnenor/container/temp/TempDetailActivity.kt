/*
 * Hosts a TempDetailFragment in a BaseFragmentActivity. start() launches it from any Context.
 * onCreate makes the status bar transparent, picks light or dark status bar icons by dark mode,
 * and lets the content extend under the status bar.
 */
package com.alnenor.container.temp

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.container.temp.fragment.TempDetailFragment
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

class TempDetailActivity : BaseFragmentActivity() {

    companion object {

        fun start(context: Context) {
            val intent = android.content.Intent(
                context,
                TempDetailActivity::class.java
            )
            context.startActivity(intent)
        }

    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        if (AppUtils.isDarkMode(this))
            StatusBarUtil.setDarkIconAuto(this)
        else
            StatusBarUtil.setLightStatusBar(this)
        // With fitsSystemWindows off, the decor view adds no system-bar padding, so content is
        // laid out beneath the transparent status bar.
        window.decorView.fitsSystemWindows = false
    }

    /**
     * A new TempDetailFragment is created on each call.
     */
    override fun getFragment(): BaseFragment {
        return TempDetailFragment()
    }
}

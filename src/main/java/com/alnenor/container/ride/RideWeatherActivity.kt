/*
 * Hosts one ride weather fragment in a container layout and colours the status bar. The launch
 * extras become the fragment's arguments, so the task values put in by start reach the fragment.
 * Back presses go to the fragment first, and the activity finishes only if the fragment does not
 * consume them.
 */
package com.alnenor.container.ride

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.CyclingTracker
import com.alnenor.activity.BaseActivity
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

/**
 * 骑行天气
 */
class RideWeatherActivity : BaseActivity() {
    /**
     * Kept so onBackPressed can ask the fragment to handle back. It is null until onCreate assigns
     * it.
     */
    private var fragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_content)
        StatusBarUtil.applyStatusBarColor(this, R.color.white) // 设置状态栏为白色
        if (!AppUtils.isDarkMode(this)) {
            StatusBarUtil.setLightStatusBar(this) // 状态栏白色，则黑色字图标
        }
        fragment = RideWeatherFragment()
        replaceFragment(fragment!!, intent.extras)
        CyclingTracker.trackPageShow()
    }

    private fun replaceFragment(fragment: Fragment, args: Bundle?) {
        // Skips the commit when the activity is already finishing.
        if (isFinishing) return
        args?.let {
            fragment.arguments = it
        }
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // risk of the transaction being lost on restore.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer, fragment, null,
        ).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // True means the fragment handled back itself, so the activity stays open.
        if (fragment?.handleBackPressed() == true) {
            return
        }
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RideWeatherActivity::class.java)
        }

        fun start(context: Context, isTask: Boolean = false, taskInfo: TaskParamBean? = null) {
            val intent = Intent(context, RideWeatherActivity::class.java)
            // These keys travel in intent.extras, which onCreate passes to the fragment as its
            // arguments.
            intent.putExtra("common_activities_task", isTask)
            intent.putExtra("common_activities_task_info", taskInfo)
            context.startActivity(intent)
        }
    }
}

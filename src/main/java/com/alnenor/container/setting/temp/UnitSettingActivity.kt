/*
 * Unit settings screen whose content is the fragment returned by getFragment. It makes the status
 * bar transparent and picks icon styling by dark mode. When finishActivity is called, it sends a
 * widget update, writes a request time to the cache and sets RESULT_OK before delegating to super.
 */
package com.alnenor.container.setting.temp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.cache.CacheManager
import com.alnenor.container.setting.temp.fragment.UnitSettingFragment
import com.alnenor.container.widget.WidgetJob
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

/**
 * 单位设置
 */
class UnitSettingActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Started for a result with request code 111, so the caller can match that code when the
         * result comes back.
         */
        fun launch(context: Activity) {
            context.startActivityForResult(
                Intent(context, UnitSettingActivity::class.java),
                111,
            )
        }
    }

    @SuppressLint("UnsafeImplicitIntentLaunch")
    override fun finishActivity(requestCode: Int) {
        // 触发桌面组件更新
        WidgetJob.sendUpdate(5, true)
        CacheManager.getInstance().setRequestTime(1L)
        setResult(Activity.RESULT_OK)
        super.finishActivity(requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        // In dark mode the icon colour is chosen automatically. Otherwise the light status bar
        // style gives dark icons on the transparent bar.
        if (AppUtils.isDarkMode(this@UnitSettingActivity)) {
            // 深色模式
            StatusBarUtil.setDarkIconAuto(this@UnitSettingActivity)
        } else {
            StatusBarUtil.setLightStatusBar(this@UnitSettingActivity)
        }
    }

    override fun getFragment(): BaseFragment {
        return UnitSettingFragment()
    }
}

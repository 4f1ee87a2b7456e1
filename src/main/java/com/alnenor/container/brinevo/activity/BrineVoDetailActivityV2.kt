/*
 * Hosts one BrineVoDetailFragmentV2 in a content container and hands it the launching intent's
 * extras as its arguments. The two companion builders put different extras on the intent.
 * createIntent sets router and task flags and returns the intent for the caller to start, while
 * startActivity sets location fields and starts the activity itself. onCreate styles the status
 * bar, installs the fragment, then creates a GlobalDialogManager for the "40day" page, and
 * onDestroy asks that manager to dismiss its card. When the login state changes, the shared
 * brineVoV2Cache is cleared before the fragment is reset.
 */
package com.alnenor.container.brinevo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alnenor.activity.BaseMainActivity
import com.alnenor.container.brinevo.fragment.BrineVoDetailFragmentV2
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.entity.TaskParamBean
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

/**
 * @Description 40天预报
 */
class BrineVoDetailActivityV2 : BaseMainActivity() {
    /**
     * Kept so onUserLogin reaches the same instance that onCreate installed.
     */
    private var fragment: BrineVoDetailFragmentV2? = null
    /**
     * Held so onDestroy can dismiss the card through the same manager that showed it.
     */
    private var globalDialogManager: GlobalDialogManager? = null

    companion object {
        const val KEY_FROM_ROUTER = "key_form_router"

        fun createIntent(
            context: Context,
            fromRouter: Boolean = true,
            activitiesTask: Boolean = false, taskParam: TaskParamBean? = null,
        ): Intent {
            val intent = Intent(context, BrineVoDetailActivityV2::class.java)
            intent.putExtra(KEY_FROM_ROUTER, fromRouter)
            intent.putExtra("common_activities_task", activitiesTask)
            // The key is written even when taskParam is null, and it then holds null.
            intent.putExtra("common_activities_task_info", taskParam)
            return intent
        }

        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_AUTO_LOCATION = "auto_location"
        const val KEY_ADDRESS = "key_address"

        fun startActivity(
            context: Context,
            latitude: Double,
            longitude: Double,
            autoLocation: Boolean,
            address: String?,
        ) {
            // This path writes no router or task extras, so readers of those keys fall back to
            // their own defaults.
            val intent = Intent(context, BrineVoDetailActivityV2::class.java)
            intent.putExtra(KEY_LATITUDE, latitude)
            intent.putExtra(KEY_LONGITUDE, longitude)
            intent.putExtra(KEY_AUTO_LOCATION, autoLocation)
            intent.putExtra(KEY_ADDRESS, address)
            context.startActivity(intent)
        }
    }

    private fun replaceFragment(fragment: Fragment, bundle: Bundle?) {
        // Skips fragment transactions once the activity is finishing.
        if (isFinishing) return
        val manager = supportFragmentManager.beginTransaction()
        // Without extras the fragment's existing arguments are left untouched rather than cleared.
        if (null != bundle) {
            fragment.arguments = bundle
        }
        manager.replace(R.id.fragmentContainer, fragment, null)
        // Lets the commit go through even after state is saved, at the cost that this transaction
        // may be lost on restore.
        manager.commitAllowingStateLoss()
    }

    private fun requestDialogData() {
        globalDialogManager = GlobalDialogManager(this)
        globalDialogManager?.showForPage(this, "40day")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_content)
        StatusBarUtil.applyStatusBarColor(this, R.color.white)
        if (!AppUtils.isDarkMode(this)) {
            StatusBarUtil.setLightStatusBar(this)
        }
        fragment = BrineVoDetailFragmentV2()
        // Both intent shapes reach the fragment this way, because every extra becomes a fragment
        // argument.
        replaceFragment(fragment = fragment!!, bundle = intent.extras)
        // 请求弹窗额数据
        requestDialogData()
    }

    override fun onDestroy() {
        globalDialogManager?.dismissOneDayCard()
        super.onDestroy()
    }

    override fun onUserLogin(login: Boolean) {
        super.onUserLogin(login)
        // The cache is emptied first, so anything resetData reloads cannot come from entries
        // cached under the previous login state.
        ForecastDataRepo.getInstance().brineVoV2Cache.clear()
        fragment?.resetData()
    }
}

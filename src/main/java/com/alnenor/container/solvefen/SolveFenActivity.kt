/*
 * Hosts SolveFenFragment as its content and handles the location permission result for it.
 * onCreate makes the status bar transparent with light icons and logs a page view through
 * DrivingTracker. When permissions come back, it hides the permission tip toast. For the coarse
 * location entry, it records that the first request is done and, on a grant, saves a status flag
 * through AppStatusDao. The companion either builds a plain intent or starts the screen with task
 * extras.
 */
package com.alnenor.container.solvefen

import analytics.DrivingTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.container.solvefen.fragment.SolveFenFragment
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.view.PermissionTipsToast
import dao.AppStatusDao

/**
 * desc 行车天气
 *
 * */
class SolveFenActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        StatusBarUtil.setLightStatusBar(this)
        DrivingTracker.showPage()
    }

    /**
     * BaseFragmentActivity asks for its content fragment here, and each call returns a new
     * instance.
     */
    override fun getFragment(): BaseFragment {
        return SolveFenFragment()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionTipsToast.getInstance().animateOutTips(this)
        val size = grantResults.size
        // permissions and grantResults are parallel arrays, so index i pairs a permission with its
        // own result.
        for (i in 0 until size) {
            if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Written on both grant and denial, so any answer to the coarse location request
                // marks the first request as done.
                PreferenceStore.getInstance()
                    .put("KEY_FIRST_REQUEST_LOCATION_PERMISSION", false)
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Saved only on a grant; a denial leaves any earlier stored value untouched.
                    AppStatusDao().save("REQUESTED_PERMISSION", "1")
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SolveFenActivity::class.java)
        }

        /**
         * Both extras are always put. With the defaults, the receiver sees false and a null task
         * info.
         */
        fun startWithTask(context: Context, withTask: Boolean = false, taskParam: TaskParamBean? = null) {
            val intent = Intent(context, SolveFenActivity::class.java)
            intent.putExtra("common_activities_task", withTask)
            intent.putExtra("common_activities_task_info", taskParam)
            context.startActivity(intent)
        }
    }
}

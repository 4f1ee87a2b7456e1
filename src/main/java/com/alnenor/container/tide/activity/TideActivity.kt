/*
 * Hosts the tide detail fragment and shows page-level dialogs on top of it. start builds the
 * intent with the port, a task flag and optional task parameters. onCreate sets a transparent,
 * light status bar, then asks GlobalDialogManager for the dialogs of the page named "tide". The
 * manager is kept in a field so onDestroy can dismiss its one-day card, and back presses go to the
 * fragment first.
 */
package com.alnenor.container.tide.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.tide.fragment.TideDetailFragment
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.StatusBarUtil

class TideActivity : BaseFragmentActivity() {

    private var globalDialogManager: GlobalDialogManager? = null

    private fun requestDialogData() {
        // The manager is stored before showDialogsForPage runs, so onDestroy can still reach it.
        GlobalDialogManager(this).also { globalDialogManager = it }.showDialogsForPage(
            activity = this,
            pageName = "tide"
        )
    }

    override fun onBackPressed() {
        // A null fragment and a false result both differ from true, so the activity finishes
        // unless the fragment reports that it handled the press.
        if(mFragment?.handleBackPressed() != true){
            finish()
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        StatusBarUtil.setLightStatusBar(this)
        requestDialogData()
    }

    override fun onDestroy() {
        super.onDestroy()
        globalDialogManager?.dismissOneDayCard()
    }
    companion object {
        const val KEY_PORT_INFO = "key_port_info"
        fun start(context: Context, config: PortInfoEntity?, commonActivitiesTask:Boolean = false, infoBean: TaskParamBean?=null) {
            context.startActivity(createIntent(context).apply {
                putExtra(KEY_PORT_INFO, config)
                putExtra("common_activities_task", commonActivitiesTask)
                putExtra("common_activities_task_info", infoBean);
            })
        }
        fun createIntent(context: Context): Intent {
            return Intent(context, TideActivity::class.java)
        }
    }

    override fun getFragment(): BaseFragment {
        return TideDetailFragment()
    }
}

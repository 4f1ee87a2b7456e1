/*
 * Opens the typhoon detail screen hosting TyphoonDetailFragment. start launches only when
 * AbTestUtils.isFeatureNineEnabled() is true and puts the typhoon id and source page on the
 * intent. getFragment forwards just the two task keys to the fragment's arguments, and onCreate
 * makes the status bar transparent and light.
 */
package com.alnenor.container.typhoon.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.container.typhoon.fragment.TyphoonDetailFragment
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.AbTestUtils

/**
 * 台风详情页面
 */
class TyphoonDetailActivity : BaseFragmentActivity() {
    companion object {
        const val TYPHOON_ID = "typhoon_id"
        const val FROM_PAGE = "typhoon_page"
        fun start(context: Context, typhoonId: String? = null, fromPage: String) {
            // When the feature is off, the call returns silently and nothing is launched.
            if (!AbTestUtils.isFeatureNineEnabled()) return

            var intent = Intent(context, TyphoonDetailActivity::class.java)
            intent.putExtra(TYPHOON_ID, typhoonId)
            intent.putExtra(FROM_PAGE, fromPage)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): BaseFragment {
        var fragment = TyphoonDetailFragment()
        //通过getIntent().getBooleanExtra来判断是否是task
        var taskParams = false
        if (intent != null) {
            // Defaults to false when the intent lacks the flag.
            taskParams = intent.getBooleanExtra("common_activities_task", false)
        }

        var taskInfo: TaskParamBean? = null
        // Null when the intent or the extra is absent, and that null is still stored in the
        // bundle.
        taskInfo = intent?.getParcelableExtra("common_activities_task_info")
        // Keeps any arguments the fragment already holds, otherwise starts a fresh Bundle.
        var bundle = fragment.arguments
        if (bundle == null) {
            bundle = Bundle()
        }

        bundle.putBoolean("common_activities_task", taskParams)
        bundle.putParcelable("common_activities_task_info", taskInfo)
        fragment.setArguments(bundle)
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentStatusBar(this)
        StatusBarUtil.setLightStatusBar(this)
    }

}

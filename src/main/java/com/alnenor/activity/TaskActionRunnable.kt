package com.alnenor.activity

import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.utils.WebTaskActionParser

/**
 * The H5 task action: keeps the parsed task on the activity, then pays for its product, shares its
 * url, or opens the page of its task type.
 */
internal class TaskActionRunnable(
    private val activity: AdWebviewActivity,
    private val params: String
) : Runnable {
    override fun run() {
        val info = WebTaskActionParser.parseWebTaskAction(params) ?: return
        activity.webTaskActionInfo = info
        activity.activitiesTaskBean = info.data
        activity.runOnUiThread {
            when {
                !info.product.isNullOrEmpty() -> activity.showPayWindowAction(info.product)
                info.url.isNotEmpty() -> activity.taskShare(info.url, null, info.title)
                else -> CommonActivitiesHelper.launchTask(activity, info.data, info)
            }
        }
    }
}

/*
 * Sets the three smart-assistant rights views of the comparison screen together, either visible or
 * gone, each time it runs.
 */
package com.alnenor.activity

import android.view.View

/**
 * 根据是否可用显示或隐藏智能助手相关的权益视图
 */
class SmartAssistantVisibilityTask(
    private val enabled: Boolean?,
    private val activity: SVIPComparisonActivity,
) : Runnable {

    override fun run() {
        // A null flag is treated like false, so all three views are hidden.
        if (enabled == true) {
            activity.binding.vipRightsSmartAssistant.visibility = View.VISIBLE
            activity.binding.assistantCrossSign.visibility = View.VISIBLE
            activity.binding.assistantCheckSign.visibility = View.VISIBLE
        } else {
            activity.binding.vipRightsSmartAssistant.visibility = View.GONE
            activity.binding.assistantCrossSign.visibility = View.GONE
            activity.binding.assistantCheckSign.visibility = View.GONE
        }
    }
}

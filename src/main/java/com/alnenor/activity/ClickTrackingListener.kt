/*
 * Click listener that passes each clicked view, which may be null, to ClickTracker.trackClick.
 */
package com.alnenor.activity

import android.view.View
import tracking.ClickTracker

/**
 * 点击追踪监听器
 * 将点击事件交给 ClickTracker 处理
 */
class ClickTrackingListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

}

/*
 * Sets up the alert screen's title bar and its back and share actions. The init block sizes the
 * bar to 48dp plus the status bar height, pads its top by the status bar height and sets the share
 * icon. bindAlerts picks whether that icon shows and wires both buttons to companion handlers.
 * Each handler records the click and then acts on the FragmentActivity hosting the tapped view.
 */
package com.alnenor.alert.presenter

import com.alnenor.view.title.TitleMode
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.FragmentNearAlertBinding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.extension.dp
import com.alnenor.huawei.R
import com.alnenor.popwindow.ShareWindow
import com.alnenor.util.StatusBarUtil
import tracking.ClickTracker

class AlertTitleBarPresenter(val binding: FragmentNearAlertBinding) {

    init {
        binding.titleBar.apply {
            val params = layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                // For example, a 24px status bar with 48.dp at 144px gives a 168px bar, and the
                // top padding keeps the bar's content out of the status bar area.
                params.height =
                    48.dp.toInt() + StatusBarUtil.getStatusBarHeight(binding.root.context)
                layoutParams = params
            }
            setPadding(0, StatusBarUtil.getStatusBarHeight(binding.root.context), 0, 0)
            setRightImage(R.drawable.share_dark)

        }
    }

    //绑定弹窗展示警报信息
    fun bindAlerts(list: List<WeatherAlertContent>?) {
        // Only a list of exactly one alert shows the share icon; null, empty or longer lists hide
        // it, though the click listeners below are still set.
        if (list?.size == 1) {
            binding.titleBar.setRightType(TitleMode.RIGHT_IMAGE)
        } else {
            binding.titleBar.setRightType(TitleMode.RIGHT_HIDDEN)
        }
        binding.titleBar.setBackClickListener { view ->
            onBackClick(view)
        }
        // The listener keeps the list passed to this call, and a later bindAlerts call replaces
        // both listeners.
        binding.titleBar.setRightClickListener { view ->
            onShareClick(list, view)
        }

    }


    companion object {
        /**
         *点击分享
         */
        private fun onShareClick(list: List<WeatherAlertContent>?, it: View) {
            ClickTracker.trackViewClick(it)
            val activity = it.findFragmentActivity()
            if (activity != null) {
                val shareWindow = ShareWindow(activity)
                // An empty or null list still records the click but opens no share popup.
                val alert = list?.firstOrNull()
                if (alert != null) {
                    shareWindow.showAlertShare(alert, "current_list_detail")
                }
            }
        }

        /**
         * 点击返回
         */
        private fun onBackClick(view: View) {
            ClickTracker.trackViewClick(view)
            val findFragmentActivity = view.findFragmentActivity()
            // Does nothing when the view is not inside a FragmentActivity.
            findFragmentActivity?.onBackPressed()
        }
    }
}

/*
 * Configures the detail page title bar from a nullable binding: it wires the back button to a
 * tracker call followed by the caller's callback, stretches the bar over the status bar, and shows
 * the location's address.
 */
package app.temp.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import tracking.ClickTracker
import com.alnenor.activity.databinding.FragmentDetailTempBinding
import com.alnenor.entity.CLocation
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.StatusBarUtil

/**
 * 配置顶部标题栏：返回键、高度与 padding、显示的地址名称。
 */
class TempTitleBarPresenter {

    /**
     * 绑定标题栏数据与事件。
     *
     * @param backClick 返回键点击回调。
     */
    fun bindTitleBar(
        binding: FragmentDetailTempBinding?,
        currentLocation: CLocation?,
        backClick: () -> Unit
    ) {
        binding?.titleBar?.setBackClickListener { view ->
            ClickTracker.onClick(view)
            backClick()
        }

        binding?.titleBar?.let {
            val params = it.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                // If 48.dpToPx() gives 144 and the status bar is 72 px, the bar becomes 216 px;
                // the top padding below keeps its content out of the status bar area.
                params.height = 48.dpToPx().toInt() + StatusBarUtil.getStatusBarHeight(binding.root.context)
                it.layoutParams = params
            }
        }
        binding?.titleBar?.setPadding(0, StatusBarUtil.getStatusBarHeight(binding.root.context), 0, 0)

        binding?.titleBar?.setTitle(currentLocation?.address ?: "")
        // A null location gives an empty title; the location icon is only ever added, never
        // cleared.
        if (currentLocation?.isAutoLocation == true) {
            binding?.titleBar?.setDrawableLeft(R.drawable.icon_current_location_path)
        }
    }
}

/*
 * Sets up the wind screen's title bar from a view binding. The back button logs the click through
 * ClickTracker and then runs the supplied callback. The status bar height is added to both the
 * layout height and the top padding, so the content sits below the status bar. The title shows the
 * current location's address, and an icon is added only when the location was found automatically.
 * The location is read once per setup call, and a null binding skips every step.
 */
package wind.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.ActivityWindBinding
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.util.StatusBarUtil
import tracking.ClickTracker

class WindTitleBarPresenter {

    fun setup(binding: ActivityWindBinding?, backClick: () -> Unit) {

        val currentLocation = LocationClient.getInstance().currentLocation

        binding?.titleBar?.setBackClickListener {
            // The click is tracked before backClick runs.
            ClickTracker.trackViewClick(it)
            backClick()
        }


        // 标题栏高度 = 48dp + 状态栏高度，仅在 ConstraintLayout 布局参数下生效
        binding?.titleBar?.let { titleBar ->
            (titleBar.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.height =
                    Density.dpToPxInt(48).toInt() + StatusBarUtil.getStatusBarHeight(binding.root.context)
                titleBar.layoutParams = params
            }
        }


        // The padding is applied even when the height step above was skipped. For example, with a
        // 3x screen and a 72 px status bar, the height is 144 + 72 = 216 px and the top padding is
        // 72 px, which leaves 144 px for content.
        binding?.titleBar?.setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(binding.root.context), 0, 0
        )

        // A null location or address gives an empty title.
        binding?.titleBar?.setTitle(currentLocation?.address.orEmpty())


        // A location that was not found automatically gets no setDrawableLeft call, so the bar
        // keeps whatever drawable it already had.
        if (currentLocation?.isAutoLocation == true) {

            binding?.titleBar?.setDrawableLeft(R.drawable.icon_current_location_path)
        }


    }


}

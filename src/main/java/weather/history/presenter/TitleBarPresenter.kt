/*
 * Sets up the history screen's title bar. Back clicks are logged and passed on to backClick. The
 * bar grows by the status bar height and gets matching top padding. The title shows the location's
 * address, or empty text when there is none.
 */
package weather.history.presenter

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.FragmentHistoryWeatherBinding
import com.alnenor.entity.CLocation
import com.alnenor.extension.dp
import com.alnenor.util.StatusBarUtil
import tracking.ClickTracker

class TitleBarPresenter {
    fun bindTitleBar(
        binding: FragmentHistoryWeatherBinding?,
        location: CLocation?,
        backClick: () -> Unit,
    ) {
        binding?.titleBar?.setBackClickListener { view ->
            ClickTracker.trackViewClick(view)
            backClick()
        }

        // Title bar height covers the status bar plus the 48dp bar itself
        binding?.titleBar?.let { titleBar ->
            (titleBar.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.height = 48.dp.toInt() + StatusBarUtil.getStatusBarHeight(binding.root.context)
                titleBar.layoutParams = params
            }
        }

        // The top padding equals the status bar height, which pushes the bar's content below the
        // status bar within the enlarged height.
        binding?.titleBar?.setPadding(0, StatusBarUtil.getStatusBarHeight(binding.root.context), 0, 0)
        binding?.titleBar?.setTitle(location?.address ?: "")
    }
}

/*
 * Sets the title bar height to 48dp plus the status bar height, and uses the status bar height as
 * its top padding so its content sits below the status bar.
 */
package vipcenter.cancelauto

import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.FragmentCancelAutoRenewalBinding
import com.alnenor.extension.dpToPxInt
import com.alnenor.util.getStatusBarHeight

class CancelTitleBarPresenter {

    /**
     * 标题栏高度加上状态栏高度，并留出状态栏的顶部间距
     */
    fun adjustTitleBarForStatusBar(binding: FragmentCancelAutoRenewalBinding?) {
        binding?.run {
            val titleBar = this.titleBar
            // If titleBar is missing or its params are not ConstraintLayout params, the height
            // change is skipped, but the padding is still applied.
            val layoutParams = titleBar?.layoutParams as? ConstraintLayout.LayoutParams ?: return@run
            val fixedHeight = 48.dpToPxInt().toInt()
            layoutParams.height = fixedHeight + root.context.getStatusBarHeight()
            titleBar.layoutParams = layoutParams
        }
        binding?.titleBar?.setPadding(0, binding.root.context.getStatusBarHeight(), 0, 0)
    }
}

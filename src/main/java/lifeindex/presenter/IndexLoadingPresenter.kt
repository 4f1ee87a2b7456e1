/*
 * Drives a loading and error overlay held in the binding's loadingLayout. The constructor sizes
 * and pads the title bar so it extends under the status bar, sets its title, and sends both its
 * back and right buttons to the host activity's back press. showLoading shows the overlay with its
 * loading group and starts the Lottie animation. showError stops the animation and swaps the
 * loading group for the error group. hideContent and hideAll stop the animation and hide the
 * overlay, and in light mode both show methods first switch the status bar to light styling.
 */
package lifeindex.presenter

import android.content.Context
import com.alnenor.activity.databinding.ActivityLifeIndexBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.dp
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil
import app.resource.ResourceHelper

class IndexLoadingPresenter(
    val binding: ActivityLifeIndexBinding,
    val context: Context = binding.root.context
) {
    init {
        val titleBar = binding.loadingLayout.titleBar
        // The title bar extends under the status bar
        titleBar.layoutParams?.let {
            // Height is 48 dp plus the status bar height: at density 3, 144 px plus a 72 px status
            // bar gives 216 px. The top padding set next keeps the title contents below the status
            // bar.
            it.height = 48.dp(context).toInt() + StatusBarUtil.getStatusBarHeight(context)
            titleBar.layoutParams = it
        }
        binding.loadingLayout.titleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
        binding.loadingLayout.titleBar.setRightClickListener {
            binding.root.findFragmentActivity()?.onBackPressed()
        }
        binding.loadingLayout.titleBar.setTitle(ResourceHelper.getString(R.string.life_ndex))
        binding.loadingLayout.titleBar.setBackClickListener {
            binding.root.findFragmentActivity()?.onBackPressed()
        }
    }

    fun hideContent() {
        binding.loadingLayout.lottie.cancelAnimation()
        binding.loadingLayout.root.setInvisible()
    }

    /**
     * Unlike hideContent, this also hides loadingGroup, which only showLoading makes visible
     * again.
     */
    fun hideAll() {
        binding.loadingLayout.lottie.cancelAnimation()
        binding.loadingLayout.loadingGroup.setInvisible()
        binding.loadingLayout.root.setInvisible()
    }

    fun showError() {
        if (!AppUtils.isDarkMode(context)) {
            binding.root.findFragmentActivity()?.let {
                StatusBarUtil.setLightStatusBar(it)
            }
        }
        binding.loadingLayout.lottie.cancelAnimation()
        binding.loadingLayout.root.setVisible()
        binding.loadingLayout.loadingGroup.setInvisible()
        binding.loadingLayout.errorGroup.setVisible()
    }

    fun showLoading() {
        if (!AppUtils.isDarkMode(context)) {
            binding.root.findFragmentActivity()?.let {
                StatusBarUtil.setLightStatusBar(it)
            }
        }
        binding.loadingLayout.root.setVisible()
        // showLoading leaves errorGroup as it is.
        binding.loadingLayout.loadingGroup.setVisible()
        binding.loadingLayout.lottie.playAnimation()
    }
}

/*
 * Shows and hides the loading and error parts of the history weather screen's loading layout,
 * using the binding stored by bindRetry. Until bindRetry has stored a binding, every other call
 * does nothing. showLoading starts an endless rotation of the loading icon, and stopLoading is the
 * only call that cancels it.
 */
package weather.history.presenter

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.alnenor.activity.databinding.FragmentHistoryWeatherBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import analytics.HistoryTracker
import tracking.ClickTracker

class LoadingPresenter {
    private var binding: FragmentHistoryWeatherBinding? = null
    private var animator: ObjectAnimator? = null

    /**
     * Hides the overlay but, unlike stopLoading, leaves any running rotation animator alone.
     */
    fun hideAll() {
        binding?.run {
            loadingLayout.loadingGroup.setGone()
            loadingLayout.errorGroup.setGone()
            loadingLayout.root.setGone()
        }
    }

    fun stopLoading() {
        binding?.run {
            loadingLayout.loadingGroup.setGone()
            loadingLayout.errorGroup.setGone()
            animator?.cancel()
            loadingLayout.ivLoading.clearAnimation()
            loadingLayout.root.setGone()
        }
    }

    fun bindRetry(binding: FragmentHistoryWeatherBinding?, retryClick: () -> Unit) {
        // Passing null clears the stored binding, so later calls turn into no-ops.
        this.binding = binding
        // Each click is logged through ClickTracker before retryClick runs.
        binding?.loadingLayout?.tvRetry?.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            retryClick()
        }
    }

    fun showNoData() {
        binding?.run {
            loadingLayout.loadingGroup.setGone()
            loadingLayout.errorGroup.setVisible()
            // Leaves root's visibility unchanged, so the error group shows only if the overlay is
            // already visible.
            HistoryTracker.trackHistoryDetailErrorShow("no_data")
        }
    }

    fun showLoading() {
        binding?.run {
            loadingLayout.loadingGroup.setVisible()
            loadingLayout.errorGroup.setGone()
            loadingLayout.root.setVisible()

            // Each call cancels the previous animator and starts a new one: one full turn per
            // second, repeating until stopLoading.
            animator?.cancel()
            val animator = ObjectAnimator.ofFloat(loadingLayout.ivLoading, "rotation", 0f, 360f)
            this@LoadingPresenter.animator = animator
            animator.duration = 1000 // 设置动画持续时间，单位毫秒
            animator.repeatCount = ObjectAnimator.INFINITE // 设置动画重复无限次
            animator.interpolator = LinearInterpolator() // 设置动画插值器为线性
            animator.start() // 开始动画
        }
    }
}

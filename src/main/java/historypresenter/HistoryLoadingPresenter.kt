/*
 * Shows and hides three views of the loading layout: the root, the loading group and the error
 * group. init must run first. Until then, or when the binding is null, every call does nothing.
 * Each show call makes the root visible and hides the other group. Each hide call hides its own
 * group, and hides the root only if the other group is not showing.
 */
package historypresenter

import android.view.View
import com.alnenor.activity.databinding.FragmentHistoryWeatherBinding
import com.alnenor.activity.databinding.LayoutHistoryLoadingBinding
import tracking.ClickTracker

/** The loading and error layer of the history weather page; the retry text runs the given retry. */
class HistoryLoadingPresenter {
    private var loading: LayoutHistoryLoadingBinding? = null

    fun init(binding: FragmentHistoryWeatherBinding?, retry: () -> Unit) {
        loading = binding?.loadingLayout
        loading?.tvRetry?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            retry()
        }
    }

    fun showLoading() {
        loading?.root?.visibility = View.VISIBLE
        loading?.loadingGroup?.visibility = View.VISIBLE
        loading?.errorGroup?.visibility = View.GONE
    }

    fun hideLoading() {
        loading?.loadingGroup?.visibility = View.GONE
        // After showError the error group is visible, so hideLoading leaves the root up and the
        // error stays on screen.
        if (loading?.errorGroup?.visibility != View.VISIBLE) loading?.root?.visibility = View.GONE
    }

    fun showError() {
        loading?.root?.visibility = View.VISIBLE
        loading?.loadingGroup?.visibility = View.GONE
        loading?.errorGroup?.visibility = View.VISIBLE
    }

    fun hideError() {
        loading?.errorGroup?.visibility = View.GONE
        if (loading?.loadingGroup?.visibility != View.VISIBLE) loading?.root?.visibility = View.GONE
    }
}

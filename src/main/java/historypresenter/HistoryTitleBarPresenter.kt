package historypresenter

import com.alnenor.activity.databinding.FragmentHistoryWeatherBinding
import com.alnenor.entity.CLocation
import tracking.ClickTracker

/** The title bar of the history weather page: the place's name and the back key. */
class HistoryTitleBarPresenter {
    fun init(binding: FragmentHistoryWeatherBinding?, location: CLocation?, back: () -> Unit) {
        val titleBar = binding?.titleBar ?: return
        titleBar.setTitle(location?.address.orEmpty())
        titleBar.setBackClickListener {
            ClickTracker.trackViewClick(it)
            back()
        }
    }
}

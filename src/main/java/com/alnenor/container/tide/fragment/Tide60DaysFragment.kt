/*
 * A port's 60-day tide table. onViewCreated registers a title row type and a per-day ForecastRange
 * row type. It sets up sharing and the title bar, then fetches the port's 60-day brief on the
 * view's lifecycle scope. Success and failure both end in showTides, with failure passed as null.
 * showTides builds one row per day on a shared scale and fills in the dates with the highest tide,
 * the lowest tide and the largest range.
 */
package com.alnenor.container.tide.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ForecastRange
import app.model.TideTitleItem
import calendar.format.CalendarFormatter
import com.alnenor.activity.databinding.FragmentTide60DaysBinding
import com.alnenor.activity.databinding.ItemDaysTideBinding
import com.alnenor.activity.databinding.ItemDaysTideTitleBinding
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.PortWithTideInfoEntity
import com.alnenor.container.tide.activity.TideActivity
import com.alnenor.container.tide.mvp.presenter.TideDaysPresenter
import com.alnenor.container.tide.mvp.presenter.TideEmptyPresenter
import com.alnenor.container.tide.presenter.PortTitleBarPresenter
import com.alnenor.container.tide.presenter.Tide60DaysSharePresenter
import com.alnenor.framework.fragment.ViewBindingFragment
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.onFailure
import com.alnenor.network.coroutines.onSuccess
import com.alnenor.repo.RestDataSource
import kotlinx.coroutines.launch

/**
 * The 60-day tide table of a port (SVIP): each day's lowest and highest tide on one scale, and the days
 * with the highest tide, the lowest tide and the largest range.
 */
class Tide60DaysFragment : ViewBindingFragment<FragmentTide60DaysBinding>() {

    private var sharePresenter: Tide60DaysSharePresenter? = null
    private val adapter = DefaultMultiAdapter()

    override fun inflateViewBinding(): FragmentTide60DaysBinding = FragmentTide60DaysBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val port = arguments?.getParcelable<PortInfoEntity>(TideActivity.KEY_PORT_INFO)
        val context = requireContext()
        // Each item class is paired with a view factory and a presenter factory; TideTitleItem
        // rows use TideEmptyPresenter.
        adapter.register(ForecastRange::class.java,
            { ItemDaysTideBinding.inflate(LayoutInflater.from(context), it, false).root },
            { TideDaysPresenter(it) })
        adapter.register(TideTitleItem::class.java,
            { ItemDaysTideTitleBinding.inflate(LayoutInflater.from(context), it, false).root },
            { TideEmptyPresenter(it) })
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // Kept in a field so handleBackPressed can close the share view; the trailing callback
        // does nothing.
        val share = Tide60DaysSharePresenter(binding, port) { }
        sharePresenter = share
        // The share action opens the share dialog for the same port, which may be null.
        PortTitleBarPresenter(binding.titleBar, { activity?.onBackPressed() }) { share.showShareDialog(port) }.bindPort(port)
        binding.layoutInfoError.rootLayout.visibility = View.GONE
        // Runs on the view lifecycle scope, so the request is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null port sends a null portId; 60 is the number of days requested.
            connect { RestDataSource.tideWeatherApiService.getTideDaysPortBrief(port?.portId, 60) }
                .onSuccess { showTides(it) }
                .onFailure { showTides(null) }
        }
    }

    private fun showTides(entity: PortWithTideInfoEntity?) {
        // A null entity, null tides or an empty list shows the error layout, hides the info block
        // and returns early.
        val tides = entity?.tides.orEmpty()
        val hasTides = tides.isNotEmpty()
        binding.layoutInfoError.rootLayout.visibility = if (hasTides) View.GONE else View.VISIBLE
        binding.llInfo.visibility = if (hasTides) View.VISIBLE else View.GONE
        if (!hasTides) return
        // Both bounds start at 0, so the scale always includes zero, and a day without heights
        // counts as 0. For example, days [120, 340] and [-50, 280] give max 340 and min -50.
        var max = 0
        var min = 0
        tides.forEach {
            max = max.coerceAtLeast(it.heights?.maxOrNull() ?: 0)
            min = min.coerceAtMost(it.heights?.minOrNull() ?: 0)
        }
        val scaleMax = CalendarFormatter.ceilHundreds(max).toFloat()
        val scaleMin = CalendarFormatter.floorHundreds(min).toFloat()
        val rows = tides.map {
            // offsetX is the day's lowest height divided by 100 and offsetY is its highest; for
            // example, [-50, 280] gives -0.5 and 2.8. width and height carry the scale maximum and
            // minimum, the same for every row.
            ForecastRange(
                dateString = it.date.orEmpty(),
                offsetX = (it.heights?.minOrNull() ?: 0) / 100f,
                offsetY = (it.heights?.maxOrNull() ?: 0) / 100f,
                width = scaleMax,
                height = scaleMin,
            )
        }
        // At least one row exists here, so last() cannot throw; only the final day is marked not
        // visible.
        rows.last().visible = false
        // The title row comes first, followed by one row per day.
        adapter.setData(listOf(TideTitleItem()) + rows)
        // Highest tide is the largest offsetY, lowest is the smallest offsetX, and largest range
        // is the biggest offsetY minus offsetX. On a tie, maxBy and minBy keep the first day. For
        // example, ranges 3.3 and 2.1 pick the first.
        binding.tvHighDate.text = CalendarFormatter.parseIsoDateToMonthDay(rows.maxBy { it.offsetY }.dateString)
        binding.tvLowDate.text = CalendarFormatter.parseIsoDateToMonthDay(rows.minBy { it.offsetX }.dateString)
        binding.tvDisMaxDate.text = CalendarFormatter.parseIsoDateToMonthDay(rows.maxBy { it.offsetY - it.offsetX }.dateString)
    }

    /**
     * Returns false when there is no share presenter or hideShareView reports nothing closed, so
     * the back press continues.
     */
    override fun handleBackPressed(): Boolean = sharePresenter?.hideShareView() == true
}

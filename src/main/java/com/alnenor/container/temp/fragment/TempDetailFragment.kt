/*
 * Felt-temperature detail page backed by a fragment-scoped TempDetailViewModel. viewCreated hands
 * the binding to the presenters and binds the title bar with the current location. It routes the
 * felt-temperature level, publish time, hourly list and daily list to TempDetailPresenter. Each
 * currentType change reloads the data, and the type switcher is bound last.
 */
package com.alnenor.container.temp.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.temp.presenter.TempDetailPresenter
import app.temp.presenter.TempTitleBarPresenter
import app.temp.presenter.TempTypeSwitcher
import com.alnenor.activity.databinding.FragmentDetailTempBinding
import com.alnenor.container.temp.viewmodel.TempDetailViewModel
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient

/** The felt-temperature page of the current place: now, by hour and by day. */
class TempDetailFragment : LazyViewBindingFragment<FragmentDetailTempBinding>() {

    private val viewModel: TempDetailViewModel by viewModels()
    /**
     * The presenters are created with the fragment, and each receives the current binding in
     * viewCreated.
     */
    private val detailPresenter = TempDetailPresenter()
    private val titleBarPresenter = TempTitleBarPresenter()
    private val typeSwitcher = TempTypeSwitcher()

    override fun resLayoutId(): Int = R.layout.fragment_detail_temp

    override fun bind(view: View): FragmentDetailTempBinding = FragmentDetailTempBinding.bind(view)

    override fun viewCreated(savedInstanceState: Bundle?) {
        // When the binding is null, nothing is set up.
        val binding = binding ?: return
        detailPresenter.setBinding(binding)
        titleBarPresenter.bindTitleBar(binding, LocationClient.getInstance().currentLocation) { activity?.onBackPressed() }
        viewModel.realTimeFeltTemp.observe(viewLifecycleOwner) { detailPresenter.showBodyTempLevel(it) }
        viewModel.publishTime.observe(viewLifecycleOwner) { detailPresenter.setUpdateTime(it) }
        viewModel.hourlyData.observe(viewLifecycleOwner) { detailPresenter.renderHourly(it) }
        viewModel.dailyData.observe(viewLifecycleOwner) { detailPresenter.renderDaily(it) }
        // getTempData gets true only for TYPE_DAY and false for any other type. This observer is
        // attached before typeSwitcher.bind, so type changes made there trigger a load.
        viewModel.currentType.observe(viewLifecycleOwner) { viewModel.getTempData(it == TempTypeSwitcher.TYPE_DAY) }
        typeSwitcher.bind(binding, viewModel)
    }
}

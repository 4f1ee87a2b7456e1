/*
 * Fills the shared BrineVoDetailViewModel with a place, sets up the title bar and connects three
 * presenters to the view model's LiveData: the main one gets the forecast and history, the pay one
 * gets loading and the product, and the exception one gets errors. The place comes from the
 * arguments when they carry a latitude, otherwise from the current location. resetData then starts
 * the requests; it can be called again later and does nothing while there is no binding. Both view
 * models are activity-scoped.
 */
package com.alnenor.container.brinevo.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alnenor.activity.databinding.FragmentBrineVoDetailV2Binding
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import com.alnenor.container.brinevo.presenter.BrineVoExceptionPresenter
import com.alnenor.container.brinevo.presenter.BrineVoPayPresenter
import com.alnenor.container.brinevo.presenter.BrineVoPresenter
import com.alnenor.entity.TaskParamBean
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.viewmodel.BrineVoDetailViewModel
import com.alnenor.viewmodel.ProductsViewModel
import tracking.ClickTracker

/**
 * The 40-day forecast of a place (the one passed in, else the current one): calendar, temperature
 * curve and history; members see it all, others get the pay prompt over the locked parts.
 */
class BrineVoDetailFragmentV2 : LazyViewBindingFragment<FragmentBrineVoDetailV2Binding>() {

    private val viewModel: BrineVoDetailViewModel by activityViewModels()
    private val productsViewModel: ProductsViewModel by activityViewModels()
    private var presenter: BrineVoPresenter? = null
    private var payPresenter: BrineVoPayPresenter? = null
    private var exceptionPresenter: BrineVoExceptionPresenter? = null

    override fun resLayoutId(): Int = R.layout.fragment_forty_days_detail_v2

    override fun bind(view: View): FragmentBrineVoDetailV2Binding = FragmentBrineVoDetailV2Binding.bind(view)

    override fun viewCreated(savedInstanceState: Bundle?) {
        // Without a binding nothing is set up and no request is made.
        val binding = binding ?: return
        val args = arguments
        // The latitude key alone picks the source; the other values are then read from the same
        // bundle and default to 0.0, false and an empty address when missing.
        if (args?.containsKey(BrineVoDetailActivityV2.KEY_LATITUDE) == true) {
            viewModel.latitude = args.getDouble(BrineVoDetailActivityV2.KEY_LATITUDE)
            viewModel.longitude = args.getDouble(BrineVoDetailActivityV2.KEY_LONGITUDE)
            viewModel.isAutoLocation = args.getBoolean(BrineVoDetailActivityV2.KEY_AUTO_LOCATION)
            viewModel.address = args.getString(BrineVoDetailActivityV2.KEY_ADDRESS).orEmpty()
        } else {
            val location = LocationClient.getInstance().currentLocation
            // With no current location the place is 0.0, 0.0 with an empty address and no location
            // icon.
            viewModel.latitude = location?.latLng?.latitude ?: 0.0
            viewModel.longitude = location?.latLng?.longitude ?: 0.0
            viewModel.isAutoLocation = location?.isAutoLocation == true
            viewModel.address = location?.address.orEmpty()
        }
        binding.titleBar.tvTitle.setText(R.string.forty_days_forecast)
        binding.titleBar.subTitle.text = viewModel.address
        binding.titleBar.ivShare.visibility = View.GONE
        binding.titleBar.ivSetting.visibility = View.GONE
        binding.titleBar.ivLocation.visibility = if (viewModel.isAutoLocation) View.VISIBLE else View.GONE
        binding.titleBar.ibBack.setOnClickListener {
            ClickTracker.trackClick(it)
            activity?.finish()
        }
        val mainPresenter = BrineVoPresenter(binding).also { presenter = it }
        val pay = BrineVoPayPresenter(binding).also { payPresenter = it }
        exceptionPresenter = BrineVoExceptionPresenter(binding).also { it.bind() }
        // Task mode is read under plain string keys, and every new forecast shows the activities
        // view again while it is on.
        val isTask = args?.getBoolean("common_activities_task", false) == true
        val taskInfo = args?.getParcelable<TaskParamBean>("common_activities_task_info")
        viewModel.brineVoData.observe(viewLifecycleOwner) {
            mainPresenter.bindData(it)
            if (isTask) mainPresenter.showCommonActivities(false, taskInfo)
        }
        viewModel.fortyHisDaysData.observe(viewLifecycleOwner) { mainPresenter.bindHistoryData(it) }
        viewModel.showLoading.observe(viewLifecycleOwner) { if (it) pay.showLoading() else pay.dismissLoading() }
        productsViewModel.displayProductBrineVo.observe(viewLifecycleOwner) { pay.bindProduct(it) }
        // The first load runs after all observers are registered.
        resetData()
    }

    /** Loads the forecast again, and the 40-day product for a user who is not SVIP (e.g. after a login change). */
    fun resetData() {
        val binding = binding ?: return
        // The error state is cleared before the new request.
        exceptionPresenter?.resetErrorState()
        presenter?.bindVipData()
        viewModel.requestBrineVoWeather()
        // SVIP users make no product request; 1009 is passed as it stands.
        if (!UserManager.getInstance().isSvip) productsViewModel.getProductList(binding.root.context, 1009)
    }

    override fun onDestroy() {
        presenter?.clearActivitiesHelper()
        super.onDestroy()
    }
}

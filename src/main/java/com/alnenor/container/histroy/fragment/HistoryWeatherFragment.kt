/*
 * Shows a scrolling list of history-weather cards for a location passed in as JSON. On view
 * creation it reads its arguments, fills the adapter with a fixed set of empty placeholder items,
 * wires up the title bar and loading presenters, subscribes to view-model LiveData and then starts
 * the data requests. Each observer finds the placeholder of its own type in dataList, stores the
 * result on it and refreshes only that row. The view model is scoped to the activity, so its
 * location and loaded data are shared with anything else in the same activity that uses it. The
 * list has to be filled before results arrive; an observer that finds no matching item does
 * nothing.
 */
package com.alnenor.container.histroy.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.model.MonthlyRainCheckItem
import app.history.model.YearsPrecipitationDayItem
import app.history.model.TempHistorySelectItem
import app.history.model.TempHistoryItem
import app.history.model.MonthlyRainExpandItem
import app.history.model.MonthlyRainHighlightItem
import app.history.model.TitleDesItem
import historypresenter.HistoryLoadingPresenter
import historypresenter.HistoryTitleBarPresenter
import com.alnenor.activity.databinding.FragmentHistoryWeatherBinding
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.histroy.adapter.HistoryDataAdapter
import com.alnenor.container.histroy.viewmodel.HistoryTempViewModel
import com.alnenor.entity.CLocation
import com.alnenor.entity.TaskParamBean
import com.alnenor.entity.history.HistoryMonthlyTempRainEntity
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.util.isVisible
import com.alnenor.utils.GsonUtils
import base.ListItemModel
import java.util.ArrayList
import java.util.Calendar

class HistoryWeatherFragment :
    LazyViewBindingFragment<FragmentHistoryWeatherBinding>() {

    /**
     * Created in initView; until then every notifyItemChanged call is skipped through the safe
     * call.
     */
    private var adapter: HistoryDataAdapter? = null
    private val titleBarPresenter by lazy { HistoryTitleBarPresenter() }
    private var commonActivitiesHelper: CommonActivitiesHelper? = null
    private val loadingPresenter by lazy { HistoryLoadingPresenter() }
    /**
     * Activity-scoped, so the location set here and the loaded LiveData values outlive this
     * fragment's view.
     */
    private val viewModel: HistoryTempViewModel by activityViewModels()
    /**
     * Holds one placeholder per card type. Rows are found by type with firstOrNull/indexOfFirst,
     * so each type is expected at most once; a second instance of a type would never be updated.
     */
    private val dataList : ArrayList<ListItemModel> = arrayListOf()

    /**
     * 是不是任务分离来的页面
     */
    private var isBelongToActivitiesTask: Boolean = false


    /**
     * 任务详情参数（分离任务）
     */
    private var taskParamBean: TaskParamBean? = null

    override fun resLayoutId(): Int {
        return R.layout.fragment_history_weather
    }

    override fun bind(view: View): FragmentHistoryWeatherBinding {
        return FragmentHistoryWeatherBinding.bind(view)
    }

    /**
     * If "LOCATION" is missing or fails to parse, viewModel.location keeps its earlier value; if
     * that is also null, initData requests nothing.
     */
    override fun viewCreated(savedInstanceState: Bundle?) {
        arguments?.getString("LOCATION")?.let {
            val model = GsonUtils.fromJsonSafe(it, CLocation::class.java)
            if (model != null) {
                viewModel.location = model
            }
        }
        // initView must come before initObserver and initData so the placeholders exist when
        // results are delivered.
        initTaskParams()
        initView()
        initPresenter()
        initObserver()
        initData()
    }

    /**
     * On the first day of a month the date is moved back one month, so the daily data asks for the
     * previous month. Calendar.MONTH is zero-based, hence the +1: on 1 March it requests month 2.
     * On 1 January the year also rolls back, giving December of the previous year.
     */
    private fun initData() {
        viewModel.showLoading.value = true
        val model = viewModel.location
        val date = Calendar.getInstance()
        var isFirst = false
        if (date[Calendar.DAY_OF_MONTH] == 1) {
            isFirst = true
            date.add(Calendar.MONTH, -1)
        }
        model?.latLng?.apply {
            // getHisSameDays receives longitude then latitude, while the other requests here
            // receive latitude first.
            viewModel.getHisSameDays(longitude, latitude)
            viewModel.getMonthEachDayData(
                latitude,
                longitude,
                date[Calendar.YEAR],
                date[Calendar.MONTH] + 1
            )

            // Number of months of monthly history to request. SVIP uses the current zero-based
            // month plus 108, so in May (MONTH = 4) that is 112. All other users get 60.
            val day = when {
                //SVIP请求108个月
                UserManager.getInstance().isSvip -> {
                    Calendar.getInstance()[Calendar.MONTH] + 108
                }
                //VIP请求60个月
                UserManager.getInstance().isVip -> {
                    60
                }
                //非会员请求60个月
                else -> 60
            }

            // One more month is requested except on the first day of the month: in May, not on the
            // 1st, SVIP asks for 113 and others for 61.
            viewModel.getHisMonthlyData(
                latitude,
                longitude,
                if (isFirst) {
                    day
                } else {
                    day + 1
                }
            )
            viewModel.getHisMonthly10YearData(
                latitude,
                longitude,
            )
        }
    }

    private fun initObserver() {
        // The ten-year result goes into three different cards. Any exception while updating them
        // is caught and printed, so an adapter failure does not crash the observer.
        viewModel.history10YearData.observe(this) { data: HistoryMonthlyTempRainEntity? ->
            kotlin.runCatching {
                (dataList.firstOrNull { v -> v is MonthlyRainHighlightItem } as? MonthlyRainHighlightItem)?.let {
                    it.entity = data
                    val index = dataList.indexOfFirst { v -> v is MonthlyRainHighlightItem }
                    if (index != -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }
                (dataList.firstOrNull { v -> v is MonthlyRainExpandItem } as? MonthlyRainExpandItem)?.let {
                    it.entity = data
                    val index = dataList.indexOfFirst { v -> v is MonthlyRainExpandItem }
                    if (index != -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }
                (dataList.firstOrNull { v -> v is MonthlyRainCheckItem } as? MonthlyRainCheckItem)?.let {
                    it.entity = data
                    val index = dataList.indexOfFirst { v -> v is MonthlyRainCheckItem }
                    if (index != -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }

        }
        // Once data.count reaches 3 and none of the three main data sets has a value, the error
        // view is shown and resultIndex is reset to 0.
        viewModel.combinedLiveData.observe(this) { data ->
            //错误
            if (data.count >= 3) {
                if (viewModel.historyTempData.value == null &&
                    viewModel.historyDailyWeatherLiveData.value == null &&
                    viewModel.historyMonthlyData.value == null
                ) {
                    viewModel.resultIndex = 0
                    viewModel.showError.value = true
                }
            }
        }
        // showAlphaLoading drives the modal LoadingDialog. showLoading drives the in-layout
        // loading view managed by loadingPresenter.
        viewModel.showAlphaLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        viewModel.showLoading.observe(this) {
            if (it) {
                loadingPresenter.showLoading()
            } else {
                loadingPresenter.hideLoading()
            }
        }
        viewModel.showError.observe(this) {
            if (it) {
                loadingPresenter.showError()
            } else {
                loadingPresenter.hideError()
            }
        }
        // Any non-null result hides the in-layout loading view. The item is updated even for null,
        // which clears a previous entity.
        viewModel.historyDailyWeatherLiveData.observe(this) {
            if (it != null) {
                //数据
                viewModel.showLoading.value = false
            }
            (dataList.firstOrNull { v -> v is TempHistorySelectItem } as? TempHistorySelectItem)?.let { item ->
                item.entity = it
                // Records whether the error group is visible at this moment; this is false when
                // the binding is gone.
                item.isSelected = (binding?.loadingLayout?.errorGroup?.isVisible() ?: false)
                runCatching {
                    val index = dataList.indexOfFirst { v -> v is TempHistorySelectItem }
                    if (index != -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
        // The same item is refreshed again from the cached value in onUserLogin.
        viewModel.historyMonthlyData.observe(this) {
            if (it != null) {
                //数据
                viewModel.showLoading.value = false
            }
            (dataList.firstOrNull { v -> v is YearsPrecipitationDayItem } as? YearsPrecipitationDayItem)?.let { item ->
                item.monthly = it
                runCatching {
                    val index = dataList.indexOfFirst { v -> v is YearsPrecipitationDayItem }
                    if (index != -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }

        }
        viewModel.historyTempData.observe(this) {
            if (it != null) {
                viewModel.showLoading.value = false
            }
            (dataList.firstOrNull { v -> v is TempHistoryItem } as? TempHistoryItem)?.let { item ->
                item.entity = it
                // Stores the current location's lon/lat string next to the entity for the card to
                // use.
                item.lonlatString = viewModel.location?.getLonlatString()
                runCatching {
                    val index = dataList.indexOfFirst { v -> v is TempHistoryItem }
                    if (index != -1) {
                        adapter?.notifyItemChanged(index)
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }

    private fun initPresenter() {
        // The back action is forwarded to the host activity.
        titleBarPresenter.init(binding, viewModel.location) {
            activity?.onBackPressed()
        }
        // Retrying from the loading or error view reruns initData, which sends every request
        // again.
        loadingPresenter.init(binding) { initData() }
    }

    /**
     * 分离任务相关
     */
    private fun initTaskParams() {
        // Both values come from the arguments. The flag defaults to false, and taskParamBean stays
        // null when it is absent.
        isBelongToActivitiesTask = arguments?.getBoolean("common_activities_task", false) ?: false
        taskParamBean = arguments?.getParcelable("common_activities_task_info")
        // The helper exists only for task entries. Its countdown is cancelled in onDestroy.
        if (isBelongToActivitiesTask) {
            commonActivitiesHelper = CommonActivitiesHelper(
                requireContext(),
                binding?.activities,
                taskParamBean,
                isBelongToActivitiesTask
            ).apply {
                loadTaskList(11, taskParamBean?.getTaskNameValue())
            }
        }
    }

    /**
     * The order of the adds sets the order of the cards on screen. Every card starts without data
     * and is filled later by its observer.
     */
    private fun initView() {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(root.context)
            adapter = HistoryDataAdapter(root.context)
            recyclerView.adapter = adapter
            dataList.add(TitleDesItem())
            dataList.add(TempHistoryItem())
            dataList.add(MonthlyRainHighlightItem(null, true))
            dataList.add(MonthlyRainExpandItem(null, true))
            dataList.add(YearsPrecipitationDayItem(null))
            dataList.add(MonthlyRainCheckItem(null, true))
            dataList.add(TempHistorySelectItem(null))
            adapter?.apply {
                setData(dataList)
                // Refreshes every row after setData so the new list is drawn.
                notifyItemRangeChanged(0, dataList.size)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        commonActivitiesHelper?.cancelCountDown()
    }

    /**
     * After login the membership level can change the month count, so the cached monthly data is
     * pushed into its card again and the monthly history is requested again.
     */
    override fun onUserLogin(isNotifyCollectList: Boolean) {
        super.onUserLogin(isNotifyCollectList)
        (dataList.firstOrNull { v -> v is YearsPrecipitationDayItem } as? YearsPrecipitationDayItem)?.let {
            it.monthly = viewModel.historyMonthlyData.value
            runCatching {
                val index = dataList.indexOfFirst { v -> v is YearsPrecipitationDayItem }
                if (index != -1) {
                    adapter?.notifyItemChanged(index)
                }
            }.onFailure {
                it.printStackTrace()
            }

        }
        val location = viewModel.location
        location?.latLng?.apply {
            // Unlike initData, the date is not moved back here. isFirst only decides whether the
            // extra month is added.
            val date = Calendar.getInstance()
            var isFirst = false
            if (date[Calendar.DAY_OF_MONTH] == 1) {
                isFirst = true
            }
            // Uses the same rule as initData: SVIP gets the zero-based month plus 108, everyone
            // else 60.
            val month = when {
                //SVIP请求108个月
                UserManager.getInstance().isSvip -> {
                    date[Calendar.MONTH] + 108
                }
                //VIP请求60个月
                UserManager.getInstance().isVip -> {
                    60
                }
                //非会员请求60个月
                else -> 60
            }
            viewModel.getHisMonthlyData(
                latitude,
                longitude,
                if (isFirst) {
                    month
                } else {
                    month + 1
                }
            )
        }
    }

    /**
     * A modal dialog that needs an attached context; requireContext throws once the fragment is
     * detached.
     */
    private fun showLoading() = LoadingDialog.show(requireContext())

    private fun dismissLoading() = LoadingDialog.dismiss()
}

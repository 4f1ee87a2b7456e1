/*
 * Shows a full-height bottom sheet of past typhoons, backed by a TyphoonViewModel from the hosting
 * FragmentActivity's view-model store. onCreate inflates the layout and builds two presenters. The
 * loading presenter switches between the loading, error, empty and content states. The detail
 * presenter draws the year and typhoon lists and sends item clicks back to clickItem. View-model
 * observers feed both presenters, the fetch starts once they are registered, and shows and closes
 * are logged.
 */
package com.alnenor.container.typhoon.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutTyphoonHisDetailBinding
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.container.typhoon.presenter.TyphoonHisDetailPresenter
import com.alnenor.container.typhoon.presenter.TyphoonHisLoadingPresenter
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ActivityUtils
import analytics.TyphoonAnalytics
import app.resource.ResourceHelper
import tracking.ClickTracker
import app.typhoon.TyphoonHistoryItem

class TyphoonHisDialog(var mContext: Context) :
    BottomSheetDialog(mContext, R.style.BottomSheetDialog) {
    /**
     * _binding stays null until onCreate, and binding throws if read before then, so every view
     * access, including the lazy viewModel, must come after inflation.
     */
    private var _binding: LayoutTyphoonHisDetailBinding? = null
    private val binding: LayoutTyphoonHisDetailBinding
        get() = _binding!!
    /**
     * Created on first use, which needs binding; the store comes from the activity that owns
     * binding.root, and the cast fails if that activity is not a FragmentActivity.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        binding.root.createViewModelLazy(TyphoonViewModel::class, {
            (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore
        }, null)
    }

    private var hisDetailPresenter: TyphoonHisDetailPresenter? = null
    private var loadingPresenter: TyphoonHisLoadingPresenter? = null

    init {
        // The window background is cleared, and the area behind the sheet is dimmed at 0.5.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.5f)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //设置状态-栏字体变成黑色
    }

    /**
     * Logs a drag close only when the sheet reaches STATE_HIDDEN; other states and sliding are
     * ignored.
     */
    class DragCloseCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                TyphoonAnalytics.logAllListPageClick(
                    "close_drag"
                )
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LayoutTyphoonHisDetailBinding.inflate(layoutInflater).also {
            loadingPresenter = TyphoonHisLoadingPresenter(it.loadingLayout)
            // Inside this lambda, `it` is the clicked TyphoonHistoryItem, not the binding.
            hisDetailPresenter = TyphoonHisDetailPresenter(it, { clickItem(it) })
        }
        setContentView(binding.root)
        initView(binding)
        initObserver()
        initStatus()
    }

    override fun show() {
        super.show()
        TyphoonAnalytics.logAllListPageView()
    }

    private fun clickItem(it: TyphoonHistoryItem) {
        // Dismisses only if the view model accepts the selection and the item is marked selected
        // afterward, so a rejected or deselecting click keeps the sheet open.
        if (viewModel.value.selectCurrentHisTyphoon(it) && it.isSelected) {
            dismiss()
        }
    }

    private fun initBehavior(binding: LayoutTyphoonHisDetailBinding) {
        binding.root.layoutParams?.let {
            // The root height and the peek height are both the real screen height minus the status
            // bar height, e.g. 2400 - 100 = 2300 px, so the first visible height is the whole
            // sheet.
            it.height =
                ScreenUtils.getRealScreenHeight(context) - ScreenUtils.getStatusBarHeight(context)
            binding.root.layoutParams = it
        }
        behavior
            .setPeekHeight(ScreenUtils.getRealScreenHeight(context) - ScreenUtils.getStatusBarHeight(context))
        behavior.setHideable(true) //设置是否允许拖拽到隐藏
        behavior.addBottomSheetCallback(DragCloseCallback())
    }

    private fun initObserver() {
        // Observers are registered only when the root resolves to a FragmentActivity, but the
        // fetch at the end runs either way.
        binding.root.getFragmentActivity()?.let { owner ->
            viewModel.value.selectYear.observe(owner) {
                // A year of 0 shows the all-years label; any other value is formatted into the
                // year title.
                if (it == 0) {
                    binding.selectLayout.tvHisDate.text =
                        ResourceHelper.getString(R.string.typhoon_his_year_all)
                } else {
                    binding.selectLayout.tvHisDate.text = String.format(
                        ResourceHelper.getString(R.string.typhoon_his_year_title), it.toString()
                    )
                }
            }
            viewModel.value.typhoonHisList.observe(owner) {
                // Resets to content first. A null result then shows the error state, and an empty
                // second list shows the empty state. Anything else, including a null second list,
                // refreshes the year list from the view-model cache and then the typhoon list.
                loadingPresenter?.showContent()
                if (it == null) {
                    loadingPresenter?.showError()
                } else {
                    if (it.second?.isEmpty() == true) {
                        loadingPresenter?.showEmpty()
                    } else {
                        hisDetailPresenter?.updateYearList(viewModel.value.cacheTyphoonList)
                        hisDetailPresenter?.updateList(it.first, it.second)
                    }
                }
            }

            viewModel.value.currentSelectList.observe(owner) {
                hisDetailPresenter?.updateCountLayout(it)
            }
        }
        viewModel.value.getHisTyphoon()
    }

    private fun initStatus() {
        // Runs after initObserver has already requested data. Retry switches to content, then to
        // loading, before fetching again.
        loadingPresenter?.showLoading()
        loadingPresenter?.setRetryListener {
            loadingPresenter?.showContent()
            loadingPresenter?.showLoading()
            viewModel.value.getHisTyphoon()
        }
    }

    private fun initView(binding: LayoutTyphoonHisDetailBinding) {
        initBehavior(binding)
        binding.ivArrowDown.setOnClickListener {
            ClickTracker.trackClick(it);
            TyphoonAnalytics.logAllListPageClick(
                "close_btn"
            )
            dismiss()
        }
    }
}

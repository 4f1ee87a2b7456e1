/*
 * Keeps the hour/day tabs, the views that only hour mode shows, and
 * TempDetailViewModel.currentType in step. bind must run first, because it stores the binding and
 * view model that the click listeners and switchType read.
 */
package app.temp.presenter

import android.view.View
import com.alnenor.activity.databinding.FragmentDetailTempBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.temp.viewmodel.TempDetailViewModel
import com.alnenor.huawei.R
import app.resource.ResourceHelper
import tracking.ClickTracker

/**
 * 管理"小时/天"切换 UI 与状态同步。
 */
class TempTypeSwitcher {

    /**
     * Starts as TYPE_DAY, so the switchType(TYPE_HOUR) call in bind differs from it and writes 1
     * to the view model on the first bind.
     */
    private var currentType = TYPE_DAY
    private var binding: FragmentDetailTempBinding? = null
    private var viewModel: TempDetailViewModel? = null

    /**
     * 绑定视图与 ViewModel。
     * - 给小时/天文本设置点击监听。
     * - 以"小时"初始化 UI 与数据流状态。
     */
    fun bind(binding: FragmentDetailTempBinding?, viewModel: TempDetailViewModel) {
        this.viewModel = viewModel
        this.binding = binding

        bindClickListeners()

        switchType(TYPE_HOUR)
    }

    fun bindClickListeners() {
        binding?.tvTypeDay?.setOnClickListener(::onDayClicked)
        binding?.tvTypeHour?.setOnClickListener(::onHourClicked)
    }

    private fun onDayClicked(v: View) {
        ClickTracker.onClick(v)
        switchType(TYPE_DAY)
    }

    private fun onHourClicked(v: View) {
        ClickTracker.onClick(v)
        switchType(TYPE_HOUR)
    }

    /**
     * 根据 type 切换 UI 与逻辑。
     * @param type [TYPE_DAY] 代表天，[TYPE_HOUR] 代表小时，其他值按小时处理。
     */
    fun switchType(type: Int) {
        // The UI is refreshed on every call, even for a repeat click on the active tab; day mode
        // hides clNow and bottomTag, and any other value shows them.
        if (type == TYPE_DAY) {
            binding?.bottomTag?.setGone()
            binding?.clNow?.setGone()
            binding?.tvTypeDay?.setTextColor(ResourceHelper.getColor(R.color.weekly_card_type))
            binding?.tvTypeHour?.setTextColor(ResourceHelper.getColor(R.color.textAA))
        } else {
            binding?.clNow?.setVisible()
            binding?.bottomTag?.setVisible()
            binding?.tvTypeDay?.setTextColor(ResourceHelper.getColor(R.color.textAA))
            binding?.tvTypeHour?.setTextColor(ResourceHelper.getColor(R.color.weekly_card_type))
        }

        // The view model is written only on a real change, so repeat clicks on the active tab emit
        // nothing.
        if (currentType != type) {
            currentType = type
            viewModel?.currentType?.value = type
        }
    }

    companion object {
        const val TYPE_HOUR = 1
        const val TYPE_DAY = 2
    }
}

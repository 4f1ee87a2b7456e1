/*
 * Settings page for the temperature unit, the temperature decimal point and the wind-speed unit.
 * Each control writes its choice straight to DataProvider.weatherCacheProvider, calls onReset,
 * updates the matching LiveData in UnitSettingViewModel and logs an analytics event. Observers on
 * that LiveData then move the check marks. initSetting runs after the observers are attached, so
 * the stored values drive the first display. Back from the title bar or from the system goes
 * through handleBackPressed.
 */
package com.alnenor.container.setting.temp.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics.UnitSettingAnalytics
import com.alnenor.activity.databinding.FragmentUnitSettingBinding
import com.alnenor.container.setting.temp.viewmodel.UnitSettingViewModel
import com.alnenor.framework.fragment.LazyViewBindingFragment
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.utils.ScreenUtils
import tracking.ClickTracker

/**
 * 单位设置：温度（摄氏/华氏）、温度小数点、风速（米/秒、公里/时、英里/时）。
 * Each choice is written to the weather cache at once; leaving goes through the activity's
 * finishActivity, which refreshes the widgets and reports RESULT_OK.
 */
class UnitSettingFragment : LazyViewBindingFragment<FragmentUnitSettingBinding>() {

    /**
     * Assigned in viewCreated before any listener that reads it is installed.
     */
    private lateinit var viewModel: UnitSettingViewModel

    override fun resLayoutId(): Int = R.layout.fragment_unit_setting

    override fun bind(view: View): FragmentUnitSettingBinding = FragmentUnitSettingBinding.bind(view)

    override fun viewCreated(savedInstanceState: Bundle?) {
        // The binding is nullable in LazyViewBindingFragment; when it is null, nothing is set up.
        val binding = binding ?: return
        viewModel = ViewModelProvider(this)[UnitSettingViewModel::class.java]
        // The top padding equals the status bar height, so the title bar content sits below the
        // status bar.
        binding.titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
        binding.titleBar.setTitle(getString(R.string.temperature_unit))
        binding.titleBar.setBackClickListener {
            ClickTracker.click(it)
            handleBackPressed()
        }
        viewModel.tempUnitCommon.observe(viewLifecycleOwner) {
            // Exactly one of the two temperature marks shows. INVISIBLE keeps the hidden mark's
            // space in the layout.
            binding.tempCommonChecked.visibility = if (it) View.VISIBLE else View.INVISIBLE
            binding.tempUkChecked.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
        viewModel.tempUnitPoint.observe(viewLifecycleOwner) { binding.tempButton.isChecked = it }
        viewModel.windUnit.observe(viewLifecycleOwner) {
            // 1 is km/h and 2 is mph; any other value, 0 or otherwise (for example 5), shows the
            // m/s mark.
            binding.windMetersCheck.visibility = if (it != 1 && it != 2) View.VISIBLE else View.INVISIBLE
            binding.kphCheck.visibility = if (it == 1) View.VISIBLE else View.INVISIBLE
            binding.mphCheck.visibility = if (it == 2) View.VISIBLE else View.INVISIBLE
        }
        // Called after the observers are attached, so the first values it sets reach the check
        // marks.
        viewModel.initSetting()

        binding.tempCommon.setOnClickListener { setTempUnit(it, true) }
        binding.tempUk.setOnClickListener { setTempUnit(it, false) }
        // When the tempUnitPoint observer sets isChecked, this listener fires with the same value
        // and returns at the guard. Only a user toggle writes the cache and logs.
        binding.tempButton.setOnCheckedChangeListener { button, isChecked ->
            if (viewModel.tempUnitPoint.value == isChecked) return@setOnCheckedChangeListener
            ClickTracker.trackCheckedChange(button, isChecked)
            DataProvider.weatherCacheProvider.tempUnitPointSetting = isChecked
            // onReset follows every write in this class: temperature unit, decimal point and wind
            // unit.
            DataProvider.weatherCacheProvider.onReset()
            viewModel.tempUnitPoint.value = isChecked
            UnitSettingAnalytics.logUnitDecimalSet(if (isChecked) "On" else "Off")
        }
        binding.windMeters.setOnClickListener { setWindUnit(it, 0, "m/s") }
        binding.flKph.setOnClickListener { setWindUnit(it, 1, "km/h") }
        binding.flMph.setOnClickListener { setWindUnit(it, 2, "mph") }
    }

    private fun setTempUnit(view: View, common: Boolean) {
        ClickTracker.click(view)
        DataProvider.weatherCacheProvider.tempUnitSetting = common
        DataProvider.weatherCacheProvider.onReset()
        viewModel.tempUnitCommon.value = common
        UnitSettingAnalytics.logUnitSet(if (common) "C" else "F")
    }

    private fun setWindUnit(view: View, type: Int, name: String) {
        ClickTracker.click(view)
        DataProvider.weatherCacheProvider.windUnitType = type
        DataProvider.weatherCacheProvider.onReset()
        // The LiveData update drives the observer above, which shows the matching mark.
        viewModel.windUnit.value = type
        UnitSettingAnalytics.logUnitSet(name)
    }

    override fun handleBackPressed(): Boolean {
        activity?.run {
            // The request code 111 is passed before finish(), so that work happens while this
            // activity is still running.
            finishActivity(111)
            finish()
        }
        // Always reports the back press as handled, even when the fragment has no activity and
        // nothing is finished.
        return true
    }
}

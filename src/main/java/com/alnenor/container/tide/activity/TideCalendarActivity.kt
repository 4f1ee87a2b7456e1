/*
 * Shows a port's tide calendar and returns the tapped date to the caller. newIntent packs the port
 * name and a preselected time. onCreate sets up the view and status bar, seeds the view model's
 * selectCalendar, binds the title and list presenters and then requests month data. The first
 * clickDateLiveData value ends the activity with RESULT_OK.
 */
package com.alnenor.container.tide.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.FragmentTideCalendarBinding
import com.alnenor.container.tide.presenter.CalendarTitleBarPresenter
import com.alnenor.container.tide.presenter.TideCalendarDetailPresenter
import com.alnenor.container.tide.viewmodel.TideCalendarViewModel
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

/**
 * The tide calendar of a port: the next 90 days by month. The first week is open to everyone, the days up
 * to 60 to SVIP members; a chosen day is returned under [KEY_SELECT_DATE] (milliseconds).
 */
class TideCalendarActivity : BaseActivity() {
    companion object {
        const val KEY_PORT_NAME = "key_port_name"
        const val KEY_SELECT_DATE = "key_select_date"

        /**
         * selectTime is in milliseconds; onCreate ignores a value of 0 or less, keeping the view
         * model's default selection.
         */
        fun newIntent(context: Context, portName: String, selectTime: Long): Intent =
            Intent(context, TideCalendarActivity::class.java)
                .putExtra(KEY_PORT_NAME, portName)
                .putExtra(KEY_SELECT_DATE, selectTime)
    }

    private val viewModel: TideCalendarViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentTideCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.applyStatusBarColor(this, R.color.tide_calendar_title_bg)
        // Dark status-bar icons are requested only when dark mode is off.
        if (!AppUtils.isDarkMode(this)) StatusBarUtil.setLightStatusBar(this)
        // A missing extra reads as -1, so a missing, zero or negative time leaves selectCalendar
        // unchanged.
        val selectTime = intent.getLongExtra(KEY_SELECT_DATE, -1)
        if (selectTime > 0) viewModel.selectCalendar.timeInMillis = selectTime
        // A missing port name becomes an empty title; the back action just finishes.
        CalendarTitleBarPresenter(binding.titleBar, intent.getStringExtra(KEY_PORT_NAME).orEmpty()) { finish() }.bind()
        val calendarPresenter = TideCalendarDetailPresenter(binding.recyclerView)
        viewModel.calendarLiveData.observe(this) { calendarPresenter.setData(it) }
        viewModel.clickDateLiveData.observe(this) {
            // The Date's milliseconds are returned under the same key the caller used to pass the
            // preselected time.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SELECT_DATE, it.time))
            finish()
        }
        // Requested after both observers are attached, so the month data reaches the presenter.
        viewModel.getMonthData()
    }
}

/*
 * Shows one day's weather from a BrineVoCalendarInfo in a bottom sheet: sky icon, sky description,
 * a low-to-high temperature range and the date with its weekday. Construction inflates the binding
 * and creates one Calendar and one date format for the dialog's lifetime. onCreate fills the views
 * and sets the shared calendar from the info's timestamp before getWeekDay reads it. The companion
 * show builds the dialog and shows it in one call.
 */
package com.alnenor.container.brinevo.view.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutBrineVoWeatherInfoDialogBinding
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.huawei.R
import com.alnenor.util.SkyconUtil
import com.alnenor.utils.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 点击40天天气详情弹出对话框
 */
class CurrentDayWeatherDialog(
    private val context: Context,
    private val info: BrineVoCalendarInfo
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val binding = LayoutBrineVoWeatherInfoDialogBinding.inflate(layoutInflater)
    private val calendar: Calendar
    /**
     * The pattern comes from the format_m_d string resource and is applied with the device's
     * default locale.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat(
        context.getString(R.string.format_m_d),
        Locale.getDefault()
    )

    init {
        calendar = Calendar.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivSkyCon.setImageResource(SkyconUtil.getSkyiconDrawable(info.skycon))
        binding.tvSkyConDes.text = SkyconUtil.getSkyconDescription(context, info.skycon)
        binding.tvTemp.text = "${info.displayLowTemp()}℃~${info.displayHighTemp()}℃"
        // The timestamp is in seconds and Calendar needs milliseconds, so 1 700 000 000 becomes 1
        // 700 000 000 000. This must run before the next line, because getWeekDay reads the same
        // calendar.
        calendar.timeInMillis = TimeUnit.SECONDS.toMillis(info.timestamp)
        binding.tvDate.text = "${dateFormat.format(calendar.time.time)} ${getWeekDay()}"
        window?.let {
            //选择对话框显示的时候设置背景色为透明，为了去除系统默认的背景灰色遮掩层
            it.setDimAmount(0.0f)
        }
    }

    /**
     * Maps the calendar's DAY_OF_WEEK to its short weekday string resource, so it is only correct
     * after onCreate has set the calendar's time.
     */
    private fun getWeekDay(): String {
        var week = ""
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> week = ResourceUtil.getString(R.string.week_sun_1)
            Calendar.MONDAY -> week = ResourceUtil.getString(R.string.week_mon_1)
            Calendar.TUESDAY -> week = ResourceUtil.getString(R.string.week_tue_1)
            Calendar.WEDNESDAY -> week = ResourceUtil.getString(R.string.week_wed_1)
            Calendar.THURSDAY -> week = ResourceUtil.getString(R.string.week_thur_1)
            Calendar.FRIDAY -> week = ResourceUtil.getString(R.string.week_fri_1)
            Calendar.SATURDAY -> week = ResourceUtil.getString(R.string.week_sat_1)
        }
        return week
    }

    /**
     * 对外显示 40天天气信息dialog
     */
    companion object {
        /**
         * Returns the dialog it has already shown, so the caller can dismiss it later.
         */
        fun show(context: Context, info: BrineVoCalendarInfo): CurrentDayWeatherDialog {
            val dialog = CurrentDayWeatherDialog(context, info)
            dialog.show()
            return dialog
        }
    }

}

/*
 * Shows a bottom-sheet wheel for picking a birth date between 1 January 1900 and today, and passes
 * the confirmed year, month and day to an OnDatePickedListener. initView finds the cancel and
 * confirm buttons and the DateWheelLayout, and styles its curtain. initData sets that layout's
 * range, default and formatter. A default date given before initData is only stored and fed into
 * setRange; after initData it is applied to the wheel directly.
 */
package com.alnenor.dialog

import android.app.Activity
import android.os.Bundle
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.dialog.BottomDialog
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import tracking.ClickTracker
import formatter.DateFormatter
import java.util.Calendar

class CustomBirthdayPicker : BottomDialog, View.OnClickListener {
    private var mWheelLayout: DateWheelLayout? = null
    private var mOnDatePickedListener: OnDatePickedListener? = null

    constructor(activity: Activity) : super(activity)
    constructor(activity: Activity, @StyleRes theme: Int) : super(activity, theme)

    companion object {
        private const val START_YEAR = 1900

        // 最大年龄
        private const val MAX_AGE = 100
    }

    /**
     * Set by initData; tells setDefaultValue whether the wheel's range has been configured yet.
     */
    private var initialized = false

    private var mDefaultValue: DateEntity? = null


    override fun initData() {
        super.initData()
        initialized = true
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so the +1 gives a 1-based month: a Calendar month of 0
        // becomes 1 for January, matching the month argument of DateEntity.target.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // 设置滚动边界
        val startValue = DateEntity.target(START_YEAR, 1, 1)
        val endValue = DateEntity.target(currentYear, currentMonth, currentDay)
        // The end bound is today's date in the device's default time zone, so no later date is in
        // range; mDefaultValue is still null here if setDefaultValue was never called.
        mWheelLayout?.setRange(startValue, endValue, mDefaultValue)
        // 设置滚动模式
        mWheelLayout?.setDateMode(0)
        // 设置数值格式化器
        mWheelLayout?.setDateFormatter(DateFormatter())
    }

    override fun initView() {
        super.initView()
        val cancelTextView = contentView.findViewById<View>(R.id.tv_cancel)
        cancelTextView.setOnClickListener(this)
        val confirmTextView = contentView.findViewById<View>(R.id.tv_confirm)
        confirmTextView.setOnClickListener(this)
        mWheelLayout = contentView.findViewById(R.id.wheel_picker_birthday_wheel)
        mWheelLayout?.let { layout -> layout.setIndicatorEnabled(false) }
        mWheelLayout?.let { layout -> layout.setCurtainEnabled(true) }
        mWheelLayout?.let { layout -> layout.setCurtainColor(ContextCompat.getColor(activity, R.color.picker_address_wheel_indicator_color)) }
        mWheelLayout?.let { layout -> layout.setCurtainCorner(1) }
        mWheelLayout?.let { layout -> layout.setCurtainRadius(8f) }
        mWheelLayout?.setOnDateSelectedListener { year, month, day -> }
    }

    override fun onClick(v: View) {
        ClickTracker.trackViewClick(v)
        if (v.id == R.id.tv_cancel) {
            dismiss()
        } else if (v.id == R.id.tv_confirm) {
            // With no listener set, confirm does nothing and the dialog stays open.
            if (mOnDatePickedListener != null) {
                val year = mWheelLayout?.selectedYear
                val month = mWheelLayout?.selectedMonth
                val day = mWheelLayout?.selectedDay
                // These values are null only when mWheelLayout is null; in that case a toast asks
                // the user to pick again and the dialog is left open.
                if (year != null && month != null && day != null) {
                    mOnDatePickedListener?.onDatePicked(year, month, day)
                    dismiss()
                } else {
                    ToastUtils.showToast("当前数据出错，请重新选择", activity)
                }
            }
        }
    }


    /**
     * 设置默认日期
     */
    fun setDefaultValue(year: Int, month: Int, day: Int) {
        mDefaultValue = DateEntity.target(year, month, day)
        // Before initData has run, the value is only stored for setRange; afterwards it is pushed
        // to the wheel immediately.
        if (initialized) mWheelLayout?.setDefaultValue(mDefaultValue)

    }

    override fun createContentView(): View {
        return View.inflate(activity, R.layout.wheel_picker_custom_ui_birthday, null)
    }

    fun setOnDatePickedListener(onDatePickedListener: OnDatePickedListener?) {
        mOnDatePickedListener = onDatePickedListener
    }

    fun getMWheelLayout(): DateWheelLayout? {
        return mWheelLayout
    }

    /**
     * 当前年
     */
    fun getCurrentYear(): Int {
        // Each of these getters builds a fresh Calendar, so the value reflects the moment of the
        // call in the default time zone, not the date used for the range.
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    /**
     * 当前月
     */
    fun getCurrentMonth(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.MONTH) + 1
    }

    /**
     * 当前日
     */
    fun getCurrentDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId)
    }
}

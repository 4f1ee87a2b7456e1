/*
 * Shows a bottom-sheet single-choice wheel filled from the industry_array string resource and
 * reports the confirmed position and item to an OnOptionPickedListener. initView locates the
 * buttons and the OptionWheelLayout and styles its curtain. initData loads the options and selects
 * the default passed to the first constructor. Confirm closes the dialog whether or not a listener
 * is set or a value could be read.
 */
package com.alnenor.dialog

import android.app.Activity
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.dialog.BottomDialog
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.alnenor.huawei.R
import com.alnenor.utils.ToastUtils
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import tracking.ClickTracker

/**
 * 自定义选择框
 */
class CustomSinglePick : BottomDialog, View.OnClickListener {
    var optionWheelLayout: OptionWheelLayout? = null
    var mOnOptionPickedListener: OnOptionPickedListener? = null
    /**
     * Only the constructor taking a String sets this; the themed constructor leaves it null.
     */
    private var mDefaultValue: String? = null

    constructor(activity: Activity, defaultValue: String?) : super(activity){
        mDefaultValue = defaultValue
    }
    constructor(activity: Activity, theme: Int) : super(activity, theme)

    override fun initData() {
        super.initData()
        val list: MutableList<String> = ArrayList()
        val stringArray = activity.resources.getStringArray(R.array.industry_array)
        // The loop stops one short of the array's end, so the final resource entry is not offered.
        // An array of five strings gives indices 0 to 3 and four options; an empty array gives an
        // empty range rather than an error.
        for (i in 0 until stringArray.size - 1){
            list.add(stringArray[i])
        }
        optionWheelLayout?.setData(list)
        // This applies the value given at construction. The public setDefaultValue works only once
        // optionWheelLayout has been assigned in initView; before that, the safe call skips it.
        optionWheelLayout?.setDefaultValue(mDefaultValue)
    }

    override fun initView() {
        super.initView()
        val cancelTextView = contentView.findViewById<View>(R.id.tv_cancel)
        cancelTextView.setOnClickListener(this)
        val confirmTextView = contentView.findViewById<View>(R.id.tv_confirm)
        confirmTextView.setOnClickListener(this)
        optionWheelLayout =
            contentView.findViewById(R.id.wheel_picker_single_wheel)
        optionWheelLayout?.let { layout -> layout.setIndicatorEnabled(false) }
        optionWheelLayout?.let { layout -> layout.setCurtainEnabled(true) }
        optionWheelLayout?.let { layout ->
            layout.setCurtainColor(
                ContextCompat.getColor(
                    activity,
                    R.color.picker_address_wheel_indicator_color
                )
            )
        }
        optionWheelLayout?.let { layout -> layout.setCurtainCorner(1) }
        optionWheelLayout?.let { layout -> layout.setCurtainRadius(8f) }
        optionWheelLayout?.setOnOptionSelectedListener { position, item -> }
    }

    override fun onClick(v: View) {
        ClickTracker.trackViewClick(v)
        val id = v.id
        if (id == R.id.tv_cancel) {
            dismiss()
        } else if (id == R.id.tv_confirm) {
            if (mOnOptionPickedListener != null) {
                val position = optionWheelLayout?.wheelView?.currentPosition
                val data = optionWheelLayout?.wheelView?.currentItem
                // These values are null when the layout or its wheelView is missing or no current
                // item is reported; then a toast is shown instead of the callback.
                if (data != null && position != null) {
                    mOnOptionPickedListener?.onOptionPicked(position, data)
                } else {
                    ToastUtils.showToast("当前数据出错，请重新选择", activity)
                }
            }
            dismiss()
        }
    }

    override fun createContentView(): View {
        return View.inflate(activity, R.layout.wheel_picker_custom_ui_single, null)
    }

    fun setOnOptionPickedListener(onOptionPickedListener: OnOptionPickedListener?) {
        mOnOptionPickedListener = onOptionPickedListener
    }

    fun setDefaultValue(value: Any?) {
        optionWheelLayout?.setDefaultValue(value)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId)
    }
}

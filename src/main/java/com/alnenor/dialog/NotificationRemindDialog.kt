/*
 * Shows a bottom sheet that asks the user to pick weather-only or all notifications, and holds the
 * pick in selectType until confirm. onCreate inflates the layout, sends every click to the one
 * onClick, and preselects weather-only. show expands the sheet and, when key is non-empty, saves
 * the current time under that key on a background task. Confirm writes the notification switches,
 * subscribes the current location's topic, calls the listener and then closes the sheet.
 */
package com.alnenor.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutNotificationRemindDialogBinding
import com.alnenor.container.subscribeNotifySettings.SubscribeInfoDataHelper
import com.alnenor.huawei.R
import com.alnenor.util.AppConstants
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.TopicUtil
import tracking.ClickTracker
import dao.AppStatusDao

class NotificationRemindDialog @JvmOverloads constructor(context: Context, val key: String?, var listener: OnConfirmListener? = null) : BottomSheetDialog(context, R.style.BottomSheetDialog), View.OnClickListener {

    private var ivClose: ImageView? = null
    private var clOnlySubscribeWeather: ConstraintLayout? = null
    private var clSubscribeAll: ConstraintLayout? = null
    private var tvConfirm: TextView? = null

    /**
     * Holds only SELECT_TYPE_ONLY_WEATHER or SELECT_TYPE_ALL; onCreate sets it again so it matches
     * the preselected row.
     */
    private var selectType = SELECT_TYPE_ONLY_WEATHER

    companion object {
        const val SELECT_TYPE_ONLY_WEATHER = 1
        const val SELECT_TYPE_ALL = 2
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LayoutNotificationRemindDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)


        ivClose = binding.ivClose
        clOnlySubscribeWeather = binding.clOnlySubscribeWeather
        clSubscribeAll = binding.clSubscribeAll
        tvConfirm = binding.tvConfirm

        ivClose?.setOnClickListener(this)
        clOnlySubscribeWeather?.setOnClickListener(this)
        clSubscribeAll?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)

        // Tapping the dimmed area does not close the sheet; the close icon and confirm both call
        // dismiss.
        setCanceledOnTouchOutside(false)

        // The row selection must agree with selectType; tvConfirm is marked selected here and
        // nothing below changes it.
        clOnlySubscribeWeather?.isSelected = true
        clSubscribeAll?.isSelected = false
        tvConfirm?.isSelected = true

        selectType = SELECT_TYPE_ONLY_WEATHER
    }

    override fun show() {
        super.show()
        // Forces the fully expanded state so the sheet does not open at its collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A null or empty key skips the write; the stored value is the epoch time in milliseconds
        // as a string, saved off the calling thread.
        if (!TextUtils.isEmpty(key)) {
            BackgroundTaskExecutor.post {
                AppStatusDao().save(key, System.currentTimeMillis().toString())
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click is tracked before the switch, including clicks on views not handled below.
        ClickTracker.trackClick(v)

        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.cl_only_subscribe_weather -> {
                selectType = SELECT_TYPE_ONLY_WEATHER

                clOnlySubscribeWeather?.isSelected = true
                clSubscribeAll?.isSelected = false
            }
            R.id.cl_subscribe_all -> {
                selectType = SELECT_TYPE_ALL

                clOnlySubscribeWeather?.isSelected = false
                clSubscribeAll?.isSelected = true
            }
            R.id.tv_confirm -> {
                // Both choices start from resetSwitches; the all branch then turns on two more
                // switches, so the order of these calls matters.
                if (selectType == SELECT_TYPE_ONLY_WEATHER) {
                    SubscribeInfoDataHelper.resetSwitches(AppStatusDao())
                } else if (selectType == SELECT_TYPE_ALL) {
                    SubscribeInfoDataHelper.resetSwitches(AppStatusDao())
                    // All also turns on the subscription screen's air-quality and glow switches.
                    SubscribeInfoDataHelper.setSwitchValue(AppStatusDao(), "aqi_notify_switch", AppConstants.flagOneD.toString())
                    SubscribeInfoDataHelper.setSwitchValue(AppStatusDao(), "glow_notify_switch", AppConstants.flagOneD.toString())
                }

                // Runs for either choice, after the switch values have been written.
                TopicUtil.subscribeCurrentLocation()

                // The listener is told before dismiss; with no listener, confirm still saves and
                // subscribes.
                listener?.onConfirm()

                dismiss()
            }
        }
    }
}

/*
 * Shows a bottom sheet urging the user to complete their profile, with a five-segment progress row
 * and a countdown that closes it automatically. createDialog builds the sheet, records tracking
 * events, fills the percent display and starts a PerfectionCountDownTimer held in the shared
 * countDownTimer field. The close and go buttons stop that timer through cancelTimer before
 * dismissing; otherwise onFinish dismisses the sheet itself. refresh runs on the go button or when
 * time runs out, never on close.
 */
package com.alnenor.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutPerfectionUserInfoDialogBinding
import com.alnenor.huawei.R
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.DialogUtils
import com.alnenor.utils.LogUtils

/**
 * 资料完善dialog
 */
object PerfectionUserInfoDialog {
    const val COUNT_DOWN_SECONDS = 4

    fun createDialog(
        context: Context?,
        completePercent: Int = 0,
        listener: Refreshable?
    ): BottomSheetDialog? {
        // A null context returns null, with no event tracked and no timer started.
        if (context == null) {
            return null
        }
        val layoutBinding = LayoutPerfectionUserInfoDialogBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        val bottomSheetDialog = DialogUtils.createBottomSheetDialog(layoutBinding.root, context)
        setBottomSheet(bottomSheetDialog)
        TrackEventHelper.trackEventSimple("complete_profile_popup")
        layoutBinding.ivClose.setOnClickListener {
            cancelTimer()
            bottomSheetDialog.dismiss()
            TrackEventHelper.trackEventSimple("complete_profile_popup_close")
        }
        // Cancelling the timer before dismissing keeps onFinish from dismissing and calling
        // refresh a second time.
        layoutBinding.tvGoPerfection.setOnClickListener {
            listener?.refresh()
            cancelTimer()
            bottomSheetDialog.dismiss()
            TrackEventHelper.trackEventSimple("complete_profile_popup_enter")
        }
        // Zero or negative values hide both the text and the segment row. Values other than 20,
        // 40, 60 and 80, such as 50, still show the text, but the segments keep their layout
        // backgrounds.
        if (completePercent > 0) {
            layoutBinding.tvCompletePercent.visibility = View.VISIBLE
            layoutBinding.tvCompletePercent.text =
                String.format(
                    context.getString(R.string.perfection_dialog_complete_percent),
                    completePercent
                ) + "%"
            layoutBinding.llPercent.visibility = View.VISIBLE
            // Each step of 20 gives one more leading segment a bg_c00b977 background: 80 fills
            // segments 1 to 4, and 20 fills only segment 1. In every branch, segment 5 keeps
            // bg_dialog_complete_percent_5.
            when (completePercent) {
                80 -> {
                    layoutBinding.tvPercent1.setBackgroundResource(R.drawable.bg_c00b977_left_r5)
                    layoutBinding.tvPercent2.setBackgroundResource(R.drawable.bg_c00b977_r0)
                    layoutBinding.tvPercent3.setBackgroundResource(R.drawable.bg_c00b977_r0)
                    layoutBinding.tvPercent4.setBackgroundResource(R.drawable.bg_c00b977_r0)
                    layoutBinding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
                }

                60 -> {
                    layoutBinding.tvPercent1.setBackgroundResource(R.drawable.bg_c00b977_left_r5)
                    layoutBinding.tvPercent2.setBackgroundResource(R.drawable.bg_c00b977_r0)
                    layoutBinding.tvPercent3.setBackgroundResource(R.drawable.bg_c00b977_r0)
                    layoutBinding.tvPercent4.setBackgroundResource(R.drawable.bg_c1a333333_r0)
                    layoutBinding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
                }

                40 -> {
                    layoutBinding.tvPercent1.setBackgroundResource(R.drawable.bg_c00b977_left_r5)
                    layoutBinding.tvPercent2.setBackgroundResource(R.drawable.bg_c00b977_r0)
                    layoutBinding.tvPercent3.setBackgroundResource(R.drawable.bg_c1a333333_r0)
                    layoutBinding.tvPercent4.setBackgroundResource(R.drawable.bg_c1a333333_r0)
                    layoutBinding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
                }

                20 -> {
                    layoutBinding.tvPercent1.setBackgroundResource(R.drawable.bg_c00b977_left_r5)
                    layoutBinding.tvPercent2.setBackgroundResource(R.drawable.bg_c1a333333_r0)
                    layoutBinding.tvPercent3.setBackgroundResource(R.drawable.bg_c1a333333_r0)
                    layoutBinding.tvPercent4.setBackgroundResource(R.drawable.bg_c1a333333_r0)
                    layoutBinding.tvPercent5.setBackgroundResource(R.drawable.bg_dialog_complete_percent_5)
                }
            }
        } else {
            layoutBinding.llPercent.visibility = View.GONE
            layoutBinding.tvCompletePercent.visibility = View.GONE
        }
        // The new timer replaces whatever countDownTimer held. It runs COUNT_DOWN_SECONDS × 1000 =
        // 4000 ms, ticking every 1000 ms.
        countDownTimer = PerfectionCountDownTimer(layoutBinding, context, bottomSheetDialog, listener)
        countDownTimer?.start()
        return bottomSheetDialog
    }

    /**
     * One timer reference shared by every dialog this object creates; cancelTimer and onFinish
     * both reset it to null.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Also opens the sheet fully expanded and stops outside taps from closing it. If the window is
     * null, only these two steps run.
     */
    private fun setBottomSheet(dialog: BottomSheetDialog) {
        //去掉dialog的背景色
        dialog.window?.let {
            val layout = it.findViewById<View>(com.flyco.tablayout.R.id.design_bottom_sheet)
            layout?.setBackgroundResource(R.color.Transparent)
        }
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Does nothing when no timer is held. Otherwise it stops the timer so onFinish will not run,
     * then clears the field.
     */
    fun cancelTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    class PerfectionCountDownTimer(
       private val binding: LayoutPerfectionUserInfoDialogBinding,
       private val context: Context,
       private val dialog: BottomSheetDialog,
       private val refreshable: Refreshable?,

    ) : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {

        /**
         * millisUntilFinished / 1000 is integer division, so 3999 ms left shows 3.
         */
        override fun onTick(millisUntilFinished: Long) {
            LogUtils.logDebug("PerfectionUserInfoDialog =$millisUntilFinished")
            binding.tvTimer.text = String.format(
                context.getString(
                    R.string.perfection_dialog_auto_timer
                ), millisUntilFinished / 1000
            )
        }

        /**
         * Runs only if the timer was not cancelled. It clears the shared field itself, since
         * cancelTimer is not involved on this path.
         */
        override fun onFinish() {
            LogUtils.logDebug("onFinish")
            dialog.dismiss()
            refreshable?.refresh()
            countDownTimer = null
        }

    }


}

/*
 * Shows a bottom sheet where the user either leaves now or picks a future departure time on three
 * linked wheels for day, hour and minute, and reports the choice through timeSelect as epoch
 * milliseconds plus a flag that is true only for the leave-now button. onCreate inflates the
 * binding, then setCurrentTime fills the wheels and initView wires the buttons. The three wheel
 * listeners share the lists built in setCurrentTime and keep selectTime in step with what the
 * wheels show. A future time is delivered only to SVIP users; everyone else is routed through a
 * payment dialog. A local broadcast receiver, registered in show and removed in dismiss, refreshes
 * the VIP styling while the sheet is open.
 */
package com.alnenor.container.solvefen.presenter

import analytics.DrivingTracker
import analytics.PaymentTracker
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alnenor.util.AppConstants
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutSolveFenChooseTimeBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.ride.dialog.RideVipDialog
import com.alnenor.entity.UserInfo
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker
import wheel.WheelChangedListener
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PathChooseTimeDialog(
    var mContext: Context,
    val currentTime: Long,
    val timeSelect: (Long, Boolean) -> Unit
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {

    /**
     * Receives the broadcast action registered in show, so the tag and button styling follow a
     * change of user state while the sheet is open.
     */
    inner class UserLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateVipUi()
        }
    }

    private var _binding: LayoutSolveFenChooseTimeBinding? = null

    /**
     * Throws if read before onCreate has inflated the layout, so every method that touches views
     * must run after onCreate.
     */
    private val binding get() = _binding!!

    private var userLoginReceiver: UserLoginReceiver? = null

    private var rideVipDialog: RideVipDialog? = null

    /**
     * Number of days offered after the first one; the day loop yields six entries when the rounded
     * start is still today and five otherwise.
     */
    private val dayCount = 5

    private val hourCount = 24

    /**
     * Upper bound of the inclusive minute ranges; stepping by ten from 0 gives the labels 00
     * through 50.
     */
    private val minuteCount = 59

    /**
     * Ordered from Sunday so that Calendar.DAY_OF_WEEK minus one, where Sunday is 1, indexes the
     * matching label.
     */
    private var weekDays: Array<String> = arrayOf(
        context.getString(R.string.week_sun),
        context.getString(R.string.week_mon),
        context.getString(R.string.week_tue),
        context.getString(R.string.week_wed),
        context.getString(R.string.week_thur),
        context.getString(R.string.week_fri),
        context.getString(R.string.week_sat)
    )

    /**
     * Holds the time that the future button delivers; setCurrentTime seeds it and each wheel
     * listener overwrites its fields.
     */
    private var selectTime = Calendar.getInstance()

    init {
        // Sets the sheet's collapsed peek height from a value of 364 passed through
        // Density.dpToPx.
        behavior.peekHeight = Density.dpToPx(364).toInt()
    }

    /**
     * Reveals the button area and its backdrop once a wheel has moved; the zero-length animation
     * sets alpha to 1 at once, and the visibility checks turn repeat calls from later wheel
     * changes into no-ops.
     */
    private fun checkShowBtn() {
        if (binding.clButton.visibility != View.VISIBLE) {
            val animator = ObjectAnimator.ofFloat(binding.clButton, "alpha", 0.0f, 1.0f);
            animator.duration = 0
            animator.start()
            binding.clButton.setVisible()
        }

        if (binding.viewBac.visibility != View.VISIBLE) {
            val animator = ObjectAnimator.ofFloat(binding.viewBac, "alpha", 0.0f, 1.0f);
            animator.duration = 0
            animator.start()
            binding.viewBac.setVisible()
        }
    }


    /**
     * Used when setCurrentTime is called with instant true, so the buttons stay hidden until a
     * wheel change calls checkShowBtn.
     */
    private fun hideShowBtn() {
        binding.clButton.setInvisible()
        binding.viewBac.setInvisible()
    }

    private fun initView() {

        binding.ivClose.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            dismiss()
        }

        // Ignores the wheels and reports the moment of the tap, flagged as an immediate start.
        binding.startNow.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            DrivingTracker.clickNowDepartureTime()
            timeSelect.invoke(Calendar.getInstance().timeInMillis, true)

            dismiss()
        }

        binding.clFuture.setOnClickListener {
            ClickTracker.trackViewOnClick(it)
            // Only SVIP users get the wheel time; anyone else, including a user whose userInfo is
            // null, is sent to the VIP dialog instead.
            if (UserManager.getInstance().userInfo?.isVIP(UserInfo.VIP_TYPE_SVIP) == true) {
                DrivingTracker.clickConfirmDepartureTime()
                timeSelect.invoke(selectTime.timeInMillis, false)

                dismiss()
            } else {
                showVipDialog()
            }
        }
    }


    private fun showVipDialog() {
        // The dialog is built on first need and then reused, so its callbacks keep using this
        // sheet's selectTime.
        if (rideVipDialog == null) {
            rideVipDialog = RideVipDialog(
                context = context,
                title = ResourceUtil.getString(R.string.drive_weather_time_vip_title),
                subTitle = ResourceUtil.getString(R.string.drive_weather_time_vip_sub_title),
                topResource = R.drawable.icon_drive_vip_choose_time,
                loginPageName = "driving_weather_page",
                payPageName = "driving_departure_time_popup",
                clickPay = {
                    DrivingTracker.trackMemberPopupPay(it, true)
                    PaymentTracker.trackPaymentClick("driving_departure_time_popup", it, true)
                },
                payResultCallback = {
                    if (it) {
                        // A successful payment triggers a user info sync, and the time is
                        // delivered only once the synced info reports SVIP; a failed sync leaves
                        // the sheet open.
                        UserCenterService.getInstance().getUserInfo(
                            listener = object : UserCenterService.SyncUserInfoListener {
                                override fun onFail() {

                                }

                                override fun onUserInfoSynced(notify: Boolean) {
                                    if (UserManager.getInstance().userInfo
                                            ?.isVIP(UserInfo.VIP_TYPE_SVIP) == true
                                    ) {
                                        DrivingTracker.clickConfirmDepartureTime()
                                        timeSelect.invoke(selectTime.timeInMillis, false)
                                        dismiss()
                                    }
                                }
                            })
                    }
                })
        }
        rideVipDialog?.show()
        DrivingTracker.trackMemberPopupSlideUp(true)
    }


    /**
     * Switches between the SVIP look and the upsell look; runs on each show and on every received
     * broadcast.
     */
    private fun updateVipUi() {
        if (UserManager.getInstance().isSvip()) {
            binding.ivTag.setGone()
            binding.ivSvipTag.setVisible()

            binding.startFuture.setTextColor(
                ResourceUtil.getColor(
                    context,
                    R.color.text33
                )
            )
            binding.clFuture.setBackgroundResource(R.drawable.bg_drive_start_now_r25_center_trans)
        } else {
            binding.ivTag.setVisible()
            binding.ivSvipTag.setInvisible()

            binding.startFuture.setTextColor(
                ResourceUtil.getColor(
                    context,
                    R.color.caiyun_green_2
                )
            )
            binding.clFuture.setBackgroundResource(R.drawable.bg_drive_start_future_r25)
        }
    }

    /**
     * Unregisters the receiver that show registered, so the broadcast no longer reaches a closed
     * sheet.
     */
    override fun dismiss() {
        super.dismiss()
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setCurrentTime and initView, which both read binding.
        _binding = LayoutSolveFenChooseTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCurrentTime(currentTime, true)
        initView()
    }

    /**
     * Rebuilds all three wheels around time, rounded up to a ten-minute mark, and resets
     * selectTime to that rounded value; instant true hides the confirm buttons until a wheel
     * moves, false shows them at once.
     */
    fun setCurrentTime(time: Long, instant: Boolean) {
        if (instant) {
            hideShowBtn()
        } else {
            checkShowBtn()
        }

        val dataFormat: Format =
            SimpleDateFormat(
                context.getString(R.string.format_m_d),
                Locale.getDefault()
            )
        // Round the current time up to the next ten-minute mark
        val day = Calendar.getInstance()
        day.time = Date(System.currentTimeMillis())
        val minutes = day.get(Calendar.MINUTE)
        // Adds 10 minus the last minute digit, so 14:37 becomes 14:40 and 14:30 also moves on to
        // 14:40.
        day.add(Calendar.MINUTE, 10 - minutes % 60 % 10)

        val systemDate = Calendar.getInstance()
        systemDate.timeInMillis = time
        val systemMinutes = systemDate.get(Calendar.MINUTE)
        // Unlike the current time, a requested time already on a ten-minute mark is kept, so 14:30
        // stays 14:30 while 14:37 becomes 14:40.
        if (systemMinutes % 10 != 0) {
            systemDate.add(Calendar.MINUTE, 10 - systemMinutes % 60 % 10)
        }

        val daysList = mutableListOf<String>()
        val hourList = mutableListOf<String>()
        val minList = mutableListOf<String>()

        var defaultDayPosition = 0


        // Parallel to daysList, these keep each entry's day of year and year so the day listener
        // can set selectTime correctly across a year boundary.
        val daysOfYear = mutableListOf<Int>()
        val yearsOfDays = mutableListOf<Int>()
        // If rounding pushed the current time past midnight, the list starts tomorrow, has five
        // entries and carries no Today label.
        for (i in 0..if (DateUtils.isToday(day.timeInMillis)) dayCount else dayCount - 1) {
            val nextDay = day.clone() as Calendar

            daysOfYear.add(nextDay.get(Calendar.DAY_OF_YEAR))
            yearsOfDays.add(nextDay.get(Calendar.YEAR))

            if (DateUtils.isToday(nextDay.timeInMillis)) {
                daysList.add(ResourceUtil.getString(R.string.today))
            } else {
                val dateText = dataFormat.format(nextDay.timeInMillis)
                val weekDay = weekDays[nextDay.get(Calendar.DAY_OF_WEEK) - 1]
                daysList.add("$dateText $weekDay")
            }

            // Matched by day of year only; when no entry matches, the first day stays selected.
            if (systemDate.get(Calendar.DAY_OF_YEAR) == nextDay.get(Calendar.DAY_OF_YEAR)) {
                defaultDayPosition = i
            }

            day.add(Calendar.DAY_OF_YEAR, 1)
        }

        binding.dayWheelView.data = daysList

        val systemHour = systemDate.get(Calendar.HOUR_OF_DAY)
        // The loop only adds whole days to day, so its hour and minute are still those of the
        // rounded current time, for example 14 and 40.
        val firstMinute = day.get(Calendar.MINUTE)
        val hour = day.get(Calendar.HOUR_OF_DAY)
        val systemMin = systemDate.get(Calendar.MINUTE)

        // On the first entry the hours start at the rounded current hour, for example 14 through
        // 23; later days get all hours 0 through 23.
        if (defaultDayPosition == 0) {
            for (i in hour until hourCount) {
                hourList.add(i.toString())
            }
        } else {
            for (i in 0 until hourCount) {
                hourList.add(i.toString())
            }
        }
        // Minutes start at the rounded minute only for that first day and hour, for example 40 and
        // 50; otherwise 00 through 50 are offered.
        if (defaultDayPosition == 0 && systemHour == hour) {
            (firstMinute..minuteCount).step(10).forEach { i ->
                minList.add(if (i == 0) "00" else i.toString())
            }
        } else {
            (0..minuteCount).step(10).forEach { i ->
                minList.add(if (i == 0) "00" else i.toString())
            }
        }
        binding.hourWheelView.data = hourList
        binding.minuteWheelView.data = minList
        binding.dayWheelView.setDefaultPosition(defaultDayPosition)
        // indexOf returns -1 when the label is missing, and coerceAtLeast(0) then falls back to
        // the first entry; minute 0 is labeled 00, so a systemMin of 0 also lands on the first
        // entry.
        binding.hourWheelView.setDefaultPosition((hourList.indexOf(systemHour.toString())).coerceAtLeast(0))
        binding.minuteWheelView.setDefaultPosition((minList.indexOf(systemMin.toString())).coerceAtLeast(0))

        // Seeds the selection with the rounded requested time, so confirming without touching a
        // wheel returns that time.
        selectTime.timeInMillis = systemDate.timeInMillis


        binding.dayWheelView.setOnWheelChangedListener(object : WheelChangedListener() {
            override fun onWheelChanged(view: WheelView?, i: Int) {

                // Both lists are shared with the other two listeners, so they are refilled in
                // place rather than replaced.
                minList.clear()
                hourList.clear()

                if (i == 0) {
                    for (index in hour until hourCount) {
                        hourList.add("$index")
                    }
                } else {
                    for (index in 0 until hourCount) {
                        hourList.add("$index")
                    }
                }
                binding.hourWheelView.data = hourList

                // setData just reset the hour wheel to its first entry, so on the first day the
                // rounded hour is selected and the minutes start at the rounded minute.
                if (i == 0) {
                    (firstMinute..minuteCount).step(10).forEach {
                        minList.add(if (it == 0) "00" else it.toString())
                    }
                } else {
                    (0..minuteCount).step(10).forEach {
                        minList.add(if (it == 0) "00" else it.toString())
                    }
                }
                binding.minuteWheelView.data = minList

                // Sets the year and the day of year saved for wheel entry i.
                selectTime.set(Calendar.YEAR, yearsOfDays[i])
                selectTime.set(Calendar.DAY_OF_YEAR, daysOfYear[i])

                // Reads the hour and minute from the wheels' current positions; getOrNull keeps an
                // out-of-range position from throwing.
                selectTime.set(
                    Calendar.HOUR_OF_DAY,
                    hourList.getOrNull(binding.hourWheelView.currentPosition)?.parseInt(0).orZero()
                )
                selectTime.set(
                    Calendar.MINUTE,
                    minList.getOrNull(binding.minuteWheelView.currentPosition)?.parseInt(0).orZero()
                )

                checkShowBtn()
            }
        })
        binding.hourWheelView.setOnWheelChangedListener(object : WheelChangedListener() {
            override fun onWheelChanged(view: WheelView?, i: Int) {
                minList.clear()

                // Index 0 of the hour list is the rounded current hour only when the first day is
                // selected, so only then are the earlier minutes left out.
                if (i == 0 && binding.dayWheelView.currentPosition == 0) {
                    (firstMinute..minuteCount).step(10).forEach {
                        minList.add(if (it == 0) "00" else it.toString())
                    }
                } else {
                    (0..minuteCount).step(10).forEach {
                        minList.add(if (it == 0) "00" else it.toString())
                    }
                }
                binding.minuteWheelView.data = minList

                // The day fields of selectTime are left as the day wheel last set them.
                selectTime.set(
                    Calendar.HOUR_OF_DAY,
                    hourList.getOrNull(binding.hourWheelView.currentPosition)?.parseInt(0).orZero()
                )
                selectTime.set(
                    Calendar.MINUTE,
                    minList.getOrNull(binding.minuteWheelView.currentPosition)?.parseInt(0).orZero()
                )

                checkShowBtn()
            }
        })
        binding.minuteWheelView.setOnWheelChangedListener(object : WheelChangedListener() {
            override fun onWheelChanged(view: WheelView?, i2: Int) {

                // The minute wheel changes no other list, so this listener only copies the current
                // hour and minute into selectTime.
                selectTime.set(
                    Calendar.HOUR_OF_DAY,
                    hourList.getOrNull(binding.hourWheelView.currentPosition)?.parseInt(0).orZero()
                )
                selectTime.set(
                    Calendar.MINUTE,
                    minList.getOrNull(binding.minuteWheelView.currentPosition)?.parseInt(0).orZero()
                )

                checkShowBtn()
            }
        })
    }

    /**
     * super.show runs onCreate on the first call, so binding exists before updateVipUi runs; a new
     * receiver is registered on each show and removed in dismiss.
     */
    override fun show() {
        super.show()
        userLoginReceiver = UserLoginReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(AppConstants.userLoginActivityName)
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(it, intentFilter)
        }
        updateVipUi()
    }

}

/*
 * Binds one tide calendar day cell and reacts to taps on it. A lookup on the IO dispatcher fills
 * the model's subtitle and tide level. Then, on the main thread, it sets tvLunar and shows a
 * coloured level tag. The rest of bind fills the date, backgrounds and VIP tag at once. Taps go
 * through handleItemClick, which opens the VIP center, shows a toast or reports the date.
 */
package com.alnenor.container.tide.mvp.presenter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.DatePickerState
import app.recycler.ViewBinder
import calendar.format.CalendarFormatter
import com.alnenor.activity.databinding.ItemTideCalendarBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import analytics.TrackTideEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.ClickTracker

class TideCalendarPresenter(view: ConstraintLayout) :
    ViewBinder<ConstraintLayout, DatePickerState>(view) {
    /**
     * Held per presenter so that rebinding a recycled view cancels the lookup started for its
     * previous model.
     */
    private var lookupJob: Job? = null

    override fun bind(model: DatePickerState) {
        val binding = ItemTideCalendarBinding.bind(view)
        // Hidden first so a tag from an earlier binding is not shown until the new lookup
        // finishes.
        binding.tvTideLevelTag.setInvisible()

        lookupJob?.cancel()
        lookupJob = CoroutineScope(Dispatchers.IO).launch {
            // With a null date nothing is done here: the tag stays hidden from above and tvLunar
            // keeps its old text.
            model.date?.let {
                // The label's second value becomes the subtitle and its first value the tide
                // level. Both are also stored on the model.
                val result = CalendarFormatter.getLunarLabel(it)
                model.subtitle = result.second
                model.maxCount = result.first
                withContext(Dispatchers.Main) {
                    binding.tvLunar.text = model.subtitle
                    // Levels 0, 1 and 2 pick the low, middle and high tag backgrounds. Any other
                    // count falls back to the low background.
                    binding.tvTideLevelTag.setBackgroundResource(
                        when (model.maxCount) {
                            0 -> {
                                R.drawable.bg_tide_calendar_tag_low
                            }

                            1 -> {
                                R.drawable.bg_tide_calendar_tag_middle
                            }

                            2 -> {
                                R.drawable.bg_tide_calendar_tag_high
                            }

                            else -> {
                                R.drawable.bg_tide_calendar_tag_low
                            }
                        }
                    )

                    // The text follows the same 0/1/2 mapping, but any other count is labelled
                    // high.
                    binding.tvTideLevelTag.text = ResourceUtil.getString(
                        when (model.maxCount) {
                            0 -> {
                                R.string.tide_low
                            }

                            1 -> {
                                R.string.tide_middle
                            }

                            2 -> {
                                R.string.tide_high
                            }

                            else -> {
                                R.string.tide_high
                            }
                        }
                    )

                    binding.tvTideLevelTag.setVisible()


                }
            }
        }

        binding.tvDate.text = model.title

        // A selected cell, or any cell that is not today, gets the selector drawable. Only today
        // while unselected gets the today background. For example, showHeader false with showToday
        // true gives the today drawable.
        if (model.showHeader || !model.showToday) {
            binding.tvDate.setBackgroundResource(R.drawable.bg_tide_calendar_selector)
        } else {
            binding.tvDate.setBackgroundResource(R.drawable.bg_tide_calendar_today)
        }

        binding.tvDate.isSelected = model.showHeader
        // Cells that allow neither past nor future use the normal colour. A cell allowing either
        // one uses the item colour.
        binding.content.setBackgroundColor(
            ResourceUtil.getColor(
                context = view.context,
                colorResId = if (!model.allowPast && !model.allowFuture) {
                    R.color.tide_calendar_normal_bg
                } else R.color.tide_calendar_item_bg
            )
        )
        binding.content.setOnClickListener {
            handleItemClick(
                model = model,
                binding = binding,
                it = this,
                view = it
            )
        }

        //控制vip标签显示
        if (model.allowFuture && !UserManager.getInstance().isSvip) {
            binding.vipTag.setVisible()
        } else {
            binding.vipTag.setInvisible()
        }
    }

    companion object {
        /**
         * The click is tracked first, then each matching check returns early. A future-only cell
         * for a non-SVIP user opens the VIP center. A cell allowing neither past nor future shows
         * the not-enabled toast. Any other cell reports its date.
         */
        private fun handleItemClick(
            model: DatePickerState,
            binding: ItemTideCalendarBinding,
            it: TideCalendarPresenter,
            view: View,
        ) {
            ClickTracker.trackClick(view)

            if (!model.allowPast && model.allowFuture && !UserManager.getInstance().isSvip) {
                TrackTideEvent.trackCalendarClick(noData = false)
                VipCenterHelper.startVipCenter(binding.root.context, "other")
                return
            }

            if (!model.allowPast && model.allowFuture && !UserManager.getInstance().isSvip) {
                TrackTideEvent.trackCalendarClick(true, false)
                ToastUtils.showToast(it.view.context, R.string.tide_not_enable)
                return
            }

            if (!model.allowPast && !model.allowFuture) {
                TrackTideEvent.trackCalendarClick(true, false)
                ToastUtils.showToast(it.view.context, R.string.tide_not_enable)
                return
            }

            TrackTideEvent.trackCalendarClick(false, true)
            // Nothing is reported when the date or the callback is null.
            model.date?.let { model.onDateChanged?.invoke(it) }

        }
    }
}

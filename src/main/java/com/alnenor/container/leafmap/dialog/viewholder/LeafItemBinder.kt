/*
 * Binds leaf place rows for a multitype RecyclerView list and runs a feedback dialog opened from
 * those rows. onBindViewHolder shows the status header only on the first row of a run of items
 * with the same leaf type, fills name, period and description, and wires the feedback button to
 * showFeedbackDialog. The dialog inflates its layout, and bindDialogListeners tags four status
 * options. selectStatus keeps at most one option selected and enables submit only while one is.
 * Submit passes the chosen tag and the row's status to statusClickListener; the dialog,
 * selectedView and placeName fields are shared across all rows of this binder.
 */
package com.alnenor.container.leafmap.dialog.viewholder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.LeafMapTracker
import app.AppInitializer
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.LayoutLeafFeedBackDialogBinding
import com.alnenor.activity.databinding.ListItemLeafBinding
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.leaf.LeafPlaceInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.DateUtils2
import com.alnenor.view.RoundRectDrawable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import tracking.ClickTracker

/**
 * showFeedback decides whether header rows show the feedback button; statusClickListener receives
 * the selected option's tag first and the row's original status second.
 */
class LeafItemBinder(
    private val showFeedback: Boolean = true,
    private val statusClickListener: (Int,Int)->Unit,
) : ItemViewBinder<LeafPlaceInfo, LeafItemBinder.ViewHolder>() {


    /**
     * Holds only the most recently created dialog, so the close button and dismissDialog act on
     * whichever dialog was shown last.
     */
    private var dialog: CommonDialog? = null

    override fun onBindViewHolder(holder: ViewHolder, item: LeafPlaceInfo) {

        val context = holder.binding.root.context
        val binding = holder.binding
        // indexOf returns the first equal element, so with duplicate items the position is that of
        // the first occurrence.
        val position = adapterItems.indexOf(item)
        val currItemState = item.leafInfo?.type
        // Only the first item of a run with the same state shows the status header
        if ((position != 0 &&
                        currItemState == (adapterItems[position - 1] as LeafPlaceInfo).leafInfo?.type)) {

            // Holders are recycled, so the header views must be hidden explicitly here or a
            // previous binding's visible header would remain.
            binding.tvLeafStatus.visibility = View.GONE
            binding.tvFeedBack.visibility = View.GONE
            binding.tvLeafPeriod.visibility = View.GONE
        }else {
            binding.tvLeafStatus.visibility = View.VISIBLE
            binding.tvLeafPeriod.visibility = View.VISIBLE
            if (showFeedback) {
                binding.tvFeedBack.visibility = View.VISIBLE
            } else {
                binding.tvFeedBack.visibility = View.GONE
            }
            // Type 1 gets the red label; type 2, null and any other value all get the yellow
            // label.
            binding.tvLeafStatus.text = when(currItemState){
                STATUS_CODE_1 -> context.getString(R.string.red_leaf)
                STATUS_CODE_2 -> context.getString(R.string.yellow_leaf)
                else -> context.getString(R.string.yellow_leaf)
            }
        }

        binding.tvLeafName.text = item.leafInfo?.name
        binding.tvLeafPeriod.text = periodText(item.startTime, item.endTime)
        binding.tvFlowerDesc.text = item.leafInfo?.desc
        // Hidden when the description is null or empty, so no blank line takes space.
        binding.tvFlowerDesc.isVisible = !item.leafInfo?.desc.isNullOrEmpty()

        binding.tvFeedBack.setOnClickListener {
            ClickTracker.trackClick(it)
            LeafMapTracker.trackFeedbackClick(item.scenicId)
            showFeedbackDialog(
                    context,
                scenicId = item.scenicId,
                    status =  item.leafInfo?.type?:STATUS_CODE_2,
            )
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binder = ListItemLeafBinding.inflate(inflater, parent, false)
        val holder = ViewHolder(binder)
        val cornerRadii = Density.dpToPxInt(15)
        // The period background is set once per holder at creation, not on every bind.
        holder.binding.tvLeafPeriod.background = RoundRectDrawable(cornerRadii, Color.parseColor("#1EFF9E00"))
        return holder
    }

    class ViewHolder(val binding: ListItemLeafBinding) : RecyclerView.ViewHolder(binding.root)

    private var selectedView: View? = null
    var placeName: String? = ""
    /**
     * Toggles with single selection: tapping A selects A and enables submit; tapping B then
     * deselects A and selects B; tapping B again clears the selection and disables submit.
     */
    fun selectStatus(v: View, submit: TextView, placeId: String?) {
        if (selectedView != v) {
            selectedView?.isSelected = false
        }
        v.isSelected = !v.isSelected
        selectedView = if (v.isSelected) v else null
        submit.isEnabled = v.isSelected
    }


    fun showFeedbackDialog(context: Context, status: Int, scenicId: String?) {

        val feedBackBinding = LayoutLeafFeedBackDialogBinding.inflate(LayoutInflater.from(context))
        val view = feedBackBinding.root
        bindDialogListeners(feedBackBinding,status,scenicId)
        // Width is the safe screen width minus 45dp; height wraps the content.
        val layoutParams = ViewGroup.LayoutParams(
            ScreenUtils.getSafeScreenWidth(
                context
            ) - Density.dpToPxInt(45).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val activity = ActivityUtils.getActivityFromView(feedBackBinding.root)
        // manager is null when the view's context does not resolve to a FragmentActivity.
        val manager = (activity as? FragmentActivity)?.supportFragmentManager


        // statusBackground is one companion instance, shared by every dialog shown.
        feedBackBinding.tvLeafColor.background = statusBackground
        feedBackBinding.tvLeafColor.text = when(status){
            STATUS_CODE_1 -> context.getString(R.string.red_leaf)
            STATUS_CODE_2 -> context.getString(R.string.yellow_leaf)
            else -> context.getString(R.string.yellow_leaf)
        }

        feedBackBinding.tvDate.text = String.format(AppInitializer.getContext()
            .getString(R.string.leaf_current_state),DateUtils2.getCurrentDateChinese())

        dialog = CommonDialog.create(
                view,
                cancelable = false,
                layoutParams = layoutParams,
                gravity = Gravity.CENTER
        )
        dialog?.attachFragmentManager(manager)
        dialog?.attachTag("LeafFeedBackDialog")

        // Shows whatever placeName holds at the moment the dialog is opened.
        feedBackBinding.tvPlace.text = placeName
        dialog?.showDialog()
    }

    private fun bindDialogListeners(binding: LayoutLeafFeedBackDialogBinding,status: Int,scenicId: String?){
        binding.btnCloseCard.setOnClickListener {
            ClickTracker.trackClick(it)
            dialog?.dismissAllowingStateLoss()
        }

        // Submit stays disabled until selectStatus selects an option.
        binding.tvSubmit.isEnabled = false
        // Option tags: first is 2, second is 3, third is 4, fourth is 1; submit reads the tag of
        // selectedView.
        binding.tvStatus1.tag = STATUS_CODE_2
        binding.tvStatus2.tag = STATUS_CODE_3
        binding.tvStatus3.tag = STATUS_CODE_4
        binding.tvStatus4.tag = STATUS_CODE_1

        binding.tvStatus1.setOnClickListener {
            ClickTracker.trackClick(it)
            selectStatus(it, binding.tvSubmit, scenicId)
        }
        binding.tvStatus2.setOnClickListener {
            ClickTracker.trackClick(it)
            selectStatus(it, binding.tvSubmit, scenicId)
        }
        binding.tvStatus3.setOnClickListener {
            ClickTracker.trackClick(it)
            selectStatus(it, binding.tvSubmit, scenicId)
        }
        binding.tvStatus4.setOnClickListener {
            ClickTracker.trackClick(it)
            selectStatus(it, binding.tvSubmit, scenicId)
        }
        binding.tvSubmit.setOnClickListener {
            ClickTracker.trackClick(it)
            // Falls back to 1 when no option is selected or the tag is not an Int.
            val statusCode =  (selectedView?.tag as? Int)?:1
            statusClickListener(statusCode,status)
            val selectedTag = selectedView?.tag as? Int
            // The tag is converted through tagToStatus, and 0 is sent when nothing is selected.
            // Submitting does not dismiss the dialog.
            LeafMapTracker.trackFeedbackSubmit(scenicId, status, selectedTag?.let { tagToStatus[it] } ?: 0,)
        }
    }


    /**
     * Lets the owner close the last shown dialog.
     */
    fun dismissDialog(){
        dialog?.dismissAllowingStateLoss()
    }


    companion object{
        // Tags of the feedback status options
        const val STATUS_CODE_2 = 2
        const val STATUS_CODE_3 = 3
        const val STATUS_CODE_4 = 4
        const val STATUS_CODE_1 = 1
        const val PERIOD_DIVISOR = 10
        /**
         * Maps option tags to a 0 to 3 index in option order, for example tag 4 gives 2 and tag 1
         * gives 3.
         */
        private val tagToStatus= mapOf(STATUS_CODE_2 to 0,STATUS_CODE_3 to 1,STATUS_CODE_4 to 2,STATUS_CODE_1 to 3)

        private val statusBackground = RoundRectDrawable(Density.dpToPxInt(5), Color.parseColor("#3EFF9d00"))

        /**
         * A fixed GMT zone makes the month and day shown independent of the device's time zone.
         */
        private val timeZone: TimeZone = TimeZone.getTimeZone("GMT+00:00")

        /**
         * Integer division by PERIOD_DIVISOR picks the part of the month: 0 to 9 gives early, 10
         * to 19 middle, 20 to 39 late (25 / 10 = 2), and anything else an empty string.
         */
        private val periodToString: (Int) -> String = { periodCode ->
            val cxt = AppInitializer.getContext()
            val monthStr: String = when (periodCode / PERIOD_DIVISOR) {
                0 -> cxt.getString(R.string.month_early)
                1 -> cxt.getString(R.string.month_middle)
                2, 3 -> cxt.getString(R.string.month_late)
                else -> ""
            }
            monthStr
        }

        // Start and end are epoch seconds, shown in GMT
        private fun periodText(startSeconds: Long, endSeconds: Long): String {
            val start = Calendar.getInstance(timeZone)
            start.time = Date(TimeUnit.SECONDS.toMillis(startSeconds))
            val end = Calendar.getInstance(timeZone)
            end.time = Date(TimeUnit.SECONDS.toMillis(endSeconds))
            // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
            val startMonth = start.get(Calendar.MONTH) + 1
            val endMonth = end.get(Calendar.MONTH) + 1
            val startDay = start.get(Calendar.DAY_OF_MONTH)
            val endDay = end.get(Calendar.DAY_OF_MONTH)
            val cxt = AppInitializer.getContext()
            // Only month and day are compared, so the years of the two dates do not affect which
            // format is chosen.
            return if (startMonth == endMonth && startDay == endDay) {
                String.format(cxt.getString(R.string.leaf_time_format_1), startMonth, startDay)
            } else {
                // An end month earlier than the start month is read as a wrap into the next year:
                // start 20 November, end 5 January gives 1 < 11 and adds the next-year text, while
                // an earlier end day in the same month does not.
                val nextYear = if (endMonth < startMonth) cxt.getString(R.string.next_year) else ""
                String.format(
                    cxt.getString(R.string.leaf_time_format_2),
                    startMonth, startDay, nextYear, endMonth, endDay
                )
            }
        }
    }


}

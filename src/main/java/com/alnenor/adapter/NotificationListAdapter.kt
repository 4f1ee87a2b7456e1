/*
 * Shows notifications in a RecyclerView as one row per entry, plus a single footer row after the
 * last entry, with no footer at all while the list is empty. Callers fill the list with setData or
 * append pages with addData. They move the footer between loading, no-more, retry and complete
 * through setFooterState, which redraws only the last row. Clicks leave through two LiveData
 * streams: the detail button emits the row's notification, and the footer message emits only while
 * the footer is in the retry state.
 */
package com.alnenor.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.ItemNotificationBinding
import com.alnenor.activity.databinding.ListitemSimpleFooterBinding
import com.alnenor.entity.NotificationInfo
import com.alnenor.extension.hide
import com.alnenor.extension.show
import com.alnenor.huawei.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tracking.ClickTracker

class NotificationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
        const val STATE_COMPLETE = 0
        const val STATE_LOADING = 1
        const val STATE_NO_MORE = 2
        const val STATE_RETRY = 3
    }

    /**
     * Backing rows. Its size also marks the footer's position, since getItemViewType treats
     * position data.size as the footer.
     */
    private val data = ArrayList<NotificationInfo>()
    /**
     * Shared formatter for row times, using the device's default locale and four spaces between
     * date and time.
     */
    private val dateFormater =
        SimpleDateFormat("yyyy-MM-dd    HH:mm:ss", Locale.getDefault())
    /**
     * Starts at STATE_COMPLETE, so the footer shows nothing until a state is set.
     */
    private var footerState = 0
    private val _detailClickListener = MutableLiveData<NotificationInfo>()
    private val _retryClickListener = MutableLiveData<Int>()

    fun addData(data: List<NotificationInfo>?) {
        // Example: with 3 rows the adapter has 4 items. Adding 2 gives 6 items, so the notified
        // range is (3, 2) and the footer moves from position 3 to 5.
        val start = this.data.size
        val oldCount = itemCount
        if (data != null) {
            this.data.addAll(data)
        }
        // The range is the growth of itemCount, so the first rows also bring the footer. A null
        // list adds nothing and notifies a range of zero items.
        notifyItemRangeInserted(start, itemCount - oldCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            holder.itemBinding.tvContent.text = data[position].content
            holder.itemBinding.btnDetail.text = data[position].button
            // The detail button is hidden when the notification has no button text.
            holder.itemBinding.btnDetail.visibility =
                if (data[position].button.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The timestamp is multiplied by 1000 because Date takes milliseconds, so the stored
            // value is read as seconds.
            holder.itemBinding.tvTime.text = dateFormater.format(Date(data[position].timestamp * 1000))
        } else if (holder is FooterViewHolder) {
            // STATE_COMPLETE and any unknown value fall to the else branch and hide both views.
            when (footerState) {
                STATE_LOADING -> {
                    holder.itemBinding.tvMsg.hide()
                    holder.itemBinding.loadingProgress.show()
                }
                STATE_NO_MORE -> {
                    holder.itemBinding.tvMsg.show()
                    holder.itemBinding.tvMsg.text = holder.itemView.context.getString(R.string.footer_no_more)
                    holder.itemBinding.tvMsg.setTextColor(Color.parseColor("#999999"))
                    holder.itemBinding.loadingProgress.hide()
                }
                STATE_RETRY -> {
                    holder.itemBinding.tvMsg.show()
                    holder.itemBinding.tvMsg.text = holder.itemView.context.getString(R.string.footer_click_retry)
                    holder.itemBinding.tvMsg.setTextColor(holder.itemView.context.getColor(R.color.caiyun_green_2))
                    holder.itemBinding.loadingProgress.hide()
                }
                else -> {
                    holder.itemBinding.tvMsg.hide()
                    holder.itemBinding.loadingProgress.hide()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_ITEM) {
            val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = NotificationViewHolder(binding)
            // The listener is attached once per holder and looks up the row at click time, so a
            // recycled holder reports the entry it currently shows.
            binding.btnDetail.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                // LiveData keeps this value, so an observer added later still receives the last
                // clicked notification.
                _detailClickListener.value = data[holder.bindingAdapterPosition]
            }
        } else {
            val binding = ListitemSimpleFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = FooterViewHolder(binding)
            binding.tvMsg.setOnClickListener { view ->
                ClickTracker.trackClick(view)
                // Taps in other states are ignored, so the emitted value is always STATE_RETRY.
                if (footerState == STATE_RETRY) {
                    _retryClickListener.value = footerState
                }
            }
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<NotificationInfo>?) {
        // Replaces rather than appends. A null list leaves the adapter empty, which also removes
        // the footer.
        if (this.data.isNotEmpty()) {
            this.data.clear()
        }
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the footer row is redrawn. With no rows nothing is notified, but the stored state is
     * used once rows and the footer appear.
     */
    fun setFooterState(state: Int) {
        this.footerState = state
        if (itemCount > 0) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        // Adds one item for the footer whenever there is at least one row.
        return if (data.isEmpty()) 0 else data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == data.size) TYPE_FOOTER else TYPE_ITEM
    }

    val retryClickListener: LiveData<Int>
        get() = _retryClickListener

    val detailClickListener: LiveData<NotificationInfo>
        get() = _detailClickListener

    val state: Int
        get() = footerState

    class NotificationViewHolder(itemBinding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var itemBinding: ItemNotificationBinding

        init {
            this.itemBinding = itemBinding
        }
    }

    class FooterViewHolder(itemBinding: ListitemSimpleFooterBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot()) {
        var itemBinding: ListitemSimpleFooterBinding

        init {
            this.itemBinding = itemBinding
        }
    }
}

/*
 * Shows each DisplayNotiInfo as one line of text in a banner, using a bare TextView built in code
 * instead of an inflated layout. onCreateHolder attaches a click listener that maps the holder's
 * banner position to an index into mDatas and passes that item to the buyVipInfo callback.
 * onBindView only sets the text, so all styling lives in createItemView.
 */
package com.alnenor.adapter

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.view.Gravity
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.entity.DisplayNotiInfo
import com.alnenor.huawei.R
import com.youth.banner.adapter.BannerAdapter
import tracking.ClickTracker
import java.util.Locale

class RenewalNotiAdapter(
    data: List<DisplayNotiInfo>,
    val buyVipInfo: (Any) -> Unit
) : BannerAdapter<DisplayNotiInfo, RecyclerView.ViewHolder>(data) {
    override fun onBindView(holder: RecyclerView.ViewHolder, data: DisplayNotiInfo, position: Int, size: Int) {
        (holder.itemView as TextView).text = data.displayText
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val textView = createItemView(context)

        return object : RecyclerView.ViewHolder(textView) {}.also {
            textView.setOnClickListener { view ->
                ClickTracker.trackViewClick(view)
                textView.context
                // getRealPosition turns the holder's position in the banner into an index into
                // mDatas; only a non-negative result is used to read the list.
                val realPosition = getRealPosition(it.bindingAdapterPosition)
                if (realPosition >= 0) {
                    val info = mDatas[realPosition]
                    // The !! throws a NullPointerException if the stored entry is null.
                    buyVipInfo.invoke(info!!)
                }

            }
        }
    }

    companion object {
        /**
         * Fills the parent in both directions, with 12sp text centred vertically and coloured from
         * resources.
         */
        fun createItemView(context: Context): TextView {
            return TextView(context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                it.textSize = 12f
                it.gravity = Gravity.CENTER_VERTICAL
                it.setTextColor(context.getColor(R.color.renewal_noti_text_color))
            }
        }

        /**
         * Built once on first access and shared through the companion; the pattern gives a
         * four-digit year, then two-digit month and day, separated by dots.
         */
        val dateFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        }
    }
}

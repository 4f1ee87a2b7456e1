/*
 * Renders flower list rows for a MultiType adapter: each row shows name, flowering period and an
 * optional description. A bloom-status header is shown only where a row's isBloom differs from the
 * row before it, so each run of rows with equal isBloom gets one header. The companion
 * getFloweringPeriod formats the month and ten-day range, and onCreateViewHolder gives the period
 * label its rounded background once per holder.
 */
package com.alnenor.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.ListitemFlowerBinding
import com.alnenor.entity.FlowerInfo
import com.alnenor.extension.dpToPxInt
import com.alnenor.view.RoundRectDrawable

class FlowerItemBinder : ItemViewBinder<FlowerInfo, FlowerItemBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: FlowerInfo) {
        holder.binding.apply {
            // The header decision needs the item's place in adapterItems, so the position is
            // looked up from the item rather than taken from the holder.
            val index = adapterItems.indexOf(item)
            if (index == 0) {
                tvFlowerStatus.visibility = View.VISIBLE
                tvFlowerStatus.text = if (item.isBloom) "正在开花" else "待开花"
            } else {
                // The previous row is cast to FlowerInfo, so this binder assumes every row before
                // a non-first flower is also a FlowerInfo.
                if (item.isBloom == (adapterItems[index - 1] as FlowerInfo).isBloom) {
                    tvFlowerStatus.visibility = View.GONE
                } else {
                    tvFlowerStatus.visibility = View.VISIBLE
                    tvFlowerStatus.text = if (item.isBloom) "正在开花" else "待开花"
                }
            }

            tvFlowerName.text = item.name
            tvFlowerPeriod.text = getFloweringPeriod(
                item.startMonth,
                item.endMonth,
                item.startPeriod,
                item.endPeriod
            )
            tvFlowerDesc.text = item.desc
            // Visibility is set on every bind, so a recycled holder never keeps the description
            // state of an earlier item.
            tvFlowerDesc.visibility = if (item.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ListitemFlowerBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)

        // The background is built once per holder here, not on each bind, because it never changes
        // with the item.
        viewHolder.binding.tvFlowerPeriod.background = RoundRectDrawable(
            dpToPxInt(15),
            Color.parseColor("#1AF24242")
        )

        return viewHolder
    }

    companion object {
        fun getFloweringPeriod(startMonth: Int, endMonth: Int, startWeek: Int, endWeek: Int): String {
            // 月份上中下旬转换为文字
            fun periodToString(week: Int) = when (week) {
                1 -> "上旬"
                2 -> "中旬"
                3 -> "下旬"
                else -> ""
            }

            // A single point in time collapses to one label. For (11, 2, 3, 1) the else branch
            // gives "11月下旬-次年2月上旬", because endMonth < startMonth adds the next-year prefix. Week
            // values outside 1..3 print no ten-day part.
            return if (startMonth == endMonth && startWeek == endWeek) {
                "${startMonth}月${periodToString(startWeek)}"
            } else {
                val yearTip = if (endMonth < startMonth) "次年" else ""
                "${startMonth}月${periodToString(startWeek)}-$yearTip${endMonth}月${periodToString(endWeek)}"
            }
        }
    }

    class ViewHolder(val binding: ListitemFlowerBinding) : RecyclerView.ViewHolder(binding.root)

}

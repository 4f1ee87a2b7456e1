/*
 * Shows a ranked list of demands and lets the current user toggle support on each. sid identifies
 * that user: it marks the user's own demands and decides whether each demand counts as supported.
 * A toggle changes the count and supporters locally, sends the change through UserDataService,
 * then rebinds the row. The detail dialog reuses the same toggle by clicking the row's like
 * button. demands must be set before any row binds, because binding reads it with !!.
 */
package com.alnenor.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.entity.Demand
import com.alnenor.huawei.R
import com.alnenor.popwindow.DemandDetailDialog
import com.alnenor.service.UserDataService
import com.alnenor.view.DemandRankView
import tracking.ClickTracker

/**
 * 心愿单列表适配器
 */
class DemandListAdapter(context: Context, val sid: String?) : RecyclerView.Adapter<DemandListAdapter.ViewHolder>() {

    /**
     * Assigning a new list refreshes every row at once, and getItemCount treats null as an empty
     * list.
     */
    var demands: List<Demand>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var inflater = LayoutInflater.from(context)


    /**
     * One dialog is shared by all rows and is filled with the clicked demand each time it opens.
     */
    private var demandDetailDialog = DemandDetailDialog(context, R.style.NormalDialog)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val demand = demands!![position]
        val context = holder.itemView.context
        // Ranks start at 1, so the row at position 0 shows rank 1.
        holder.rankView.rank = position + 1
        holder.tvDemand.text = demand.msg

        //当前用户发起的心愿单使用solid图标
        val isMyDemand = TextUtils.equals(demand.author, sid)
        holder.ivSponsor.setImageResource(if (isMyDemand) R.drawable.icon_sponsor_amount_solid else R.drawable.icon_sponsor_amount)

        // Each number is followed by a localized unit string, so an amount of 12 shows as 12 plus
        // the money unit.
        holder.tvSponsorAmount.text = "${demand.totalAmount}${context.getString(R.string.money_unit)}"
        holder.tvLike.text = "${demand.supportCount}${context.getString(R.string.like)}"


        setLikeStatus(context, holder, demand.isSupported(sid))

        //支持和取消支持点击事件
        holder.buttonLikeDelegate.setOnClickListener {
            ClickTracker.trackClick(it)

            // The local state changes before the service call. The sid is trimmed when added or
            // removed, and with a null sid only the count changes.
            if (demand.isSupported(sid)) {
                demand.supportCount--
                sid?.let { id -> demand.supporters?.remove(id.trim()) }
                UserDataService.getSingleInstance().cancelSupportDemand(
                    context,
                    demand
                )
            } else {
                demand.supportCount++
                sid?.let { id -> demand.supporters?.add(id.trim()) }
                UserDataService.getSingleInstance().supportDemand(
                    context,
                    demand
                )
            }

            // Rebinding the row at its current position refreshes the count and runs setLikeStatus
            // with the new state.
            notifyItemChanged(holder.bindingAdapterPosition)
        }

        //item点击事件——显示心愿单详情弹窗
        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)

            // The demand is read by position at click time. The dialog callback clicks this row's
            // like button, so a toggle made in the dialog goes through the same path as a toggle
            // made in the row.
            demandDetailDialog.show()
            demandDetailDialog.setDemand(
                demands!![holder.bindingAdapterPosition],
                sid
            ) {
                holder.buttonLikeDelegate.performClick()
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.listitem_demand, parent, false))
    }

    override fun getItemCount(): Int {
        return demands?.size ?: 0
    }

    /**
     * Only the like icon and the text colour depend on the state, and the count text is set during
     * binding.
     */
    private fun setLikeStatus(context: Context, holder: ViewHolder, liked: Boolean) {
        holder.ivLike.setImageResource(if (liked) R.drawable.icon_liked_demand else R.drawable.icon_like_demand)
        holder.tvLike.setTextColor(context.getColor(if (liked) R.color.demand_liked_text_color else R.color.demand_like_text_color))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDemand: TextView = itemView.findViewById(R.id.tvDemand)

        val ivSponsor: ImageView = itemView.findViewById(R.id.ivSponsor)
        val tvSponsorAmount: TextView = itemView.findViewById(R.id.tvSponsorAmount)

        val ivLike: ImageView = itemView.findViewById(R.id.ivLike)
        val tvLike: TextView = itemView.findViewById(R.id.tvLike)

        val buttonLikeDelegate: View = itemView.findViewById(R.id.buttonLikeDelegate)

        val rankView: DemandRankView = itemView.findViewById(R.id.rankView)
    }
}

/*
 * Shows a list of TextSpan entries as banner pages. onCreateHolder inflates the item layout into a
 * BannerViewHolder, and onBindView passes each position's item to that holder. The holder uses the
 * item's start as an image resource, its text as the label and its end as the label's text color.
 */
package com.alnenor.container.login.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.LayoutLoginBannerItemBinding
import com.alnenor.huawei.R
import com.youth.banner.adapter.BannerAdapter
import text.TextSpan

class LoginVipBannerAdapter(val data: List<TextSpan>, private val mContext: Context?) :
    BannerAdapter<TextSpan, RecyclerView.ViewHolder>(data) {
    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        item: TextSpan?,
        position: Int,
        size: Int,
    ) {
        // Only holders of type BannerViewHolder are bound. Any other holder is left untouched.
        if (holder != null && holder is BannerViewHolder) {
            holder.setData(item)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot false, the layout gets its params from parent but is not added to it.
        // The banner's RecyclerView attaches the view itself.
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_login_banner_item, parent, false)
        return BannerViewHolder(view!!)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = LayoutLoginBannerItemBinding.bind(view)

        fun setData(item: TextSpan?) {
            // A null item changes nothing, so a recycled holder keeps showing whatever it
            // displayed last.
            if (item != null) {
                binding.ivDes.setImageResource(item.start)
                binding.tvVipTips.setText(item.text)
                binding.tvVipTips.setTextColor(item.end)
            }
        }
    }
}

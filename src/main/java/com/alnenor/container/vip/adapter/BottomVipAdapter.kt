/*
 * Lists SVIP products in the bottom sheet. registerMVP ties each Product to an inflated row and a
 * SkuBinder. The binder fills in the prices, name, hot tag and payment channel icon, and calls
 * onclick when the row is tapped. The tagSelector passed to the adapter reaches every binder, and
 * -1 keeps the row layout's own tag background.
 */
package com.alnenor.container.vip.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ListItemSvipBottomSkuBinding
import com.alnenor.entity.Product
import com.alnenor.extension.formatPrice
import com.alnenor.framework.recyclerview.CommonRecycleAdapter
import com.alnenor.huawei.R
import com.alnenor.utils.getDisplayName
import tracking.ClickTracker

/** The SVIP products of the SVIP bottom sheet; tagSelector (-1 = layout default) is the hot tag's background. */
class BottomVipAdapter(
    val context: Context,
    val tagSelector: Int = -1,
    val onclick: (Product) -> Unit
) : CommonRecycleAdapter() {
    override fun registerMVP() {
        register(
            Product::class.java,
            { ListItemSvipBottomSkuBinding.inflate(LayoutInflater.from(context), it, false).root },
            { SkuBinder(it, tagSelector, onclick) }
        )
    }

    class SkuBinder(view: ConstraintLayout, private val tagRes: Int, private val onItemClick: (Product) -> Unit) :
        ViewBinder<ConstraintLayout, Product>(view) {
        override fun bind(model: Product) {
            // Binds a view binding to the existing row view on every bind.
            val binding = ListItemSvipBottomSkuBinding.bind(view)
            binding.content.isSelected = model.isSelected
            // Assigns the flags outright, so the original price is struck through and
            // anti-aliased, and any other paint flags are replaced.
            binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // An empty or "null" original price clears the text; otherwise it gets a ¥ prefix, so
            // "30" becomes "¥30".
            binding.tvOriginalPrice.text =
                if (!TextUtils.isEmpty(model.original_price) && model.original_price != "null") "¥" + model.original_price else ""
            // Type 6 products show firstPriceDouble; all other types show priceDouble.
            binding.tvPrice.text = (if (model.type == 6) model.firstPriceDouble else model.priceDouble).formatPrice()
            binding.priceTag.text = "¥"
            binding.tvProductName.text = model.getDisplayName()
            if (model.isHot && !model.hot_desc.isNullOrEmpty()) {
                binding.tvProductTag.text = model.hot_desc
                binding.tvProductTag.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the tag keeps its space in the layout.
                binding.tvProductTag.visibility = View.INVISIBLE
            }
            // Applied after the visibility choice, so a hidden tag also gets the custom
            // background.
            if (tagRes != -1) binding.tvProductTag.setBackgroundResource(tagRes)
            val channels = model.payChannels.orEmpty()
            val ali = "alipay" in channels
            val wx = "weixinpay" in channels
            // The icon shows both channels, one channel, or is gone. Channel names other than
            // these two are ignored.
            binding.ivPayChannels.visibility = if (ali || wx) View.VISIBLE else View.GONE
            when {
                ali && wx -> binding.ivPayChannels.setImageResource(R.drawable.icon_channel_both)
                ali -> binding.ivPayChannels.setImageResource(R.drawable.icon_channel_alipay)
                wx -> binding.ivPayChannels.setImageResource(R.drawable.icon_channel_weixinpay)
            }
            binding.root.setOnClickListener {
                ClickTracker.trackClick(it)
                onItemClick(model)
            }
        }
    }
}

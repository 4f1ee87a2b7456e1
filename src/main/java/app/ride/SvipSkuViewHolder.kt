/*
 * Binds a Product into one SKU list row: selected state, struck-through original price, hot tag,
 * current price, display name, click handler and payment-channel icon. Type 3 products get no
 * original price, no hot tag and an empty current price. Type 6 shows firstPriceDouble where other
 * types show priceDouble. A row click records the click and then passes the model to onItemClick.
 */
package app.ride

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ListItemSvipSkuV2Binding
import com.alnenor.entity.Product
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import com.alnenor.utils.getDisplayName
import tracking.ClickTracker

class SvipSkuViewHolder(
    view: ConstraintLayout,
    val backgroundResId: Int = -1,
    val onItemClick: (Product) -> Unit
) : ViewBinder<ConstraintLayout, Product>(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: Product) {
        // The binding is recreated from the holder's view on every bind call.
        val binding = ListItemSvipSkuV2Binding.bind(view)
        binding.root.setSelected(model.isSelected)
        binding.tvOriginalPrice.paint.isAntiAlias = true
        binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The literal text "null" is handled like an empty price, so that case leaves the
        // original-price field blank.
        if (!TextUtils.isEmpty(model.original_price) && !TextUtils.equals(model.original_price, "null") && model.type != 3
        ) {
            binding.tvOriginalPrice.text = "¥" + model.original_price
        } else {
            binding.tvOriginalPrice.text = ""
        }
        // A null or empty hot_desc hides the tag as INVISIBLE, so it keeps its space in the
        // layout.
        if (model.isHot && model.type != 3 && model.hot_desc?.isNotEmpty() == true) {
            binding.tvProductTag.text = model.hot_desc
            binding.tvProductTag.visibility = View.VISIBLE
        } else {
            binding.tvProductTag.visibility = View.INVISIBLE
        }
        val currentPrice = if (model.type == 3) {
            ""
        } else {
            if (model.type == 6) (model.firstPriceDouble).formatPrice() else (model.priceDouble).formatPrice()
        }
        binding.tvPrice.text = currentPrice
        binding.tvProductName.text = model.getDisplayName()
        binding.root.setOnClickListener {
            ClickTracker.trackClick(it)
            onItemClick.invoke(model)
        }

        // -1 means the tag keeps the background from its layout.
        if (backgroundResId != -1) {
            binding.tvProductTag.setBackgroundResource(backgroundResId)
        }

        // 设置支付图标
        var showAliPay = false
        var showWxPay = false
        // Channel names other than these two are ignored. Example: ["weixinpay"] gives the WeChat
        // icon, both names give the combined icon, and null or no match hides the icon with GONE.
        model.payChannels?.forEach {
            if ("alipay" == it) {
                showAliPay = true
            } else if ("weixinpay" == it) {
                showWxPay = true
            }
        }
        if (showAliPay || showWxPay) {
            binding.ivPayChannels.visibility = View.VISIBLE
            if (showAliPay && showWxPay) {
                binding.ivPayChannels.setImageResource(R.drawable.icon_channel_both)
            } else if (showAliPay) {
                binding.ivPayChannels.setImageResource(R.drawable.icon_channel_alipay)
            } else {
                binding.ivPayChannels.setImageResource(R.drawable.icon_channel_weixinpay)
            }
        } else {
            binding.ivPayChannels.visibility = View.GONE
        }
    }
}

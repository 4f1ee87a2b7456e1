/*
 * Binds each quota product to one list row. Selection picks the row background and both price
 * colours, and the text fields show quantity, price and original price with fallbacks when they
 * are null. A hot product shows its badge with its own description or a fixed default, and any
 * other product hides the badge.
 */
package com.alnenor.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.entity.AssistantQuotaProductsItemBean
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil

class AddSunLightSkuAdapter : BaseQuickAdapter<AssistantQuotaProductsItemBean, BaseViewHolder>(R.layout.item_add_sun_light_layout) {

    override fun convert(holder: BaseViewHolder, item: AssistantQuotaProductsItemBean) {
        // Both branches set the background and both price colours, because a recycled row keeps
        // whatever the previous item set.
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.cl_bg, R.drawable.bg_add_sun_light_sku_item_select)
            holder.setTextColor(R.id.tv_price_unit, ResourceUtil.getColor(context, R.color.activity_sun_light_sku_item_price_select))
            holder.setTextColor(R.id.tv_price, ResourceUtil.getColor(context, R.color.activity_sun_light_sku_item_price_select))
        } else {
            holder.setTextColor(R.id.tv_price_unit, ResourceUtil.getColor(context, R.color.activity_sun_light_sku_item_price_normal))
            holder.setTextColor(R.id.tv_price, ResourceUtil.getColor(context, R.color.activity_sun_light_sku_item_price_normal))
            holder.setBackgroundResource(R.id.cl_bg, R.drawable.bg_add_sun_light_sku_item_normal)
        }
        // A null quantity shows as 0次 and a null price as 0. A null original price leaves only the
        // currency sign, as "¥ ".
        holder.setText(R.id.tv_times, "${item.quantity ?: 0}次")
        holder.setText(R.id.tv_price, "${item.price ?: 0}")
        holder.setText(R.id.tv_original_price, "¥ ${item.original_price ?: ""}")
        // hot is nullable, so null counts as not hot and hides the badge.
        if (item.hot == true) {
            // setGone with false makes the badge visible.
            holder.setGone(R.id.tv_hot_recommend, false)
            val text = item.hot_desc
            // A null or empty hot_desc falls back to the default label.
            if (text != null && !TextUtils.isEmpty(text)) {
                holder.setText(R.id.tv_hot_recommend, text)
            } else {
                holder.setText(R.id.tv_hot_recommend, "超值推荐")
            }
        } else {
            holder.setGone(R.id.tv_hot_recommend, true)
        }
    }
}

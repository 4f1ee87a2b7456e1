/*
 * Binds each VipCenterEquityInfo row by setting its name and description, then loading two
 * drawable resources, the icon and the right-hand background, through BitmapLoader.
 */
package com.alnenor.container.vipcenter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.entity.VipCenterEquityInfo
import com.alnenor.huawei.R
import com.alnenor.util.BitmapLoader

/**
 * Vip权益列表adapter
 *
 */

class VipCenterEquityAdapterTestB : BaseQuickAdapter<VipCenterEquityInfo, BaseViewHolder>
(R.layout.item_vip_center_equity_test_b) {

    override fun convert(holder: BaseViewHolder, item: VipCenterEquityInfo) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_desc, item.desc)
        // A null imageResId is passed as -1, and each load call also passes its own fixed
        // drawable: the minute-forecast icon here and its background in the call below.
        BitmapLoader.loadImageRes(
            context,
            holder.getView<ImageView>(R.id.iv_equity_src),
            item.imageResId ?: -1,
            R.drawable.icon_test_b_minute_forecast
        )
        BitmapLoader.loadImageRes(
            context,
            holder.getView<ImageView>(R.id.iv_right_bg),
            item.bgResId ?: -1,
            R.drawable.bg_test_b_minute_forecast
        )
    }

}

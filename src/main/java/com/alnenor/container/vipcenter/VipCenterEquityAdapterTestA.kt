/*
 * Binds each RechargeVipEquityInfo row: it dims the background for unavailable equities, loads the
 * icon from the item's URL through BitmapLoader with a fixed drawable, and sets the name.
 */
package com.alnenor.container.vipcenter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.entity.RechargeVipEquityInfo
import com.alnenor.huawei.R
import com.alnenor.util.BitmapLoader

/**
 * Vip权益列表adapter
 *
 */

class VipCenterEquityAdapterTestA :
    BaseQuickAdapter<RechargeVipEquityInfo, BaseViewHolder>(R.layout.item_recharge_vip_equity) {

    override fun convert(holder: BaseViewHolder, item: RechargeVipEquityInfo) {
        val cl = holder.getView<ConstraintLayout>(R.id.cl_bg)
        // Both true and null count as available, so only an explicit false drops the row to 45%
        // opacity; alpha is set in both branches so a recycled holder never keeps the previous
        // row's opacity.
        if (item.isSelect != false) {//是否可用
            cl.alpha = 1f
        } else {
            cl.alpha = 0.45f
        }
        val imageUrl = item.url
        BitmapLoader.loadImage(
            context,
            imageUrl,
            holder.getView<ImageView>(R.id.iv_equity_src),
            R.drawable.svip_rights_weather_map
        )
        holder.setText(R.id.tv_name, item.name)

    }

}

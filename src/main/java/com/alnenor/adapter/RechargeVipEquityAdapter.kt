/*
 * Shows VIP equity entries as rows of the item_recharge_vip_equity layout through
 * BaseQuickAdapter. Each row sets its icon and name opacity from the selection flag and loads the
 * icon image with a fallback drawable.
 */
package com.alnenor.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.entity.RechargeVipEquityInfo
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils

class RechargeVipEquityAdapter :
    BaseQuickAdapter<RechargeVipEquityInfo, BaseViewHolder>(R.layout.item_recharge_vip_equity) {

    override fun convert(holder: BaseViewHolder, item: RechargeVipEquityInfo) {
        val clBg = holder.getView<ConstraintLayout>(R.id.cl_bg)
        val ivEquitySrc = holder.getView<View>(R.id.iv_equity_src)
        val tvName = holder.getView<View>(R.id.tv_name)
        // Null counts as selected, so only an explicit false dims the icon and name to 0.45.
        if (item.isSelect != false) {
            ivEquitySrc.alpha = 1f
            tvName.alpha = 1f
        } else {
            tvName.alpha = 0.45f
            ivEquitySrc.alpha = 0.45f
        }
        val url = item.url
        val context = context
        // This is the same view as ivEquitySrc, fetched again typed as ImageView for the loader;
        // on a failed load it shows svip_rights_weather_map.
        val equitySrc = holder.getView<ImageView>(R.id.iv_equity_src)
        ImageUtils.loadCenterCropWithError(context, url, equitySrc, R.drawable.svip_rights_weather_map)
        holder.setText(R.id.tv_name, item.name)
    }
}

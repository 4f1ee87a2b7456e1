/*
 * Binds each feature entry to a list row, loading its icon center-cropped and showing its name.
 */
package com.alnenor.container.vipcenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.entity.FeatsItem
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils

class VipEquityDesAdapter :
    BaseQuickAdapter<FeatsItem, BaseViewHolder>(R.layout.item_equity_des_layout) {

    public override fun convert(holder: BaseViewHolder, item: FeatsItem) {
        // A null icon becomes an empty string, and the svip rain drawable is shown when the load
        // fails.
        ImageUtils.loadCenterCropWithError(
            context,
            item.icon ?: "",
            holder.getView(R.id.iv_icon),
            R.drawable.icon_svip_rain_3h
        )
        holder.setText(R.id.tv_name, item.name)
    }
}

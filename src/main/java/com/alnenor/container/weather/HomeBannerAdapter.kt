/*
 * Binds each LifeEntranceInfo to one banner item. It sets the title, loads the avatar into a
 * rounded image and falls back to a placeholder on error. It then shows at most one badge label,
 * chosen by badgeType: "custom" badges appear top-right, "ad" badges appear bottom-left, and any
 * other type hides both.
 */
package com.alnenor.container.weather

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.extension.dp2px
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils

class HomeBannerAdapter : BaseQuickAdapter<LifeEntranceInfo, BaseViewHolder>(R.layout.item_home_banner) {
    override fun convert(holder: BaseViewHolder, item: LifeEntranceInfo) {
        holder.setText(R.id.tv_name, item.title)
        val imgSrc = holder.getView<ImageView>(R.id.iv_src)
        // The 10 dp corner radius is converted to pixels for the loader, and the placeholder
        // drawable is shown if loading fails.
        ImageUtils.loadRoundedWithError(context, item.avatar, imgSrc,
            dp2px(10).toInt(), R.drawable.placeholder_life_tab_entrance)
        val tvRightTopLabel = holder.getView<TextView>(R.id.tv_right_top_label)
        val tvLeftBottomLabel = holder.getView<TextView>(R.id.tv_left_bottom_label)
        // Every branch sets the visibility of both labels, so a recycled holder never keeps a
        // label from the item it showed before.
        when (item.badgeType) {
            "custom" -> {
                // Even with a known type, an empty badge text hides the label instead of showing
                // an empty one.
                if (item.badge.isEmpty()) {
                    tvRightTopLabel.setGone()
                } else{
                    tvRightTopLabel.setVisible()
                    tvRightTopLabel.text = item.badge
                }
                tvLeftBottomLabel.setGone()
            }

            "ad" -> {
                if (item.badge.isEmpty()){
                    tvLeftBottomLabel.setGone()
                }else{
                    tvLeftBottomLabel.setVisible()
                    tvLeftBottomLabel.text = item.badge
                }
                tvRightTopLabel.setGone()
            }
            else -> {
                tvRightTopLabel.setGone()
                tvLeftBottomLabel.setGone()
            }
        }
    }
}
